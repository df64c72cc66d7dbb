package com.cynevel.zhimihealth.widget;

import android.content.Context;
import android.view.View;

import com.cynevel.zhimihealth.R;
import com.cynevel.zhimihealth.databinding.PopQuestionBinding;

import razerdp.basepopup.BasePopupWindow;

/**
 * Help tip: a text box with an arrow pointing at the tapped icon.
 */
public class PopupArrow extends BasePopupWindow {

    /**
     * Set in onViewCreated; setText uses it.
     */
    PopQuestionBinding mBinding;

    public PopupArrow(Context context) {
        super(context);
        setContentView(R.layout.pop_question);
    }

    @Override
    public void onViewCreated(View contentView) {
        mBinding = PopQuestionBinding.bind(contentView);
    }

    /**
     * Shows text; offset (px) shifts the popup horizontally and moves the arrow back by the same
     * amount, so it still points at the anchor.
     */
    public void setText(String text, int offset) {
        mBinding.tvDesc.setText(text);
        setOffsetX(offset);
        // Example: with offset 40, the box moves 40 px right and the arrow 40 px left within it,
        // so on screen the arrow stays where it was.
        mBinding.ivArrow.setTranslationX(-offset);
    }

    public void showPopup(View anchor) {
        showPopupWindow(anchor);
    }
}

package com.developer.kalert;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for KAlertDialog (com.developer.kalert, not served): a dialog built in code with a title,
 * a content text, a split line and cancel / confirm buttons; type 6 adds an indeterminate progress bar.
 * A button click only calls its listener (callers dismiss). Tests read getTitleText(), getContentText(),
 * getCancelButton() and getConfirmButton() (a button stays GONE until its listener is set).
 */
public class KAlertDialog extends Dialog {
    private static final int PROGRESS_TYPE = 6;

    private final ProgressBar progressBar;
    private final TextView titleView;
    private final TextView contentView;
    private final View splitLine;
    private final Button cancelButton;
    private final Button confirmButton;
    private final ProgressHelper progressHelper = new ProgressHelper();

    public interface KAlertClickListener {
        void onClick(KAlertDialog kAlertDialog);
    }

    /** The boolean of the original constructor has no effect here. */
    public KAlertDialog(Context context, int alertType, boolean unused) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        root.addView(progressBar, wrap(Gravity.CENTER_HORIZONTAL));

        titleView = new TextView(context);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, wrap(Gravity.START));

        contentView = new TextView(context);
        contentView.setVisibility(View.GONE);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        splitLine = new View(context);
        splitLine.setBackgroundColor(Color.LTGRAY);
        splitLine.setVisibility(View.GONE);
        root.addView(splitLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        cancelButton = addButton(buttons);
        confirmButton = addButton(buttons);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private static LinearLayout.LayoutParams wrap(int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        return params;
    }

    private Button addButton(LinearLayout row) {
        Button button = new Button(getContext());
        button.setVisibility(View.GONE);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void bind(Button button, String text, KAlertClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            }
        });
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public KAlertDialog setTitleText(String text) {
        showText(titleView, text);
        return this;
    }

    public KAlertDialog setContentText(String text) {
        showText(contentView, text);
        return this;
    }

    public KAlertDialog setCancelClickListener(String text, KAlertClickListener listener) {
        bind(cancelButton, text, listener);
        return this;
    }

    public KAlertDialog setCancelClickListener(String text, int colorRes, KAlertClickListener listener) {
        bind(cancelButton, text, listener);
        cancelButton.setTextColor(getContext().getColor(colorRes));
        return this;
    }

    public KAlertDialog setConfirmClickListener(String text, int colorRes, KAlertClickListener listener) {
        bind(confirmButton, text, listener);
        confirmButton.setTextColor(getContext().getColor(colorRes));
        return this;
    }

    public KAlertDialog setContentTextAlignment(int textAlignment, int gravity) {
        contentView.setTextAlignment(textAlignment);
        contentView.setGravity(gravity);
        return this;
    }

    public KAlertDialog setTitleTextGravity(int gravity) {
        titleView.setGravity(gravity);
        return this;
    }

    public KAlertDialog setTitleTextLayoutGravity(int gravity) {
        titleView.setLayoutParams(wrap(gravity));
        return this;
    }

    public KAlertDialog cancelButtonColor(int drawableRes) {
        cancelButton.setBackgroundResource(drawableRes);
        return this;
    }

    public KAlertDialog confirmButtonColor(int drawableRes) {
        confirmButton.setBackgroundResource(drawableRes);
        return this;
    }

    public KAlertDialog showSplitLine() {
        splitLine.setVisibility(View.VISIBLE);
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    public String getContentText() {
        return contentView.getText().toString();
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    /** Sizes and colours the progress bar. */
    public class ProgressHelper {

        public void setCircleRadius(int radius) {
            ViewGroup.LayoutParams params = progressBar.getLayoutParams();
            params.width = radius * 2;
            params.height = radius * 2;
            progressBar.setLayoutParams(params);
        }

        public void setBarColor(int color) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }
}

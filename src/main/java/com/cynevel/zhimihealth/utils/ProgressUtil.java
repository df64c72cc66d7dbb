/*
 * showLoading and hideLoading share one static Dialog. showLoading first calls hideLoading, then
 * builds an untitled dialog from the TyProgressDialogH layout with the given message. hideLoading
 * dismisses the dialog if it is showing and always clears the field.
 */
package com.cynevel.zhimihealth.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import com.cynevel.zhimihealth.databinding.TyProgressDialogHBinding;

/**
 * One loading dialog at a time: showing a new one first closes the one still open.
 */
public class ProgressUtil {
    /**
     * Keeps a reference to the context the dialog was built with until hideLoading clears it.
     */
    private static Dialog mDialog;

    public static void showLoading(Context context, int messageRes) {
        hideLoading();
        TyProgressDialogHBinding binding = TyProgressDialogHBinding.inflate(LayoutInflater.from(context));
        binding.progressDialogMessage.setText(messageRes);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(binding.getRoot());
        // Only outside taps are blocked. A back press can still cancel the dialog; hideLoading
        // then finds it not showing and just drops the reference.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public static void hideLoading() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }
}

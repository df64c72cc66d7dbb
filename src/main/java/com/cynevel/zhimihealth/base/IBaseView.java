/*
 * Base view contract whose default methods show errors as a short toast and show or hide the
 * shared loading dialog through ProgressUtil.
 */
package com.cynevel.zhimihealth.base;

import android.content.Context;

import com.cynevel.zhimihealth.R;
import com.cynevel.zhimihealth.utils.ProgressUtil;
import com.cynevel.zhimihealth.utils.ToastUtil;

/**
 * 基 View
 */
public interface IBaseView<T> {

    default void showErrorMessage(Context context, int code, String msg) {
        // Only msg is shown; code is ignored by this default.
        ToastUtil.shortToast(context, msg);
    }

    default void showProgressDialog(Context context) {
        ProgressUtil.showLoading(context, R.string.loading);
    }

    default void dismissProgressDialog() {
        ProgressUtil.hideLoading();
    }
}

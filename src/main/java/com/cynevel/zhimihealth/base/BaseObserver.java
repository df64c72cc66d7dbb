/*
 * RxJava observer that passes each item to onSuccess and any error to onError(int, String), and
 * can show a progress dialog through IBaseView from subscription until termination. Only the
 * three-argument constructor sets a context, so it is the only one that can show the dialog.
 */
package com.cynevel.zhimihealth.base;

import android.content.Context;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    protected IBaseView view;
    private boolean isShowDialog;
    protected Context mContext;

    protected BaseObserver(IBaseView view) {
        this.view = view;
    }

    protected BaseObserver(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
    }

    protected BaseObserver() {
    }

    protected BaseObserver(Context context, IBaseView view, boolean isShowDialog) {
        this.view = view;
        this.isShowDialog = isShowDialog;
        this.mContext = context;
    }

    @Override
    protected void onStart() {
        if (isShowDialog && view != null && mContext != null) {
            view.showProgressDialog(mContext);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed and the error is forwarded to onError(int, String), with -1 as
        // there is no reply code.
        if (isShowDialog && view != null) {
            view.dismissProgressDialog();
        }
        onError(-1, e.getMessage());
    }

    @Override
    public void onComplete() {
        // The dialog is dismissed on completion and in onError, so whichever terminal event
        // arrives closes it.
        if (isShowDialog && view != null) {
            view.dismissProgressDialog();
        }
    }

    /**
     * 处理错误
     *
     * @param code
     * @param msg
     */
    public abstract void onError(int code, String msg);

    /**
     * 处理成功回调 t为返回结果类
     *
     * @param t
     */
    public abstract void onSuccess(T t);
}

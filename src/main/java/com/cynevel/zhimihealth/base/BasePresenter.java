package com.cynevel.zhimihealth.base;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Presenter base: holds its view weakly, so a presenter that outlives a screen does not keep it alive.
 */
public class BasePresenter<V> {
    /**
     * Null until attachView is first called.
     */
    protected WeakReference<V> IView;

    /**
     * The view attached last is the one the presenter reports to.
     */
    public void attachView(Context context, V view) {
        // Each call replaces the previous view.
        IView = new WeakReference<>(view);
    }

    public void onDestroy() {
        if (IView != null) {
            // After clear(), get() returns null until a view is attached again.
            IView.clear();
        }
    }
}

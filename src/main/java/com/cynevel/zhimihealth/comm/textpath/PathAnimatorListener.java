/*
 * Animator listener bound to a PathView through setTarget. It tracks whether the current run was
 * cancelled and turns off the view's painter when the animation ends.
 */
package com.cynevel.zhimihealth.comm.textpath;

import android.animation.Animator;

public class PathAnimatorListener implements Animator.AnimatorListener {
    private PathView mPathView;
    protected boolean isCancel = false;

    protected void setTarget(PathView mPathView) {
        this.mPathView = mPathView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        isCancel = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //动画结束后关闭绘制
        mPathView.setShowPainterActually(false);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        isCancel = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

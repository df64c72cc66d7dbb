package com.cynevel.zhimihealth.comm.textpath;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Keeps the "show painter" flag that PathAnimatorListener turns off when its animation ends.
 */
public class PathView extends View {
    /**
     * Starts false, so the painter stays hidden until a caller turns the flag on.
     */
    protected boolean mShowPainterActually = false;

    public PathView(Context context) {
        super(context);
    }

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Invalidates so the view is redrawn with the new flag at once, not on some later frame.
     */
    public void setShowPainterActually(boolean showPainterActually) {
        mShowPainterActually = showPainterActually;
        invalidate();
    }
}

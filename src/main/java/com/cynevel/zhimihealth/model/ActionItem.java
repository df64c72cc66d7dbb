/*
 * Pairs a title with an icon drawable for a menu-style entry. The constructors that take a Context
 * resolve resource ids through its Resources, so they need a live context.
 */
package com.cynevel.zhimihealth.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
	
	public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(Drawable drawable, CharSequence title) {
        this.mDrawable = drawable;
        this.mTitle = title;
    }

    public ActionItem(Context context, int titleId, int drawableId) {
        this.mTitle = context.getResources().getText(titleId);
        this.mDrawable = context.getResources().getDrawable(drawableId);
    }

    public ActionItem(Context context, CharSequence title, int drawableId) {
        this.mTitle = title;
        this.mDrawable = context.getResources().getDrawable(drawableId);
    }
}

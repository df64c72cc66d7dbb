/*
 * Adds the same fixed spacing around every RecyclerView item by reporting four constant offsets,
 * in pixels, which the layout manager reserves around each child.
 */
package com.cynevel.zhimihealth.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int topMargin;
    private final int leftMargin;
    private final int bottomMargin;
    private final int rightMargin;

    public SpaceItemDecoration(int topMargin, int leftMargin, int bottomMargin, int rightMargin) {
        this.topMargin = topMargin;
        this.leftMargin = leftMargin;
        this.bottomMargin = bottomMargin;
        this.rightMargin = rightMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The offsets do not depend on position, so in a vertical list a top of 8 and a bottom of
        // 8 leave 16 px between neighbouring rows but only 8 px at each end.
        outRect.top = topMargin;
        outRect.left = leftMargin;
        outRect.bottom = bottomMargin;
        outRect.right = rightMargin;
    }
}

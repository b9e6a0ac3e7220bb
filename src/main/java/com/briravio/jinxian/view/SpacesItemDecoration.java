/*
 * RecyclerView decoration that gives every item fixed left, right and bottom gaps and adds a top
 * gap only to the first row, so row gaps are not doubled.
 */
package com.briravio.jinxian.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：左右 mLeftRight，上下 mTopBottom
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int mLeftRight;
    private int mTopBottom;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        mLeftRight = leftRight;
        mTopBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts as one column, so only the first
        // item gets a top gap.
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        outRect.left = mLeftRight;
        outRect.right = mLeftRight;
        outRect.bottom = mTopBottom;
        // With 3 spans, adapter positions 0 to 2 get mTopBottom on top, and position 3 onward gets
        // 0.
        outRect.top = parent.getChildAdapterPosition(view) < spanCount ? mTopBottom : 0;
    }
}

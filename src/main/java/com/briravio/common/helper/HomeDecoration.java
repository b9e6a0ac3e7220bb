/*
 * Grid divider that reserves a strip to the right of and below every item and paints it in one
 * color. getItemOffsets makes the room and onDraw fills it, both with the same pixel size, so the
 * painted lines cover exactly the reserved gaps.
 */
package com.briravio.common.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线: 每格右边和下边留 dividerDp 宽的线，颜色为颜色资源 colorRes。
 */
public class HomeDecoration extends RecyclerView.ItemDecoration {

    private final int mSize;
    private final Paint mPaint = new Paint();

    public HomeDecoration(Context context, int dividerDp, int colorRes) {
        // Converts dp to px with a minimum of one pixel: 1dp at density 2.75 gives 2px, and 1dp at
        // density 0.75 truncates to 0 and is raised to 1.
        mSize = Math.max(1, (int) (dividerDp * context.getResources().getDisplayMetrics().density));
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, mSize, mSize);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs mSize past the right edge, so it also fills the corner where a
            // cell's two strips meet.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + mSize, child.getBottom() + mSize, mPaint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom(), mPaint);
        }
    }
}

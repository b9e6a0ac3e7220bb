/*
 * Draws four red bars whose heights rise and fall with a shared phase value. Each setTransY call
 * stores the value and redraws, so an animator calling it repeatedly drives the motion.
 */
package com.briravio.jinxian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放中的频谱动画，由 ObjectAnimator 驱动 "transY"
 */
public class SpectrumView extends View {
    private static final int BAR_COUNT = 4;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTransY;

    public SpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#D32F2F"));
    }

    public void setTransY(float transY) {
        mTransY = transY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        if (height == 0) return;
        // Four bars and three equal gaps make seven slots. For a width of 70, bars are 10 wide and
        // start at x 0, 20, 40 and 60.
        float barWidth = getWidth() / (BAR_COUNT * 2f - 1);
        for (int i = 0; i < BAR_COUNT; i++) {
            // 每根柱子错开相位，随 transY 在 0..2h 之间往返
            float phase = (mTransY + i * height / 2f) % (2f * height);
            // The phase is folded into a triangle wave. With height 100, phase 150 gives a bar
            // height of 50.
            float barHeight = phase <= height ? phase : 2f * height - phase;
            float left = i * 2 * barWidth;
            // Bars never drop below one eighth of the view height, and each is drawn up from the
            // bottom edge.
            canvas.drawRect(left, height - Math.max(barHeight, height / 8f), left + barWidth, height, mPaint);
        }
    }
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a rounded line under the
// selected title, sliding between titles as the page moves. Its width is the title's
// (MODE_MATCH_EDGE), the title text's (MODE_WRAP_CONTENT) or the set line width (MODE_EXACTLY).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mYOffset;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<Integer> mColors;
    private LinearLayout mTitleContainer;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    @Override
    public void setTitleContainer(LinearLayout titleContainer) {
        mTitleContainer = titleContainer;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    private RectF lineBounds(int index) {
        // Indices past either end are clamped to the first or last title, so the line stays still
        // when scrolling past the last one; the library extrapolates a title beyond the end
        // instead.
        View title = mTitleContainer.getChildAt(Math.max(0, Math.min(index, mTitleContainer.getChildCount() - 1)));
        float left = title.getLeft();
        float right = title.getRight();
        if (mMode == MODE_EXACTLY) {
            float center = (left + right) / 2;
            left = center - mLineWidth / 2;
            right = center + mLineWidth / 2;
        } else if (mMode == MODE_WRAP_CONTENT) {
            float center = (left + right) / 2;
            // Here the width comes from measuring the text, or from the view's width less its
            // padding for other views; the library reads content bounds from titles that report
            // them and otherwise uses the whole title.
            float content = title instanceof TextView
                    ? ((TextView) title).getPaint().measureText(((TextView) title).getText().toString())
                    : title.getWidth() - title.getPaddingLeft() - title.getPaddingRight();
            left = center - content / 2;
            right = center + content / 2;
        }
        return new RectF(left, 0, right, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleContainer == null || mTitleContainer.getChildCount() == 0) return;
        RectF from = lineBounds(mPosition);
        RectF to = lineBounds(mPosition + 1);
        mLineRect.left = from.left + (to.left - from.left) * mStartInterpolator.getInterpolation(mPositionOffset);
        mLineRect.right = from.right + (to.right - from.right) * mEndInterpolator.getInterpolation(mPositionOffset);
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        if (mColors != null && !mColors.isEmpty()) {
            int current = mColors.get(Math.abs(mPosition) % mColors.size());
            int next = mColors.get(Math.abs(mPosition + 1) % mColors.size());
            mPaint.setColor((Integer) new ArgbEvaluator().evaluate(mPositionOffset, current, next));
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}

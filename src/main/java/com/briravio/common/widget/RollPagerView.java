/*
 * Autoplay is one self-reposting runnable. setAdapter starts it, each touch event removes it and a
 * release reposts it, and detaching removes it along with any running turn. Automatic turns play
 * as a fake drag across one page width, except the wrap to page 0, which jumps. Any page change,
 * automatic or by swipe, rebuilds the dot row.
 */
package com.briravio.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图: 一个ViewPager加底部圆点，每 3 秒翻到下一页(最后一页后回到第一页)，翻页动画时长
 * setAnimationDurtion。手指按住时停止轮播，并让 setparentTouch 给的父布局不拦截触摸。
 */
public class RollPagerView extends RelativeLayout {

    /**
     * Delay in milliseconds between automatic turns, and before the first turn after a touch ends.
     */
    private static final long PLAY_DELAY = 3000;
    private final ViewPager mViewPager;
    private final LinearLayout mHintView;
    private View mParentTouch;
    /**
     * Length in milliseconds of one animated automatic turn.
     */
    private int mDuration = 300;
    private ValueAnimator mAnimator;

    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // With 4 pages at item 3, (3 + 1) % 4 = 0, so the banner returns to the start.
                // With 0 or 1 pages nothing turns, but the runnable keeps reposting.
                turnTo((mViewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, PLAY_DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        // Added before the dot row, so the dots draw on top of the pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHintView = new LinearLayout(context);
        mHintView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mHintView, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateHint();
            }
        });
    }

    public void setparentTouch(View parent) {
        mParentTouch = parent;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        updateHint();
        // Removing any pending post first keeps a single timer chain when setAdapter is called
        // again.
        removeCallbacks(mPlay);
        postDelayed(mPlay, PLAY_DELAY);
    }

    public void setAnimationDurtion(int duration) {
        mDuration = duration;
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        mHintView.setPadding(left, top, right, bottom);
    }

    /**
     * Moves to the page with a drag that lasts mDuration.
     */
    private void turnTo(final int item) {
        // The wrap to 0 jumps without animation. Before layout the width is 0 and a drag cannot be
        // sized, so a smooth setCurrentItem is used instead.
        if (item == 0 || mViewPager.getWidth() == 0) {
            mViewPager.setCurrentItem(item, item != 0);
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(0, mViewPager.getWidth());
        mAnimator.setDuration(mDuration);
        // last holds the previous animated value so each update drags only by the step since then.
        // At width 1080, updates 0, 300 and 1080 drag by 0, −300 and −780.
        final int[] last = {0};
        mAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // The fake drag starts on the first update; if beginFakeDrag returns false, such as
            // during a user drag, that step is skipped.
            if (mViewPager.isFakeDragging() || mViewPager.beginFakeDrag()) {
                mViewPager.fakeDragBy(-(value - last[0]));
            }
            last[0] = value;
            // The drag ends only on the update that reaches the full width, letting the ViewPager
            // settle on a page.
            if (value == mViewPager.getWidth() && mViewPager.isFakeDragging()) {
                mViewPager.endFakeDrag();
            }
        });
        mAnimator.start();
    }

    private void updateHint() {
        mHintView.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        // Dots are 6dp squares with half a dot of margin on each side and one dot above and below.
        // At density 3 that is 18px dots with 9px side margins and 18px top and bottom margins.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        // With one or no page the loop adds nothing, so no dots show.
        for (int i = 0; count > 1 && i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == mViewPager.getCurrentItem() ? Color.WHITE : 0x88FFFFFF);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            mHintView.addView(dot, lp);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // DOWN and MOVE count as touching; any other action counts as a release.
        boolean touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        // While touching, the given parent is told not to intercept, so it cannot take the swipe;
        // on release it may intercept again.
        if (mParentTouch instanceof ViewGroup) {
            ((ViewGroup) mParentTouch).requestDisallowInterceptTouchEvent(touching);
        }
        // Every event clears the pending turn, and only a release reposts it, so autoplay resumes
        // three seconds after the finger lifts.
        removeCallbacks(mPlay);
        if (!touching) {
            postDelayed(mPlay, PLAY_DELAY);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer and any turn animation. After reattaching, only setAdapter or a touch
        // release restarts autoplay.
        removeCallbacks(mPlay);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}

// Stand-in for MZBanner (com.zhouwei.mzbanner): a ViewPager of pages made by the given holders
// (one holder per page: createView, then onBind with the position and item), with a "n/count"
// indicator; after start() it moves to the next page every few seconds until pause(). Clicks are
// handled by the views the holders make.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike MZBanner, which loops endlessly over many copies of its pages and shows dots, this pager
 * holds each item once, so auto-play jumps from the last page back to the first, and the indicator
 * is "n/count" text.
 */
public class MZBannerView<T> extends FrameLayout {
    private static final int DELAY = 3000;

    private final ViewPager mViewPager;
    private final TextView mIndicator;
    private List<T> mDatas = new ArrayList<>();
    private MZHolderCreator<? extends MZViewHolder<T>> mCreator;
    private boolean mRunning;

    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || mDatas.size() < 2) return;
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
            postDelayed(this, DELAY);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(context);
        mIndicator.setTextColor(Color.WHITE);
        mIndicator.setBackgroundColor(0x66000000);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        mIndicator.setPadding(pad * 2, pad, pad * 2, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                MZViewHolder<T> holder = mCreator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, mDatas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Replaces all pages and goes back to the first. */
    public void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        mDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        mCreator = creator;
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        showIndicator();
    }

    private void showIndicator() {
        mIndicator.setText(mDatas.isEmpty() ? "" : (mViewPager.getCurrentItem() + 1) + "/" + mDatas.size());
    }

    public void start() {
        pause();
        mRunning = true;
        postDelayed(mLoop, DELAY);
    }

    public void pause() {
        mRunning = false;
        removeCallbacks(mLoop);
    }
}

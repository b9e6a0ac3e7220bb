/*
 * Pages a ViewPager over a list of views that the caller has already built, one view per page, and
 * holds that list by reference. instantiateItem attaches the view for a position and returns that
 * same view as the page key, so isViewFromObject compares by identity. getItemPosition reports
 * POSITION_NONE, so every notifyDataSetChanged makes the pager destroy and rebuild all its pages.
 * setViews triggers that call itself.
 */
package com.briravio.jinxian.ui.rmedia.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 报纸目录分页：每页一个已建好的View。列表按引用保存，调用方改动后 notifyDataSetChanged。
 */
public class NewsPaperPagerAdapter extends PagerAdapter {
    private List<View> views;

    public NewsPaperPagerAdapter(List<View> views) {
        this.views = views;
    }

    public void setViews(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // addView throws if the child still has a parent, and a view can still be attached
        // somewhere after a rebuild, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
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
}

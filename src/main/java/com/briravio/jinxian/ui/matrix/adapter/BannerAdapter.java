/*
 * Supplies the matrix page's pager with one full-size, center-cropped image per drawable id in the
 * list, creating each ImageView when a page is needed and removing it when the pager lets it go.
 * The page count is the list size and each page's key object is the view itself.
 */
package com.briravio.jinxian.ui.matrix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.briravio.common.widget.RollPagerView;

import java.util.List;

/**
 * 矩阵页轮播图：每页一张本地图片
 */
public class BannerAdapter extends PagerAdapter {

    private Context mContext;
    private List<Integer> mBanners;

    /**
     * The list is stored by reference, so later changes to it show up here only after the pager is
     * told the data changed.
     */
    public BannerAdapter(Context context, List<Integer> banners, RollPagerView viewPager) {
        mContext = context;
        mBanners = banners;
    }

    @Override
    public int getCount() {
        return mBanners.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh view is made per page, so nothing is reused between positions.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(mBanners.get(position));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so removing it from the container
        // frees that page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}

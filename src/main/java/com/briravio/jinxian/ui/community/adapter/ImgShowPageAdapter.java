/*
 * Pages through full-size images, creating one ImageView per page in instantiateItem and removing
 * it in destroyItem. getItemPosition returns POSITION_NONE for every page, so each
 * notifyDataSetChanged drops and recreates all pages. That is how removals from the shared list
 * show up in the pager.
 */
package com.briravio.jinxian.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;

import java.util.List;

/**
 * 大图浏览页。列表按引用持有，删除后 notifyDataSetChanged 即重建各页
 */
public class ImgShowPageAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> imgs;
    private GlideImageLoader imageLoader = new GlideImageLoader();

    public ImgShowPageAdapter(Context context, List<String> imgs, boolean isShowDelete) {
        this.mContext = context;
        this.imgs = imgs;
    }

    @Override
    public int getCount() {
        // The count reads the live list, so the caller must call notifyDataSetChanged after
        // changing it; otherwise the pager throws IllegalStateException on a size mismatch.
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the view itself, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // FIT_CENTER scales the whole image to fit inside the page.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setContentDescription(imgs.get(position));
        imageLoader.displayImage(imgs.get(position), R.mipmap.img_default, imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as gone instead of tracking which one moved, so after a deletion
        // the pager rebuilds the remaining pages at their new positions.
        return POSITION_NONE;
    }
}

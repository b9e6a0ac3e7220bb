/*
 * Adapts Glide to the picker's ImageLoader interface. Each call loads the path into the view,
 * center-cropped to fill it.
 */
package com.briravio.jinxian.utils;

import android.content.Context;
import android.widget.ImageView;

import com.ashlikun.photo_hander.loader.ImageLoader;
import com.bumptech.glide.Glide;

/**
 * 图片选择器的图片加载
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}

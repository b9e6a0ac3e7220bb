/*
 * Shows images through Glide's generated GlideApp, always starting requests from the application
 * context returned by AppUtils, so a request's lifetime follows the application rather than a
 * single screen. Every method decodes to a Bitmap except loadBg, which loads a Drawable into a
 * caller-supplied Target. The String-path methods check for an empty path before building a
 * request. The int overload and the default-image overload then set a fallback image and return,
 * while the Drawable and center-crop variants just return. No state is kept between calls, so any
 * method can be called in any order.
 */
package com.briravio.common.imageloader;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.briravio.common.R;
import com.briravio.common.utils.AppUtils;

import java.io.File;

public class GlideImageLoader implements com.briravio.common.imageloader.ImageLoader {
    @Override
    public void displayImage(String path, ImageView imageView) {
        // A null or empty path never reaches Glide: the default image is set directly and no
        // request is started.
        if (TextUtils.isEmpty(path)) {
            LogUtils.d("图片路径不能为null");
            imageView.setImageResource(R.mipmap.img_default);
            return;
        }
        // The placeholder shows while loading and the error image replaces it on failure; both are
        // the same default here.
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(path)
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(imageView);
    }

    @Override
    public void displayImage(String path, int drawable, ImageView imageView) {
        // Same flow as the overload above, but the caller's resource id is used as the fallback,
        // placeholder and error image.
        if (TextUtils.isEmpty(path)) {
            LogUtils.d("图片路径不能为null");
            imageView.setImageResource(drawable);
            return;
        }
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(path)
                .placeholder(drawable)
                .error(drawable)
                .into(imageView);
    }

    @Override
    public void displayImage(String path, Drawable drawable, ImageView imageView) {
        // Unlike the int overload, an empty path leaves the view untouched, so whatever it showed
        // before stays visible.
        if (TextUtils.isEmpty(path)) {
            LogUtils.d("图片路径不能为null");
            return;
        }
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(path)
                .placeholder(drawable)
                .error(drawable)
                .into(imageView);
    }

    @Override
    public void displayImageCenterCrope(String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            LogUtils.d("图片路径不能为null");
            return;
        }
        // centerCrop scales the bitmap to fill the view and trims the overflowing edges.
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(path)
                .centerCrop()
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(imageView);
    }

    @Override
    public void displayImage(Uri uri, ImageView imageView, int mWidth, int mHeight) {
        // DiskCacheStrategy.ALL keeps both the source data and the decoded result of the given
        // size on disk.
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(uri)
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(mWidth, mHeight)
                .into(imageView);
    }

    @Override
    public void displayImage(Uri uri, ImageView imageView) {
        // No placeholder or error image is set here, unlike the String overloads.
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(uri)
                .into(imageView);
    }

    @Override
    public void displayImage(File file, ImageView imageView) {
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(file)
                .into(imageView);
    }

    @Override
    public void displayImage(int id, ImageView imageView) {
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(id)
                .into(imageView);
    }

    /**
     * Not declared by ImageLoader, so it is reachable only through a GlideImageLoader reference.
     */
    @GlideOption
    public void displayRoundImage(String url, Integer radius, ImageView imageView) {
        // A null radius falls back to 6; RoundedCorners takes pixels, so radius null gives 6 px
        // corners and 12 gives 12 px corners.
        Integer roundRadius = 6;
        if (radius != null) {
            roundRadius = radius;
        }
        //圆角
        RoundedCorners roundedCorners = new RoundedCorners(roundRadius);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void displayCircleImage(Object model, ImageView imageView) {
        // Both disk and memory caching are off, so each call fetches and decodes from the source
        // again and never reuses a cached circle for the same model.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(model)
                .apply(options)
                .into(imageView);
    }


    /**
     * Delivers the decoded Bitmap to the caller's Target instead of a view, so the Target must
     * accept a Bitmap resource.
     */
    public void displayImageRatio(String url, Target target) {
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(url)
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(target);
    }


    /**
     * PREFER_RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha: a 1080x1920 image takes
     * about 4.1 MB instead of 8.3 MB. dontAnimate skips the fade-in, and RESOURCE caches only the
     * decoded, cropped result on disk.
     */
    public void loadBg(String imagePath, Target target) {
        GlideApp.with(AppUtils.getAppContext())
                .asDrawable()
                .load(imagePath).apply(
                new RequestOptions().centerCrop().dontAnimate().format(DecodeFormat.PREFER_RGB_565)//根据图片像素/清晰度等 选择低内存的
        )
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(target);
    }

}

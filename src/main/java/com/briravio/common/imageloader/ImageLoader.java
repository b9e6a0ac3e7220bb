/*
 * Declares the image display calls that callers use without depending on Glide; GlideImageLoader
 * is the shown implementation. Overloads accept a String path, Uri, File, drawable resource id, or
 * any model for circle cropping.
 */
package com.briravio.common.imageloader;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import java.io.File;
import java.io.Serializable;

/**
 * Extending Serializable lets an implementation be passed where a Serializable is required,
 * provided its own fields can serialize.
 */
public interface ImageLoader extends Serializable {


    void displayImage(String path, ImageView imageView);

    void displayImage(String path, @DrawableRes int drawable, ImageView imageView);

    void displayImage(String path, Drawable drawable, ImageView imageView);

    void displayImageCenterCrope(String path, ImageView imageView);

    void displayImage(Uri uri, ImageView imageView, int mWidth, int mHeight);

    void displayImage(Uri uri, ImageView imageView);

    void displayImage(File file, ImageView imageView);

    void displayImage(@DrawableRes int id, ImageView imageView);

    void displayCircleImage(Object model, ImageView imageView);

}

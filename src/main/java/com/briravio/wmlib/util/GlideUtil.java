/*
 * Loads a URL into an ImageView through Glide, showing the same placeholder resource while loading
 * and when loading fails.
 */
package com.briravio.wmlib.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    public static void load(Context context, int placeholder, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}

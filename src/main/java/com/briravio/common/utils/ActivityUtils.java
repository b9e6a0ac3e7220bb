/*
 * Static helpers that start activities with a custom slide-in and slide-out animation. Each
 * overload builds the animation options with ActivityOptionsCompat.makeCustomAnimation and passes
 * their Bundle to ActivityCompat. The Class overloads build the Intent themselves, while the
 * Intent overloads take one prepared by the caller.
 */
package com.briravio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.briravio.common.R;

/**
 * 使用ActivityCompat重写startActivity 页面跳转动画效果
 * 页面跳入使用slide_right_in，页面跳出使用slide_left_out
 */
public class ActivityUtils {
    public static void startActivity(Context context, Class<?> cls) {
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_right_in, R.anim.slide_left_out);
        ActivityCompat.startActivity(context, new Intent(context, cls), activityOptionsCompat.toBundle());
    }

    public static void startActivity(Context context, Intent intent) {
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_right_in, R.anim.slide_left_out);
        ActivityCompat.startActivity(context, intent, activityOptionsCompat.toBundle());
    }

    public static void startActivityForResult(Context context, Class<?> cls, Integer requestCode) {
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_right_in, R.anim.slide_left_out);
        Intent intent = new Intent(context, cls);
        // The cast requires context to be an Activity, which then receives the result in
        // onActivityResult. Any other Context throws ClassCastException, and a null requestCode
        // fails on unboxing.
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, activityOptionsCompat.toBundle());
    }

    public static void startActivityForResult(Context context, Intent intent, Integer requestCode) {
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_right_in, R.anim.slide_left_out);
        // Same cast and unboxing rules as the Class overload; the caller's Intent is passed
        // through as given.
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, activityOptionsCompat.toBundle());
    }
}

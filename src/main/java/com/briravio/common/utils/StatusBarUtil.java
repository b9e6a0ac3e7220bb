/*
 * Sets the status bar color and icon tone, and controls whether window content lays out beneath
 * the bar. It does this by toggling window flags and the decor view's system UI flags. The light
 * and dark calls flip only the light-status-bar bit. The image variant builds on the transparent
 * one, then tints the bar and moves a view down by the bar height.
 */
package com.briravio.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与图标深浅。
 */
public class StatusBarUtil {

    /**
     * 深色图标(浅色状态栏)。
     */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR-ing into the current flags keeps any fullscreen or layout bits already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 浅色图标(深色状态栏)。
     */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Clearing only this bit with AND-NOT leaves the other system UI flags as they are.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setColorNoTranslucent(Activity activity, int color) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // Dropping LAYOUT_FULLSCREEN puts content back below the bar, undoing
        // setTransparentForWindow.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 内容铺到状态栏下面，状态栏透明。
     */
    public static void setTransparentForWindow(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Content now draws under the bar, so views at the top need their own offset.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 图片铺到状态栏下面，状态栏黑色半透明度 alpha(0-255)；offsetView 下移一个状态栏高度。
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View offsetView) {
        setTransparentForWindow(activity);
        // Replaces the transparent color with black at the given alpha; for example, 112 gives
        // about 44% opacity.
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        if (offsetView != null && offsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // The height comes from the platform dimen resource; if it is not found, the margin is
            // left unchanged.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) offsetView.getLayoutParams();
            // The margin is added to rather than set, so calling this twice on the same view moves
            // it down twice.
            lp.topMargin += id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            offsetView.setLayoutParams(lp);
        }
    }
}

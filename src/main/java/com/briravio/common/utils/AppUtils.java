/*
 * Keeps the application context for code that has none, and measures the top display cutout. init
 * must run before getAppContext returns anything, and the notch size comes from the window insets
 * of an attached activity window.
 */
package com.briravio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class AppUtils {

    private static Context sAppContext;

    /**
     * Called once by the Application at start.
     */
    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        // Null until init has been called.
        return sAppContext;
    }

    public static boolean hasNotchInScreen(Context context) {
        return getNotchSizeHight(context) > 0;
    }

    /**
     * 刘海高度(px)，没有刘海或还不知道时为0。
     */
    public static int getNotchSizeHight(Context context) {
        // Cutouts are reported only from Android 9 (P); older versions and non-activity contexts
        // give 0.
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
            // Insets are null before the decor view is attached, for example during onCreate, so
            // the result there is 0.
            DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
            if (cutout != null) {
                return cutout.getSafeInsetTop();
            }
        }
        return 0;
    }
}

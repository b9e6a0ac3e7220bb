// Stand-in for LogUtils (com.apkfuns.logutils): writes to android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    private static String text(Object o) {
        return o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o);
    }

    public static void d(Object o) {
        Log.d(TAG, text(o));
    }

    public static void e(Object o) {
        Log.e(TAG, text(o));
    }

    public static void i(Object o) {
        Log.i(TAG, text(o));
    }

    public static void json(String json) {
        // Logs it unformatted, unlike LogUtils, which indents JSON.
        Log.d(TAG, String.valueOf(json));
    }
}

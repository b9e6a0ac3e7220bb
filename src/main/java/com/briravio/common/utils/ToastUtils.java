/*
 * Shows short toasts using the application context and silently skips null or empty text. The
 * resource overload resolves the string and takes the same path.
 */
package com.briravio.common.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void showToast(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(AppUtils.getAppContext().getString(resId));
    }
}

/*
 * Starts installing an APK file. On Android 8.0 (API 26) and later, installAll first checks
 * whether the app may install packages. If it may not, it opens the unknown-sources settings page
 * for this package with request code 1 and returns without installing. Otherwise it calls
 * installApk, which hands the file to the system installer through a FileProvider URI.
 */
package com.briravio.jinxian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;

public class InstallApkUtil {

    /**
     * 8.0 以上先检查"安装未知应用"权限，没有则打开设置页（requestCode 1），回来后再安装
     */
    public static void installAll(Context context, File apk) {
        // Below API 26 the check is skipped, because canRequestPackageInstalls exists only from
        // that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            installApk(apk, context);
        }
    }

    public static void installApk(File apk, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority "<package>.fileprovider" must match a provider declared in the manifest,
        // and the file must lie in one of its configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the installer. The read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}

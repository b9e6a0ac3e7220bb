/*
 * Resolves per-app storage folders and turns file or content Uris into filesystem paths. Both
 * folder getters go through one helper. The helper prefers the app's external files folder for a
 * type, falls back to a named folder under internal storage, and creates whichever it picks.
 */
package com.briravio.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class FileUtils {

    private static String dir(Context context, String type, String name) {
        File dir = context.getExternalFilesDir(type);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        // Creates any missing parents; on an existing folder this does nothing, and callers only
        // get the path.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 下载文件的目录。
     */
    public static String getDownLoadPath(Context context) {
        return dir(context, Environment.DIRECTORY_DOWNLOADS, "download");
    }

    /**
     * 下载安装包的目录。
     */
    public static String getDownloadApkPath(Context context) {
        return dir(context, "apk", "apk");
    }

    /**
     * 本地文件路径；找不到时为 null。
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Any other scheme is looked up through the content resolver, reading only the DATA column
        // of the first row. A null or empty cursor leaves path null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // The cursor is closed once its first row has been read.
            cursor.close();
        }
        return path;
    }
}

/*
 * Measures and deletes files in cache directories by walking them recursively. getFolderSize sums
 * file lengths down the tree and getFormatSize turns the total into short text. deleteDir and
 * deleteContents call each other, so a directory is emptied before it is deleted.
 */
package com.briravio.common.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存大小与清理。
 */
public class DataCleanManager {

    /**
     * 内部与外部缓存目录的总大小，如 "0K"、"12.50KB"、"1.20MB"。
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    private static long getFolderSize(File file) {
        // A missing directory, such as an absent external cache, counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be read, and then nothing is added.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        double kb = size / 1024.0;
        // Anything below 1024 bytes shows as 0K; 1536 bytes gives 1.50KB, and 3145728 gives
        // 3.00MB.
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format("%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format("%.2fMB", mb);
        }
        return String.format("%.2fGB", mb / 1024);
    }

    /**
     * 删除目录(或文件)及其全部内容。
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        deleteContents(dir);
        // Returns whether the top entry itself was removed; failures on children are not reported.
        return dir.delete();
    }

    public static void cleanExternalCache(Context context) {
        // Empties the external cache but keeps the directory itself.
        deleteContents(context.getExternalCacheDir());
    }

    public static void cleanCustomCache(String dirPath) {
        if (dirPath != null) {
            deleteContents(new File(dirPath));
        }
    }

    private static void deleteContents(File dir) {
        File[] children = dir != null ? dir.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
    }
}

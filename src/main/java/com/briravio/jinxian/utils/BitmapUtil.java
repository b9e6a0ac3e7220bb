package com.briravio.jinxian.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class BitmapUtil {

    /**
     * 以省内存的方式读取本地图片资源
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha, so a 1000x1000 image
        // needs about 2 MB instead of about 4 MB.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * 保存图片到目录，返回文件路径，失败返回""
     */
    public static String saveImageToSD(Bitmap bitmap, String dirPath) {
        // Every failure path, including a null bitmap, a directory that cannot be created or an
        // exception while writing, returns "" instead of a path.
        if (bitmap == null) return "";
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) return "";
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The image is saved as JPEG at quality 90 of 100. The try-with-resources block closes
            // the stream both on success and on failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}

// Stand-in for PhotoHander (image picker): instead of its own gallery screens it starts the
// system's ACTION_GET_CONTENT image picker through startActivityForResult. getIntentResult returns
// the earlier selection (origin, when multi) followed by the images picked now, up to count, each
// copied into the app's cache so compressPath is a readable local file. The camera tile, cropping, compression
// and the loader belong to the library's own screens and are taken as given.
package com.ashlikun.photo_hander;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.ashlikun.photo_hander.bean.ImageSelectData;
import com.ashlikun.photo_hander.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import picker.SystemPicker;

public class PhotoHander {
    private static PhotoHander sLast;

    private Context mAppContext;
    private int mCount = 9;
    private boolean mMulti;
    private ArrayList<ImageSelectData> mOrigin;

    public static PhotoHander create() {
        return new PhotoHander();
    }

    public PhotoHander showCamera(boolean show) {
        return this;
    }

    public PhotoHander count(int count) {
        mCount = count;
        return this;
    }

    public PhotoHander crop(boolean crop) {
        return this;
    }

    public PhotoHander multi() {
        mMulti = true;
        return this;
    }

    public PhotoHander compress(boolean compress) {
        return this;
    }

    public PhotoHander setImageLoader(ImageLoader loader) {
        return this;
    }

    public PhotoHander origin(ArrayList<ImageSelectData> origin) {
        mOrigin = origin;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        mAppContext = activity.getApplicationContext();
        sLast = this;
        activity.startActivityForResult(pickIntent(), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        mAppContext = fragment.requireContext().getApplicationContext();
        sLast = this;
        fragment.startActivityForResult(pickIntent(), requestCode);
    }

    private Intent pickIntent() {
        return SystemPicker.intent("image/*", mMulti && mCount > 1);
    }

    public static ArrayList<ImageSelectData> getIntentResult(Intent data) {
        PhotoHander request = sLast;
        ArrayList<ImageSelectData> result = new ArrayList<>();
        if (request == null) {
            return result;
        }
        if (request.mMulti && request.mOrigin != null) {
            result.addAll(request.mOrigin);
        }
        File dir = new File(request.mAppContext.getCacheDir(), "photo_hander");
        dir.mkdirs();
        for (Uri uri : SystemPicker.uris(data)) {
            if (result.size() >= request.mCount) {
                break;
            }
            File copy = new File(dir, System.currentTimeMillis() + "_" + result.size() + ".jpg");
            try (InputStream in = request.mAppContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                result.add(new ImageSelectData(copy.getAbsolutePath()));
            } catch (IOException | RuntimeException e) {
                copy.delete();
            }
        }
        return result;
    }
}

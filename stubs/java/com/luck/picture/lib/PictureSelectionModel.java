// Stand-in for PictureSelector 2.x's selection model: the settings of one pick. Settings of the
// library's own gallery screen (engine, span count, preview, camera tile, compression) have no
// effect on the system picker and are taken as given; the count and video length limits are
// applied to what comes back.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;

import java.io.IOException;

import picker.SystemPicker;

public class PictureSelectionModel {
    static PictureSelectionModel sLast;

    private final Activity mActivity;
    private final Context mAppContext;
    private final int mChooseMode;
    int mMaxSelectNum = 9;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private int mVideoMaxSecond;
    private int mVideoMinSecond;

    PictureSelectionModel(Activity activity, int chooseMode) {
        mActivity = activity;
        mAppContext = activity.getApplicationContext();
        mChooseMode = chooseMode;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        mMaxSelectNum = max;
        return this;
    }

    /** The system picker cannot be held to a minimum; a shorter result is returned as it is. */
    public PictureSelectionModel minSelectNum(int min) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        mSelectionMode = mode;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean preview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        mVideoMaxSecond = seconds;
        return this;
    }

    public PictureSelectionModel videoMinSecond(int seconds) {
        mVideoMinSecond = seconds;
        return this;
    }

    public void forResult(int requestCode) {
        sLast = this;
        mActivity.startActivityForResult(SystemPicker.intent(PictureMimeType.of(mChooseMode),
                mSelectionMode == PictureConfig.MULTIPLE && mMaxSelectNum > 1), requestCode);
    }

    /** False for a video whose length is known and outside videoMinSecond..videoMaxSecond. */
    boolean accepts(Uri uri) {
        if (mChooseMode != PictureConfig.TYPE_VIDEO || (mVideoMaxSecond <= 0 && mVideoMinSecond <= 0)) {
            return true;
        }
        String duration;
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(mAppContext, uri);
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (IOException | RuntimeException e) {
            duration = null;
        }
        if (duration == null) {
            return true;
        }
        long seconds = Long.parseLong(duration) / 1000;
        return seconds >= mVideoMinSecond && (mVideoMaxSecond <= 0 || seconds <= mVideoMaxSecond);
    }

    /** The file path behind the URI, or null when the system does not tell it. */
    String realPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = mAppContext.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }
}

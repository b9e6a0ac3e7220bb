// Stand-in for PictureSelector 2.x: instead of its own gallery screens it starts the system's
// ACTION_GET_CONTENT picker for the chosen MIME type through startActivityForResult, and reads the
// picked URIs back from the result Intent in obtainMultipleResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import picker.SystemPicker;

public final class PictureSelector {
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** chooseMode: one of PictureConfig.TYPE_ALL, TYPE_IMAGE, TYPE_VIDEO, TYPE_AUDIO. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(mActivity, chooseMode);
    }

    /** The files picked in the last selection started with forResult, within its limits. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel model = PictureSelectionModel.sLast;
        if (data == null || model == null) {
            return result;
        }
        for (Uri uri : SystemPicker.uris(data)) {
            if (result.size() < model.mMaxSelectNum && uri != null && model.accepts(uri)) {
                result.add(new LocalMedia(uri.toString(), model.realPath(uri)));
            }
        }
        return result;
    }
}

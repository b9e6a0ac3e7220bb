// Stand-in for PictureSelector's LocalMedia: one chosen file, its URI as path and, where the
// system tells it, its file path as real path.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String mPath;
    private final String mRealPath;

    public LocalMedia(String path, String realPath) {
        mPath = path;
        mRealPath = realPath;
    }

    public String getPath() {
        return mPath;
    }

    public String getRealPath() {
        return mRealPath;
    }
}

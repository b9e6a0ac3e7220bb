// Stand-in for UMeng share (com.umeng.socialize), plain: an image to share, by URL or by resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    public UMImage(Context context, String url) {
        mText = url;
    }

    public UMImage(Context context, int resId) {
        mText = "res:" + resId;
    }
}

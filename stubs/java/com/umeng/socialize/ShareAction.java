// Stand-in for UMeng share (com.umeng.socialize.ShareAction), plain: shares nothing. share() reports onStart and
// onResult for the chosen platform, open() does the same for the first platform of the display list (no panel).
// The last share is kept for tests (getLastShare).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private static ShareAction sLastShare;

    private String mText;
    private BaseMediaObject mMedia;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public static ShareAction getLastShare() {
        return sLastShare;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public String getText() {
        return mText;
    }

    public BaseMediaObject getMedia() {
        return mMedia;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public void open() {
        if (mPlatform == null && mDisplayList.length > 0) {
            mPlatform = mDisplayList[0];
        }
        share();
    }

    public void share() {
        sLastShare = this;
        if (mListener != null) {
            mListener.onStart(mPlatform);
            mListener.onResult(mPlatform);
        }
    }
}

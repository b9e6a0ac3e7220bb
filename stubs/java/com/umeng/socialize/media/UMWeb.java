// Stand-in for UMeng share (com.umeng.socialize), plain: a web link to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        mText = url;
    }
}

// Stand-in for UMeng share (com.umeng.socialize), plain: what a shared item carries; only the title and the link
// are kept.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    protected String mText;
    private String mTitle;

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }

    /** The link or image address shared. */
    public String toUrl() {
        return mText;
    }
}

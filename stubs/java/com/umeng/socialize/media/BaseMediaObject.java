// Stand-in for UMeng share (com.umeng.socialize), plain: what a shared item carries.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    protected String mText;
    private String mTitle;
    private String mDescription;
    private UMImage mThumb;

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public UMImage getThumbImage() {
        return mThumb;
    }

    /** The link or image address shared. */
    public String toUrl() {
        return mText;
    }
}

/*
 * Holds one item's title and thumb strings behind plain getters and setters, with no other logic.
 */
package com.briravio.jinxian.ui.home.bean;

public class CPListBean {
    private String title;
    private String thumb;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
}

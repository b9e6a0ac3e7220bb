/*
 * Plain holder for one entry: id, title, fullname, thumbnail and url. All are strings with a
 * getter and a setter and no further logic.
 */
package com.briravio.jinxian.ui.wm.bean;

public class TeamBuildBean {
    private String id;
    private String title;
    private String fullname;
    private String thumb;
    private String url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getFullname() { return fullname; }
    public void setFullname(String fullname) { this.fullname = fullname; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}

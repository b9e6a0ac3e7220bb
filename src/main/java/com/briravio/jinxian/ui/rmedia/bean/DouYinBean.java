/*
 * Plain holder for one short video entry: id, title, source and the video address, all kept as
 * strings.
 */
package com.briravio.jinxian.ui.rmedia.bean;

public class DouYinBean {
    private String id;
    private String title;
    private String source;
    private String video;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
}

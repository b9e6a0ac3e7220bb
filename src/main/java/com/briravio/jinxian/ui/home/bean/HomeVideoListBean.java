/*
 * Holds one video list entry as four strings (subscriber, title, datalinker, thumb) behind plain
 * accessors; it shares three field names with Channel but has no accesstoken or linkurl and is not
 * Serializable.
 */
package com.briravio.jinxian.ui.home.bean;

public class HomeVideoListBean {
    private String subscriber;
    private String title;
    private String datalinker;
    private String thumb;

    public String getSubscriber() { return subscriber; }
    public void setSubscriber(String subscriber) { this.subscriber = subscriber; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDatalinker() { return datalinker; }
    public void setDatalinker(String datalinker) { this.datalinker = datalinker; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
}

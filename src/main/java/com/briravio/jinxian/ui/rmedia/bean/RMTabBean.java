/*
 * Describes one media tab with a title, subscriber, datalinker, link URL and thumbnail. It
 * implements Serializable, so a whole instance can be put into an Intent or a Bundle. Every field
 * is a String, so all of them survive serialization.
 */
package com.briravio.jinxian.ui.rmedia.bean;

import java.io.Serializable;

public class RMTabBean implements Serializable {
    private String title;
    private String subscriber;
    private String datalinker;
    private String linkurl;
    private String thumb;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubscriber() { return subscriber; }
    public void setSubscriber(String subscriber) { this.subscriber = subscriber; }
    public String getDatalinker() { return datalinker; }
    public void setDatalinker(String datalinker) { this.datalinker = datalinker; }
    public String getLinkurl() { return linkurl; }
    public void setLinkurl(String linkurl) { this.linkurl = linkurl; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
}

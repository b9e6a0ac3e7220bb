/*
 * Carries one channel's title, linkurl, subscriber, datalinker and accesstoken strings;
 * ChannelDialogFragment lists these objects and shows only the title.
 */
package com.briravio.jinxian.ui.home.bean;

import java.io.Serializable;

public class Channel implements Serializable {
    /**
     * These three fields are public, so callers can read or write them directly as well as through
     * the accessors.
     */
    public String subscriber;
    public String datalinker;
    public String accesstoken;
    private String title;
    private String linkurl;

    public String getSubscriber() { return subscriber; }
    public void setSubscriber(String subscriber) { this.subscriber = subscriber; }
    public String getDatalinker() { return datalinker; }
    public void setDatalinker(String datalinker) { this.datalinker = datalinker; }
    public String getAccesstoken() { return accesstoken; }
    public void setAccesstoken(String accesstoken) { this.accesstoken = accesstoken; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLinkurl() { return linkurl; }
    public void setLinkurl(String linkurl) { this.linkurl = linkurl; }
}

package com.briravio.jinxian.ui.plugin.bean;

/**
 * Plain holder for one plugin entry. Every field is a String that stays null until its setter
 * runs, and the setters store the argument unchanged, with no check or trim.
 */
public class PluginBean {

    private String title;
    private String thumb;
    private String subscriber;
    private String datalinker;
    private String note;
    private String linkurl;
    private String appid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String THUMB) {
        this.thumb = THUMB;
    }

    public String getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(String SUBSCRIBER) {
        this.subscriber = SUBSCRIBER;
    }

    public String getDatalinker() {
        return datalinker;
    }

    public void setDatalinker(String DATALINKER) {
        this.datalinker = DATALINKER;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String NOTE) {
        this.note = NOTE;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String LINKURL) {
        this.linkurl = LINKURL;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}

/*
 * Plain mutable data holder with seven String fields, each read and written only through its own
 * getter and setter pair, with no logic of its own.
 */
package com.briravio.jinxian.ui.plugin.bean;

public class PluginBean {

    /**
     * Every field starts as null and each setter stores its argument as given, with no trimming or
     * checks, so any getter may return null or an empty string.
     */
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

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(String subscriber) {
        this.subscriber = subscriber;
    }

    public String getDatalinker() {
        return datalinker;
    }

    public void setDatalinker(String datalinker) {
        this.datalinker = datalinker;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}

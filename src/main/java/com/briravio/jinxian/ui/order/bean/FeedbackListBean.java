/*
 * Holds one feedback row's title, battlwefiled text, dateline and url as strings. It implements
 * Serializable so that a row can be passed in an Intent extra.
 */
package com.briravio.jinxian.ui.order.bean;

import java.io.Serializable;

public class FeedbackListBean implements Serializable {
    private String title;
    private String battlwefiled;
    /**
     * Kept as a string, so any conversion to a time is left to the code that reads it.
     */
    private String dateline;
    private String url;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBattlwefiled() { return battlwefiled; }
    public void setBattlwefiled(String battlwefiled) { this.battlwefiled = battlwefiled; }
    public String getDateline() { return dateline; }
    public void setDateline(String dateline) { this.dateline = dateline; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}

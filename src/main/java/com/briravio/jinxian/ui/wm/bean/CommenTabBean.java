/*
 * Describes one tab. It has text fields for title, subscriber, datalinker and link, plus two ints
 * for the selected and unselected icons. None of these has any logic attached.
 */
package com.briravio.jinxian.ui.wm.bean;

public class CommenTabBean {
    private String title;
    private String subscriber;
    private String datalinker;
    private String link;
    /**
     * The icon fields are primitive ints, so a tab built without icons holds 0 in both rather than
     * null.
     */
    private int tabSelectedIcon;
    private int tabUnSelectedIcon;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubscriber() { return subscriber; }
    public void setSubscriber(String subscriber) { this.subscriber = subscriber; }
    public String getDatalinker() { return datalinker; }
    public void setDatalinker(String datalinker) { this.datalinker = datalinker; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public int getTabSelectedIcon() { return tabSelectedIcon; }
    public void setTabSelectedIcon(int tabSelectedIcon) { this.tabSelectedIcon = tabSelectedIcon; }
    public int getTabUnSelectedIcon() { return tabUnSelectedIcon; }
    public void setTabUnSelectedIcon(int tabUnSelectedIcon) { this.tabUnSelectedIcon = tabUnSelectedIcon; }
}

/*
 * Holds one tab: the title shown and an identifier string, stored exactly as given.
 */
package com.briravio.jinxian.ui.rmedia.bean;

public class WechatTabBean {
    private String title;
    private String identifier;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIdentifier() { return identifier; }
    public void setIdentifier(String identifier) { this.identifier = identifier; }
}

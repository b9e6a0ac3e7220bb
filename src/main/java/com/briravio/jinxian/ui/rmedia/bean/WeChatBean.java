/*
 * One article row as WeChatAdapter uses it: title, thumbnail address, source, dateline and the
 * article URL, all strings.
 */
package com.briravio.jinxian.ui.rmedia.bean;

public class WeChatBean {
    private String title;
    private String thumb;
    private String source;
    /**
     * WeChatAdapter calls Long.parseLong on this value and multiplies it by 1000, so a non-empty
     * value must be whole seconds written as digits, e.g. "1600000000".
     */
    private String dateline;
    private String url;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getDateline() { return dateline; }
    public void setDateline(String dateline) { this.dateline = dateline; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}

/*
 * Plain holder for one newspaper entry: its title, a thumbnail address and the baozhi value, all
 * strings.
 */
package com.briravio.jinxian.ui.rmedia.bean;

public class NewsPaperBean {
    private String title;
    private String thumb;
    private String baozhi;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getBaozhi() { return baozhi; }
    public void setBaozhi(String baozhi) { this.baozhi = baozhi; }
}

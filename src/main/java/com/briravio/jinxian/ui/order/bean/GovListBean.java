/*
 * Pairs a title with a list of strings in otherst. Both are null until set.
 */
package com.briravio.jinxian.ui.order.bean;

import java.util.List;

public class GovListBean {
    private String title;
    private List<String> otherst;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<String> getOtherst() { return otherst; }
    public void setOtherst(List<String> otherst) { this.otherst = otherst; }
}

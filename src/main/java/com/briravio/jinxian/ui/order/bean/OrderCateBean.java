/*
 * Holds one order-category tile: a string tag and an int resource id, both set by the constructor
 * and changeable through plain setters.
 */
package com.briravio.jinxian.ui.order.bean;

public class OrderCateBean {
    private String tagId;
    private int resId;

    public OrderCateBean(String tagId, int resId) {
        this.tagId = tagId;
        this.resId = resId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}

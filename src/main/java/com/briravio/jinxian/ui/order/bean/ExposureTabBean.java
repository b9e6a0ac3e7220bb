/*
 * Describes one tab by id, title and identifier, each kept as a string with a plain getter and
 * setter. Unlike the list beans next to it, it is not Serializable.
 */
package com.briravio.jinxian.ui.order.bean;

public class ExposureTabBean {
    private String id;
    private String title;
    private String identifier;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIdentifier() { return identifier; }
    public void setIdentifier(String identifier) { this.identifier = identifier; }
}

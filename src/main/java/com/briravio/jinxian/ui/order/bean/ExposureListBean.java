/*
 * Holds one entry's title, user, user photo, dateline, department text, content, video, thumb, url
 * and picture list, with a getter and setter for each. Implementing Serializable lets the whole
 * object be put into an Intent or Bundle.
 */
package com.briravio.jinxian.ui.order.bean;

import java.io.Serializable;
import java.util.List;

public class ExposureListBean implements Serializable {
    private String title;
    private String user;
    private String userPhoto;
    private String dateline;
    private String alldepartment;
    private String content;
    private String video;
    private String thumb;
    private String url;
    /**
     * Java serialization fails with NotSerializableException if this list's runtime class is not
     * Serializable. ArrayList is Serializable.
     */
    private List<String> pictures;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUser() { return user; }
    public void setUser(String user) { this.user = user; }
    public String getUserPhoto() { return userPhoto; }
    public void setUserPhoto(String userPhoto) { this.userPhoto = userPhoto; }
    public String getDateline() { return dateline; }
    public void setDateline(String dateline) { this.dateline = dateline; }
    public String getAlldepartment() { return alldepartment; }
    public void setAlldepartment(String alldepartment) { this.alldepartment = alldepartment; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public List<String> getPictures() { return pictures; }
    public void setPictures(List<String> pictures) { this.pictures = pictures; }
}

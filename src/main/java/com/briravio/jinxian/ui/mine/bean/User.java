/*
 * Logged-in user record. CommentListActivity reads it from the stored "user_info", treats its
 * presence as being logged in, and sends user_id with each new comment.
 */
package com.briravio.jinxian.ui.mine.bean;

public class User {
    private String user_id;
    private String alias;
    private String avatar;
    private String load_class;

    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getLoad_class() { return load_class; }
    public void setLoad_class(String load_class) { this.load_class = load_class; }
}

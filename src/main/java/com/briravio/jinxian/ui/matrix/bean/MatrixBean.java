/*
 * Holds one entry of a matrix group, parsed by fastjson as an element of a group's project list,
 * with every value, counts and ids included, kept as a String behind plain getters and setters;
 * MatrixFragment2 later stamps each entry with its group's title so its two lists can be matched.
 */
package com.briravio.jinxian.ui.matrix.bean;

public class MatrixBean {


    /**
     * focus_on : 660
     * matrixpid : 2
     * pro_title : 微观石家庄
     * pro_date : 2018-01-31 15:14:55
     * user_id : null
     * id : 70
     */

    private String focus_on;
    private String matrixpid;
    private String pro_title;//子媒体名称
    private String pro_ico;
    private String pro_date;
    private String user_id;
    private String id;//子媒体ID
    /**
     * Written by MatrixFragment2.getMatrix from the owning MatrixOuterBean after parsing;
     * getRightPosition and the right list's scroll handler compare it with group titles, so it
     * must be non-null once the lists are built.
     */
    private String partentTitle;//父类标题
    private String project_nums;//该项目文章数

    public String getFocus_on() {
        return focus_on;
    }

    public void setFocus_on(String focus_on) {
        this.focus_on = focus_on;
    }

    public String getMatrixpid() {
        return matrixpid;
    }

    public void setMatrixpid(String matrixpid) {
        this.matrixpid = matrixpid;
    }

    public String getPro_title() {
        return pro_title;
    }

    public void setPro_title(String pro_title) {
        this.pro_title = pro_title;
    }

    public String getPro_ico() {
        return pro_ico;
    }

    public void setPro_ico(String pro_ico) {
        this.pro_ico = pro_ico;
    }

    public String getPro_date() {
        return pro_date;
    }

    public void setPro_date(String pro_date) {
        this.pro_date = pro_date;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPartentTitle() {
        return partentTitle;
    }

    public void setPartentTitle(String partentTitle) {
        this.partentTitle = partentTitle;
    }

    public String getProject_nums() {
        return project_nums;
    }

    public void setProject_nums(String project_nums) {
        this.project_nums = project_nums;
    }
}

/*
 * Groups matrix entries under one parent title; fastjson fills one instance from each element of
 * the response's content array.
 */
package com.briravio.jinxian.ui.matrix.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MatrixOuterBean {
    /**
     * Reads the JSON key spelled exactly as given here, so the annotation, not the field name, has
     * to match the server.
     */
    @JSONField(name = "parentProjectTIitle")
    private String parentProjectTitle;
    private List<MatrixBean> Projectlist;

    public String getParentProjectTitle() {
        return parentProjectTitle;
    }

    public void setParentProjectTitle(String parentProjectTitle) {
        this.parentProjectTitle = parentProjectTitle;
    }

    public List<MatrixBean> getProjectlist() {
        return Projectlist;
    }

    public void setProjectlist(List<MatrixBean> projectlist) {
        Projectlist = projectlist;
    }
}

/*
 * Plain data holder for one news list entry, with twenty-one fields and a getter and setter for
 * each that read or write the field directly. Its first nine fields line up in order with
 * NewsBean's nine constructor parameters, and writer, atlasif and linkerapp through identifierdate
 * share NewsBean's field names, while pictures, top and linkurl exist only here.
 */
package com.briravio.jinxian.ui.home.bean;

import java.util.List;

/**
 * Unlike NewsBean it is not Serializable, and a separate nested class with the same simple name
 * exists inside ZTListBean.
 */
public class NewslistBean {
    /**
     * Every field except pictures and top is a String, including id, dateline and hits, so numeric
     * or date use requires parsing.
     */
    private String id;
    private String title;
    private String dateline;
    private String source;
    private String thumb;
    private String url;
    private String shareurl;
    private String video;
    private String hits;
    private String writer;
    private String atlasif;
    /**
     * Stays null until set; setPictures keeps the caller's list reference, so later changes to
     * that list show through getPictures.
     */
    private List<String> pictures;
    /**
     * A primitive boolean, so an unset value reads false and the accessor is isTop, not getTop.
     */
    private boolean top;
    private String linkurl;
    private String linkerapp;
    /**
     * No default here, so getProject_id returns null until set, whereas NewsBean starts its
     * project_id at an empty string.
     */
    private String project_id;
    private String ifprojectFocus;
    private String unitico;
    private String articlesource;
    private String judegeproject;
    private String identifierdate;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDateline() { return dateline; }
    public void setDateline(String dateline) { this.dateline = dateline; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getShareurl() { return shareurl; }
    public void setShareurl(String shareurl) { this.shareurl = shareurl; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public String getHits() { return hits; }
    public void setHits(String hits) { this.hits = hits; }
    public String getWriter() { return writer; }
    public void setWriter(String writer) { this.writer = writer; }
    public String getAtlasif() { return atlasif; }
    public void setAtlasif(String atlasif) { this.atlasif = atlasif; }
    public List<String> getPictures() { return pictures; }
    public void setPictures(List<String> pictures) { this.pictures = pictures; }
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
    public String getLinkurl() { return linkurl; }
    public void setLinkurl(String linkurl) { this.linkurl = linkurl; }
    public String getLinkerapp() { return linkerapp; }
    public void setLinkerapp(String linkerapp) { this.linkerapp = linkerapp; }
    public String getProject_id() { return project_id; }
    public void setProject_id(String project_id) { this.project_id = project_id; }
    public String getIfprojectFocus() { return ifprojectFocus; }
    public void setIfprojectFocus(String ifprojectFocus) { this.ifprojectFocus = ifprojectFocus; }
    public String getUnitico() { return unitico; }
    public void setUnitico(String unitico) { this.unitico = unitico; }
    public String getArticlesource() { return articlesource; }
    public void setArticlesource(String articlesource) { this.articlesource = articlesource; }
    public String getJudegeproject() { return judegeproject; }
    public void setJudegeproject(String judegeproject) { this.judegeproject = judegeproject; }
    public String getIdentifierdate() { return identifierdate; }
    public void setIdentifierdate(String identifierdate) { this.identifierdate = identifierdate; }
}

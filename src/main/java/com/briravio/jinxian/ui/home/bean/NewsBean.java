/*
 * Serializable news item built through a single nine-argument constructor, with nine further
 * fields left to setters. Apart from project_id, which starts as an empty string, every field not
 * passed to the constructor stays null until set. Accessors read and write fields directly with no
 * validation or conversion.
 */
package com.briravio.jinxian.ui.home.bean;

import java.io.Serializable;

/**
 * Implements Serializable and holds only String fields, so Java serialization can write every
 * field of an instance.
 */
public class NewsBean implements Serializable {
    private String newsId;
    private String newsTitle;
    private String newsDate;//秒
    private String newsSrc;
    private String newsImg;
    private String newsUrl;
    private String newsShareUrl;
    private String newsVideo;
    /**
     * hits is a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String hits;
    /**
     * writer through identifierdate are never set by the constructor; fill them with the setters
     * after building the object.
     */
    private String writer;
    private String atlasif;
    private String linkerapp;
    /**
     * Starts as "" rather than null, so getProject_id returns null only after setProject_id(null);
     * NewslistBean's project_id has no such default.
     */
    private String project_id = "";
    private String ifprojectFocus;
    private String unitico;
    private String articlesource;
    private String judegeproject;
    private String identifierdate;

    /**
     * All nine parameters are String, so swapping two arguments still compiles; they are stored in
     * this exact order, e.g. the third argument becomes newsDate and the ninth becomes hits.
     */
    public NewsBean(String newsId, String newsTitle, String newsDate, String newsSrc, String newsImg, String newsUrl, String newsShareUrl, String newsVideo, String hits) {
        this.newsId = newsId;
        this.newsTitle = newsTitle;
        this.newsDate = newsDate;
        this.newsSrc = newsSrc;
        this.newsImg = newsImg;
        this.newsUrl = newsUrl;
        this.newsShareUrl = newsShareUrl;
        this.newsVideo = newsVideo;
        this.hits = hits;
    }

    public String getNewsId() { return newsId; }
    public void setNewsId(String newsId) { this.newsId = newsId; }
    public String getNewsTitle() { return newsTitle; }
    public void setNewsTitle(String newsTitle) { this.newsTitle = newsTitle; }
    public String getNewsDate() { return newsDate; }
    public void setNewsDate(String newsDate) { this.newsDate = newsDate; }
    public String getNewsSrc() { return newsSrc; }
    public void setNewsSrc(String newsSrc) { this.newsSrc = newsSrc; }
    public String getNewsImg() { return newsImg; }
    public void setNewsImg(String newsImg) { this.newsImg = newsImg; }
    public String getNewsUrl() { return newsUrl; }
    public void setNewsUrl(String newsUrl) { this.newsUrl = newsUrl; }
    public String getNewsShareUrl() { return newsShareUrl; }
    public void setNewsShareUrl(String newsShareUrl) { this.newsShareUrl = newsShareUrl; }
    public String getNewsVideo() { return newsVideo; }
    public void setNewsVideo(String newsVideo) { this.newsVideo = newsVideo; }
    public String getHits() { return hits; }
    public void setHits(String hits) { this.hits = hits; }
    public String getWriter() { return writer; }
    public void setWriter(String writer) { this.writer = writer; }
    public String getAtlasif() { return atlasif; }
    public void setAtlasif(String atlasif) { this.atlasif = atlasif; }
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

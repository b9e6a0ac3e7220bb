/*
 * Models one page of a home feed response: two int counters plus five lists, of which two reuse
 * the top-level NewslistBean type and three use the nested item classes declared here. Nothing is
 * computed; every accessor reads or writes one field directly, and setters store the given list
 * reference without copying it. Callers must null-check the lists, since any list never set stays
 * null, while pageid and total fall back to 0.
 */
package com.briravio.jinxian.ui.home.bean;

import java.util.List;

public class HomeNewBean {
    /**
     * Plain ints, so if never set they read as 0, and a caller cannot tell an unset value from a
     * real zero.
     */
    private int pageid;
    private int total;
    private List<HdsListBean> hds_list;
    private List<NewxmlbListArrBean> newxmlbList_arr;
    /**
     * recommendArrayTwo and newslist hold the same NewslistBean type, so items from either carry
     * identical fields.
     */
    private List<NewslistBean> recommendArrayTwo;
    private List<NewslistBean> newslist;
    private List<NewAdListArrBean> newAdList_arr;

    public int getPageid() { return pageid; }
    public void setPageid(int pageid) { this.pageid = pageid; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public List<HdsListBean> getHds_list() { return hds_list; }
    public void setHds_list(List<HdsListBean> hds_list) { this.hds_list = hds_list; }
    public List<NewxmlbListArrBean> getNewxmlbList_arr() { return newxmlbList_arr; }
    public void setNewxmlbList_arr(List<NewxmlbListArrBean> newxmlbList_arr) { this.newxmlbList_arr = newxmlbList_arr; }
    public List<NewslistBean> getRecommendArrayTwo() { return recommendArrayTwo; }
    public void setRecommendArrayTwo(List<NewslistBean> recommendArrayTwo) { this.recommendArrayTwo = recommendArrayTwo; }
    public List<NewslistBean> getNewslist() { return newslist; }
    public void setNewslist(List<NewslistBean> newslist) { this.newslist = newslist; }
    public List<NewAdListArrBean> getNewAdList_arr() { return newAdList_arr; }
    public void setNewAdList_arr(List<NewAdListArrBean> newAdList_arr) { this.newAdList_arr = newAdList_arr; }

    /**
     * Carries one item of hds_list; all eleven fields are strings, including hits and dateline, so
     * any counting or date formatting must parse them first.
     */
    public static class HdsListBean {
        private String id;
        private String title;
        private String dateline;
        private String source;
        private String thumb;
        private String url;
        private String writer;
        private String hits;
        private String shareurl;
        private String video;
        private String linkurl;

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
        public String getWriter() { return writer; }
        public void setWriter(String writer) { this.writer = writer; }
        public String getHits() { return hits; }
        public void setHits(String hits) { this.hits = hits; }
        public String getShareurl() { return shareurl; }
        public void setShareurl(String shareurl) { this.shareurl = shareurl; }
        public String getVideo() { return video; }
        public void setVideo(String video) { this.video = video; }
        public String getLinkurl() { return linkurl; }
        public void setLinkurl(String linkurl) { this.linkurl = linkurl; }
    }

    /**
     * Item of newAdList_arr with thumb, title and link; the field is named link here, while the
     * other two nested classes use linkurl.
     */
    public static class NewAdListArrBean {
        private String thumb;
        private String title;
        private String link;

        public String getThumb() { return thumb; }
        public void setThumb(String thumb) { this.thumb = thumb; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }

    /**
     * Item of newxmlbList_arr; of the nested classes here, only this one carries an identifier
     * alongside title, thumb and linkurl.
     */
    public static class NewxmlbListArrBean {
        private String title;
        private String thumb;
        private String linkurl;
        private String identifier;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getThumb() { return thumb; }
        public void setThumb(String thumb) { this.thumb = thumb; }
        public String getLinkurl() { return linkurl; }
        public void setLinkurl(String linkurl) { this.linkurl = linkurl; }
        public String getIdentifier() { return identifier; }
        public void setIdentifier(String identifier) { this.identifier = identifier; }
    }
}

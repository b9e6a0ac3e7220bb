/*
 * Models one page of a list response: pageid and total ints plus a list of items, each item a
 * nine-string record declared as a nested class.
 */
package com.briravio.jinxian.ui.home.bean;

import java.util.List;

public class ZTListBean {
    private int pageid;
    private int total;
    /**
     * Inside this class the simple name NewslistBean resolves to the nested class below, not to
     * the top-level com.briravio.jinxian.ui.home.bean.NewslistBean, so this list holds the shorter
     * nine-field type.
     */
    private List<NewslistBean> newslist;

    public int getPageid() { return pageid; }
    public void setPageid(int pageid) { this.pageid = pageid; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public List<NewslistBean> getNewslist() { return newslist; }
    public void setNewslist(List<NewslistBean> newslist) { this.newslist = newslist; }

    /**
     * Outside this file it must be written ZTListBean.NewslistBean; it has no pictures, top or
     * writer fields, so it cannot be passed where the top-level NewslistBean is expected.
     */
    public static class NewslistBean {
        private String id;
        private String title;
        private String dateline;
        private String source;
        private String thumb;
        private String url;
        private String shareurl;
        private String video;
        private String hits;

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
    }
}

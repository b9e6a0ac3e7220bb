/*
 * Models a response with two flat lists and one paged sub-object: slide pictures carry only a
 * thumb, lives entries carry title, thumb and zhibourl, and livelist wraps pageid, total and a
 * list of RslistBean records. All classes are plain field holders; setters keep passed lists as
 * given and unset lists stay null.
 */
package com.briravio.jinxian.ui.home.bean;

import java.util.List;

public class ZhiBoListBean {
    private List<SlidepicListArrBean> slidepicList_arr;
    private List<LivesListArrBean> livesList_arr;
    /**
     * Unlike the two lists, livelist is a single object, so paging data is read as
     * getLivelist().getPageid() after checking getLivelist() is not null.
     */
    private LivelistBean livelist;

    public List<SlidepicListArrBean> getSlidepicList_arr() { return slidepicList_arr; }
    public void setSlidepicList_arr(List<SlidepicListArrBean> slidepicList_arr) { this.slidepicList_arr = slidepicList_arr; }
    public List<LivesListArrBean> getLivesList_arr() { return livesList_arr; }
    public void setLivesList_arr(List<LivesListArrBean> livesList_arr) { this.livesList_arr = livesList_arr; }
    public LivelistBean getLivelist() { return livelist; }
    public void setLivelist(LivelistBean livelist) { this.livelist = livelist; }

    /**
     * Holds just one thumb string per entry.
     */
    public static class SlidepicListArrBean {
        private String thumb;

        public String getThumb() { return thumb; }
        public void setThumb(String thumb) { this.thumb = thumb; }
    }

    public static class LivesListArrBean {
        private String title;
        private String thumb;
        private String zhibourl;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getThumb() { return thumb; }
        public void setThumb(String thumb) { this.thumb = thumb; }
        public String getZhibourl() { return zhibourl; }
        public void setZhibourl(String zhibourl) { this.zhibourl = zhibourl; }
    }

    public static class LivelistBean {
        /**
         * Plain ints that read 0 when never set, like pageid and total in HomeNewBean and
         * ZTListBean.
         */
        private int pageid;
        private int total;
        private List<RslistBean> rslist;

        public int getPageid() { return pageid; }
        public void setPageid(int pageid) { this.pageid = pageid; }
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<RslistBean> getRslist() { return rslist; }
        public void setRslist(List<RslistBean> rslist) { this.rslist = rslist; }

        /**
         * Each record keeps starttime and endtime as Strings with no parsing or ordering check, so
         * a caller comparing them must convert them first.
         */
        public static class RslistBean {
            private String id;
            private String title;
            private String thumb;
            /**
             * zbaddress and video are separate fields; this class does not choose between them, so
             * the caller decides which to use.
             */
            private String zbaddress;
            private String video;
            private String starttime;
            private String endtime;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getThumb() { return thumb; }
            public void setThumb(String thumb) { this.thumb = thumb; }
            public String getZbaddress() { return zbaddress; }
            public void setZbaddress(String zbaddress) { this.zbaddress = zbaddress; }
            public String getVideo() { return video; }
            public void setVideo(String video) { this.video = video; }
            public String getStarttime() { return starttime; }
            public void setStarttime(String starttime) { this.starttime = starttime; }
            public String getEndtime() { return endtime; }
            public void setEndtime(String endtime) { this.endtime = endtime; }
        }
    }
}

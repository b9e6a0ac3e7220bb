/*
 * Holds one page of the saved-items response. content carries a page id, a count kept as a string,
 * and the rs_list rows. Each RsListBean row supplies title, source, dateline and thumb to
 * MyStoreAdapter, and also carries tid and collect_link.
 */
package com.briravio.jinxian.ui.mine.bean;

import java.util.List;

public class MyStoreListBean {
    private ContentBean content;

    public ContentBean getContent() { return content; }
    public void setContent(ContentBean content) { this.content = content; }

    public static class ContentBean {
        private int pageid;
        private String collectnums;
        /**
         * May be null if the response lacks it. MyStoreAdapter shows a null list as zero rows.
         */
        private List<RsListBean> rs_list;

        public int getPageid() { return pageid; }
        public void setPageid(int pageid) { this.pageid = pageid; }
        public String getCollectnums() { return collectnums; }
        public void setCollectnums(String collectnums) { this.collectnums = collectnums; }
        public List<RsListBean> getRs_list() { return rs_list; }
        public void setRs_list(List<RsListBean> rs_list) { this.rs_list = rs_list; }

        public static class RsListBean {
            private String tid;
            private String title;
            /**
             * Holds seconds as a digit string. MyStoreAdapter.sourceAndDate multiplies it by 1000
             * and fails on non-digits.
             */
            private String dateline;
            /**
             * May be empty, in which case the adapter's source line shows the date alone.
             */
            private String source;
            private String thumb;
            private String collect_link;

            public String getTid() { return tid; }
            public void setTid(String tid) { this.tid = tid; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getDateline() { return dateline; }
            public void setDateline(String dateline) { this.dateline = dateline; }
            public String getSource() { return source; }
            public void setSource(String source) { this.source = source; }
            public String getThumb() { return thumb; }
            public void setThumb(String thumb) { this.thumb = thumb; }
            public String getCollect_link() { return collect_link; }
            public void setCollect_link(String collect_link) { this.collect_link = collect_link; }
        }
    }
}

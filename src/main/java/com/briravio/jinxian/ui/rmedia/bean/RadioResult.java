/*
 * Holds a radio page result in two parts. livesList_arr lists channels, each with a title, subhead
 * and link. content pages the program list: an int total plus rs_lists entries, each with a title,
 * dateline and broadcasting. The underscored names are kept because the getter and setter names
 * are built from them.
 */
package com.briravio.jinxian.ui.rmedia.bean;

import java.util.List;

public class RadioResult {
    private List<LivesListArrBean> livesList_arr;
    private ContentBean content;

    public List<LivesListArrBean> getLivesList_arr() { return livesList_arr; }
    public void setLivesList_arr(List<LivesListArrBean> livesList_arr) { this.livesList_arr = livesList_arr; }
    public ContentBean getContent() { return content; }
    public void setContent(ContentBean content) { this.content = content; }

    /**
     * This LivesListArrBean is a separate class from the one of the same name in TvBean, which
     * carries thumb where this one has subhead.
     */
    public static class LivesListArrBean {
        private String title;
        private String subhead;
        private String link;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getSubhead() { return subhead; }
        public void setSubhead(String subhead) { this.subhead = subhead; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }

    public static class ContentBean {
        /**
         * total is an int, so it stays 0 until setTotal is called, while the list fields stay
         * null.
         */
        private int total;
        private List<RsListsBean> rs_lists;

        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<RsListsBean> getRs_lists() { return rs_lists; }
        public void setRs_lists(List<RsListsBean> rs_lists) { this.rs_lists = rs_lists; }

        public static class RsListsBean {
            private String title;
            private String dateline;
            private String broadcasting;

            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getDateline() { return dateline; }
            public void setDateline(String dateline) { this.dateline = dateline; }
            public String getBroadcasting() { return broadcasting; }
            public void setBroadcasting(String broadcasting) { this.broadcasting = broadcasting; }
        }
    }
}

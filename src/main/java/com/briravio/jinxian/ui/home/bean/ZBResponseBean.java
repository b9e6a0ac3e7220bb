/*
 * Models a response made of a list of activities and one meta object with two int counters; each
 * activity nests a PageBean and a WatchUrlBean, so reaching an image or mobile link takes two
 * getter hops, e.g. getPage().getLive_img(), and either hop may return null.
 */
package com.briravio.jinxian.ui.home.bean;

import java.util.List;

public class ZBResponseBean {
    private List<ActivitiesBean> activities;
    private MetaBean meta;

    public List<ActivitiesBean> getActivities() { return activities; }
    public void setActivities(List<ActivitiesBean> activities) { this.activities = activities; }
    public MetaBean getMeta() { return meta; }
    public void setMeta(MetaBean meta) { this.meta = meta; }

    public static class MetaBean {
        private int current;
        /**
         * An int here, while ActivitiesBean.page is a PageBean object; the same name holds
         * different types at the two levels.
         */
        private int page;

        public int getCurrent() { return current; }
        public void setCurrent(int current) { this.current = current; }
        public int getPage() { return page; }
        public void setPage(int page) { this.page = page; }
    }

    public static class ActivitiesBean {
        private String name;
        private PageBean page;
        private WatchUrlBean watch_url;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public PageBean getPage() { return page; }
        public void setPage(PageBean page) { this.page = page; }
        public WatchUrlBean getWatch_url() { return watch_url; }
        public void setWatch_url(WatchUrlBean watch_url) { this.watch_url = watch_url; }

        public static class PageBean {
            private String live_img;

            public String getLive_img() { return live_img; }
            public void setLive_img(String live_img) { this.live_img = live_img; }
        }

        /**
         * Holds only the mobile string; an unset watch_url leaves getWatch_url() null, so callers
         * must check it before calling getMobile().
         */
        public static class WatchUrlBean {
            private String mobile;

            public String getMobile() { return mobile; }
            public void setMobile(String mobile) { this.mobile = mobile; }
        }
    }
}

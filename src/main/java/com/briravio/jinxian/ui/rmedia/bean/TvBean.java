/*
 * Holds a TV page result. livesList_arr lists live channels with a title, thumbnail and link.
 * sub_treelist lists subchannels with a title, thumbnail, datalinker and subscriber. Both lists
 * are null until their setters run, and the getters then return null.
 */
package com.briravio.jinxian.ui.rmedia.bean;

import java.util.List;

public class TvBean {
    private List<LivesListArrBean> livesList_arr;
    private List<SubTreelistBean> sub_treelist;

    public List<LivesListArrBean> getLivesList_arr() { return livesList_arr; }
    public void setLivesList_arr(List<LivesListArrBean> livesList_arr) { this.livesList_arr = livesList_arr; }
    public List<SubTreelistBean> getSub_treelist() { return sub_treelist; }
    public void setSub_treelist(List<SubTreelistBean> sub_treelist) { this.sub_treelist = sub_treelist; }

    public static class LivesListArrBean {
        private String title;
        private String thumb;
        private String link;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getThumb() { return thumb; }
        public void setThumb(String thumb) { this.thumb = thumb; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }

    /**
     * SubTreelistBean carries the same title, thumb, datalinker and subscriber fields as
     * RMTabBean. Unlike RMTabBean, it has no linkurl and is not Serializable.
     */
    public static class SubTreelistBean {
        private String title;
        private String thumb;
        private String datalinker;
        private String subscriber;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getThumb() { return thumb; }
        public void setThumb(String thumb) { this.thumb = thumb; }
        public String getDatalinker() { return datalinker; }
        public void setDatalinker(String datalinker) { this.datalinker = datalinker; }
        public String getSubscriber() { return subscriber; }
        public void setSubscriber(String subscriber) { this.subscriber = subscriber; }
    }
}

/*
 * Holds a recommended video list. content is a list of entries, each with id, title, dateline,
 * source, thumb, share, video and hits, all stored as strings.
 */
package com.briravio.jinxian.ui.rmedia.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendVideoListBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() { return content; }
    public void setContent(List<ContentBean> content) { this.content = content; }

    /**
     * Only this entry class is Serializable, not the outer holder. A single entry can therefore go
     * into an Intent or a Bundle, but the whole list holder cannot. All its fields are Strings, so
     * serialization covers every one of them.
     */
    public static class ContentBean implements Serializable {
        private String id;
        private String title;
        private String dateline;
        private String source;
        private String thumb;
        private String share;
        private String video;
        /**
         * hits is text, so it has to be parsed before counting, comparing or sorting numerically;
         * "120" and "9" would otherwise order as strings.
         */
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
        public String getShare() { return share; }
        public void setShare(String share) { this.share = share; }
        public String getVideo() { return video; }
        public void setVideo(String video) { this.video = video; }
        public String getHits() { return hits; }
        public void setHits(String hits) { this.hits = hits; }
    }
}

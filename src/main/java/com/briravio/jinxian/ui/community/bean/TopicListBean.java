/*
 * Mirrors the topic response: a list of groups, each with a title and a sublist of topics that
 * carry a title, an identifier and a thumb. Only the innermost topic class is Serializable, so one
 * topic can be sent in an Intent. TopicAdapter shows each sublist entry's title with a "#" prefix.
 */
package com.briravio.jinxian.ui.community.bean;

import java.io.Serializable;
import java.util.List;

public class TopicListBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() { return content; }
    public void setContent(List<ContentBean> content) { this.content = content; }

    public static class ContentBean {
        private String title;
        private List<SublistBean> sublist;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public List<SublistBean> getSublist() { return sublist; }
        public void setSublist(List<SublistBean> sublist) { this.sublist = sublist; }

        public static class SublistBean implements Serializable {
            private String title;
            private String identifier;
            private String thumb;

            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getIdentifier() { return identifier; }
            public void setIdentifier(String identifier) { this.identifier = identifier; }
            public String getThumb() { return thumb; }
            public void setThumb(String thumb) { this.thumb = thumb; }
        }
    }
}

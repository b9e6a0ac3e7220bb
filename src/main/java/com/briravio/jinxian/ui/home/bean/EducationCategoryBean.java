/*
 * Wraps a list of entries, each with an ico, title and identifier string, and does no processing
 * of them.
 */
package com.briravio.jinxian.ui.home.bean;

import java.util.List;

public class EducationCategoryBean {
    /**
     * Stays null until set; the setter stores the given list reference as is, without copying it.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() { return content; }
    public void setContent(List<ContentBean> content) { this.content = content; }

    public static class ContentBean {
        private String ico;
        private String title;
        private String identifier;

        public String getIco() { return ico; }
        public void setIco(String ico) { this.ico = ico; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getIdentifier() { return identifier; }
        public void setIdentifier(String identifier) { this.identifier = identifier; }
    }
}

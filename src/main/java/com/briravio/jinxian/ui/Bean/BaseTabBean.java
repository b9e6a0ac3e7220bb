/*
 * A plain data holder for one tab, with a title and a list of entries. Each entry has its own
 * title, thumb and linkerapp strings, filled through setters.
 */
package com.briravio.jinxian.ui.Bean;

import java.util.List;

public class BaseTabBean {
    private String title;
    /**
     * Null until set; getList returns it as is, with no empty-list fallback.
     */
    private List<ListBean> list;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /**
     * Static nested, so entries can be created without an enclosing BaseTabBean.
     */
    public static class ListBean {
        private String title;
        private String thumb;
        private String linkerapp;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getThumb() { return thumb; }
        public void setThumb(String thumb) { this.thumb = thumb; }
        public String getLinkerapp() { return linkerapp; }
        public void setLinkerapp(String linkerapp) { this.linkerapp = linkerapp; }
    }
}

/*
 * Holds a parsed comment-list result shaped as content.total plus content.rslist. Each rslist
 * entry gives one comment's avatar, alias, text and add time, all as strings. None of the classes
 * contains logic, so each getter returns null until its setter has been called.
 */
package com.briravio.jinxian.ui.rmedia.bean;

import java.util.List;

public class CommentListBean {
    private ContentBean content;

    public ContentBean getContent() { return content; }
    public void setContent(ContentBean content) { this.content = content; }

    public static class ContentBean {
        /**
         * total is a String here, unlike the int totals in RadioResult and TvProgramResult, so
         * callers must parse it before doing any arithmetic.
         */
        private String total;
        private List<RslistBean> rslist;

        public String getTotal() { return total; }
        public void setTotal(String total) { this.total = total; }
        public List<RslistBean> getRslist() { return rslist; }
        public void setRslist(List<RslistBean> rslist) { this.rslist = rslist; }

        public static class RslistBean {
            private String avatar;
            private String alias;
            private String content;
            private String addtime;

            public String getAvatar() { return avatar; }
            public void setAvatar(String avatar) { this.avatar = avatar; }
            public String getAlias() { return alias; }
            public void setAlias(String alias) { this.alias = alias; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public String getAddtime() { return addtime; }
            public void setAddtime(String addtime) { this.addtime = addtime; }
        }
    }
}

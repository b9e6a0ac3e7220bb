/*
 * Mirrors one page of the post-list response: content holds the page id, the total and the rslist
 * items. Getters and setters follow the field names exactly, including is_zan, so a name-based
 * JSON mapper matches the server keys. Only the item class is Serializable, so single items can go
 * into an Intent or Bundle but the wrapper classes cannot.
 */
package com.briravio.jinxian.ui.community.bean;

import java.io.Serializable;
import java.util.List;

public class BaoLiaoListBean {
    private ContentBean content;

    public ContentBean getContent() { return content; }
    public void setContent(ContentBean content) { this.content = content; }

    public static class ContentBean {
        /**
         * Page number sent back by the server; DYActivity reads the same "pageid" key from its own
         * response into page.
         */
        private int pageid;
        /**
         * DYActivity reads the same "total" key from its response into totalPage.
         */
        private int total;
        /**
         * Null when the response has no rslist.
         */
        private List<RslistBeanX> rslist;

        public int getPageid() { return pageid; }
        public void setPageid(int pageid) { this.pageid = pageid; }
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<RslistBeanX> getRslist() { return rslist; }
        public void setRslist(List<RslistBeanX> rslist) { this.rslist = rslist; }

        /**
         * Serializable so that a single item can travel in an Intent; its fields are Strings, a
         * List of Strings and an int.
         */
        public static class RslistBeanX implements Serializable {
            private String id;
            private String title;
            private String thumb;
            /**
             * A non-empty value makes BaoLiaoAdapter show the cover with a play icon; an empty or
             * null value marks a picture post.
             */
            private String video;
            private String shareUrl;
            /**
             * Passed through StringUtils.getTelX before BaoLiaoAdapter displays it.
             */
            private String user;
            private String userPhoto;
            /**
             * Seconds as a decimal string; BaoLiaoAdapter multiplies it by 1000 before formatting.
             */
            private String dateline;
            /**
             * May be null; BaoLiaoAdapter treats null as an empty list.
             */
            private List<String> pictures;
            /**
             * 1 means the current user has liked the post; BaoLiaoAdapter switches it between 0
             * and 1 after the server confirms.
             */
            private int is_zan;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getThumb() { return thumb; }
            public void setThumb(String thumb) { this.thumb = thumb; }
            public String getVideo() { return video; }
            public void setVideo(String video) { this.video = video; }
            public String getShareUrl() { return shareUrl; }
            public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
            public String getUser() { return user; }
            public void setUser(String user) { this.user = user; }
            public String getUserPhoto() { return userPhoto; }
            public void setUserPhoto(String userPhoto) { this.userPhoto = userPhoto; }
            public String getDateline() { return dateline; }
            public void setDateline(String dateline) { this.dateline = dateline; }
            public List<String> getPictures() { return pictures; }
            public void setPictures(List<String> pictures) { this.pictures = pictures; }
            public int getIs_zan() { return is_zan; }
            public void setIs_zan(int is_zan) { this.is_zan = is_zan; }
        }
    }
}

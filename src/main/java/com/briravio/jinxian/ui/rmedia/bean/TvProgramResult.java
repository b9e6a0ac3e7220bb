/*
 * Holds one page of program results: content gives the page id, the int total and the rslist
 * entries.
 */
package com.briravio.jinxian.ui.rmedia.bean;

import com.briravio.jinxian.ui.home.bean.ZTListBean;

import java.util.List;

public class TvProgramResult {
    private ContentBean content;

    public ContentBean getContent() { return content; }
    public void setContent(ContentBean content) { this.content = content; }

    public static class ContentBean {
        private int pageid;
        private int total;
        private List<RslistBean> rslist;

        public int getPageid() { return pageid; }
        public void setPageid(int pageid) { this.pageid = pageid; }
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<RslistBean> getRslist() { return rslist; }
        public void setRslist(List<RslistBean> rslist) { this.rslist = rslist; }

        /**
         * RslistBean declares nothing of its own and inherits every field and accessor of
         * ZTListBean.NewslistBean. An entry can therefore be passed anywhere that type is
         * expected.
         */
        public static class RslistBean extends ZTListBean.NewslistBean {
        }
    }
}

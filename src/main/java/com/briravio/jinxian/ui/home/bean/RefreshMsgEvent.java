/*
 * Event passed into refreshViews of the news and focus fragments. Those fragments read only
 * isRefresh and reload when it is true. The project id and focus type are set through setters
 * afterwards, since only the flag is a constructor argument.
 */
package com.briravio.jinxian.ui.home.bean;

public class RefreshMsgEvent {
    private boolean isRefresh;
    private String projectId;
    private String focusType;

    public RefreshMsgEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }


    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getFocusType() {
        return focusType;
    }

    public void setFocusType(String focusType) {
        this.focusType = focusType;
    }
}

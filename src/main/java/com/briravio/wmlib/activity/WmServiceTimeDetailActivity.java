/*
 * Reuses the score list screen for service-time records by changing its title, the row fields and
 * the list URL.
 */
package com.briravio.wmlib.activity;

/**
 * 服务时长明细
 */
public class WmServiceTimeDetailActivity extends WmPointsDetailActivity {

    @Override
    protected String getTitleText() {
        return "服务时长";
    }

    @Override
    protected boolean isPoints() {
        return false;
    }

    @Override
    protected String getListUrl() {
        return "http://api.example/v2/api/app/ap_member/member/service_time/list";
    }
}

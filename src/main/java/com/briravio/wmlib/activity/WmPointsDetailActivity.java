/*
 * Paged list of score records built on ListActivity. initData shows the loading view and requests
 * the first page, and requestData fetches one page per call, replacing the rows on refresh and
 * appending them otherwise. getTitleText, isPoints and getListUrl are hooks that let a subclass
 * reuse the screen for another record type.
 */
package com.briravio.wmlib.activity;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.ListActivity;
import com.briravio.wmlib.R;
import com.briravio.wmlib.adapter.WmRecordAdapter;
import com.briravio.wmlib.util.NetQuestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分明细
 */
public class WmPointsDetailActivity extends ListActivity {

    private WmRecordAdapter mAdapter;

    @Override
    public void initView() {
        super.initView();
        mTopBar.setTitle(getTitleText()).setBgDrawable(R.drawable.wm_bg_title).setTitleTxtColor(R.color.black);
        // The isPoints hook decides which record fields each row shows.
        mAdapter = new WmRecordAdapter(isPoints());
        mRvData.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mLoading.showLoading();
        requestData();
    }

    protected String getTitleText() {
        return "积分明细";
    }

    protected boolean isPoints() {
        return true;
    }

    protected String getListUrl() {
        return "http://api.example/v2/api/app/ad_user/score/list";
    }

    @Override
    protected void requestData() {
        Map<String, Object> paramMap = new HashMap<>();
        // page and pageSize come from ListActivity and are sent as pageNum and pageSize.
        paramMap.put("pageNum", page);
        paramMap.put("pageSize", pageSize);
        NetQuestUtil.questGet(getListUrl(), true, paramMap, new NetQuestUtil.QuestResponse() {
            @Override
            public void responseSuccess(JSONObject jsonObject) {
                // Runs first so the refresh and load-more indicators stop whatever the payload
                // holds.
                onRefreshAndLoadComplete();
                JSONObject data = jsonObject.getJSONObject("data");
                // The response's pages count becomes totalPage for this list.
                totalPage = data.getIntValue("pages");
                // A refresh replaces the rows with the fetched records, and a load-more appends
                // them.
                if (isRefresh) {
                    mAdapter.setNewData(data.getJSONArray("records").toJavaList(JSONObject.class));
                } else {
                    mAdapter.addData(data.getJSONArray("records").toJavaList(JSONObject.class));
                }
                // The empty view depends on all rows in the adapter, not just this page, so an
                // empty later page still shows the content.
                if (mAdapter.getData().isEmpty()) {
                    mLoading.showEmpty();
                } else {
                    mLoading.showContent();
                }
            }

            @Override
            public void responseFail(String errorMsg) {
                onRefreshAndLoadComplete();
                // A failed load-more keeps the rows already shown, and only a failed refresh
                // switches to the error view.
                if (isRefresh) {
                    mLoading.showError();
                }
            }
        });
    }
}

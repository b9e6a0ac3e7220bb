/*
 * Shows a paged list of posts under one topic. The launcher passes a title and an identifier, and
 * initView builds the adapter over dataList before firing the first request. Each requestData call
 * fetches the inherited page for that identifier. On success it appends rows, clearing them first
 * on a refresh, and copies total and pageid from the response into the inherited paging fields. It
 * then switches the loading view between its content, empty and error states.
 */
package com.briravio.jinxian.ui.community.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.ListActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.community.adapter.BaoLiaoAdapter;
import com.briravio.jinxian.ui.community.bean.BaoLiaoListBean;
import com.briravio.jinxian.ui.mine.bean.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 话题下的爆料列表
 */
public class BaoLiaoListActivity extends ListActivity {
    private BaoLiaoAdapter mAdapter;
    private List<BaoLiaoListBean.ContentBean.RslistBeanX> dataList = new ArrayList<>();
    private String identifier;

    /**
     * Only the title, under "intent_param", and the identifier, under INTENT_PARAM1, are put into
     * the Intent that initView reads back.
     */
    public static void actionStar(Context context, String title, String identifier, int type) {
        Intent intent = new Intent(context, BaoLiaoListActivity.class);
        intent.putExtra("intent_param", title);
        intent.putExtra(Constant.INTENT_PARAM1, identifier);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    public void initView() {
        super.initView();
        // The title is shown with a leading "#", so a title "Rain" becomes "#Rain".
        mTopBar.setTitle("#" + getIntent().getStringExtra("intent_param")).hideSpace();
        identifier = getIntent().getStringExtra(Constant.INTENT_PARAM1);
        // The adapter holds dataList itself, so the clear and addAll calls below, followed by
        // notifyDataSetChanged, update the list without a new adapter.
        mAdapter = new BaoLiaoAdapter(mContext, dataList);
        mRvData.setAdapter(mAdapter);
        mLoading.showLoading();
        requestData();
    }

    @Override
    protected void requestData() {
        super.requestData();
        User user = SpUtils.getBean("user_info", User.class);
        // With no stored user an empty string is sent as the user id, so the list still loads for
        // signed-out users.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class)
                .getPaikeCategoryList(identifier, page, user != null ? user.getUser_id() : "");
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                onRefreshAndLoadComplete();
                mLoading.showContent();
                // The JSONObject is serialized again and parsed into the bean type to get typed
                // access to its fields.
                BaoLiaoListBean bean = JSON.parseObject(JSON.toJSONString(object), BaoLiaoListBean.class);
                // On a refresh the old rows are dropped before the new page is appended; on
                // load-more they stay.
                if (isRefresh) {
                    dataList.clear();
                }
                if (bean.getContent() != null) {
                    dataList.addAll(bean.getContent().getRslist());
                    // The server's total and pageid replace the local totalPage and page, so the
                    // paging state follows the response rather than a local count.
                    totalPage = bean.getContent().getTotal();
                    page = bean.getContent().getPageid();
                }
                // Checked after the merge, so a refresh that returns no rows ends on the empty
                // view even though showContent ran above.
                if (dataList.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onRefreshAndLoadComplete();
                // The error view shows only when nothing is loaded; a failed load-more keeps the
                // rows already shown.
                if (dataList.isEmpty()) {
                    mLoading.showError();
                }
            }
        });
    }
}

/*
 * Shows a paged list of order-feedback entries loaded through the shared baseQuest call.
 * requestData sends the current page, stores the returned page and total in the inherited paging
 * fields, and clears or extends data depending on isRefresh before redrawing. Tapping a whole row
 * opens the detail screen for that entry.
 */
package com.briravio.jinxian.ui.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.order.adapter.ItemFeedbackAdapter;
import com.briravio.jinxian.ui.order.bean.FeedbackListBean;
import com.briravio.jinxian.ui.wm.activity.FeedbackDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

//点单反馈
public class OrderFeedbackFragment extends ListFragment {

    private List<FeedbackListBean> data = new ArrayList<>();

    private ItemFeedbackAdapter mAdapter;

    @Override
    protected void initView(View view) {
        super.initView(view);

        rlBg.setBackgroundColor(getResources().getColor(R.color.color_bg));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvData.setLayoutManager(linearLayoutManager);

        mAdapter = new ItemFeedbackAdapter(mContext, data);

        mRvData.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initClick() {
        super.initClick();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an index into data, so the adapter rows must match this
                // list one to one.
                FeedbackDetailActivity.actionStart(mContext, data.get(position));//点单
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The first request is sent only while the inherited isLoaded flag is false.
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    @Override
    protected void requestData() {
        LogUtils.d("点单反馈");
        Map<String, Object> paramMap = new HashMap<>();
        // This fixed id sets the request apart from the sibling fragments that call the same
        // method with other ids.
        paramMap.put("id", "diandan");
        paramMap.put("pageid", page);

        Call<JSONObject> quest = RetrofitApi.getService(NewMediaApi.class).baseQuest(paramMap);
        quest.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                onRefreshAndLoadComplete();

                // The content field is parsed from its string form, and its pageid and total
                // overwrite the paging state used for load-more.
                JSONObject contentObject = JSON.parseObject(object.getString("content"));
                page = contentObject.getInteger("pageid");
                totalPage = contentObject.getInteger("total");
                List<FeedbackListBean> list = JSON.parseArray(contentObject.getString("rslist"), FeedbackListBean.class);
                // A refresh replaces the rows and a load-more appends them: a refresh returning 8
                // rows and a load-more of 8 give 16.
                if (isRefresh) {
                    data.clear();
                }
                if (list != null && !list.isEmpty()) {
                    data.addAll(list);
                }
                // The empty view is shown only when the merged list has no rows, so an empty last
                // page keeps earlier rows on screen.
                if (data.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onRefreshAndLoadComplete();
                // Earlier rows stay on screen after a failure, and the error view is shown only
                // when there are none.
                if (data.isEmpty()) {
                    mLoading.showError();
                }
            }
        });
    }

}

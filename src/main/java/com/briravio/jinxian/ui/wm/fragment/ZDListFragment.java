/*
 * Shows a paged list of TeamBuildBean rows fetched from a URL handed in through newInstance, and
 * opens a tapped row in WebviewActivity. newInstance stores the URL in the fragment arguments, and
 * initView reads it back and binds ItemZdAdapter to the data list. lazyLoad sends the first
 * request and attaches the click handler. requestData posts the current page and merges the
 * returned rows into data. The click handler reads data by adapter position.
 */
package com.briravio.jinxian.ui.wm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.ListFragment;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.wm.adapter.ItemZdAdapter;
import com.briravio.jinxian.ui.wm.bean.TeamBuildBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ZDListFragment extends ListFragment {
    private String loadUrl;
    private ItemZdAdapter mAdapter;
    /**
     * The same list instance is given to ItemZdAdapter and read by the click handler, so rows are
     * always changed in place and never reassigned.
     */
    private List<TeamBuildBean> data = new ArrayList<>();

    public static ZDListFragment newInstance(String loadUrl) {
        ZDListFragment zdListFragment = new ZDListFragment();
        Bundle bundle = new Bundle();
        // The key "intent_param" must match the one read in initView.
        bundle.putString("intent_param", loadUrl);
        zdListFragment.setArguments(bundle);
        return zdListFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Relies on the arguments set by newInstance.
        loadUrl = getArguments().getString("intent_param");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvData.setLayoutManager(linearLayoutManager);
        // The adapter must exist before lazyLoad, which sets the click listener on it.
        mAdapter = new ItemZdAdapter(mContext, data); // 重要，给mAdapter赋值
        mRvData.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initClick() {
        super.initClick();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Only the first lazy load shows the loading view and sends a request.
        if (!isLoaded) {
            /*首次加载时
             * 1.显示正在加载中
             * 2.发请求*/
            mLoading.showLoading();
            requestData();
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("title", "");
                // The position indexes data directly, so the row's url, thumb and id go to
                // WebviewActivity, with fromWM set to true.
                intent.putExtra("url", data.get(position).getUrl());
                intent.putExtra("img", data.get(position).getThumb());
                intent.putExtra("id", data.get(position).getId());
                intent.putExtra("fromWM", true);
                ActivityUtils.startActivity(mContext, intent);
            }
        });
    }

    @Override
    protected void requestData() {
        LogUtils.d("征地建设");
        Map<String, Object> paramMap = new HashMap<>();
        // Sends the inherited page counter as "pageid".
        paramMap.put("pageid", page);
        Call<JSONObject> quest = RetrofitApi.getService(NewMediaApi.class).baseQuest(loadUrl, paramMap);
        quest.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                onRefreshAndLoadComplete(); // 刷新、加载更多
                JSONObject contentObject = JSON.parseObject(object.getString("newslist"));
                // Paging and rows are nested in "newslist": pageid and total update page and
                // totalPage, and rs_lists holds the rows.
                page = contentObject.getInteger("pageid");
                totalPage = contentObject.getInteger("total");
                List<TeamBuildBean> list = JSON.parseArray(contentObject.getString("rs_lists"), TeamBuildBean.class);
                // A refresh drops the old rows before appending, and a load-more appends the new
                // page to the existing ones.
                if (isRefresh) {
                    data.clear();
                }
                if (list != null && !list.isEmpty()) {
                    data.addAll(list);
                }
                // The empty view appears only if nothing remains after merging, for example when a
                // refresh returns an empty rs_lists.
                if(data.isEmpty()){
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onRefreshAndLoadComplete();
                // The error view replaces the list only when no rows are loaded, so a failed
                // load-more keeps the existing rows visible.
                if (data.isEmpty()) {
                    mLoading.showError();
                }
            }
        });
    }
}

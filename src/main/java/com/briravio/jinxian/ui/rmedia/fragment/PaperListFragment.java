/*
 * Shows a three-column grid of newspaper issues from one endpoint path, loaded page by page. The
 * path arrives through newInstance's arguments and is read in initView, where pageSize is also
 * replaced. lazyLoad starts the first request while the base class reports nothing loaded.
 * requestData takes the page id and total from the reply's "content" object, clears the list on a
 * refresh, appends the new issues and notifies the adapter that holds the same list.
 */
package com.briravio.jinxian.ui.rmedia.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.DensityUtil;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.rmedia.adapter.PaperListAdapter;
import com.briravio.jinxian.ui.rmedia.bean.NewsPaperBean;
import com.briravio.jinxian.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PaperListFragment extends ListFragment {
    private String loadUrl;
    private PaperListAdapter mAdapter;
    private List<NewsPaperBean> data = new ArrayList<>();

    public static PaperListFragment newInstance(String loadUrl) {
        PaperListFragment paperListFragment = new PaperListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", loadUrl);
        paperListFragment.setArguments(bundle);
        return paperListFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Replaces the inherited pageSize that requestData sends with every load call.
        pageSize = 15;
        // The arguments are read without a null check, so the fragment must come from newInstance.
        loadUrl = getArguments().getString("intent_param");
        mRvData.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new PaperListAdapter(mContext, data);
        mRvData.setAdapter(mAdapter);
        // Converts 10dp to pixels for both spacing arguments of the decoration.
        mRvData.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10)));
        mRvData.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_f5));
    }

    @Override
    protected void initClick() {
        super.initClick();

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    @Override
    protected void requestData() {
        LogUtils.d("报纸");
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).load(loadUrl, page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object.toJSONString());
                mLoading.showContent();
                onRefreshAndLoadComplete();
                // A refresh empties the grid only once its reply has arrived.
                if (isRefresh) {
                    data.clear();
                }
                JSONObject jo = object.getJSONObject("content");
                // page follows the server's pageid rather than a local counter.
                page = jo.getIntValue("pageid");
                totalPage = jo.getIntValue("total");

                List<NewsPaperBean> list = JSON.parseArray(jo.getString("rslist"), NewsPaperBean.class);
                if (list != null && !list.isEmpty()) {
                    data.addAll(list);
                }
                // The empty view depends on the whole accumulated list, so an empty later page
                // keeps earlier issues on screen.
                if (data.isEmpty()) {
                    mLoading.showEmpty();
                }

                mAdapter.notifyDataSetChanged();

            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onRefreshAndLoadComplete();
                // A failure shows the error view only when the grid holds nothing; otherwise the
                // issues already shown stay.
                if (data.isEmpty()) {
                    mLoading.showError();
                }

            }
        });
    }


}

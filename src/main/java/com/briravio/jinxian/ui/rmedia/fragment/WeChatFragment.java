/*
 * Lists WeChatBean entries for one category in pages, using the paging, refresh and loading state
 * inherited from ListFragment. newInstance puts the category id in the arguments, and initView
 * reads it and binds the adapter. lazyLoad fetches only while isLoaded is false. Each requestData
 * sends id "weixin", the category and the current page, then replaces the list on refresh or
 * appends to it otherwise.
 */
package com.briravio.jinxian.ui.rmedia.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.rmedia.adapter.WeChatAdapter;
import com.briravio.jinxian.ui.rmedia.bean.WeChatBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class WeChatFragment extends ListFragment {
    private WeChatAdapter mAdapter;
    /**
     * Backing list handed to the adapter at construction. Later updates go through setNewData and
     * addData.
     */
    private List<WeChatBean> data = new ArrayList<>();
    private String cateId;

    public static WeChatFragment newInstance(String cateId) {
        WeChatFragment weChatFragment = new WeChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", cateId);
        weChatFragment.setArguments(bundle);
        return weChatFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        cateId = getArguments().getString("intent_param");
        mAdapter = new WeChatAdapter(mContext, data);
        mRvData.setAdapter(mAdapter);
        mRvData.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_f5));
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
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", "weixin");
        paramMap.put("cate", cateId);
        // The response overwrites page with its own pageid, so paging follows the page number the
        // server reports.
        paramMap.put("pageid", page);

        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(paramMap);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                List<WeChatBean> list = JSON.parseArray(object.getString("content"), WeChatBean.class);
                if (isRefresh) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }
                page = object.getInteger("pageid");
                totalPage = object.getInteger("totalpage");
                mLoading.showContent();
                // The empty check runs after the merge. For example, a load-more that returns no
                // items while 10 are already shown keeps the content view. Only an adapter that is
                // empty after the merge shows the empty view.
                if (mAdapter.getData().isEmpty()) {
                    mLoading.showEmpty();
                }
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                mLoading.showError();
                onRefreshAndLoadComplete();
            }
        });
    }


}

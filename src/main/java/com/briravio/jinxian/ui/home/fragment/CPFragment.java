/*
 * Shows one vertical list of BaseTabBean entries loaded from a URL. getInstance stores that URL
 * under "intent_param", and initView reads it back and binds CPCateAdapter to the shared data
 * list. requestData depends on initView having already set loadUrl and mAdapter. It posts an empty
 * parameter map, parses the "severList" array into data, and switches the loading layout between
 * content, empty and error.
 */
package com.briravio.jinxian.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.Bean.BaseTabBean;
import com.briravio.jinxian.ui.home.adapter.CPCateAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class CPFragment extends ListFragment {

    private CPCateAdapter mAdapter;
    /**
     * The same list instance is held by CPCateAdapter. Changing it and then calling
     * notifyDataSetChanged is how the screen gets updated.
     */
    private List<BaseTabBean> data = new ArrayList<>();
    private String loadUrl = "";

    public static CPFragment getInstance(String severList) {
        CPFragment cpFragment = new CPFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", severList);
        cpFragment.setArguments(bundle);
        return cpFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rlBg.setBackgroundColor(getResources().getColor(R.color.white));
        // Arguments exist only when the fragment is created through getInstance. Otherwise
        // getArguments() is null and this line throws.
        loadUrl = getArguments().getString("intent_param");

        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CPCateAdapter(mContext, data);

        mRvData.setAdapter(mAdapter);
    }


    @Override
    protected void initClick() {
        super.initClick();
    }


    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Shows the spinner and requests only while the base class's isLoaded flag is false.
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    @Override
    protected void requestData() {
        LogUtils.d("便民");

        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(loadUrl, new HashMap<String, Object>());
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                onRefreshAndLoadComplete();
                // If "severList" is missing, the parsed list can be null. The check below then
                // leaves data unchanged, apart from the refresh clear.
                List<BaseTabBean> list = JSON.parseArray(object.getString("severList"), BaseTabBean.class);

                // A refresh replaces the old rows, while any other load appends to them.
                if (isRefresh) {
                    data.clear();
                }
                if (list != null && !list.isEmpty()) {
                    data.addAll(list);
                }
                // Runs after showContent. When nothing was collected, the empty view replaces the
                // content view.
                if (data.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // The error view appears only if no rows are on screen. A failed reload keeps the
                // existing list visible.
                if (data.isEmpty()) {
                    mLoading.showError();
                }
                onRefreshAndLoadComplete();
            }
        });

    }

}

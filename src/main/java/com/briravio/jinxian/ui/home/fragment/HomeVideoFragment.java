/*
 * Shows one video category as a paged RecyclerView built on ListFragment. requestData posts the
 * category id with the current page, then replaces or appends items depending on the base class's
 * isRefresh flag. It also updates page and totalPage from the reply. Tapping an item opens
 * WGBActivity, DYActivity or WSPActivity, chosen by the item's subscriber. HomeFragment creates
 * this fragment with the channel's subscriber as cateId.
 */
package com.briravio.jinxian.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DensityUtil;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.activity.DYActivity;
import com.briravio.jinxian.ui.home.activity.WGBActivity;
import com.briravio.jinxian.ui.home.activity.WSPActivity;
import com.briravio.jinxian.ui.home.adapter.HomeVideoAdapter;
import com.briravio.jinxian.ui.home.bean.HomeVideoListBean;
import com.briravio.jinxian.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class HomeVideoFragment extends ListFragment {
    private HomeVideoAdapter mAdapter;
    private List<HomeVideoListBean> data = new ArrayList<>();
    private String cateId;

    /**
     * Stores cateId in the fragment arguments under "intent_param"; initView reads it back from
     * there.
     */
    public static HomeVideoFragment getInstance(String cateId) {
        HomeVideoFragment homeVideoFragment = new HomeVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", cateId);
        homeVideoFragment.setArguments(bundle);
        return homeVideoFragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        rlBg.setBackgroundColor(getResources().getColor(R.color.color_bg));
        cateId = getArguments().getString("intent_param");
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        mRvData.setLayoutManager(layout);
        // Item spacing of 15dp and 10dp, converted to pixels for the device density.
        mRvData.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 10)));
        // The adapter shares the same data list that requestData changes, so notifyDataSetChanged
        // is enough to show updates.
        mAdapter = new HomeVideoAdapter(mContext, data);
        mRvData.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Runs the base class's lazyLoad first, then requests the first page only if this fragment
        // has not loaded yet.
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    @Override
    protected void initClick() {
        super.initClick();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String subscriber = data.get(position).getSubscriber();

                // "weiguangbo" and the default case pass the item's title and datalinker; "dy"
                // opens DYActivity with no item data.
                switch (subscriber) {
                    case "weiguangbo":
                        WGBActivity.actionStar(mContext, data.get(position).getTitle(), data.get(position).getDatalinker());
                        break;
                    case "dy":
                        ActivityUtils.startActivity(mContext,new Intent(mContext, DYActivity.class));
                        break;
                    default:
                        WSPActivity.actionStar(mContext, data.get(position).getTitle(), data.get(position).getDatalinker());
                        break;
                }

            }
        });
    }

    @Override
    protected void requestData() {
        LogUtils.d("视频");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", cateId);
        // page is the base class's counter; the reply's pageid overwrites it after each success.
        paramMap.put("pageid", page);
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(paramMap);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                onRefreshAndLoadComplete();
                // page and totalPage come from the server, so the next load continues from the
                // pageid the server returned.
                page = object.getInteger("pageid");
                totalPage = object.getInteger("total");
                List<HomeVideoListBean> list = JSON.parseArray(object.getString("content"), HomeVideoListBean.class);
                // A refresh replaces the list and a load-more appends to it; for example, a second
                // page of 10 items after 10 existing items gives 20.
                if (isRefresh) {
                    data.clear();
                }
                data.addAll(list);
                // The empty view appears only when there are no items after the merge.
                if (data.isEmpty())
                    mLoading.showEmpty();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onRefreshAndLoadComplete();
                // A failed request keeps the items already shown; the error view appears only when
                // the list is empty.
                if (data.isEmpty())
                    mLoading.showError();
            }
        });
    }
}

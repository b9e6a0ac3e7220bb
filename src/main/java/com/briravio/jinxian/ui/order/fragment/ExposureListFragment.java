/*
 * Shows a paged list of exposure items for one category. newInstance stores the category in the
 * arguments, and initView reads it back into cateId. requestData sends that category with the
 * current page, copies the returned page and total into the inherited paging fields, and merges
 * the rows into data before redrawing. A tap on a row's media area plays its video or shows its
 * first picture.
 */
package com.briravio.jinxian.ui.order.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.StringUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.community.activity.PlayVideoActivity;
import com.briravio.jinxian.ui.community.activity.ShowBigImgActivity;
import com.briravio.jinxian.ui.order.adapter.ExposureAdapter;
import com.briravio.jinxian.ui.order.bean.ExposureListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

//曝光台
public class ExposureListFragment extends ListFragment {

    private String cateId;

    private List<ExposureListBean> data = new ArrayList<>();

    private ExposureAdapter mAdapter;

    /**
     * The category goes under the "intent_param" key, and initView reads it back from that same
     * key, so the two must match.
     */
    public static ExposureListFragment newInstance(String cateId) {
        ExposureListFragment exposureListFragment = new ExposureListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", cateId);
        exposureListFragment.setArguments(bundle);
        return exposureListFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // getArguments is read here, so the fragment must be built through newInstance or the call
        // fails on null arguments.
        cateId = getArguments().getString("intent_param");

        rlBg.setBackgroundColor(getResources().getColor(R.color.color_bg));

        mAdapter = new ExposureAdapter(mContext, data);

        mRvData.setAdapter(mAdapter);

    }

    @Override
    protected void initClick() {
        super.initClick();

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> imgs = new ArrayList<>();

                switch (view.getId()) {
                    case R.id.rl_vedio:
                        // A non-empty video link is played; otherwise the first picture opens
                        // alone in the image viewer at index 0.
                        if (!StringUtils.isEmpty(data.get(position).getVideo())) {
                            PlayVideoActivity.actionStar(mContext, data.get(position).getVideo(), "");
                        } else {
                            imgs.add(data.get(position).getPictures().get(0));
                            ShowBigImgActivity.actionStar(mContext, imgs, 0, false);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The loading view and the first request are started only while the inherited isLoaded
        // flag is still false.
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    @Override
    protected void requestData() {
        LogUtils.d("曝光台");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", "paike");
        // cateId comes from the arguments, so each instance requests only its own category
        // alongside the fixed id and the current page.
        paramMap.put("cate", cateId);
        paramMap.put("pageid", page);

        Call<JSONObject> quest = RetrofitApi.getService(NewMediaApi.class).baseQuest(paramMap);
        quest.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                onRefreshAndLoadComplete();

                // Content is taken here as a JSON object directly; its pageid and total then
                // replace page and totalPage.
                JSONObject contentObject = object.getJSONObject("content");
                page = contentObject.getInteger("pageid");
                totalPage = contentObject.getInteger("total");
                List<ExposureListBean> list = JSONObject.parseArray(contentObject.getString("rslist"), ExposureListBean.class);
                // A refresh clears the old rows first, and a load-more appends: 10 rows and then a
                // further 10 leave 20.
                if (isRefresh) {
                    data.clear();
                }
                if (list != null && !list.isEmpty()) {
                    data.addAll(list);
                }
                // This is checked after merging, so only a list that is still empty shows the
                // empty view.
                if (data.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onRefreshAndLoadComplete();
                // The error view replaces the list only if no rows were loaded before the failure.
                if (data.isEmpty()) {
                    mLoading.showError();
                }
            }
        });
    }
}

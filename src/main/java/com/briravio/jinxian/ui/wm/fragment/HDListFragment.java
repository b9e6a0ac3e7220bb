/*
 * Shows a paged news list with no header for one tab, fetched from the URL passed to newInstance.
 * lazyLoad sends the first request unless isLoaded is set. Each response is read from a nested
 * content object: its pageid and total replace page and totalPage, and its rslist entries become
 * typed HomeNewEntity rows. A refresh clears the list first, a later page appends to it, and the
 * adapter is notified after every successful response.
 */
package com.briravio.jinxian.ui.wm.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.StringUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.adapter.HomeNewAdapter;
import com.briravio.jinxian.ui.home.bean.HomeNewEntity;
import com.briravio.jinxian.ui.home.bean.NewslistBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class HDListFragment extends ListFragment {


    private HomeNewAdapter mAdapter;
    /**
     * Shared with mAdapter and changed in place, so notifyDataSetChanged is enough to update the
     * view.
     */
    private List<HomeNewEntity> homeNewEntities = new ArrayList<>();

    private String loadUrl;

    public static HDListFragment newInstance(String loadUrl) {
        HDListFragment hdListFragment = new HDListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", loadUrl);
        hdListFragment.setArguments(bundle);
        return hdListFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        loadUrl = getArguments().getString("intent_param");
        rlBg.setBackgroundColor(getResources().getColor(R.color.color_bg));

        mAdapter = new HomeNewAdapter(mContext, homeNewEntities);

        mRvData.setAdapter(mAdapter);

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
        LogUtils.d("动态");

        Map<String, Object> paramMap = new HashMap<>();
        // The page field from ListFragment is sent as pageid to ask for that page.
        paramMap.put("pageid", page);
        Call<JSONObject> quest = RetrofitApi.getService(NewMediaApi.class).baseQuest(loadUrl,paramMap);
        quest.enqueue(new BaseCallBack<JSONObject>() {


            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                onRefreshAndLoadComplete();
                // The paging fields and the items sit one level down inside the content object,
                // and the items are under rslist.
                JSONObject contentObject = object.getJSONObject("content");
                page = contentObject.getInteger("pageid");
                totalPage = contentObject.getInteger("total");


                // A refresh drops the old rows; otherwise the new page is appended after them.
                if (isRefresh) {
                    homeNewEntities.clear();
                }


                List<NewslistBean> newsList = JSON.parseArray(contentObject.getString("rslist"), NewslistBean.class);
                if (newsList != null && !newsList.isEmpty()) {
                    int type;
                    // The branches are tested in order, so a bean with Atlasif "1" and a video
                    // still becomes an atlas row. A bean with exactly one picture and no thumb or
                    // video falls through to ITEM_NEWS_NORMAL.
                    for (NewslistBean bean : newsList) {
                        if (!StringUtils.isEmpty(bean.getAtlasif()) && "1".equals(bean.getAtlasif())) {//图集
                            type = HomeNewEntity.ITEM_IMGS;
                        } else if (!TextUtils.isEmpty(bean.getVideo())) {//视频
                            type = HomeNewEntity.ITEM_NEWS_VIDEO;
                        } else if (!TextUtils.isEmpty(bean.getThumb())) {//单图新闻
                            type = HomeNewEntity.ITEM_NEWS_ONE_IMAGE;
                        } else if (bean.getPictures() != null && bean.getPictures().size() > 1) {//组图新闻
                            type = HomeNewEntity.ITEM_NEWS_IMAGES;
                        } else {//文字样式
                            type = HomeNewEntity.ITEM_NEWS_NORMAL;
                        }

                        homeNewEntities.add(new HomeNewEntity(type, null, bean, null));
                    }
                }
                // The empty view appears only when no rows exist at all, so a later page with no
                // items keeps the earlier rows on screen.
                if (homeNewEntities.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onRefreshAndLoadComplete();
                // A failed later page keeps the existing rows; the error view shows only when
                // nothing has loaded.
                if (homeNewEntities.isEmpty()) {
                    mLoading.showError();
                }
            }
        });
    }
}

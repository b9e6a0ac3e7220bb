/*
 * Shows a paged news feed fetched from a URL passed in at creation, with a banner carousel as the
 * list header. initView reads the URL, builds the HomeNewAdapter over homeNewEntities and attaches
 * the banner header, and lazyLoad triggers the first requestData. Each response overwrites page
 * and totalPage. On a refresh it also replaces the banner items from recommendArrayTwo and clears
 * the list, and then it appends the entries from content as typed HomeNewEntity rows. The empty
 * and error views appear only when both the banner list and the news list hold nothing.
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
import com.briravio.jinxian.ui.home.adapter.BannerPaddingViewHolder;
import com.briravio.jinxian.ui.home.adapter.HomeNewAdapter;
import com.briravio.jinxian.ui.home.bean.HomeNewBean;
import com.briravio.jinxian.ui.home.bean.HomeNewEntity;
import com.briravio.jinxian.ui.home.bean.NewslistBean;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class DTListFragment extends ListFragment {


    private HomeNewAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; requestData changes it in place and then notifies the
     * adapter, so it must stay the same instance.
     */
    private List<HomeNewEntity> homeNewEntities = new ArrayList<>();

    /**
     * Banner items for the header carousel, replaced only on a refresh.
     */
    private List<HomeNewBean.HdsListBean> bannerList = new ArrayList<>();

    private String loadUrl;

    private MZBannerView bannerView;


    /**
     * The URL travels in the arguments Bundle under intent_param, so it is still there after the
     * fragment is recreated; initView reads it back.
     */
    public static DTListFragment newInstance(String loadUrl) {
        DTListFragment dtListFragment = new DTListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", loadUrl);
        dtListFragment.setArguments(bundle);
        return dtListFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        loadUrl = getArguments().getString("intent_param");
        rlBg.setBackgroundColor(getResources().getColor(R.color.color_bg));

        mAdapter = new HomeNewAdapter(mContext, homeNewEntities);

        mRvData.setAdapter(mAdapter);
        // The header is attached after the adapter is created, because setHeadView calls
        // mAdapter.setHeaderView.
        setHeadView();
    }

    private void setHeadView() {
        View headView = inflateView(R.layout.banner_layout);
        bannerView = headView.findViewById(R.id.banner);
        bannerView.setIndicatorVisible(false);
        mAdapter.setHeaderView(headView);
    }

    @Override
    protected void initClick() {
        super.initClick();

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Skips the request and the loading view when isLoaded is already true.
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    @Override
    protected void requestData() {
        LogUtils.d("动态");
        Map<String, Object> paramMap = new HashMap<>();
        // The current page from the base class is sent as pageid; the response's pageid and total
        // then overwrite page and totalPage.
        paramMap.put("pageid", page);
        Call<JSONObject> quest = RetrofitApi.getService(NewMediaApi.class).baseQuest(loadUrl, paramMap);
        quest.enqueue(new BaseCallBack<JSONObject>() {


            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                onRefreshAndLoadComplete();
                page = object.getInteger("pageid");
                totalPage = object.getInteger("total");
                // Only a refresh rebuilds the banner and clears the news list; a load-more
                // response just appends to homeNewEntities.
                if (isRefresh) {
                    //最外层的 recommendArrayTwo 作为轮播

                    bannerList.clear();
                    homeNewEntities.clear();

                    List<HomeNewBean.HdsListBean> hdList = JSON.parseArray
                            (object.getString("recommendArrayTwo"), HomeNewBean.HdsListBean.class);
                    if (hdList != null && !hdList.isEmpty()) {
                        bannerList.addAll(hdList);
                    }

                    // Called even when hdList is empty, so startHD can hide the banner.
                    startHD();
                }
                List<NewslistBean> newsList = JSON.parseArray(object.getString("content"), NewslistBean.class);
                if (newsList != null && !newsList.isEmpty()) {
                    int type;
                    // The checks run in priority order: atlas flag "1", then video, then
                    // thumbnail, then two or more pictures. Anything else is text, including a
                    // single picture without a thumbnail. The chosen value becomes the
                    // HomeNewEntity type.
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

                        // Only the row type and the news bean are set; the other two constructor
                        // arguments are null.
                        homeNewEntities.add(new HomeNewEntity(type, null, bean, null));
                    }
                }
                // Checking both lists means a response that carries only banner items still counts
                // as content.
                if (bannerList.isEmpty() && homeNewEntities.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onRefreshAndLoadComplete();
                // If earlier data is on screen, a failure leaves it visible instead of switching
                // to the error view.
                if (bannerList.isEmpty() && homeNewEntities.isEmpty()) {
                    mLoading.showError();
                }
            }
        });
    }

    //banner
    private void startHD() {
        // The pages are set before the emptiness check, so the carousel matches bannerList on
        // every call; only then is it started or hidden.
        bannerView.setPages(bannerList, new MZHolderCreator<BannerPaddingViewHolder>() {
            @Override
            public BannerPaddingViewHolder createViewHolder() {
                return new BannerPaddingViewHolder();
            }
        });
        if (!bannerList.isEmpty()) {
            bannerView.start();
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }
}

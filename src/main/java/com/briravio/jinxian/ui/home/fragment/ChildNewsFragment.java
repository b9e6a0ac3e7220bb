/*
 * News list for one channel. newInstance packs the URL and a subscriber tag, and onCreate unpacks
 * them. initView installs HomeNewAdapter over homeNewEntities together with a banner header.
 * requestData fetches a page with page, pageSize and the stored user id. A refresh rebuilds the
 * banners, the module row and the pinned items, and adds an ad row. Every page maps its news items
 * to typed rows. The banner scrolls from startHd and onResume and is paused in onPause, along with
 * any video.
 */
package com.briravio.jinxian.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.ListFragment;
import com.briravio.common.helper.RecycleViewDivider;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.adapter.BannerPaddingViewHolder;
import com.briravio.jinxian.ui.home.adapter.HomeNewAdapter;
import com.briravio.jinxian.ui.home.bean.HomeNewBean;
import com.briravio.jinxian.ui.home.bean.HomeNewEntity;
import com.briravio.jinxian.ui.home.bean.NewslistBean;
import com.briravio.jinxian.ui.home.bean.RefreshMsgEvent;
import com.briravio.jinxian.ui.mine.bean.User;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChildNewsFragment extends ListFragment {
    private List<HomeNewEntity> homeNewEntities = new ArrayList<>();
    private HomeNewAdapter mAdapter;
    private MZBannerView bannerView;
    private String url;
    private String loadMoreUrl;
    /**
     * When this equals "zhibo", every news row becomes ITEM_ZB whatever its content.
     */
    private String subscriber;
    /**
     * The same list is handed to bannerView.setPages. It is cleared and refilled in place on each
     * refresh.
     */
    private List<HomeNewBean.HdsListBean> bannerList = new ArrayList<>();

    public static ChildNewsFragment newInstance(String url, String subscriber) {
        ChildNewsFragment childNewsFragment = new ChildNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", url);
        bundle.putString(Constant.INTENT_PARAM1, subscriber);
        childNewsFragment.setArguments(bundle);
        return childNewsFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, so url and subscriber are set before the first requestData.
        url = getArguments().getString("intent_param");
        subscriber = getArguments().getString(Constant.INTENT_PARAM1);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void refreshViews(Object event) {
        super.refreshViews(event);
        if (event instanceof RefreshMsgEvent) {//刷新消息
            if (((RefreshMsgEvent) event).isRefresh() && mLoading != null) {
                refresh();
            }
            return;
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        // The retry button on the error view shows the spinner and reloads through refresh().
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                refresh();
            }
        });
    }

    @Override
    protected void requestData() {
        // With no saved user, userId stays "" and the request is still sent.
        User user = SpUtils.getBean("user_info", User.class);
        String userId = "";
        if (user != null) {
            userId = user.getUser_id();
        }

        // page and pageSize come from ListFragment. The server's answer below overwrites page.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).load(url, page, pageSize, userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                // Re-serializes the raw JSONObject and parses it again to get a typed HomeNewBean.
                HomeNewBean homeNewBean = JSON.parseObject(JSON.toJSONString(object), HomeNewBean.class);
                // The server's pageid and total replace page and totalPage. The next request uses
                // that page value.
                page = homeNewBean.getPageid();
                totalPage = homeNewBean.getTotal();
                // Pinned items go into this list before the page's ordinary news, so pinned rows
                // always appear above ordinary ones.
                List<NewslistBean> newsList = new ArrayList<>();

                // Banners, the module row, pinned items and the ad row are built only on a
                // refresh. Load-more pages add news rows only.
                if (isRefresh) {
                    homeNewEntities.clear();
                    bannerList.clear();
                    // An empty or missing hds_list leaves bannerList empty, and startHd then hides
                    // the banner.
                    if (homeNewBean.getHds_list() != null && homeNewBean.getHds_list().size() > 0) {
                        bannerList.addAll(homeNewBean.getHds_list());
                    }

                    //轮播图
                    startHd();
                    //模块
                    if (homeNewBean.getNewxmlbList_arr() != null && homeNewBean.getNewxmlbList_arr().size() > 0) {
                        // The whole module array becomes a single row.
                        homeNewEntities.add(new HomeNewEntity(HomeNewEntity.ITEM_COLUMN, null, null, homeNewBean.getNewxmlbList_arr()));
                    }
                    //置顶
                    if (homeNewBean.getRecommendArrayTwo() != null && !homeNewBean.getRecommendArrayTwo().isEmpty()) {
                        // Each pinned entry is re-serialized into a NewslistBean and flagged with
                        // setTop(true).
                        for (int i = 0; i < homeNewBean.getRecommendArrayTwo().size(); i++) {
                            NewslistBean newslistBean = JSON.parseObject(JSON.toJSONString(homeNewBean.getRecommendArrayTwo().get(i)), NewslistBean.class);
                            newslistBean.setTop(true);
                            newsList.add(newslistBean);
                        }
                    }
                }
                // Adds this page's ordinary news after any pinned items.
                if (homeNewBean != null && homeNewBean.getNewslist() != null && !homeNewBean.getNewslist().isEmpty()) {
                    newsList.addAll(homeNewBean.getNewslist());
                }

                if (!newsList.isEmpty()) {
                    for (NewslistBean bean : newsList) {
                        int type;
                        // Type priority: for "zhibo", every row is ITEM_ZB. Otherwise, atlasif "1"
                        // gives ITEM_IMGS, then video ITEM_NEWS_VIDEO, thumbnail ITEM_NEWS_ONE_IMAGE,
                        // more than one picture ITEM_NEWS_IMAGES, else ITEM_NEWS_NORMAL. For
                        // example, an item with both video and thumb becomes ITEM_NEWS_VIDEO.
                        if ("zhibo".equals(subscriber)) {
                            type = HomeNewEntity.ITEM_ZB;
                        } else if (!StringUtils.isEmpty(bean.getAtlasif()) && "1".equals(bean.getAtlasif())) {
                            type = HomeNewEntity.ITEM_IMGS;
                        } else if (!TextUtils.isEmpty(bean.getVideo())) {
                            type = HomeNewEntity.ITEM_NEWS_VIDEO;
                        } else if (!TextUtils.isEmpty(bean.getThumb())) {
                            type = HomeNewEntity.ITEM_NEWS_ONE_IMAGE;
                        } else if (bean.getPictures() != null && bean.getPictures().size() > 1) {
                            type = HomeNewEntity.ITEM_NEWS_IMAGES;
                        } else {
                            type = HomeNewEntity.ITEM_NEWS_NORMAL;//普通新闻
                        }
                        // A news row carries only its bean, with no banners or columns.
                        homeNewEntities.add(new HomeNewEntity(type, null, bean, null));
                    }
                }
                // On refresh, one ad row holds the whole ad list. With more than 3 rows it goes in
                // at index 3, so it becomes the fourth row. With 3 or fewer rows it is appended.
                // For example, with 2 rows it lands at index 2.
                if (isRefresh) {
                    if (homeNewBean.getNewAdList_arr() != null && !homeNewBean.getNewAdList_arr().isEmpty()) {
                        HomeNewEntity homeNewEntity = new HomeNewEntity(HomeNewEntity.ITEM_AD, null, null, null);
                        homeNewEntity.setAds(homeNewBean.getNewAdList_arr());
                        if (homeNewEntities.size() > 3) {
                            homeNewEntities.add(3, homeNewEntity);
                        } else {
                            homeNewEntities.add(homeNewEntity);
                        }
                    }
                }
                // The empty view is shown only when hds_list and newxmlbList_arr are both null and
                // newslist is present but empty. A null newslist keeps the content view.
                mLoading.showContent();
                if (homeNewBean.getHds_list() == null && homeNewBean.getNewxmlbList_arr() == null && homeNewBean.getNewslist() != null && homeNewBean.getNewslist().isEmpty()) {
                    mLoading.showEmpty();
                }
                // Notifies the adapter before onRefreshAndLoadComplete ends the refresh or
                // load-more state.
                mAdapter.notifyDataSetChanged();
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // Unlike CPFragment, a failure shows the error view even when rows are already
                // displayed.
                mLoading.showError();
                onRefreshAndLoadComplete();
            }
        });

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new HomeNewAdapter(mContext, homeNewEntities);
        mRvData.setAdapter(mAdapter);
        // The divider has height 0 and a transparent color, so rows are not visibly separated.
        mRvData.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 0, ContextCompat.getColor(mContext, R.color.transparent)));

        // The header has to be added after mAdapter exists. startHd relies on the bannerView that
        // is set here.
        setHeadView();
    }

    /**
     * Inflates banner_layout as the adapter header and hides the banner's page indicator.
     */
    private void setHeadView() {
        View headView = inflateView(R.layout.banner_layout);
        bannerView = headView.findViewById(R.id.banner);
        bannerView.setIndicatorVisible(false);
        mAdapter.setHeaderView(headView);
    }

    /**
     * 初始化轮播图
     */
    private void startHd() {
        // Pages are set before start. An empty list hides the banner instead of starting it.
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

    @Override
    public void onResume() {
        super.onResume();
        // bannerView is null until initView runs, so resuming before that is skipped.
        if (bannerView != null) {
            bannerView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every playing video when the fragment pauses, then pauses the banner.
        Jzvd.releaseAllVideos();
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

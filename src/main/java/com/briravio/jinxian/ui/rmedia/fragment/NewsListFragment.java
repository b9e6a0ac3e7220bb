/*
 * Shows one paged news feed, fetched from the endpoint path given to newInstance, as typed rows in
 * a RecyclerView. The path travels in the arguments bundle and is read back in onCreate. lazyLoad
 * starts the first request while the base class reports nothing loaded, and refresh events or the
 * retry button go through refresh(). requestData reads paging values from the reply's "content"
 * object, fills the entity list that the adapter built in initView also holds, and notifies it.
 * Every Jzvd video is released whenever the fragment pauses.
 */
package com.briravio.jinxian.ui.rmedia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.ListFragment;
import com.briravio.common.helper.RecycleViewDivider;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.adapter.HomeNewAdapter;
import com.briravio.jinxian.ui.home.bean.HomeNewEntity;
import com.briravio.jinxian.ui.home.bean.NewslistBean;
import com.briravio.jinxian.ui.home.bean.RefreshMsgEvent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NewsListFragment extends ListFragment {

    /**
     * The adapter made in initView holds this same list, and requestData changes it in place
     * before calling notifyDataSetChanged, so it must never be swapped for a new list.
     */
    private List<HomeNewEntity> homeNewEntities = new ArrayList<>();
    private HomeNewAdapter mAdapter;
    /**
     * Endpoint path sent with every load call, together with the inherited page and pageSize.
     */
    private String url;

    /**
     * Stores the path under "intent_param", the key onCreate reads back, so the value survives the
     * system recreating the fragment.
     */
    public static NewsListFragment newInstance(String url) {
        NewsListFragment childNewsFragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", url);
        childNewsFragment.setArguments(bundle);
        return childNewsFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no null check on the arguments, so the fragment must be created through
        // newInstance.
        url = getArguments().getString("intent_param");
    }



    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // isLoaded comes from the base class; while it is true, later lazyLoad calls skip both the
        // loading view and the request.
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
        if (event instanceof RefreshMsgEvent) {
            // Only a RefreshMsgEvent whose isRefresh is true, arriving once mLoading exists, leads
            // to a refresh.
            if (((RefreshMsgEvent) event).isRefresh() && mLoading != null) {
                refresh();
            }
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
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
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).load(url, page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                // page and totalPage are overwritten from the server's pageid and total rather
                // than advanced locally, so the next load follows the values the server reports.
                JSONObject contentObject = object.getJSONObject("content");
                page = contentObject.getIntValue("pageid");
                totalPage = contentObject.getIntValue("total");
                onRefreshAndLoadComplete();
                mLoading.showContent();
                // On a refresh the old rows are cleared only once the reply has arrived, so they
                // stay on screen while the request runs.
                if (isRefresh) {
                    homeNewEntities.clear();
                }
                List<NewslistBean> newsList = JSON.parseArray(contentObject.getString("rslist"), NewslistBean.class);
                if (newsList != null && !newsList.isEmpty()) {
                    int type;
                    // Type priority: video over thumbnail over more than one picture; anything else
                    // is a plain row, also a bean with exactly one picture and no thumb.
                    for (NewslistBean bean : newsList) {
                        bean.setLinkurl(bean.getUrl());
                        if (!TextUtils.isEmpty(bean.getVideo())) {
                            type = HomeNewEntity.ITEM_NEWS_VIDEO;
                        } else if (!TextUtils.isEmpty(bean.getThumb())) {
                            type = HomeNewEntity.ITEM_NEWS_ONE_IMAGE;
                        } else if (bean.getPictures() != null && bean.getPictures().size() > 1) {
                            type = HomeNewEntity.ITEM_NEWS_IMAGES;
                        } else {
                            type = HomeNewEntity.ITEM_NEWS_NORMAL;
                        }
                        // Each row carries only the news bean; the other two constructor slots
                        // stay null.
                        homeNewEntities.add(new HomeNewEntity(type, null, bean, null));
                    }

                }

                // The empty view depends on the whole accumulated list, so a later page with no
                // items leaves earlier rows in place.
                if (homeNewEntities.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onRefreshAndLoadComplete();
                // A failed request shows the error view only when the list holds nothing; rows
                // already listed stay, and only the refresh and load-more state ends.
                if (homeNewEntities.isEmpty()) {
                    mLoading.showError();
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new HomeNewAdapter(mContext, homeNewEntities);
        mRvData.setAdapter(mAdapter);
        mRvData.addItemDecoration(new RecycleViewDivider(mContext, DividerItemDecoration.VERTICAL, 0, ContextCompat.getColor(mContext, R.color.transparent)));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every Jzvd player on pause, so a video row does not keep playing once the fragment
        // leaves the screen.
        Jzvd.releaseAllVideos();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Loads one paged news list for a media-matrix channel and shows it, using an endpoint path passed
 * in through the fragment arguments. newInstance stores the path under "intent_param" and onCreate
 * reads it back. initView attaches HomeNewAdapter to the RecyclerView, and lazyLoad starts the
 * first requestData only while isLoaded is false. Each response is turned into HomeNewEntity rows,
 * which replace the list on refresh or are appended when paging, and the loading view switches
 * between content, empty and error states. A RefreshMsgEvent with isRefresh true reloads the list,
 * and pausing the fragment releases all Jzvd video players.
 */
package com.briravio.jinxian.ui.matrix.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.adapter.HomeNewAdapter;
import com.briravio.jinxian.ui.home.bean.HomeNewEntity;
import com.briravio.jinxian.ui.home.bean.NewslistBean;
import com.briravio.jinxian.ui.home.bean.RefreshMsgEvent;
import com.briravio.jinxian.ui.mine.bean.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @Describe:媒体矩阵
 */
public class MatrixNewFragment extends ListFragment {


    /**
     * Backing list given to HomeNewAdapter in initView; rows are later changed through
     * mAdapter.setNewData and addData.
     */
    private List<HomeNewEntity> data = new ArrayList<>();
    private HomeNewAdapter mAdapter;

    /**
     * Endpoint path sent as the first argument of NewMediaApi.load on every page request.
     */
    String url;


    public static MatrixNewFragment newInstance(String url) {
        MatrixNewFragment matrixNewFragment = new MatrixNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", url);
        matrixNewFragment.setArguments(bundle);
        return matrixNewFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to be created through newInstance, because getArguments() is null
        // otherwise and this call would throw.
        url = getArguments().getString("intent_param");
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new HomeNewAdapter(mContext, data);
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        mRvData.setLayoutManager(layout);
        mRvData.setAdapter(mAdapter);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The isLoaded check stops the loading view and the first request from running again once
        // this fragment has loaded.
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    @Override
    protected void requestData() {
        User user = SpUtils.getBean("user_info", User.class);
        // With no stored user, the request is still sent, with an empty user_id.
        String user_id = "";
        if (user != null) {
            user_id = user.getUser_id();
        }
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).load(url, page, pageSize,user_id);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                List<HomeNewEntity> tempList = new ArrayList<>();
                // A response without matrixListinfor ends as empty without changing the adapter or
                // totalPage.
                if (object.get("matrixListinfor") == null) {
                    mLoading.showEmpty();
                    onRefreshAndLoadComplete();
                    return;
                }
                List<NewslistBean> list = JSON.parseArray(object.getString("matrixListinfor"), NewslistBean.class);
                for (NewslistBean bean : list) {
                    // Order decides the layout: a video wins over a thumb, and a thumb wins over
                    // pictures. Only two or more pictures give ITEM_NEWS_IMAGES; a single picture
                    // falls to ITEM_NEWS_NORMAL.
                    int viewType;
                    // Every parsed bean is flagged with ifprojectFocus "1" before its layout type
                    // is chosen.
                    bean.setIfprojectFocus("1");
                    if (!TextUtils.isEmpty(bean.getVideo())) {
                        viewType = HomeNewEntity.ITEM_NEWS_VIDEO;
                    } else if (!TextUtils.isEmpty(bean.getThumb())) {
                        viewType = HomeNewEntity.ITEM_NEWS_ONE_IMAGE;
                    } else if (bean.getPictures() != null && bean.getPictures().size() > 1) {
                        viewType = HomeNewEntity.ITEM_NEWS_IMAGES;
                    } else {
                        viewType = HomeNewEntity.ITEM_NEWS_NORMAL;
                    }
                    // Only the NewslistBean slot is filled; for example, a bean with no video, no
                    // thumb and three pictures becomes an ITEM_NEWS_IMAGES row.
                    tempList.add(new HomeNewEntity(viewType, null, bean, null));
                }
                // A refresh replaces the whole list, and a later page is appended to it.
                if (isRefresh) {
                    mAdapter.setNewData(tempList);
                } else {
                    mAdapter.addData(tempList);
                }
                totalPage = object.getInteger("totalpage");
                // The state depends on the whole adapter list, so an empty later page still leaves
                // earlier rows on screen.
                if (mAdapter.getData().size() > 0) {
                    mLoading.showContent();
                } else {
                    mLoading.showEmpty();
                }
                // Both the empty exit and the failure path also call onRefreshAndLoadComplete, so
                // the refresh or load-more indicator is stopped on every outcome.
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

    @Override
    protected void refreshViews(Object event) {
        super.refreshViews(event);
        // A reload happens only for a RefreshMsgEvent whose isRefresh is true, and only once
        // mLoading exists.
        if (event instanceof RefreshMsgEvent && ((RefreshMsgEvent) event).isRefresh()) {
            if (mLoading != null) {
                refresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the players when the fragment pauses stops any video in the list from playing
        // on.
        Jzvd.releaseAllVideos();
    }
}

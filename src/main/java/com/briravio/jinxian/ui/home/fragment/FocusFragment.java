/*
 * Feed of the columns the user follows. onCreate reads the URL and observes "user_logined", so
 * that a login reloads from page 1. requestData fetches a page with the stored user id. A refresh
 * clears the rows and adds one ITEM_MATRIX row built from "newslist". Items in "matrixListinfor"
 * become typed news rows marked as focus items. Empty and error states use a custom empty layout.
 * Two specific server messages count as empty, and a retry tap on the empty view posts a tab
 * switch instead of reloading.
 */
package com.briravio.jinxian.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.widget.LoadingLayout;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.adapter.FocusNewAdapter;
import com.briravio.jinxian.ui.home.bean.FocusEntity;
import com.briravio.jinxian.ui.home.bean.NewslistBean;
import com.briravio.jinxian.ui.home.bean.RefreshMsgEvent;
import com.briravio.jinxian.ui.matrix.bean.MatrixBean;
import com.briravio.jinxian.ui.mine.bean.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FocusFragment extends ListFragment {
    private List<FocusEntity> focusEntities = new ArrayList<>();
    private FocusNewAdapter mAdapter;
    private String url;
    private String loadMoreUrl;

    public static FocusFragment newInstance(String url) {
        FocusFragment focusFragment = new FocusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", url);
        focusFragment.setArguments(bundle);
        return focusFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("intent_param");
        // Observing with this fragment as owner ties the subscription to its lifecycle.
        LiveDataBus.get().with("user_logined", Boolean.class).observe(this, refreshObserver);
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
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a retry tap, the empty state posts 2 to "switch_tab" and the error state
                // reloads as a refresh from page 1. Any other status does nothing.
                if (mLoading.getLoadinStatus() == LoadingLayout.STATUS_EMPTY) {
                    LiveDataBus.get().with("switch_tab").postValue(2);
                } else if (mLoading.getLoadinStatus() == LoadingLayout.STATUS_ERROR) {
                    mLoading.showLoading();
                    isRefresh = true;
                    page = 1;
                    requestData();
                }
            }
        });
    }

    @Override
    protected void requestData() {
        User user = SpUtils.getBean("user_info", User.class);
        String userId = "";
        if (user != null) {
            userId = user.getUser_id();
        }

        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).load(url, page, pageSize, userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                if (isRefresh) {
                    focusEntities.clear();
                }
                // Here "newslist" is parsed as MatrixBean entries, and only on refresh. The whole
                // list becomes a single row at the top.
                if (isRefresh && object.get("newslist") != null) {
                    List<MatrixBean> matrixBeans = JSON.parseArray(object.getString("newslist"), MatrixBean.class);
                    focusEntities.add(new FocusEntity(FocusEntity.ITEM_MATRIX, null, null, null, matrixBeans));
                }

                if (object.get("matrixListinfor") != null) {
                    List<NewslistBean> newsList = JSON.parseArray(object.getString("matrixListinfor"), NewslistBean.class);
                    // The type starts as ITEM_NEWS_NORMAL. atlasif "1" gives ITEM_BIG_IMG, then
                    // video, thumbnail, and more than one picture are checked in that order. For
                    // example, an item with a thumb and 3 pictures becomes ITEM_NEWS_ONE_IMAGE.
                    for (NewslistBean bean : newsList) {
                        int type = FocusEntity.ITEM_NEWS_NORMAL;
                        // Every row loaded here is marked with ifprojectFocus "1".
                        bean.setIfprojectFocus("1");
                        if (!StringUtils.isEmpty(bean.getAtlasif()) && "1".equals(bean.getAtlasif())) {//图集
                            type = FocusEntity.ITEM_BIG_IMG;
                        } else if (!TextUtils.isEmpty(bean.getVideo())) {//视频
                            type = FocusEntity.ITEM_NEWS_VIDEO;
                        } else if (!TextUtils.isEmpty(bean.getThumb())) {//单张图
                            type = FocusEntity.ITEM_NEWS_ONE_IMAGE;
                        } else if (bean.getPictures() != null && bean.getPictures().size() > 1) {
                            type = FocusEntity.ITEM_NEWS_IMAGES;
                        }
                        focusEntities.add(new FocusEntity(type, null, bean, null, null));
                    }
                }
                // The choice looks at the whole accumulated list, so a load-more page with no
                // items keeps the content view when earlier rows exist.
                if (focusEntities.isEmpty()) {
                    mLoading.showEmpty();
                } else {
                    mLoading.showContent();
                }
                // totalPage is updated from "totalpage" on every successful response, not just on
                // refresh.
                totalPage = object.getInteger("totalpage");
                mAdapter.notifyDataSetChanged();
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String errorMsg) {
                // These two exact messages show the empty layout and skip the base onFail. Any
                // other failure goes through super.onFail and shows the error view.
                if (errorMsg.equals("登录后可以看到关注的栏目每日更新") || errorMsg.equals("你还未关注任何栏目哦~")) {
                    mLoading.showEmpty();
                } else {
                    super.onFail(errorMsg);
                    mLoading.showError();
                }
                onRefreshAndLoadComplete();
            }
        });

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        LogUtils.d("initView");
        mAdapter = new FocusNewAdapter(mContext, focusEntities);
        mRvData.setAdapter(mAdapter);

        // The empty state uses layout_focus_empty, and the retry listener above turns a tap on it
        // into a tab switch.
        mLoading.setEmpty(R.layout.layout_focus_empty);
    }

    /**
     * 用户登录和注销观察者
     */
    protected Observer<Boolean> refreshObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isLogin) {
            // Only a true value reloads. A false value leaves the current list untouched.
            if (isLogin) {
                // Setting refresh mode and page 1 makes the success handler clear the rows and
                // rebuild from the first page.
                isRefresh = true;
                page = 1;
                requestData();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the fragment pauses.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

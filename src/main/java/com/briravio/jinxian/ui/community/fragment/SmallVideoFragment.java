/*
 * Shows video posts as a two-column staggered grid loaded page by page, optionally with a
 * horizontal topic strip attached as the grid adapter's header. The flag passed to newInstance
 * picks the mode: with the header, initView builds the strip and fetches topics, and requestData
 * calls the recommend endpoint; without it, a generic paged request is used. Both list callbacks
 * work on dataList, page and totalPage, which they share with ListFragment: a refresh clears the
 * list before appending, and the server's page id replaces page. Taps open a topic's post list,
 * the upload screen (or login when no user is stored), or the player.
 */
package com.briravio.jinxian.ui.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.community.activity.BaoLiaoListActivity;
import com.briravio.jinxian.ui.community.activity.PlayVideoListActivity;
import com.briravio.jinxian.ui.community.activity.UploadVideoActivity;
import com.briravio.jinxian.ui.community.adapter.SmallVideoAdapter;
import com.briravio.jinxian.ui.community.adapter.TopicAdapter;
import com.briravio.jinxian.ui.community.bean.BaoLiaoListBean;
import com.briravio.jinxian.ui.community.bean.TopicListBean;
import com.briravio.jinxian.ui.home.bean.RefreshMsgEvent;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.mine.bean.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SmallVideoFragment extends ListFragment {
    private RecyclerView rvHeadTopic; //头部话题滑动条
    private List<BaoLiaoListBean.ContentBean.RslistBeanX> dataList = new ArrayList<>();
    private List<TopicListBean.ContentBean.SublistBean> topicList = new ArrayList<>();
    private TopicAdapter topicAdapter; //话题集合数组Adapter
    private boolean isShowHead = true;
    private String identiFlag = ""; //话题ID
    private SmallVideoAdapter mAdapter;

    /**
     * Instances should be built here, because initView reads both the header flag and identiFlag
     * from this arguments bundle.
     */
    public static SmallVideoFragment newInstance(boolean isShowHead, String identiFlag) {
        SmallVideoFragment smallVedioFragment = new SmallVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_param", isShowHead);
        bundle.putString(Constant.INTENT_PARAM1, identiFlag);
        smallVedioFragment.setArguments(bundle);
        return smallVedioFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setFabVisible(true);
        isShowHead = getArguments().getBoolean("intent_param");
        identiFlag = getArguments().getString(Constant.INTENT_PARAM1);
        mAdapter = new SmallVideoAdapter(mContext, dataList);
        // mAdapter must exist before initHead runs, because the topic strip is attached through
        // mAdapter.setHeaderView.
        mRvData.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvData.setAdapter(mAdapter);
        // topicAdapter is created only in header mode, and initClick guards its use with the same
        // flag. Building the strip before getTopicList means the callback always has an adapter to
        // notify.
        if (isShowHead) {
            initHead();
            getTopicList();
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // isLoaded comes from the base class, so only the first lazy load shows the loading view
        // and requests a page.
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    private void initHead() {
        // Inflated without a parent and handed to mAdapter as its header, so the topic strip
        // scrolls away with the grid.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_biaoliao_layout, null);
        rvHeadTopic = headView.findViewById(R.id.rv_topic);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHeadTopic.setLayoutManager(manager);
        // The adapter shares the topicList instance, so getTopicList can refill that list in place
        // and just notify.
        topicAdapter = new TopicAdapter(mContext, topicList);
        rvHeadTopic.setAdapter(topicAdapter);
        mAdapter.setHeaderView(headView);
    }

    @Override
    protected void initClick() {
        super.initClick();
        if (isShowHead)
            topicAdapter.setItemClick(new TopicAdapter.ItemClick() {
                @Override
                public void itemClick(int position) {
                    // Title and identifier come from the same topicList the adapter renders, so
                    // position maps straight onto it.
                    BaoLiaoListActivity.actionStar(mContext, topicList.get(position).getTitle(), topicList.get(position).getIdentifier(), 1);

                }
            });
        //发布视频
        fabOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Being logged in means only that a stored user bean exists. topicList is passed
                // as it stands and is still empty if the topic request hasn't returned or the
                // header is off.
                User user = SpUtils.getBean("user_info", User.class);
                if (user != null) {
                    UploadVideoActivity.actionStar(mContext, topicList);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        mAdapter.setItemViewClick(new SmallVideoAdapter.ItemViewClick() {
            @Override
            public void itemviewClick(int position) {
                // Hands over the whole loaded list, the tapped index and the current page.
                PlayVideoListActivity.actionStar(mContext, dataList, position, page);
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Header mode uses the recommend feed; otherwise the fixed column id is requested through
        // baseQuest.
        if (isShowHead) {
            getRecommendList();
        } else {
            getDataList();
        }
    }

    private void getTopicList() {
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getTopicList();
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                TopicListBean topicListBean = JSON.parseObject(JSON.toJSONString(object), TopicListBean.class);
                // Only the second content group's sublist is used. If content holds one group,
                // topicList is cleared and left empty; if content is null or empty, the old topics
                // stay.
                if (topicListBean.getContent() != null && !topicListBean.getContent().isEmpty()) {
                    topicList.clear();
                    if (topicListBean.getContent().size() > 1) {
                        topicList.addAll(topicListBean.getContent().get(1).getSublist());
                    }
                }
                mLoading.showContent();
                topicAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // The strip is only a header: the error view appears only while no video is listed.
                if (dataList.isEmpty()) {
                    mLoading.showError();
                }
                onRefreshAndLoadComplete();
            }
        });
    }

    private void getRecommendList() {
        // With no stored user, an empty user id is sent.
        User user = SpUtils.getBean("user_info", User.class);
        String userId = "";
        if (user != null) {
            userId = user.getUser_id();
        }
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class)
                .getRecommendList("xiaoshipin", page, userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                onRefreshAndLoadComplete();
                mLoading.showContent();
                BaoLiaoListBean baoLiaoListBean = JSON.parseObject(JSON.toJSONString(object), BaoLiaoListBean.class);
                // isRefresh comes from the base class: a refresh replaces the list, and load-more
                // appends. For example, 10 items on page 1 plus 10 more from the next load gives
                // 20.
                if (isRefresh) {
                    dataList.clear();
                }
                if (baoLiaoListBean.getContent() != null) {
                    dataList.addAll(baoLiaoListBean.getContent().getRslist());
                    // totalPage and page take the server's values, so the next request uses
                    // whatever page id this response returned.
                    totalPage = baoLiaoListBean.getContent().getTotal();
                    page = baoLiaoListBean.getContent().getPageid();
                }
                // The empty view appears only when both lists are empty, because a topic strip
                // alone is still worth showing.
                if (dataList.isEmpty() && topicList.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // Unlike a failed topic request, a failed list request shows the error view even
                // when earlier items are loaded.
                mLoading.showError();
                onRefreshAndLoadComplete();
            }
        });

    }

    private void getDataList() {
        User user = SpUtils.getBean("user_info", User.class);
        String userId = "";
        if (user != null) {
            userId = user.getUser_id();
        }
        Map<String, Object> paramMap = new HashMap<>();
        // Same paging and user-id rules as getRecommendList, sent as a parameter map instead of
        // typed arguments.
        paramMap.put("id", "duanshipin");//String id 栏目ID
        paramMap.put("pageid", page);//int pageid 页码
        paramMap.put("user_id", userId);
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(paramMap);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                onRefreshAndLoadComplete();
                mLoading.showContent();
                BaoLiaoListBean baoLiaoListBean = JSON.parseObject(JSON.toJSONString(object), BaoLiaoListBean.class);
                if (isRefresh) {
                    dataList.clear();
                }
                if (baoLiaoListBean.getContent() != null) {
                    dataList.addAll(baoLiaoListBean.getContent().getRslist());
                    totalPage = baoLiaoListBean.getContent().getTotal();
                    page = baoLiaoListBean.getContent().getPageid();
                }
                if (dataList.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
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
        // A reload runs only for a RefreshMsgEvent whose flag is set. The null check on mLoading
        // skips events that arrive before the views exist.
        if (event instanceof RefreshMsgEvent && ((RefreshMsgEvent) event).isRefresh()) {
            if (mLoading != null) {
                refresh();
            }
        }

    }
}

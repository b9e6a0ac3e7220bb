/*
 * Lists the stored user's published posts page by page. initView sets up a vertical list on a
 * BaoLiaoAdapter with setShowZanShare(false), shows the loading view and calls requestData, which
 * hands off to getDataList. That method fetches a page with getMyRelease and maps the response
 * onto BaoLiaoListBean. isRefresh decides whether dataList is cleared first, and the content's
 * total and pageid update the inherited paging counters. Exceptions thrown while handling the
 * response are caught and shown as a toast, so they do not escape the callback.
 */
package com.briravio.jinxian.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.ListActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.ToastUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.community.adapter.BaoLiaoAdapter;
import com.briravio.jinxian.ui.community.bean.BaoLiaoListBean;
import com.briravio.jinxian.ui.mine.bean.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 我的发布
 */
public class MyReleaseActivity extends ListActivity {
    private BaoLiaoAdapter mAdapter;
    /**
     * This is the adapter's backing list; the callbacks change it in place and then notify the
     * adapter.
     */
    private List<BaoLiaoListBean.ContentBean.RslistBeanX> dataList = new ArrayList<>();

    /**
     * Takes no extras; the user id is read from stored user_info when the request is made.
     */
    public static void actionStar(Context mContext){
        Intent intent = new Intent(mContext, MyReleaseActivity.class);
        ActivityUtils.startActivity(mContext, intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        super.initView();
        mTopBar.setTitle("我的发布").setWhiteModel(true).setContentBackgroundColor(R.color.theme_color).hideSpace();
        StatusBarUtil.setLightMode(this);
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaoLiaoAdapter(mContext,dataList);
        mAdapter.setShowZanShare(false);
        mRvData.setAdapter(mAdapter);
        mLoading.showLoading();
        requestData();
    }

    @Override
    protected void initClick() {
        super.initClick();
    }

    @Override
    protected void requestData() {
        super.requestData();
        getDataList();
    }


    public void getDataList() {
        User userInfo = SpUtils.getBean("user_info", User.class);
        // Stays empty when no user is stored, so the request is still sent, with a blank id.
        String userid="";
        if(userInfo != null){
            userid = userInfo.getUser_id();
        }
        Call<JSONObject> post = RetrofitApi.getService(NewMediaApi.class).getMyRelease(userid,page);
        post.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                mLoading.showContent();
                onRefreshAndLoadComplete();
                try{
                    // The JSONObject is turned into a string and parsed again to map it onto the
                    // typed bean.
                    BaoLiaoListBean baoLiaoListBean = JSON.parseObject(JSON.toJSONString(object), BaoLiaoListBean.class);
                    // On refresh the old posts are dropped before the new page is added; on
                    // load-more they are kept.
                    if (isRefresh) dataList.clear();
                    // When content is null, nothing is added to the list.
                    if(baoLiaoListBean.getContent()!=null)
                    dataList.addAll(baoLiaoListBean.getContent().getRslist());
                    if (dataList.isEmpty()) mLoading.showEmpty();
                    totalPage = baoLiaoListBean.getContent().getTotal();
                    mAdapter.notifyDataSetChanged();
                    // The server's pageid becomes the base for the next load-more request.
                    page = baoLiaoListBean.getContent().getPageid();
                } catch (Exception e) {
                    // Any exception from parsing or from reading content lands here; changes
                    // already made to the list are kept.
                    ToastUtils.showToast("数据解析错误");
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onRefreshAndLoadComplete();
                // The error view is shown only when no posts are loaded; otherwise the current
                // list stays.
                if (dataList.isEmpty()) mLoading.showError();
            }
        });
    }

}

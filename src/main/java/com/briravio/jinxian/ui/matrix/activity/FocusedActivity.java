/*
 * Lists the matrices the saved user follows, and calls the inherited refresh on every resume.
 * Loading, empty and error states are shown in the inherited loading layout. requestData fetches
 * one page by page and pageSize, replaces the list, and always ends the pull-to-refresh.
 */
package com.briravio.jinxian.ui.matrix.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.ListActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.widget.LoadingLayout;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.matrix.adapter.MyFocusedAdapter;
import com.briravio.jinxian.ui.matrix.bean.MatrixBean;
import com.briravio.jinxian.ui.mine.bean.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FocusedActivity extends ListActivity{

    private List<MatrixBean> matrixs=new ArrayList<>();
    private MyFocusedAdapter mAdapter;

    @Override
    public void initView() {
        super.initView();
        mTopBar.setTitle("我的关注").setWhiteModel(true).setContentBackgroundColor(R.color.theme_color);
        StatusBarUtil.setLightMode(this);
        mAdapter=new MyFocusedAdapter(mContext,matrixs);
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        mRvData.setLayoutManager(layout);

        mRvData.setAdapter(mAdapter);

        // showEmpty uses this layout both when there are zero results and in the two "nothing
        // followed" failure cases.
        mLoading.setEmpty(R.layout.layout_focus_empty);
        mLoading.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }
    @Override
    protected void initClick() {
        super.initClick();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For any status other than empty or error, the tap does nothing.
                if (mLoading.getLoadinStatus() == LoadingLayout.STATUS_EMPTY) {

                    // In the empty state, tapping the layout closes the screen.
                    finish();
                } else if (mLoading.getLoadinStatus() == LoadingLayout.STATUS_ERROR) {
                    mLoading.showLoading();
                    // In the error state, the tap shows the spinner again and retries the same
                    // page.
                    requestData();
                }

            }
        });
    }

    @Override
    protected void requestData() {
        User user = SpUtils.getBean("user_info", User.class);
        // Without a saved user the request still goes out, with an empty uid.
        String uid="";
        if(user!=null){
            uid=user.getUser_id();
        }
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getFocusMatrixs(page,pageSize,uid);

        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject data) {
                LogUtils.d(data);
                // Each response replaces the list instead of appending to it, so only the last
                // fetched page is shown.
                matrixs.clear();
                List<MatrixBean> fs = JSON.parseArray(data.getString("newslist"),MatrixBean.class);
                for(MatrixBean t:fs){
                    // Every returned item is marked as followed ("1") because this screen lists
                    // follows.
                    t.setFocus_on("1");
                    matrixs.add(t);
                }
                LogUtils.d(matrixs);
                mAdapter.setNewData(matrixs);
                if (matrixs.size() == 0) {
                    mLoading.showEmpty();
                } else {
                    mLoading.showContent();
                }
                mRefreshLayout.finishRefresh();
            }

            @Override
            protected void onFail(String errorMsg) {
                // These two server messages mean the user is not logged in or follows nothing yet.
                // They show the empty state and skip super.onFail.
                if(errorMsg.equals("登录后可以看到关注的栏目每日更新")||errorMsg.equals("你还未关注任何栏目哦~")){
                    mLoading.showEmpty();
                }else {
                    super.onFail(errorMsg);
                    mLoading.showError();
                }
                // This is called on success and on failure alike, so the refresh indicator always
                // stops.
                mRefreshLayout.finishRefresh();
            }
        });
    }

}

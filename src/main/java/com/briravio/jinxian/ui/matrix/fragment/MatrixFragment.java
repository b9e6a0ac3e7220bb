/*
 * Shows the matrix tab as a single vertical list: a header holding a one-image banner and two
 * shortcut rows, followed by the groups fetched from NewMediaApi.getMatrix. Loading starts from
 * lazyLoad, and again from retry, pull-to-refresh or a RefreshMsgEvent; every path ends in
 * getMatrix, which refills the matrixs list and switches the loading view between content, empty
 * and error. The click handlers in initClick rely on the header views that initView looks up.
 */
package com.briravio.jinxian.ui.matrix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.widget.RollPagerView;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.bean.RefreshMsgEvent;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.matrix.activity.FocusedActivity;
import com.briravio.jinxian.ui.matrix.adapter.BannerAdapter;
import com.briravio.jinxian.ui.matrix.adapter.MatrixOuterAdapter;
import com.briravio.jinxian.ui.matrix.bean.MatrixOuterBean;
import com.briravio.jinxian.ui.mine.bean.User;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * 矩阵页面
 */
public class MatrixFragment extends LazyLoadFragment {
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    private MatrixOuterAdapter mAdapter;
    /**
     * Refilled in place by getMatrix and never reassigned; it is the list handed to
     * MatrixOuterAdapter, which notifyDataSetChanged then redraws.
     */
    private List<MatrixOuterBean> matrixs = new ArrayList<>();
    private RollPagerView bannerView;
    /**
     * A single local drawable feeds the banner; nothing in this class adds more pages.
     */
    private List<Integer> banners = new ArrayList<>(Arrays.asList(R.mipmap.img_matrix_banner));
    @BindView(R.id.ll_matrix_parent)
    LinearLayout mLlMatrixParent;
    private RelativeLayout rlMyFouce;
    private RelativeLayout rlApply;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected int setContentView() {
        return R.layout.fragment_matrix;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        mTopBar.setTitle("矩阵").setWhiteModel(true).setLeftVisibility(View.GONE);
        wrap(R.id.ll_content);
        mAdapter = new MatrixOuterAdapter(mContext, matrixs);
        // Inflated with no parent because the adapter hosts it as the list header; the banner and
        // both shortcut rows are looked up in it before it is attached.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.matrix_head_layout, null);
        bannerView = headView.findViewById(R.id.banner);
        rlMyFouce = headView.findViewById(R.id.rl_media_matrix);
        rlApply = headView.findViewById(R.id.rl_apply_for_in);
        mAdapter.setHeaderView(headView);
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        mRvData.setLayoutManager(layout);
        mRvData.setAdapter(mAdapter);
        bannerView.setFocusableInTouchMode(false);
        bannerView.requestFocus();
        BannerAdapter bannerAdapter = new BannerAdapter(mContext, banners, bannerView);
        bannerView.setparentTouch(mLlMatrixParent);
        bannerView.setAdapter(bannerAdapter);
        bannerView.setAnimationDurtion(2000);
        bannerView.setHintPadding(0, 0, 0, 20);
    }

    @Override
    public void lazyLoad() {
        // Fetches only while isLoaded is false; the full-screen loading state is shown first and
        // getMatrix replaces it with content, empty or error.
        if (!isLoaded) {
            mLoading.showLoading();
            getMatrix();
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        rlMyFouce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved user is read on every click, so logging in or out takes effect without
                // rebuilding the fragment; a missing user routes to LoginActivity.
                User user = SpUtils.getBean("user_info", User.class);
                ActivityUtils.startActivity(mContext, new Intent(mContext, user != null ? FocusedActivity.class : LoginActivity.class));
            }
        });
        rlApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the apply page in WebviewActivity, passing the page title and address as
                // the "title" and "url" extras.
                ActivityUtils.startActivity(mContext, new Intent(mContext, WebviewActivity.class)
                        .putExtra("title", "申请入驻")
                        .putExtra("url", "http://matrix-apply.example//index.php?id=weixinjuzhentijiaoxinxi"));
            }
        });
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the full-screen loading state again before refetching, unlike
                // pull-to-refresh below, which relies on the refresh header alone.
                mLoading.showLoading();
                getMatrix();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMatrix();
            }
        });
    }

    /**
     * 获取媒体矩阵
     */
    protected void getMatrix() {
        User user = SpUtils.getBean("user_info", User.class);
        // Without a saved user the request still goes out, with an empty user id.
        String userId = "";
        if (user != null) {
            userId = user.getUser_id();
        }
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getMatrix(userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                // Cleared before parsing so a response lacking "content" ends in the empty state
                // rather than showing old groups.
                matrixs.clear();
                if (object.get("content") != null) {
                    matrixs.addAll(JSON.parseArray(object.getString("content"), MatrixOuterBean.class));
                }
                LogUtils.d(matrixs);
                if (matrixs.size() == 0) {
                    mLoading.showEmpty();
                } else {
                    mLoading.showContent();
                }
                // Called after every success and failure, because the request may have come from
                // pull-to-refresh, whose header keeps spinning until told to stop.
                mRefreshLayout.finishRefresh();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // The list is not cleared here, so the groups from the last successful load stay
                // in the adapter behind the error view.
                mLoading.showError();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void refreshViews(Object event) {
        super.refreshViews(event);
        if (event instanceof RefreshMsgEvent) {
            // Only an event whose isRefresh is true reloads, and only once mLoading has been set.
            if (((RefreshMsgEvent) event).isRefresh() && mLoading != null) {
                getMatrix();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

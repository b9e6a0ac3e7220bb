/*
 * Paged list as a fragment: a RecyclerView in a SmartRefreshLayout, with a floating button
 * attached to the list's scrolling. The pull-down and pull-up listeners are set in
 * onActivityCreated. refresh starts again at page 1, and loadMore moves to the next page until it
 * passes totalPage. Every path, including the loading view's retry, ends in requestData, and
 * subclasses report back through onRefreshAndLoadComplete.
 */
package com.briravio.common.base;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briravio.common.R;
import com.briravio.common.utils.ToastUtils;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 描述: 页面包含RecyclerView的通用布局
 */

public class ListFragment extends LazyLoadFragment {

    @BindView(2131427592)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(2131427614)
    public RecyclerView mRvData;
    @BindView(2131427459)
    public FloatingActionButton fab;
    @BindView(2131427603)
    public RelativeLayout rlBg;


    /**
     * 是否是刷新
     */
    protected Boolean isRefresh = true;

    /**
     * 页码
     */
    protected int page = 1;
    protected int pageSize = 10;
    /**
     * 总页数
     */
    protected int totalPage = 0;

    @Override
    protected int setContentView() {
        return R.layout.fragment_list;
    }

    /**
     * Empty, so lazy loading does nothing unless a subclass overrides it.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    protected void initView(View v) {
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        mRvData.setLayoutManager(layout);

        wrap(R.id.refreshLayout);

        fab.attachToRecyclerView(mRvData);

    }


    @Override
    protected void initClick() {
        // Unlike the pull-down path, retry sets isRefresh and page itself and leaves the load-more
        // settings alone before fetching page 1 again.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                isRefresh = true;
                page = 1;
                requestData();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * Setting isRefresh first makes the later completion close the header; load-more is switched
     * on again for the fresh first page.
     */
    public void refresh() {
        isRefresh = true;
        page = 1;
        mRefreshLayout.setEnableLoadMore(true);
        requestData();
    }

    /**
     * The page is advanced first and checked after: page 2 with totalPage 2 becomes 3, so the
     * footer is marked as having no more data and closed without a fetch. With totalPage left at
     * 0, the very first pull-up already stops here.
     */
    public void loadMore() {
        isRefresh = false;
        page = page + 1;
        if (page > totalPage) {
            ToastUtils.showToast("没有更多数据了");
            mRefreshLayout.setNoMoreData(true);
            onRefreshAndLoadComplete();
            return;
        }
        requestData();
    }


    /**
     * Hook for subclasses and empty here; totalPage is never assigned in this class, so an
     * override is what sets it.
     */
    protected void requestData() {

    }


    /**
     * GONE is used, so a hidden button takes no layout space.
     */
    protected void setFabVisible(boolean isVisible) {
        if (fab != null) {
            fab.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * isRefresh, as last set by refresh, loadMore or retry, decides whether the header or the
     * footer is closed.
     */
    protected void onRefreshAndLoadComplete() {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Replaces any earlier click listener on the floating button.
     */
    protected void fabOnClick(View.OnClickListener onClickListener){
        fab.setOnClickListener(onClickListener);
    }
}

/*
 * Base screen for a paged vertical list: a RecyclerView in a SmartRefreshLayout, plus a TopBar and
 * an extra container for subclass views. Pull-down calls refresh, which starts again at page 1,
 * and pull-up calls loadMore, which moves to the next page or stops past totalPage. Both, like the
 * loading view's retry, end in requestData, and onRefreshAndLoadComplete then closes whichever
 * gesture isRefresh says started the request.
 */
package com.briravio.common.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briravio.common.R;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 包含RecyclerView的Activity基类,其中包含一个下拉刷新组件和一个TopBar
 */
public abstract class ListActivity extends BaseActivity {

    @BindView(2131427592)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(2131427614)
    public RecyclerView mRvData;
    @BindView(2131427708)
    public TopBar mTopBar;
    @BindView(2131427522)
    public LinearLayout llBg;
    /**
     * 父布局初始化的子布局，一些扩展布局可以放到这个布局中
     */
    @BindView(2131427605)
    public LinearLayout mLlExtra;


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
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        mRvData.setLayoutManager(layout);
        wrap(R.id.refreshLayout);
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

    @Override
    protected void initClick() {
        super.initClick();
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
        // Retry keeps page and isRefresh as they are, so it repeats the last request.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                requestData();
            }
        });
    }

    /**
     * isRefresh is set before fetching so that onRefreshAndLoadComplete later closes the header,
     * not the footer; load-more is switched on again for the new first page.
     */
    public void refresh() {
        isRefresh = true;
        page = 1;
        mRefreshLayout.setEnableLoadMore(true);
        requestData();
    }

    /**
     * The page is advanced before the check: with page 3 and totalPage 3, page becomes 4, 4 > 3,
     * so a toast shows, the footer is closed and marked as having no more data, and nothing is
     * fetched. While totalPage stays 0, every pull-up stops here.
     */
    public void loadMore() {
        isRefresh = false;
        page = page + 1;
        if (page > totalPage) {
            ToastUtils.showToast("没有更多数据了");
            onRefreshAndLoadComplete();
            mRefreshLayout.setNoMoreData(true);
            return;
        }
        requestData();
    }

    /**
     * Empty here, so refresh, loadMore and retry fetch nothing unless a subclass overrides it;
     * totalPage is never assigned in this class, so only an override can set it.
     */
    protected void requestData() {

    }

    /**
     * Closes the header after a refresh or the footer after a load-more, chosen by the isRefresh
     * value the last call set.
     */
    protected void onRefreshAndLoadComplete() {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Takes a color resource id, which is resolved through getResources, not a raw ARGB value.
     */
    protected void setBgColor(int color) {
        llBg.setBackgroundColor(getResources().getColor(color));
    }


}

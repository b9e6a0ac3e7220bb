/*
 * Lists browsing history read from the local database through DbUtil, on the shared list screen's
 * recycler, top bar and loading view. requestData replaces the list with a fresh query, reports a
 * single page so no further loading is attempted, and shows either the empty or the content state.
 * Tapping a row rebuilds a NewsBean from the stored item and opens its detail screen. initClick
 * uses mAdapter, so it relies on initView having created it.
 */
package com.briravio.jinxian.ui.mine.activity;

import android.view.View;

import com.briravio.common.base.ListActivity;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.NewsDetailsActivity;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.briravio.jinxian.ui.home.bean.NewslistBean;
import com.briravio.jinxian.ui.mine.adapter.MyStoreAdapter;
import com.briravio.jinxian.utils.DbUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史：打开过的新闻（DbUtil 本地保存），最新的在前
 */
public class HistoryActivity extends ListActivity {
    private BaseQuickAdapter<NewslistBean, BaseViewHolder> mAdapter;
    private List<NewslistBean> dataList = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        mTopBar.setTitle("浏览历史").setWhiteModel(true).setContentBackgroundColor(R.color.theme_color).hideSpace();
        StatusBarUtil.setLightMode(this);
        // The adapter wraps dataList by reference, so requestData updates rows by changing this
        // list in place and then notifying the adapter.
        mAdapter = new BaseQuickAdapter<NewslistBean, BaseViewHolder>(R.layout.item_mine_news, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, NewslistBean item) {
                helper.setText(R.id.tv_news_title, item.getTitle())
                        .setText(R.id.tv_news_src, MyStoreAdapter.sourceAndDate(item.getSource(), item.getDateline()));
                imageLoader.displayImage(item.getThumb(), helper.getView(R.id.iv_news));
            }
        };
        mRvData.setAdapter(mAdapter);
        // Loads at once because the data is local; no network call is involved.
        requestData();
    }

    @Override
    protected void initClick() {
        super.initClick();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from dataList by position, which matches the adapter because both use the
                // same list.
                NewslistBean item = dataList.get(position);
                NewsBean bean = new NewsBean(item.getId(), item.getTitle(), item.getDateline(), item.getSource(),
                        item.getThumb(), item.getUrl(), item.getShareurl(), item.getVideo(), item.getHits());
                NewsDetailsActivity.actionStar(mContext, bean);
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        dataList.clear();
        // Cleared first so a refresh replaces the list instead of appending duplicate rows.
        dataList.addAll(new DbUtil(mContext).queryNews());
        // With one total page the base list logic has nothing further to load, since the whole
        // history comes from a single query.
        totalPage = 1;
        onRefreshAndLoadComplete();
        if (dataList.isEmpty()) {
            mLoading.showEmpty();
        } else {
            mLoading.showContent();
        }
        // Notifies after the loading state is set, so the rows and the empty or content view
        // reflect the same query.
        mAdapter.notifyDataSetChanged();
    }
}

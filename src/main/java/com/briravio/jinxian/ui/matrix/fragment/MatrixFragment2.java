/*
 * Shows the matrix tab as two linked lists: the left one lists groups from NewMediaApi.getMatrix,
 * the right one lists the entries of the selected group. getMatrix stamps every entry with its
 * group title, and that title links the lists: a left click swaps the right data and scrolls it,
 * while the right list settling or being dragged selects the left group of its first visible
 * entry. The selection is kept as a title in selectedLeftItemTitle so it survives a refresh, and
 * RvScrollListener keeps a floating section header in step with the right list.
 */
package com.briravio.jinxian.ui.matrix.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.helper.RecycleViewDivider;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.bean.RefreshMsgEvent;
import com.briravio.jinxian.ui.matrix.adapter.LeftAdapter;
import com.briravio.jinxian.ui.matrix.adapter.RightAdapter;
import com.briravio.jinxian.ui.matrix.bean.MatrixBean;
import com.briravio.jinxian.ui.matrix.bean.MatrixOuterBean;
import com.briravio.jinxian.ui.mine.bean.User;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 主页 tab.矩阵
 */

public class MatrixFragment2 extends LazyLoadFragment {
    @BindView(R.id.rv_left)
    RecyclerView mRvLeft;
    @BindView(R.id.rv_right)
    RecyclerView mRvRight;
    @BindView(R.id.sticky_header)
    LinearLayout mLlStickyHeader;
    @BindView(R.id.tv_matrix_head)
    TextView mTvMatrixHead;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private List<MatrixOuterBean> matrixOuterBeans = new ArrayList<>();
    /**
     * Flattened copy of every group's entries, each stamped with its group title; it is rebuilt in
     * place on each successful load and first handed to RightAdapter, though later loads and
     * clicks give the right adapter a single group's list instead.
     */
    private List<MatrixBean> matrixs = new ArrayList<>();
    private LeftAdapter mLeftAdapter;
    private RightAdapter mRightAdapter;

    /**
     * Selection is remembered by title, not index, so a refresh that reorders groups keeps the
     * same group; when the value matches no group, getLeftPosition resets it to the first group's
     * title.
     */
    private String selectedLeftItemTitle = "";

    @Override
    protected int setContentView() {
        return R.layout.fragment_matrix_layout;
    }

    @Override
    protected void initView(View view) {
        wrap(R.id.refreshLayout);
        mLeftAdapter = new LeftAdapter(mContext, matrixOuterBeans);
        mRvLeft.setAdapter(mLeftAdapter);

        mRightAdapter = new RightAdapter(mContext, matrixs);
        mRvRight.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.VERTICAL, 2,
                ContextCompat.getColor(mContext, R.color.divider_color)));
        mRvRight.setAdapter(mRightAdapter);
        mRvRight.addOnScrollListener(new RvScrollListener());
        // Stays hidden until a scroll brings up a first child carrying a content description.
        mLlStickyHeader.setVisibility(View.GONE);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                getMatrix();
            }
        });
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection and remembered title change first, then the right list gets this
                // group's entries and scrolls to the first one stamped with its title.
                mLeftAdapter.updateSelected(position);
                selectedLeftItemTitle = mLeftAdapter.getData().get(position).getParentProjectTitle();
                if (mLeftAdapter.getData().size() > 0) {
                    mRightAdapter.setNewData(mLeftAdapter.getData().get(position).getProjectlist());
                    mRvRight.scrollToPosition(getRightPosition(position));
                }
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
     * Returns the index in the right list of the first item whose stored group title equals the chosen
     * group's title, or 0 when none matches. Every item needs a non-null partentTitle, set in
     * getMatrix, or equals throws.
     */
    private int getRightPosition(int leftPosition) {
        int position = 0;
        String typeName = matrixOuterBeans.get(leftPosition).getParentProjectTitle();
        for (int i = 0; i < mRightAdapter.getData().size(); i++) {
            String title = mRightAdapter.getData().get(i).getPartentTitle();
            if (title.equals(typeName)) {
                position = i;
                break;
            }
        }
        return position;
    }

    //通过类别名称找到左侧列表位置
    private int getLeftPosition(String title) {
        int position = 0;
        for (int i = 0; i < matrixOuterBeans.size(); i++) {
            if (matrixOuterBeans.get(i).getParentProjectTitle().equals(title)) {
                position = i;
                break;
            }
        }
        // A result of 0 covers both a match at index 0 and no match at all; either way the
        // remembered title becomes the first group's, e.g. titles [A, B] searched for "X" give 0
        // and select A. get(0) requires at least one group.
        if (position == 0) {
            selectedLeftItemTitle = matrixOuterBeans.get(0).getParentProjectTitle();
        }
        return position;
    }

    @Override
    public void lazyLoad() {
        if (!isLoaded) {
            mLoading.showLoading();
            getMatrix();
        }
    }

    /**
     * 获取媒体矩阵
     */
    protected void getMatrix() {
        User user = SpUtils.getBean("user_info", User.class);
        String userId = "";
        if (user != null) {
            userId = user.getUser_id();
        }
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getMatrix(userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                // Refilled in place; the left adapter is told of the change only by
                // notifyDataSetChanged after the selection is restored.
                matrixOuterBeans.clear();
                if (object.get("content") != null) {
                    matrixOuterBeans.addAll(JSON.parseArray(object.getString("content"), MatrixOuterBean.class));
                }
                LogUtils.d(matrixOuterBeans);
                if (matrixOuterBeans.size() == 0) {
                    mLoading.showEmpty();
                } else {
                    mLoading.showContent();
                    //刷新右侧 RecycleView 的数据，需要将左侧 RecycleView 的所有 item 的数据汇总到另一个数据结构中
                    matrixs.clear();
                    for (MatrixOuterBean matrixOuterBean : matrixOuterBeans) {
                        // A group without a project list adds no entries and is skipped rather
                        // than dereferenced.
                        if (matrixOuterBean.getProjectlist() == null) continue;
                        for (MatrixBean matrixBean : matrixOuterBean.getProjectlist()) {
                            // Overwrites any parsed value so every entry carries its owning
                            // group's title, which getRightPosition and the scroll handler compare
                            // against.
                            matrixBean.setPartentTitle(matrixOuterBean.getParentProjectTitle());
                            matrixs.add(matrixBean);
                        }
                    }
                    // getLeftPosition runs twice: the first call may reset a title that no longer
                    // exists to group 0's, so the second finds the same group; e.g. a remembered
                    // "B" absent after refresh gives 0 both times, with group 0 selected.
                    mLeftAdapter.updateSelected(getLeftPosition(selectedLeftItemTitle));
                    mRightAdapter.setNewData(matrixOuterBeans.get(getLeftPosition(selectedLeftItemTitle)).getProjectlist());
                    mLeftAdapter.notifyDataSetChanged();
                }
                mRefreshLayout.finishRefresh();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                mLoading.showError();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void refreshViews(Object event) {
        super.refreshViews(event);
        if (event instanceof RefreshMsgEvent) {
            if (((RefreshMsgEvent) event).isRefresh() && mLoading != null) {
                getMatrix();
            }
        }
    }

    private class RvScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The topmost visible child supplies the header text through its content description;
            // a child without one leaves the header as it was.
            View stickyInfoView = recyclerView.getChildAt(0);
            if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                mLlStickyHeader.setVisibility(View.VISIBLE);
                mTvMatrixHead.setText(String.valueOf(stickyInfoView.getContentDescription()));
            }
            // Probes the child one pixel below the header's bottom edge, at its horizontal centre,
            // to find the row about to slide under it.
            View transInfoView = recyclerView.findChildViewUnder(mLlStickyHeader.getMeasuredWidth() / 2, mLlStickyHeader.getMeasuredHeight() + 1);
            if (transInfoView != null && transInfoView.getTag() != null) {
                int tag = (Integer) transInfoView.getTag();
                // deltaY is negative while the next section header overlaps, e.g. a 60 px sticky
                // header and an incoming section top of 40 give -20, shifting the sticky header up
                // by 20 so it is pushed out; once that top reaches 0 or less the offset resets.
                int deltaY = transInfoView.getTop() - mLlStickyHeader.getMeasuredHeight();
                // tag 2 marks a section header item
                if (tag == RightAdapter.HAS_STICKY_VIEW) {
                    if (transInfoView.getTop() > 0) {
                        mLlStickyHeader.setTranslationY(deltaY);
                    } else {
                        mLlStickyHeader.setTranslationY(0f);
                    }
                } else {
                    mLlStickyHeader.setTranslationY(0f);
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Runs when scrolling settles and when a drag starts, mapping the first visible right
            // entry back to its group and selecting that group on the left.
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                RecyclerView.LayoutManager layoutManager = mRvRight.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int mFirstVisiblePosition = linearManager.findFirstVisibleItemPosition();
                    linearManager.findLastVisibleItemPosition();
                    LogUtils.d("mFirstVisiblePosition:" + mFirstVisiblePosition);
                    // Reads the right adapter's entry at the first visible position, so the right
                    // list must hold at least one item when this runs; getLeftPosition may also
                    // reset the remembered title.
                    int leftPosition = getLeftPosition(mRightAdapter.getData().get(mFirstVisiblePosition).getPartentTitle());
                    mRvLeft.scrollToPosition(leftPosition);
                    mLeftAdapter.updateSelected(leftPosition);
                }
            }
        }
    }
}

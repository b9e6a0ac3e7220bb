/*
 * Shows either its content children or one state page, which it builds lazily and reuses. Every
 * switch goes through one method that records the status and sets each child's visibility. Content
 * is therefore hidden, never removed. The loading page swallows taps, and wrap swaps the layout
 * into a view's place in its parent.
 */
package com.briravio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briravio.common.R;

/**
 * 加载状态布局: 内容、加载中、空、出错四种状态。空和出错页点击时调重试监听。
 */
public class LoadingLayout extends FrameLayout {

    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_ERROR = 99;

    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    /**
     * Starts at STATUS_CONTENT, matching a freshly wrapped view whose content is visible.
     */
    private int mStatus = STATUS_CONTENT;
    private OnClickListener mRetryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts view into a new LoadingLayout in its place and returns that layout, showing the content.
     */
    public static LoadingLayout wrap(View view) {
        // The view must already have a parent ViewGroup; a null parent throws.
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        // The index and layout params are saved before removal so the wrapper takes the view's
        // exact slot and size in the parent.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        parent.removeViewAt(index);
        LoadingLayout layout = new LoadingLayout(view.getContext());
        // Inside the wrapper, the content fills the whole layout.
        layout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(layout, index, lp);
        return layout;
    }

    /**
     * Builds a centered text line in the loading_hint color, used by all three built-in pages.
     */
    private TextView hint(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.loading_hint));
        return tv;
    }

    /**
     * The listener reads mRetryListener when the tap happens, so a listener set after the page was
     * built still applies.
     */
    private View stateView(View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onClick(v);
                }
            }
        });
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private boolean isStateView(View child) {
        return child == mLoadingView || child == mEmptyView || child == mErrorView;
    }

    private void show(View shown, int status) {
        mStatus = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With shown null, every non-state child becomes visible. Otherwise only shown is
            // visible: for children content, loading and error with shown = error, content and
            // loading go GONE.
            boolean visible = shown == null ? !isStateView(child) : child == shown;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void showContent() {
        show(null, STATUS_CONTENT);
    }

    public void showLoading() {
        // Each page is built once; later calls only switch visibility.
        if (mLoadingView == null) {
            LinearLayout ll = new LinearLayout(getContext());
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setGravity(Gravity.CENTER);
            ll.addView(new ProgressBar(getContext()));
            ll.addView(hint("加载中..."));
            // Clickable with no listener, so taps on the loading page are consumed and no retry
            // fires.
            ll.setClickable(true);
            addView(ll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mLoadingView = ll;
        }
        show(mLoadingView, STATUS_LOADING);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = stateView(hint("暂无数据"));
        }
        show(mEmptyView, STATUS_EMPTY);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = stateView(hint("加载失败，点击重试"));
        }
        show(mErrorView, STATUS_ERROR);
    }

    /**
     * Replaces the empty page with this layout; a tap anywhere on it calls the retry listener.
     */
    public void setEmpty(int layoutId) {
        if (mEmptyView != null) {
            // The old empty page is removed so only one empty page remains a child.
            removeView(mEmptyView);
        }
        mEmptyView = stateView(LayoutInflater.from(getContext()).inflate(layoutId, this, false));
        // stateView adds the new page visible, so it is hidden unless empty is the current status;
        // otherwise it would cover the active page.
        if (mStatus == STATUS_EMPTY) {
            show(mEmptyView, STATUS_EMPTY);
        } else {
            mEmptyView.setVisibility(GONE);
        }
    }

    /**
     * Read at tap time, so it may be set before or after the pages exist.
     */
    public void setRetryListener(OnClickListener listener) {
        mRetryListener = listener;
    }

    /**
     * STATUS_CONTENT 0, STATUS_EMPTY 1, STATUS_LOADING 2, STATUS_ERROR 99.
     */
    public int getLoadinStatus() {
        return mStatus;
    }
}

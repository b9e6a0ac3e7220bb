/*
 * Base for pager fragments that delay loading their data until the page is shown. onCreateView
 * inflates and binds the layout, runs the init hooks and marks the view ready; from then on,
 * setUserVisibleHint calls from the pager trigger lazyLoad or stopLoad. isInit and isLoaded are
 * cleared along with the view, so a rebuilt view loads again. EventBus registration and view
 * unbinding follow the fragment's own lifetime, not the view's.
 */
package com.briravio.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briravio.common.widget.LoadingLayout;
import com.briravio.common.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载Fragment: 视图建好后 initView → initClick，可见时 lazyLoad(之后 isLoaded 为 true)，
 * 不再可见时 stopLoad。EventBus 的每个事件都交给 refreshViews。
 */
public abstract class LazyLoadFragment extends Fragment {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected View mRootView;
    /**
     * Set by wrap; null until then.
     */
    protected LoadingLayout mLoading;
    /**
     * True once lazyLoad has run for the current view.
     */
    protected boolean isLoaded = false;
    /**
     * True between onCreateView and onDestroyView; visibility changes outside that window are
     * ignored because no views exist.
     */
    private boolean isInit = false;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;

    /**
     * Layout resource inflated in onCreateView.
     */
    protected abstract int setContentView();

    protected abstract void initView(View root);

    /**
     * Runs each time the page becomes visible with a view, not only the first time; isLoaded is
     * set after it returns.
     */
    public abstract void lazyLoad();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        mRootView = inflater.inflate(setContentView(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView(mRootView);
        initClick();
        isInit = true;
        // The hint can already be true before the view exists, for example on the page shown
        // first; setUserVisibleHint skipped the load then, so it happens here.
        if (getUserVisibleHint()) {
            lazyLoad();
            isLoaded = true;
        }
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView or after onDestroyView there is no view to load into.
        if (!isInit) {
            return;
        }
        if (isVisibleToUser) {
            lazyLoad();
            isLoaded = true;
        } else if (isLoaded) {
            stopLoad();
        }
    }

    protected void initClick() {
    }

    /**
     * Runs when a loaded page stops being visible.
     */
    protected void stopLoad() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        refreshViews(event);
    }

    protected void refreshViews(Object event) {
    }

    /**
     * Puts the view with this id into a LoadingLayout, which becomes mLoading.
     */
    protected void wrap(int viewId) {
        // Needs mRootView, so call it from initView or later.
        mLoading = LoadingLayout.wrap(mRootView.findViewById(viewId));
    }

    protected View inflateView(int layoutId) {
        // A throwaway FrameLayout parent lets the layout's own layout params apply without
        // attaching the view.
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dissMissLoadingDialog();
        }
    }

    @Override
    public void onDestroyView() {
        // Reset so the next view does a fresh load when it becomes visible.
        isInit = false;
        isLoaded = false;
        dismissLoadingDialog();
        super.onDestroyView();
    }

    /**
     * Views are unbound here, not in onDestroyView: subclasses still use them after super.onDestroyView().
     */
    @Override
    public void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Unregistered here to match registration in onCreate, so refreshViews can still run
        // between onDestroyView and onDestroy, when no view exists.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Base for activities that sets up shared helpers and hooks each screen into EventBus. onCreate
 * inflates the layout, binds views, fills the context, image loader and inflater fields, and
 * registers for events before the subclass hooks run, so those hooks can already use bound views
 * and these fields. Every posted event reaches refreshViews on the main thread until onDestroy
 * unregisters. The loading dialog is created lazily, reused, and dismissed on destroy.
 */
package com.briravio.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.imageloader.ImageLoader;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.widget.LoadingLayout;
import com.briravio.common.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类: onCreate 依次 setContentView(getLayoutId()) → 绑定视图 → initImmersionBar → initView →
 * initClick → initData。EventBus 的每个事件都交给 refreshViews。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected ImageLoader imageLoader;
    protected LayoutInflater mInflater;
    /**
     * Set by wrap; null until then.
     */
    protected LoadingLayout mLoading;
    private LoadingDialog mLoadingDialog;
    private Unbinder mUnbinder;

    /**
     * Layout resource used as the content view; it must contain every view the subclass binds.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, since it looks views up in the inflated content;
        // the returned Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        imageLoader = new GlideImageLoader();
        mInflater = LayoutInflater.from(this);
        // Registered before the init hooks, so events posted while they run already reach
        // refreshViews.
        EventBus.getDefault().register(this);
        initImmersionBar();
        initView();
        initClick();
        initData();
    }

    protected void initImmersionBar() {
        StatusBarUtil.setLightMode(this);
    }

    protected void initView() {
    }

    protected void initClick() {
    }

    protected void initData() {
    }

    /**
     * Subscribes to Object, so EventBus delivers events of any type here.
     */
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
        mLoading = LoadingLayout.wrap(findViewById(viewId));
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String message) {
        // The dialog is built once and reused; later calls only change its message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setMessage(message);
        // A finishing activity gets no dialog, and a dialog that is already showing just takes the
        // new message.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dissMissLoadingDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching refreshViews while views are being
        // unbound.
        EventBus.getDefault().unregister(this);
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        dismissLoadingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}

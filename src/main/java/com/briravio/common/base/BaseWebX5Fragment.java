/*
 * Base for pager fragments that show a web page and react to member login changes. initView finds
 * the title views, loads getUrl() into the frame, and starts watching the login flag; each change
 * calls one of two empty hooks that subclasses override. onDestroyView tears the web view down
 * before the base class clears its view state.
 */
package com.briravio.common.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.briravio.common.R;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.widget.TopBar;
import com.just.agentwebX5.AgentWebX5;

/**
 * 网页Fragment基类: initView 建好网页并加载 getUrl()。TopBar 与 llTitle 起初隐藏。
 * 志愿者账号登录/退出(LiveDataBus "wm_member_login", true/false)时调 wmLoginSuccess/wmLogout。
 */
public abstract class BaseWebX5Fragment extends LazyLoadFragment {

    protected TopBar topBar;
    protected LinearLayout llTitle;
    protected AgentWebX5 mAgentWebX5;

    public abstract String getUrl();

    @Override
    protected int setContentView() {
        return R.layout.fragment_base_web;
    }

    @Override
    protected void initView(View view) {
        topBar = view.findViewById(R.id.top_bar);
        llTitle = view.findViewById(R.id.ll_title);
        FrameLayout flWeb = view.findViewById(R.id.fl_web);
        mAgentWebX5 = AgentWebX5.with(getActivity(), flWeb, getUrl());
        // Observed with the fragment as owner, so updates arrive only while it is at least started
        // and stop when it is destroyed.
        LiveDataBus.get().with("wm_member_login", Boolean.class).observe(this, memberObserver);
    }

    /**
     * The page is loaded when the view is built, so there is nothing more to load here.
     */
    @Override
    public void lazyLoad() {
    }

    private Observer<Boolean> memberObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean login) {
            // A null value counts as logged out, so wmLogout runs for it.
            if (login != null && login) {
                wmLoginSuccess();
            } else {
                wmLogout();
            }
        }
    };

    protected void wmLoginSuccess() {
    }

    protected void wmLogout() {
    }

    @Override
    public void onDestroyView() {
        // Destroys the web view's lifecycle and drops the reference, so a repeated onDestroyView
        // does nothing here.
        if (mAgentWebX5 != null) {
            mAgentWebX5.getWebLifeCycle().onDestroy();
            mAgentWebX5 = null;
        }
        super.onDestroyView();
    }
}

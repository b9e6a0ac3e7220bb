/*
 * Base for activities that only host a web page: the shared layout supplies a top bar and a frame,
 * and subclasses supply only getUrl.
 */
package com.briravio.common.base;

import android.widget.FrameLayout;

import com.briravio.common.R;
import com.briravio.common.widget.TopBar;
import com.just.agentwebX5.AgentWebX5;

/**
 * 网页Activity基类: initView 建好网页并加载 getUrl()。TopBar 起初隐藏。
 */
public abstract class BaseWebActivity extends BaseActivity {

    protected TopBar topBar;
    protected AgentWebX5 mAgentWebX5;

    /**
     * Called during initView, before initClick and initData run.
     */
    public abstract String getUrl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar = findViewById(R.id.top_bar);
        FrameLayout flWeb = findViewById(R.id.fl_web);
        mAgentWebX5 = AgentWebX5.with(this, flWeb, getUrl());
    }
}

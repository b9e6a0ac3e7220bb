/*
 * Lets the page's JavaScript drive native back navigation. The bridge call arrives off the UI
 * thread, so it is posted to the activity's UI thread before it touches the web view or finishes
 * the activity.
 */
package com.briravio.wmlib.util;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.just.agentwebX5.AgentWebX5;

/**
 * 志愿者网页调用的原生方法，注册名 "javaInterface"
 */
public class WmAndroidInterface {
    private AgentWebX5 mAgentWeb;
    private Activity mActivity;

    public WmAndroidInterface(AgentWebX5 agentWeb, Activity activity) {
        mAgentWeb = agentWeb;
        mActivity = activity;
    }

    /**
     * 网页的返回按钮：网页能后退则后退，否则关闭页面
     */
    @JavascriptInterface
    public void htmlClickBack() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mAgentWeb.back()) mActivity.finish();
            }
        });
    }
}

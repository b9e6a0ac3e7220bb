/*
 * Exposes htmlClickBack to page script and passes it on to the ClickCallback given through
 * setClickCallback. The constructor keeps only the activity.
 */
package com.briravio.jinxian.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.just.agentwebX5.AgentWebX5;

/**
 * 网页调用的原生方法，注册名 "javaInterface"
 */
public class AndroidInterface {
    private Activity mActivity;
    private ClickCallback mClickCallback;

    public AndroidInterface(AgentWebX5 agentWeb, Activity activity) {
        mActivity = activity;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        mClickCallback = clickCallback;
    }

    /**
     * 网页的返回按钮
     */
    @JavascriptInterface
    public void htmlClickBack() {
        // Script calls arrive on a WebView background thread, so the callback is posted to the UI
        // thread. If no callback has been set, the call does nothing.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mClickCallback != null) mClickCallback.htmlClickBack();
            }
        });
    }

    public interface ClickCallback {
        void htmlClickBack();
    }
}

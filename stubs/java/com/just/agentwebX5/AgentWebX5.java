// Stand-in for AgentWebX5 (com.just.agentwebX5): owns one web view (the X5 stand-in, so the framework WebView)
// placed in a given parent, loads URLs, goes back in history, registers JavaScript objects and calls page
// functions. The loader, creator, life-cycle, JS holder and JS access parts are this object itself.
package com.just.agentwebX5;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

public class AgentWebX5 {

    private final WebView mWebView;

    private AgentWebX5(Activity activity, ViewGroup parent) {
        mWebView = new WebView(activity);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient());
        parent.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Puts a new web view into parent and loads url in it. */
    public static AgentWebX5 with(Activity activity, ViewGroup parent, String url) {
        AgentWebX5 agentWeb = new AgentWebX5(activity, parent);
        if (url != null) {
            agentWeb.loadUrl(url);
        }
        return agentWeb;
    }

    /** Goes one page back; false when there is no history. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public AgentWebX5 getLoader() {
        return this;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void reload() {
        mWebView.reload();
    }

    public AgentWebX5 getWebCreator() {
        return this;
    }

    public WebView get() {
        return mWebView;
    }

    public AgentWebX5 getWebLifeCycle() {
        return this;
    }

    public void onDestroy() {
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.destroy();
    }

    public AgentWebX5 getJsInterfaceHolder() {
        return this;
    }

    public AgentWebX5 addJavaObject(String name, Object object) {
        mWebView.addJavascriptInterface(object, name);
        return this;
    }

    public AgentWebX5 getJsEntraceAccess() {
        return this;
    }

    /** Calls the page function method with the given arguments as quoted strings. */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder("javascript:").append(method).append('(');
        for (int i = 0; i < params.length; i++) {
            js.append(i > 0 ? "," : "").append('\'').append(params[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
        }
        mWebView.evaluateJavascript(js.append(')').toString(), null);
    }
}

// Stand-in for the Tencent X5 web view (com.tencent.smtt): page callbacks, handed on from android.webkit.
package com.tencent.smtt.sdk;

public class WebViewClient {

    public void onPageFinished(WebView view, String url) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}

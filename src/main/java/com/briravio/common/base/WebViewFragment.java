/*
 * Shows one web page whose URL arrives through the fragment arguments under the key "url".
 */
package com.briravio.common.base;

import android.os.Bundle;

/**
 * 只显示一个网页的Fragment。
 */
public class WebViewFragment extends BaseWebX5Fragment {

    /**
     * Stores the URL in arguments, which fragments get back when they are recreated.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getUrl() {
        // Null when the fragment was created without arguments.
        return getArguments() != null ? getArguments().getString("url") : null;
    }
}

/*
 * X5 WebView that measures at its full content height so it can sit inside a scrolling layout.
 */
package com.briravio.jinxian.view;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * 高度随内容撑开、自身不滚动的 X5 WebView（放在滚动布局中）
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two so it fits the size bits of a MeasureSpec alongside the
        // AT_MOST mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

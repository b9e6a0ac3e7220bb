/*
 * Extends the JzvdStd player with two switches for the inherited progress bar and fullscreen
 * button. They use GONE rather than INVISIBLE, so hidden controls take no layout space.
 */
package com.briravio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * 可隐藏进度条和全屏按钮的播放器(直播时不要进度条)。
 */
public class MyJzvd extends JzvdStd {

    public MyJzvd(Context context) {
        super(context);
    }

    public MyJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFullscreenButtonVisible(boolean visible) {
        fullscreenButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

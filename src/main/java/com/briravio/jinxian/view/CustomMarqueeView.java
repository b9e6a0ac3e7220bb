/*
 * Single-line TextView that scrolls its text as a marquee. setContent starts the scroll and
 * stopRoll ends it, both by changing the selected state, because a TextView marquee only runs
 * while the view is selected or focused.
 */
package com.briravio.jinxian.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行滚动公告
 */
public class CustomMarqueeView extends AppCompatTextView {

    public CustomMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee with no limit.
        setMarqueeRepeatLimit(-1);
    }

    public void setContent(String content) {
        setText(content);
        setSelected(true);
    }

    public void stopRoll() {
        setSelected(false);
    }
}

// Stand-in for FlowLayout (com.zhy.view.flowlayout): the app only declares one, hidden, and never
// fills it, so no row layout is kept.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TagFlowLayout extends FrameLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

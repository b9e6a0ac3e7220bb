/*
 * Adds nothing to AppCompatTextView and has only the inflation constructor, so code cannot create
 * it from a Context alone.
 */
package com.briravio.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带图标的文字行(图标用 drawableLeft/drawableRight 设置)。
 */
public class TextViewDrawable extends AppCompatTextView {

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

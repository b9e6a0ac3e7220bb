/*
 * Callback type for ListParentOnTouchListener, receiving the view, the drag direction and the
 * pixel distance.
 */
package com.briravio.jinxian.ui.matrix;

import android.view.View;

public abstract class TouchDelegate {
    public enum TouchOrientation{
        UP_2_DOWN, DOWN_2_UP
    }
    abstract void onTouchDone(View view, TouchOrientation orientation, float distance);
}

/*
 * Detects vertical drags on the view it is attached to and reports each one to a TouchDelegate
 * with its direction and distance. The static SCROLL_ENABLE switch decides whether the touch is
 * also passed on.
 */
package com.briravio.jinxian.ui.matrix;

import android.view.MotionEvent;
import android.view.View;

public class ListParentOnTouchListener implements View.OnTouchListener {
    public static boolean SCROLL_ENABLE = true;//滚动是否允许
    TouchDelegate mDelegate;
    float x1,x2=0.0f;//滑动测试触摸事件会反复调用，因此用全局变量保存
    float y1,y2=0.0f;
    public ListParentOnTouchListener(TouchDelegate delegate){
        mDelegate= delegate;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            x1=event.getX();
            y1=event.getY();
        }
        if(event.getAction()==MotionEvent.ACTION_MOVE){
            x2=event.getX();
            y2=event.getY();
            // This fires on every move event once the drag passes 50 px, so the delegate is called
            // many times during one gesture.
            if(y1-y2>50){
                mDelegate.onTouchDone(v, TouchDelegate.TouchOrientation.DOWN_2_UP,y1-y2);
            }else if(y2-y1>50){
                mDelegate.onTouchDone(v, TouchDelegate.TouchOrientation.UP_2_DOWN,y2-y1);
            }else if(x1-x2>50){
            }
        }
        // Returning false lets the view keep handling the event, such as scrolling; returning true
        // consumes it.
        return SCROLL_ENABLE?false:true;
    }
}

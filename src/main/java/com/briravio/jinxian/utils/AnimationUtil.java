package com.briravio.jinxian.utils;

import android.view.View;

public class AnimationUtil {

    /**
     * 向右滑出并隐藏
     */
    public static void animationToRight(final View view) {
        // Slides the view right by its own width over 300 ms, then hides it with GONE and resets
        // translationX to 0, so showing it again puts it back in place.
        view.animate().translationX(view.getWidth()).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                view.setTranslationX(0);
            }
        }).start();
    }
}

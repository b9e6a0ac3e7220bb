package com.briravio.jinxian.ui.wm;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.jinxian.ui.home.HomeTestBase;

/** The volunteer centres are started from their entries in the home page's "应用" (plugin) channel. */
public abstract class WmTestBase extends HomeTestBase {

    /** Opens the main screen's plugin channel, scrolls to its end, taps the entry titled title and returns what it starts. */
    Intent fromPlugin(String title) {
        openHome();
        View page = channel("应用").getView();
        RecyclerView list = page.findViewById(com.briravio.jinxian.R.id.rv_data);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        tap(page, title);
        return nextStarted();
    }

    /** Lays the screen out and returns the shown view with this text, or its clickable parent. */
    static View find(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
        View v = find(root, text);
        assertTrue("not shown: " + text, v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}

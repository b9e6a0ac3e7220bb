package com.briravio.jinxian.ui.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briravio.jinxian.R;
import com.briravio.jinxian.TestServer;
import com.briravio.jinxian.ui.home.adapter.HomePageAdapter;
import com.briravio.jinxian.ui.home.fragment.HomeFragment;
import com.briravio.jinxian.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Home tests start where the user does: the main screen, whose first tab is the home page.
 */
public abstract class HomeTestBase extends TestServer {
    protected MainActivity main;
    protected HomeFragment home;

    protected HomeFragment openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        return home;
    }

    /** Taps the channel tab with this title; returns the channel's page once it has loaded. */
    protected Fragment channel(String title) {
        tap(home.getView().findViewById(R.id.title_tab), title);
        settle();
        ViewPager pager = home.getView().findViewById(R.id.home_viewpager);
        return ((HomePageAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** Waits for the app's requests and lets views lay out. */
    public static void settle() {
        waitForHttp();
        idleFor(100);
        waitForHttp();
    }

    /** The shown view whose text is exactly this, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the text (or its nearest clickable parent) as a finger would. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no text " + text, v);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

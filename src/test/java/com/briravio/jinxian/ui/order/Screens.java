package com.briravio.jinxian.ui.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.utils.LiveDataBus;
import com.briravio.jinxian.TestServer;

import org.junit.Before;

import org.robolectric.Robolectric;

/** What the order tests share: hosting a fragment as its entry screen does, rows, started screens. */
abstract class Screens extends TestServer {

    /** The bus outlives a test: a login of an earlier test must not reach this one's screens. */
    @Before
    public void loggedOut() {
        LiveDataBus.get().with("user_logined").setValue(false);
    }

    static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitForHttp();
        return host;
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the activity started last, checked to be of the given class. */
    static Intent started(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    static String server(String path) {
        return System.getProperty("server.url") + path;
    }
}

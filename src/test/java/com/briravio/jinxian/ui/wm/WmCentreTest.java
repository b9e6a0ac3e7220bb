package com.briravio.jinxian.ui.wm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.base.WebviewActivity;
import com.briravio.jinxian.R;
import com.briravio.jinxian.TestServer;
import com.briravio.jinxian.ui.plugin.PluginFragment;
import com.briravio.jinxian.ui.wm.activity.WMHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** W1: the native centre, from its plugin entry. */
@RunWith(RobolectricTestRunner.class)
public class WmCentreTest extends TestServer {

    /** The plugin list as the app lays it out; taps the entry titled title and returns what it starts. */
    static Intent fromPlugin(String title) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PluginFragment.newInstance(System.getProperty("server.url") + "app/index.php?id=yingyong")).commitNow();
        waitForHttp();
        click(find(host, title));
        return shadowOf(host).getNextStartedActivity();
    }

    /** Lays the screen out and returns the shown view with this text, or its clickable parent. */
    static View find(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        assertTrue("not shown: " + text, !found.isEmpty());
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void collect(View v, String text, List<TextView> found) {
        if (!v.isShown()) return;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) found.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, found);
        }
    }

    @Test
    public void w1NativeCentreShowsNewsActivitiesOrderPositionsAndShowcase() {
        WMHomeActivity centre = start(fromPlugin("新时代文明实践"));
        waitForHttp();
        find(centre, "新时代文明实践中心");
        find(centre, "志愿者清扫街道");

        click(find(centre, "活动"));
        waitForHttp();
        find(centre, "周六义诊活动招募志愿者");

        click(find(centre, "点单"));
        find(centre, "我要点单");

        click(find(centre, "阵地"));
        waitForHttp();
        click(find(centre, "城关镇新时代文明实践所"));
        Intent site = shadowOf(centre).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), site.getComponent().getClassName());
        assertTrue(site.getStringExtra("url").endsWith("/page/site/s1"));

        click(find(centre, "风采"));
        waitForHttp();
        find(centre, "优秀志愿者：老张的十年");
    }
}

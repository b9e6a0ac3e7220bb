/*
 * Covers the two ways into the order services. The plugin list's first entry starts OrderActivity
 * titled after that entry, whose five tiles each start a different screen. The home page's "点单"
 * tab shows the same five tiles in an OrderFragment. A rotation test checks that recreating
 * OrderActivity leaves exactly one OrderFragment attached.
 */
package com.briravio.jinxian.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briravio.common.base.WebviewActivity;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.fragment.HomeFragment;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.order.activity.BGTActivity;
import com.briravio.jinxian.ui.order.activity.OrderActivity;
import com.briravio.jinxian.ui.order.activity.PeopleOrderActivity;
import com.briravio.jinxian.ui.order.activity.ZCZXActivity;
import com.briravio.jinxian.ui.order.fragment.OrderFragment;
import com.briravio.jinxian.ui.plugin.PluginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** O1: the order services page, from the plugin list and from the home "点单" channel. */
@RunWith(RobolectricTestRunner.class)
public class OrderEntryTest extends Screens {

    @Test
    public void pluginOpensTheOrderPageWhoseTilesOpenEachService() {
        // The plugin list comes from the server's "yingyong" page, and its first row must be the
        // order entry.
        FragmentActivity home = host(PluginFragment.newInstance(server("app/index.php?id=yingyong")));
        View first = row(home.findViewById(R.id.rv_data), 0);
        assertEquals("群众点单", ((TextView) first.findViewById(R.id.tv_plugin_name)).getText().toString());
        click(first);
        OrderActivity order = start(started(home, OrderActivity.class));
        assertEquals("群众点单", ((TextView) order.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView tiles = order.findViewById(R.id.rv_data);
        assertEquals(5, tiles.getAdapter().getItemCount());
        // The tiles in order lead to a web page at a fixed URL, LoginActivity because nobody is
        // logged in here, the exposure board, ZCZXActivity and PeopleOrderActivity.
        click(row(tiles, 0));
        assertEquals("http://wenming.example/wx/", started(order, WebviewActivity.class).getStringExtra("url"));
        click(row(tiles, 1));
        started(order, LoginActivity.class);
        click(row(tiles, 2));
        started(order, BGTActivity.class);
        click(row(tiles, 3));
        started(order, ZCZXActivity.class);
        click(row(tiles, 4));
        started(order, PeopleOrderActivity.class);
    }

    @Test
    public void theOrderPageKeepsOneTileListAfterRotation() {
        ActivityController<OrderActivity> order = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("intent_param", "群众点单")).setup();
        waitForHttp();
        // Counting OrderFragment instances after recreate catches a second fragment being added on
        // top of the restored one.
        order.recreate();
        waitForHttp();
        assertEquals(1, order.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OrderFragment).count());
    }

    @Test
    public void homeDiandanChannelShowsTheOrderTiles() {
        FragmentActivity host = host(new HomeFragment());
        ViewPager pager = host.findViewById(R.id.home_viewpager);
        int i = 0;
        // The channel's position is found by title rather than fixed; contentEquals compares
        // against the CharSequence title the adapter returns.
        while (!"点单".contentEquals(pager.getAdapter().getPageTitle(i))) {
            i++;
        }
        pager.setCurrentItem(i);
        waitForHttp();
        OrderFragment page = (OrderFragment) pager.getAdapter().instantiateItem(pager, i);
        assertTrue(page.isVisible());
        assertEquals(5, page.mRvData.getAdapter().getItemCount());
    }
}

/*
 * Tests of the native civilisation practice centre, started as its plugin entry starts it. The
 * tests move between the centre's tabs by finding views by their text and clicking them, and check
 * the content each tab loads. One test adds odd tabs to the server data before the screen starts
 * and checks that later tabs still reach their own pages. Another recreates the activity and
 * checks that only one page and one order form are visible afterwards.
 */
package com.briravio.jinxian.ui.wm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.briravio.common.base.WebviewActivity;
import com.briravio.jinxian.ui.wm.activity.WMHomeActivity;
import com.briravio.jinxian.ui.wm.fragment.OrderBaseFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** W1: the native centre, from its plugin entry. */
@RunWith(RobolectricTestRunner.class)
public class WmCentreTest extends WmTestBase {

    @Test
    public void w1NativeCentreShowsNewsActivitiesOrderPositionsAndShowcase() {
        // fromPlugin builds the intent of the plugin entry with this title.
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
        // A practice site opens as a web page, and only its path is checked.
        click(find(centre, "城关镇新时代文明实践所"));
        Intent site = shadowOf(centre).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), site.getComponent().getClassName());
        assertTrue(site.getStringExtra("url").endsWith("/page/site/s1"));

        click(find(centre, "风采"));
        waitForHttp();
        find(centre, "优秀志愿者：老张的十年");
    }

    @Test
    public void w1TabsOfAnUnknownOrMissingKindKeepTheLaterTabsOnTheirPages() throws Exception {
        // The server's tab list is edited before the screen starts: a tab with a subscriber of an
        // unknown kind goes in at index 1, and a tab with only a title at index 2.
        JSONArray tabs = data().getJSONArray("wmtabs");
        tabs.add(1, JSON.parseObject("{\"title\": \"志愿地图\", \"subscriber\": \"zhiyuanditu\", \"link\": \"@@/page/news/502\"}"));
        tabs.add(2, JSON.parseObject("{\"title\": \"公告\"}"));
        WMHomeActivity centre = start(fromPlugin("新时代文明实践"));
        waitForHttp();
        // "风采" follows both added tabs, and it must still open its own page.
        click(find(centre, "风采"));
        waitForHttp();
        find(centre, "优秀志愿者：老张的十年");
    }

    @Test
    public void w1RotationKeepsOnePageAndOneOrderFormShown() {
        // The controller is kept so the activity can be recreated as on a rotation.
        ActivityController<WMHomeActivity> controller = Robolectric.buildActivity(WMHomeActivity.class, fromPlugin("新时代文明实践")).setup();
        waitForHttp();
        click(find(controller.get(), "点单"));
        // Recreating restores the fragments the activity had, and the tab is tapped again
        // afterwards.
        controller.recreate();
        waitForHttp();
        click(find(controller.get(), "点单"));
        List<Fragment> pages = controller.get().getSupportFragmentManager().getFragments();
        // Exactly one page is visible, and the order page has exactly one visible form, so
        // restored fragments are not shown twice.
        assertEquals(1, pages.stream().filter(Fragment::isVisible).count());
        Fragment order = pages.stream().filter(f -> f instanceof OrderBaseFragment).findFirst().get();
        assertEquals(1, order.getChildFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
    }
}

package com.briravio.jinxian.ui.wm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briravio.common.base.WebviewActivity;
import com.briravio.jinxian.ui.wm.activity.WMHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** W1: the native centre, from its plugin entry. */
@RunWith(RobolectricTestRunner.class)
public class WmCentreTest extends WmTestBase {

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

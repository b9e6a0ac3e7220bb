/*
 * Checks the main screen's tab bar and its handling of a linked news item, under Robolectric
 * against the base class's test server. The first test changes section by tab click and by a value
 * posted on the switch_tab LiveDataBus channel, then follows the top bar's right button. The
 * second test launches with a news id in intent_param and expects the screen to look that item up
 * and start its detail screen.
 */
package com.briravio.jinxian.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briravio.common.utils.LiveDataBus;
import com.briravio.jinxian.R;
import com.briravio.jinxian.TestServer;
import com.briravio.jinxian.ui.home.NewsDetailsActivity;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.briravio.jinxian.ui.mine.MineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestServer {

    @Test
    public void switchesSectionsAndReachesTheUserCentre() {
        // An empty intent_param names no news item, so the screen stays on its first page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("intent_param", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitForHttp();
        assertEquals(0, main.mViewPager.getCurrentItem());
        assertTrue(main.tv_tab1.isSelected());

        click(main.findViewById(R.id.rl_rmedia));
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertTrue(main.tv_tab2.isSelected());
        assertTrue(main.iv_02.isSelected());
        assertFalse(main.tv_tab1.isSelected());

        click(main.mRlCommunity);
        // The community entry selects page 4, skipping pages 2 and 3.
        assertEquals(4, main.mViewPager.getCurrentItem());

        LiveDataBus.get().with("switch_tab").postValue(2);
        // postValue hands the value to the main looper, so idle must run before the page changes.
        idle();
        assertEquals(2, main.mViewPager.getCurrentItem());
        assertTrue(main.tv_tab3.isSelected());

        // The first child on the top bar's right side is the user centre entry.
        click(main.topBar.getRightParent().getChildAt(0));
        assertEquals(MineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensTheNewsItemOfALink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("intent_param", "101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The news lookup is an HTTP call, so the detail screen is started only after the wait.
        waitForHttp();

        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), news.getComponent().getClassName());
        NewsBean bean = (NewsBean) news.getSerializableExtra("intent_param");
        assertEquals("101", bean.getNewsId());
        assertEquals("县城新区建设全面提速", bean.getNewsTitle());
        // Only the path suffix of the URL is fixed; its start is not asserted.
        assertTrue(bean.getNewsUrl().endsWith("/page/news/101"));
    }
}

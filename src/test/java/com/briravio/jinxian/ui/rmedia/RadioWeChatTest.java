/*
 * Tests of the radio and WeChat channels of the media tab. The radio test checks the station
 * header and the broadcast list, and that playing a broadcast and playing the live stream each
 * clear the other's playing state. It also checks that a pull-down reload replaces the list rather
 * than adding to it. The WeChat test switches category tabs, each of which shows its own child
 * fragment, and opens an article as a web page; shownList finds the list of whichever category is
 * shown.
 */
package com.briravio.jinxian.ui.rmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.base.WebviewActivity;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.rmedia.fragment.RadioFragment;
import com.briravio.jinxian.ui.rmedia.fragment.WechatAllFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RadioWeChatTest extends MediaTest {

    /** M5: the live station and its broadcasts are listed; a broadcast or the live stream plays; pull-down reloads. */
    @Test
    public void liveRadioAndBroadcasts() {
        openMedia();
        View radio = ((RadioFragment) openChannel("广播")).getView();
        assertEquals("县人民广播电台", text(radio, R.id.tv_gb));
        assertEquals("FM 98.6", text(radio, R.id.tv_channel));
        RecyclerView list = radio.findViewById(R.id.rv_data);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("午间音乐", text(row(list, 1), R.id.tv_title));
        // The expected time is formatted at run time in the JVM's default time zone, because the
        // hour depends on the zone.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(1765872000000L)), text(row(list, 1), R.id.tv_time));

        click(row(list, 1));
        // A visible sv_play marks the broadcast that is playing.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.sv_play).getVisibility());
        View play = radio.findViewById(R.id.iv_radio_play);
        assertFalse(play.isSelected());
        // Starting the live stream selects its button and removes the playing mark from the
        // broadcast.
        click(play);
        assertTrue(play.isSelected());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.sv_play).getVisibility());

        SmartRefreshLayout refresh = radio.findViewById(R.id.refreshLayout);
        // autoRefresh returns true once a refresh starts; after the reload the layout is no longer
        // refreshing, and the list still has 2 items, so it was replaced, not appended.
        assertTrue(refresh.autoRefresh());
        waitForHttp();
        assertFalse(refresh.isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** M6: WeChat articles by category; a category tab switches the list; an article opens as a web page. */
    @Test
    public void weChatArticlesByCategory() {
        openMedia();
        WechatAllFragment wechat = openChannel("微信");
        assertEquals(View.VISIBLE, wechat.getView().findViewById(R.id.ll_bottom).getVisibility());
        ViewGroup titles = ((MagicIndicator) wechat.getView().findViewById(R.id.magic_tab)).getNavigator().getTitleContainer();
        // The server returns two WeChat categories.
        assertEquals(2, titles.getChildCount());
        assertEquals("县委公众号：学习贯彻会议精神", text(row(shownList(wechat), 0), R.id.tv_title));

        // Tapping the second category shows its child fragment, which loads its own articles.
        click(titles.getChildAt(1));
        waitForHttp();
        RecyclerView list = shownList(wechat);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("文旅公众号：冬游好去处", text(row(list, 0), R.id.tv_title));
        click(row(list, 0));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // Only the article's path is checked, not the server's base address.
        assertTrue(web.getStringExtra("url").endsWith("/page/news/502"));
    }

    /**
     * Each category is a child fragment that is shown or hidden, and the first one that is not
     * hidden is taken as the current list.
     */
    private static RecyclerView shownList(WechatAllFragment wechat) {
        for (Fragment f : wechat.getChildFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f.getView().findViewById(R.id.rv_data);
            }
        }
        // Every category fragment is hidden.
        throw new AssertionError("no category shown");
    }
}

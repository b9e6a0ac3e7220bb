/*
 * Tests of the media tab itself. The first test checks the order of its channel tabs, and that a
 * cell of the all-channels grid moves the tab pager to that channel. The second opens an article
 * from a news feed channel and checks that the weibo channel is a web view.
 */
package com.briravio.jinxian.ui.rmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briravio.common.base.WebViewFragment;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.NewsDetailsActivity;
import com.briravio.jinxian.ui.home.adapter.HomeNewAdapter;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.briravio.jinxian.ui.rmedia.fragment.NewsListFragment;
import com.briravio.jinxian.ui.rmedia.fragment.RMAllFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RmediaFragmentTest extends MediaTest {

    /** M1: the media tab shows the channels; a cell of the all-channels grid opens that channel. */
    @Test
    public void channelTabsAndAllChannelsGrid() {
        openMedia();
        // Channel titles are joined in tab order, so this also checks their order.
        assertEquals("全部,电视,广播,微信,纸媒,新媒体,微博,报纸,矩阵",
                tabs().stream().map(t -> t.getText().toString()).collect(Collectors.joining(",")));
        RMAllFragment all = openChannel("全部");
        RecyclerView grid = all.getView().findViewById(R.id.rv_data);
        // The grid has 8 cells for the 9 tabs, so cells do not line up with tab indexes: cell 1,
        // "广播", moves the pager to item 2.
        assertEquals(8, grid.getAdapter().getItemCount());
        View radio = row(grid, 1);
        assertEquals("广播", text(radio, R.id.tv_tab_name));
        click(radio);
        assertEquals(2, ((ViewPager) media.getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** M8: a media channel's news feed lists its articles and opens one; the weibo channel is a web page. */
    @Test
    public void newsFeedAndWebChannel() {
        openMedia();
        NewsListFragment news = openChannel("新媒体");
        RecyclerView list = news.getView().findViewById(R.id.rv_data);
        // The news feed channel reuses the home screen's news adapter.
        assertTrue(list.getAdapter() instanceof HomeNewAdapter);
        assertEquals(2, list.getAdapter().getItemCount());
        click(row(list, 0));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        // The article is passed as a serializable NewsBean in "intent_param", and row 0 is the
        // article with id "201".
        assertEquals("201", ((NewsBean) article.getSerializableExtra("intent_param")).getNewsId());
        WebViewFragment web = openChannel("微博");
        // The weibo channel is a web view page, so only the end of its URL is checked.
        assertTrue(web.getUrl().endsWith("/page/weibo"));
    }
}

/*
 * Tests the home tab and its channel pages: the channel pager, the feed, followed columns, live
 * events, convenience services, plugins and the H5 channel. Each test begins with openHome and a
 * channel tap from HomeTestBase, then reads the intent a tap starts with nextStarted and checks
 * its class and extras. Only the plugin test goes on to launch the intent. Several tests log in
 * midway to check how an open page reacts. webView finds the first WebView under a view and is
 * shared with HomeScreensTest for its web screens.
 */
package com.briravio.jinxian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.briravio.common.base.WebviewActivity;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.activity.YQWebActivity;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.briravio.jinxian.ui.plugin.activity.PluginListActivity;
import com.briravio.jinxian.utils.AndroidInterface;
import com.briravio.jinxian.utils.DbUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs H1, H3 to H8: the home tab and its channel pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeTabTest extends HomeTestBase {

    @Test
    public void channelsAreTabsAndThePromoBannerOpensItsPage() {
        openHome();
        ViewPager pager = home.getView().findViewById(R.id.home_viewpager);
        // With 11 channels, the pager opens on index 1, not on the first channel.
        assertEquals(11, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(find(home.getView().findViewById(R.id.title_tab), "文明"));

        click(home.getView().findViewById(R.id.iv_to_play));
        Intent intent = nextStarted();
        assertEquals(YQWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("疫情数据", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("url").endsWith("/page/yiqing"));
    }

    @Test
    public void channelFeedOpensAnItemAndPagesToTheLastPage() {
        openHome();
        View page = channel("推荐").getView();
        assertNotNull(find(page, "县城新区建设全面提速"));
        assertNotNull(find(page, "政务服务"));
        // A pinned item's tv_top marker sits two levels above its title and must be visible.
        assertEquals(View.VISIBLE, ((View) find(page, "全县秋粮收购工作有序开展").getParent().getParent()).findViewById(R.id.tv_top).getVisibility());
        // This title is not shown on the first page. It appears only after a load-more and a
        // scroll to the end.
        assertNull(find(page, "冬季森林防火提示"));

        tap(page, "文化广场周末演出预告");
        Intent intent = nextStarted();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("103", ((NewsBean) intent.getSerializableExtra("intent_param")).getNewsId());
        // Opening an article also records it locally: the first row from queryNews carries the
        // same id, 103.
        assertEquals("103", new DbUtil(main).queryNews().get(0).getId());

        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        settle();
        RecyclerView list = page.findViewById(R.id.rv_data);
        // Scrolling to the last position lays out the appended rows, which find needs because it
        // matches only shown views.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertNotNull(find(page, "冬季森林防火提示"));
        // A further load-more past the last page only shows the toast that there is no more data.
        refresh.autoLoadMore();
        settle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followedColumnsNeedALoginAndShowTheirArticles() throws Exception {
        openHome();
        View page = channel("关注").getView();
        // Without a login, the empty-state text switches the main screen's pager to item 2 instead
        // of starting an activity.
        tap(page, "你还未关注任何栏目哦~\n点击去关注");
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());

        login("13800138000", "123456");
        settle();
        assertNotNull(find(page, "县农业农村局"));
        tap(page, "全县秋粮收购工作有序开展");
        NewsBean bean = (NewsBean) nextStarted().getSerializableExtra("intent_param");
        // Articles reached from a followed column carry the follow flag "1" and the column id m1
        // on their bean.
        assertEquals("1", bean.getIfprojectFocus());
        assertEquals("m1", bean.getProject_id());

        // A second page whose load-more fails: the retry reloads from the first page.
        JSONArray news = data().getJSONArray("news");
        // Ten extra items in column m1 are added to the server's data, so the refreshed list has a
        // second page to fail on.
        for (int i = 0; i < 10; i++) {
            news.add(JSON.parseObject("{\"id\": \"f" + i + "\", \"title\": \"栏目稿件" + i + "\", \"project_id\": \"m1\"}"));
        }
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // The refresh fetches the enlarged list before the next load-more is dropped.
        refresh.autoRefresh();
        settle();
        dropRequestsOf(refresh::autoLoadMore);
        // Tapping the retry footer must bring back the first page's article.
        tap(page, "加载失败，点击重试");
        settle();
        assertNotNull(find(page, "全县秋粮收购工作有序开展"));
    }

    @Test
    public void liveActivitiesOpenTheirWatchPage() {
        openHome();
        View page = channel("直播").getView();
        // The test room is not listed, while the real event is, and it opens a web page with
        // shareType 1.
        assertNull(find(page, "测试直播间"));
        tap(page, "非遗文化节");
        Intent intent = nextStarted();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("url").endsWith("/page/live/3"));
        assertEquals(1, intent.getIntExtra("shareType", -1));
    }

    @Test
    public void convenienceServicesOpenByCategory() {
        openHome();
        View page = channel("便民").getView();
        assertNotNull(find(page, "生活缴费"));
        tap(page, "水费");
        Intent intent = nextStarted();
        assertEquals("水费", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("url").endsWith("/page/shuifei"));
    }

    @Test
    public void pluginOpensItsNewsList() {
        openHome();
        View page = channel("应用").getView();
        tap(page, "敬请期待");
        // A plugin still under construction only shows a toast; the next plugin starts
        // PluginListActivity, which is launched to check its articles.
        assertEquals("该功能正在建设中，敬请期待", ShadowToast.getTextOfLatestToast());
        tap(page, "办事指南");
        Intent intent = nextStarted();
        assertEquals(PluginListActivity.class.getName(), intent.getComponent().getClassName());
        PluginListActivity list = start(intent);
        settle();
        assertNotNull(find(list.getWindow().getDecorView(), "办事指南：社保卡申领"));
    }

    @Test
    public void h5ChannelLoadsItsPageAndHearsOfTheLogin() {
        openHome();
        WebView web = webView(channel("文明").getView());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/wenming"));
        // The page registers its bridge under javaInterface; the same object later receives the
        // back click.
        assertNotNull(shadowOf(web).getJavascriptInterface("javaInterface"));

        login("13800138000", "123456");
        settle();
        // After the login, the channel tells its page by evaluating logInOrOut with '1'.
        assertEquals("javascript:logInOrOut('1')", shadowOf(web).getLastEvaluatedJavascript());

        // Two links followed from the channel page: the page's back button goes back one page.
        for (String page : new String[]{"", "/1", "/2"}) {
            // Pushing the channel URL, then /1 and /2, puts the web view two pages past the
            // channel; htmlClickBack must go back exactly once.
            shadowOf(web).pushEntryToHistory(System.getProperty("server.url") + "page/wenming" + page);
        }
        ((AndroidInterface) shadowOf(web).getJavascriptInterface("javaInterface")).htmlClickBack();
        idle();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    /**
     * Searches depth-first, children in index order, and returns the root itself if it is a
     * WebView, else the first one found, or null when there is none.
     */
    static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) root).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}

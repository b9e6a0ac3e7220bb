/*
 * Drives the screens opened from the home feed's channels and modules, with each test starting
 * from openHome in HomeTestBase and following a tap to the intent it fires. startNext checks that
 * the next started intent targets the expected class, then launches it and waits with settle, so
 * most tests read as a chain of tap, startNext and assert. root hands each activity's decor view
 * to find and tap, which search by exact shown text. The two PDF tests build PDFActivity directly
 * from an intent whose URL is based on the server.url system property. One lets the download
 * finish; the other holds the IO work until the screen is destroyed.
 */
package com.briravio.jinxian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.WebviewActivity;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.PDFActivity;
import com.briravio.jinxian.ui.home.activity.DYActivity;
import com.briravio.jinxian.ui.home.activity.WGBActivity;
import com.briravio.jinxian.ui.home.activity.WSPActivity;
import com.briravio.jinxian.ui.home.activity.WebActivity;
import com.briravio.jinxian.ui.home.activity.ZhiBoActivity;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.briravio.jinxian.ui.plugin.activity.PluginListActivity;
import com.briravio.common.widget.MyJzvd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import zlc.season.rxdownload2.RxDownload;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs H10 to H18: screens reached from the home feed's modules and channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeScreensTest extends HomeTestBase {

    /**
     * Robolectric removes each intent from the queue as it is read, so two calls in a row check
     * two different launches. When no activity was started, getNextStartedActivity returns null
     * and getComponent throws, so a tap that opened nothing fails here.
     */
    private <T extends android.app.Activity> T startNext(Class<T> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = start(intent);
        settle();
        return activity;
    }

    /**
     * The decor view holds the whole window, so text lookups reach every shown view of the screen,
     * including the content the activity set.
     */
    private static View root(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void liveChannelsPlayInlineAndLiveEventsOpenByStatus() {
        openHome();
        tap(channel("推荐").getView(), "现场直播");
        ZhiBoActivity zhibo = startNext(ZhiBoActivity.class);

        GridView grid = zhibo.findViewById(R.id.gv_pindao);
        // Clicking the first channel in the grid must make the inline player visible and point its
        // data source at that channel's stream.
        shadowOf(grid).performItemClick(0);
        MyJzvd player = zhibo.findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith("/media/live1.m3u8"));

        View live = find(root(zhibo), "非遗文化节开幕");
        // The status label sits in the same row as the event title, so the search starts from the
        // title's parent.
        assertEquals("直播中", ((TextView) ((View) live.getParent()).findViewById(R.id.tv_status)).getText().toString());
        tap(root(zhibo), "新年音乐会");
        // An event not yet held only shows a toast and starts nothing. A past event, tapped next,
        // starts a screen whose url extra points at its recording.
        assertEquals("直播筹划中", ShadowToast.getTextOfLatestToast());
        tap(root(zhibo), "县两会回顾");
        assertTrue(nextStarted().getStringExtra("url").endsWith("/media/z2.mp4"));

        // The second page comes also after a first try whose connection dropped.
        SmartRefreshLayout more = zhibo.findViewById(R.id.refreshLayout);
        // dropRequestsOf receives the load-more action itself; the plain autoLoadMore that follows
        // must still grow the list.
        dropRequestsOf(more::autoLoadMore);
        more.autoLoadMore();
        settle();
        assertEquals(11, ((RecyclerView) zhibo.findViewById(R.id.rv_data)).getAdapter().getItemCount());
    }

    @Test
    public void topicsOpenAsArticles() {
        openHome();
        tap(channel("专题").getView(), "专题：决胜全面小康");
        // Topic items go through the article path: the started intent carries a NewsBean under
        // intent_param, and its news id identifies the topic.
        assertEquals("701", ((NewsBean) nextStarted().getSerializableExtra("intent_param")).getNewsId());
    }

    @Test
    public void videoCategoriesOpenMicroBroadcastMicroVideoAndShortVideos() {
        openHome();
        View page = channel("视频").getView();
        tap(page, "微广播");
        // Each category opens its own screen while the video page stays in place, so the same page
        // view serves all three taps.
        WGBActivity wgb = startNext(WGBActivity.class);
        assertNotNull(find(root(wgb), "微广播：今日天气"));

        tap(page, "微视频");
        WSPActivity wsp = startNext(WSPActivity.class);
        // The row holding the title also holds the inline player, and its data source URL ties the
        // row to its video.
        View row = (View) find(root(wsp), "微视频：航拍县城").getParent();
        assertTrue(((MyJzvd) row.findViewById(R.id.video_player)).jzDataSource.getCurrentUrl().toString().endsWith("/media/wsp802.mp4"));

        tap(page, "抖音");
        DYActivity dy = startNext(DYActivity.class);
        // In a short-video item, the share and comment buttons are two levels above the title, so
        // the search climbs twice before findViewById.
        View video = (View) find(root(dy), "航拍家乡的冬天").getParent().getParent();
        click(video.findViewById(R.id.iv_share));
        // The last recorded share must carry the video's title in its web media.
        assertEquals("航拍家乡的冬天", ((UMWeb) ShareAction.getLastShare().getMedia()).getTitle());
        click(video.findViewById(R.id.iv_comment));
        // Commenting on a short video passes the video's id as a plain string under intent_param,
        // not a NewsBean.
        assertEquals("p2", nextStarted().getStringExtra("intent_param"));
    }

    @Test
    public void fullScreenPagesAndTheEpidemicPage() {
        openHome();
        // YQWebActivity is assigned to a WebviewActivity variable, so it is a subclass of it; its
        // web view must have loaded the epidemic page.
        click(home.getView().findViewById(R.id.iv_to_play));
        WebviewActivity yq = startNext(com.briravio.jinxian.ui.home.activity.YQWebActivity.class);
        assertTrue(shadowOf(HomeTabTest.webView(root(yq))).getLastLoadedUrl().endsWith("/page/yiqing"));

        // actionStart takes the whole configuration as one JSON string. An empty title with
        // isShowTitle false must load the URL unchanged and hide top_bar.
        JSONObject json = new JSONObject();
        json.put("title", "");
        json.put("url", "http://lottery.example/cj/#/lottery");
        json.put("isShowTitle", false);
        WebActivity.actionStart(main, json.toJSONString());
        WebActivity web = startNext(WebActivity.class);
        assertEquals("http://lottery.example/cj/#/lottery", shadowOf(HomeTabTest.webView(root(web))).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.top_bar).getVisibility());
    }

    @Test
    public void webPageShowsItsTitleAndShares() {
        openHome();
        tap(channel("直播").getView(), "非遗文化节");
        // The live channel's event opens the shared WebviewActivity, which shows the event name as
        // its title and offers a share action.
        WebviewActivity page = startNext(WebviewActivity.class);
        assertNotNull(find(root(page), "非遗文化节"));
        tap(root(page), "分享");
        assertTrue(((UMWeb) ShareAction.getLastShare().getMedia()).toUrl().endsWith("/page/live/3"));
    }

    @Test
    public void pdfNewspaperDownloadsOnceAndOpens() {
        // The URL is built on the server base from the server.url property, so the download goes
        // to the test server.
        String url = System.getProperty("server.url") + "paper/p1.pdf";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class);
        intent.putExtra("pdf_url", url);
        intent.putExtra("PDF_TITLE", "县报第1期");
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
        // Polls until RxDownload reports real files for this URL; the first of them must be
        // non-empty once the download ends.
        waitFor(() -> RxDownload.getInstance(pdf).getRealFiles(url) != null);
        assertTrue(RxDownload.getInstance(pdf).getRealFiles(url)[0].length() > 0);
        assertNotNull(find(root(pdf), "县报第1期"));
        // onLoad logs the page count it gets; onError logs 加载失败
        waitFor(() -> ShadowLog.getLogsForTag("LogUtils").stream()
                .anyMatch(l -> l.msg.startsWith("loadComplete") || l.msg.equals("加载失败")));
        // Either callback ends the wait, but only a successful load of a two-page file passes:
        // onLoad logs loadComplete followed by the count, here loadComplete2.
        assertTrue(ShadowLog.getLogsForTag("LogUtils").stream().anyMatch(l -> l.msg.equals("loadComplete2")));
    }

    @Test
    public void pdfClosedWhileDownloadingIsLeftAlone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class);
        intent.putExtra("pdf_url", System.getProperty("server.url") + "paper/p2.pdf");
        // the download waits in this list until the screen is closed
        List<Runnable> io = new ArrayList<>();
        // Schedulers.from takes io::add as its executor, so every IO task is appended to the list
        // instead of running, until the list is drained after destroy.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
        try {
            // setup, pause, stop and destroy run the whole lifecycle before any queued download
            // work has started.
            Robolectric.buildActivity(PDFActivity.class, intent).setup().pause().stop().destroy();
            io.forEach(Runnable::run);
            idle();
        } finally {
            // Resetting in finally restores the default scheduler handlers even when the lifecycle
            // throws, so later tests run IO normally.
            RxJavaPlugins.reset();
        }
        // progress, failure and success all log 下载…; none may reach the closed screen
        assertFalse(ShadowLog.getLogsForTag("LogUtils").stream().anyMatch(l -> l.msg.startsWith("下载")));
    }

    @Test
    public void modulesShowTitledIconsAndEducationCategories() {
        openHome();
        View page = channel("推荐").getView();
        // The education module opens nothing: after settle, its category list appears inside the
        // same page with one entry.
        tap(page, "七彩教育");
        settle();
        RecyclerView edu = page.findViewById(R.id.rv_edu);
        assertEquals(View.VISIBLE, edu.getVisibility());
        assertEquals(1, edu.getAdapter().getItemCount());
        tap(page, "政务服务");
        // The government service module, by contrast, starts a web screen whose url extra ends
        // with its page path.
        assertTrue(nextStarted().getStringExtra("url").endsWith("/page/zhengwu"));
        // The first category row opens PluginListActivity, which shows the category name and that
        // category's articles.
        click(edu.getChildAt(0));
        PluginListActivity list = startNext(PluginListActivity.class);
        assertNotNull(find(root(list), "学前教育"));
        assertNotNull(find(root(list), "学前教育：幼儿园招生公告"));
    }
}

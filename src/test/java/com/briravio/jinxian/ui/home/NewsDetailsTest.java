/*
 * Exercises NewsDetailsActivity, opened the way a user opens it: by tapping an item on a home
 * channel and reusing the intent that tap fired. openFromFeed returns that intent without
 * launching it, so each test chooses how to start the screen. One test uses a controller to drive
 * pause and resume, one starts two copies, and one edits the NewsBean first. Logins happen before
 * or while the screen is open, to check likes, favourites, comments, sharing, follows and event
 * delivery.
 */
package com.briravio.jinxian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.community.activity.ShowBigImgActivity;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job H9: an article opened from the home feed; like, favourite, comment, share, follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NewsDetailsTest extends HomeTestBase {

    private Intent openFromFeed(String title) {
        openHome();
        tap(channel("推荐").getView(), title);
        return nextStarted();
    }

    @Test
    public void likeFavouriteCommentShareAndFollow() {
        login("13800138001", "654321");
        // The controller is kept so the screen can later be paused and resumed. Logging in first
        // means the actions below run as that user.
        ActivityController<NewsDetailsActivity> controller = Robolectric.buildActivity(NewsDetailsActivity.class, openFromFeed("全县秋粮收购工作有序开展")).setup();
        NewsDetailsActivity details = controller.get();
        settle();
        View root = details.getWindow().getDecorView();
        // The only shown follow text on the screen is the follow button itself.
        assertEquals(details.findViewById(R.id.load_btn_focus), find(root, "关注"));

        tap(root, "点赞");
        settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // After one like, the count reads with brackets, "(1)".
        assertEquals("(1)", text(details, R.id.tv_zan_num));
        tap(root, "收藏");
        settle();
        assertEquals("已收藏", text(details, R.id.tv_store));

        click(details.findViewById(R.id.ll_comment_edit));
        // The comment box is a BaseNiceDialog fragment, and the last one found supplies the input
        // and send button.
        View dialog = null;
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog) {
                dialog = f.getView();
            }
        }
        click(dialog.findViewById(R.id.tv_fs));
        // Sending with an empty input only shows a toast.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit_input)).setText("秋粮收购点赞");
        click(dialog.findViewById(R.id.tv_fs));
        settle();
        // The comment count is read only after a pause and resume cycle, once the screen has
        // reloaded.
        controller.pause().resume();
        settle();
        assertEquals("1", text(details, R.id.tv_comment_num));

        click(details.findViewById(R.id.ll_wechat));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        assertEquals("全县秋粮收购工作有序开展", ((UMWeb) ShareAction.getLastShare().getMedia()).getTitle());

        click(details.findViewById(R.id.load_btn_focus));
        settle();
        assertEquals("已关注", text(details, R.id.load_btn_focus));
    }

    @Test
    public void aLikeTheServerRefusesShowsItsMessage() {
        login("13800138000", "123456");
        Intent intent = openFromFeed("中小学开展消防安全演练");
        // Two screens share one intent. The second likes first; the first, still showing no like,
        // then gets the server's refusal as a toast.
        NewsDetailsActivity stale = start(new Intent(intent));
        NewsDetailsActivity other = start(intent);
        settle();
        click(other.findViewById(R.id.ll_zan));
        settle();
        click(stale.findViewById(R.id.ll_zan));
        settle();
        assertEquals("已经点过赞了", ShadowToast.getTextOfLatestToast());
    }

    /** An item without a column, open while a login posts its refresh event. */
    @Test
    public void anItemWithoutAColumnHearsTheLogin() {
        Intent intent = openFromFeed("冬季供暖服务热线公布");
        ((NewsBean) intent.getSerializableExtra("intent_param")).setProject_id(null);
        start(intent);
        login("13800138000", "123456");
        // The login event must reach the open screen without EventBus logging a dispatch failure.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(l -> l.msg.startsWith("Could not dispatch event")));
    }

    @Test
    public void tappingAnImageInTheArticleOpensIt() throws Exception {
        NewsDetailsActivity details = start(openFromFeed("冬季供暖服务热线公布"));
        WebView web = (WebView) ((LinearLayout) details.findViewById(R.id.ll)).getChildAt(0);
        // The article's web view exposes an imagelistner bridge. Calling its openImage by
        // reflection, as page script would, must start ShowBigImgActivity.
        Object bridge = shadowOf(web).getJavascriptInterface("imagelistner");
        assertNotNull(bridge);
        bridge.getClass().getMethod("openImage", String.class).invoke(bridge, "http://127.0.0.1/img/a.png");
        assertEquals(ShowBigImgActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

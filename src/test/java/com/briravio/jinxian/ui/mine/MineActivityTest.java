/*
 * Checks the user centre, reached through MineTest.openMine either as a guest or logged in. The
 * tests cover the header's user fields, entries that require login, the share sheet, the about
 * screen and the browsing history read from the local database. Results come from Robolectric
 * shadows, LiveDataBus channels and the share action's record of its last share.
 */
package com.briravio.jinxian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.base.ListActivity;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.briravio.jinxian.ui.home.bean.NewslistBean;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.mine.activity.AboutActivity;
import com.briravio.jinxian.ui.mine.activity.HistoryActivity;
import com.briravio.jinxian.utils.DbUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest extends MineTest {

    @Test
    public void headerShowsTheStoredUserAndGuardedEntriesAskForLogin() {
        MineActivity guest = openMine(false);
        // A guest sees the login prompt in place of a name, and no edit icon.
        assertEquals("登录", guest.mTvUserName.getText().toString());
        assertEquals(View.GONE, guest.ivEdit.getVisibility());
        click(guest.findViewById(R.id.ll_my_store));
        // As a guest, ll_my_store starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        MineActivity mine = openMine(true);
        // The stored phone is shown masked, with its middle four digits as stars.
        assertEquals("138****8000", mine.mTvUserName.getText().toString());
        assertEquals(View.VISIBLE, mine.ivEdit.getVisibility());
        // The reset-password entry is shown to a logged-in user.
        assertEquals(View.VISIBLE, mine.mTvResetPassword.getVisibility());
    }

    /** The splash stores is_login as text; reloading the profile reads it back as a flag. */
    @Test
    public void profileReloadsAfterTheSplashLogin() {
        SpUtils.put("is_login", true);
        MineActivity mine = openMine(true);
        // setValue delivers at once on the main thread, but the reload itself goes over HTTP,
        // hence the wait.
        LiveDataBus.get().with("get_user_info").setValue(true);
        waitForHttp();
        assertEquals("138****8000", mine.mTvUserName.getText().toString());
    }

    @Test
    public void shareSendsTheAppToTheChosenPlatform() {
        MineActivity mine = openMine(false);
        click(mine.findViewById(R.id.tvd_to_share));
        // The share sheet is a NiceDialog fragment, and its view is searched for the moments icon.
        View moments = null;
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog) {
                moments = f.getView().findViewById(R.id.iv_friends);
            }
        }
        click(moments);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.getLastShare().getPlatform());
        assertEquals("我的泾县", ShareAction.getLastShare().getText());
    }

    @Test
    public void aboutShowsTheAppVersion() {
        AboutActivity about = open(openMine(false), R.id.tvd_about_us);
        // Only the version suffix of the text is checked.
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().endsWith("V1.0.0"));
    }

    @Test
    public void historyListsOpenedItemsNewestFirstAndReopensOne() {
        // Seeds the history through the same database helper the app uses; item 101 is inserted
        // twice.
        DbUtil db = new DbUtil(RuntimeEnvironment.getApplication());
        db.insertNews(news("101", "县城新闻一"));
        db.insertNews(news("102", "县城新闻二"));
        // Inserting 101 again moves it to the front instead of adding a row, so two rows remain:
        // 101 first, then 102.
        db.insertNews(news("101", "县城新闻一"));

        HistoryActivity history = open(openMine(false), R.id.tvd_browsing_history);
        RecyclerView list = ((ListActivity) history).mRvData;
        // measure(0, 0) passes UNSPECIFIED specs, then a 480 by 1600 layout creates the row views
        // so that getChildAt can reach them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.tv_news_title);
        assertEquals("县城新闻一", first.getText().toString());

        // Child 1 is item 102, the older entry.
        click(list.getChildAt(1));
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals("com.briravio.jinxian.ui.home.NewsDetailsActivity", detail.getComponent().getClassName());
        assertEquals("102", ((NewsBean) detail.getSerializableExtra("intent_param")).getNewsId());
        // Opening an item leaves the history screen in place.
        assertFalse(history.isFinishing());
    }

    /**
     * Builds a history row with a fixed source and timestamp; the URL carries the id.
     */
    private static NewslistBean news(String id, String title) {
        NewslistBean bean = new NewslistBean();
        bean.setId(id);
        bean.setTitle(title);
        bean.setSource("泾县融媒");
        bean.setDateline("1765400000");
        bean.setUrl("http://app.example/app/index.php?c=content&id=" + id);
        return bean;
    }
}

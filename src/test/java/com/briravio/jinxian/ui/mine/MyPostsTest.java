/*
 * Tests the user centre's my-posts and my-tips lists against the seeded server. list waits for the
 * load, then measures and lays the list out tall enough for its rows to exist before content reads
 * a row's text. clickRightText presses the top bar's right-hand text button, which starts a new
 * tip. The tests cover the seeded entries, posting a tip through the upload screen and refreshing,
 * a refresh that fails once the stored user is removed, and paging after ten extra tips are posted
 * straight through the API.
 */
package com.briravio.jinxian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.base.ListActivity;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.community.activity.UploadPaiKeActivity;
import com.briravio.jinxian.ui.mine.activity.MyDisCloseActivity;
import com.briravio.jinxian.ui.mine.activity.MyReleaseActivity;
import com.briravio.jinxian.ui.mine.bean.User;

import okhttp3.MultipartBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My posts (A10) and my tips (A11), from the user centre. */
@RunWith(RobolectricTestRunner.class)
public class MyPostsTest extends MineTest {

    private static RecyclerView list(ListActivity screen) {
        // Waits before the layout, so the adapter already holds the loaded rows.
        waitForHttp();
        screen.mRvData.measure(0, 0);
        // Tall enough that all eleven rows of the paging test get child views, since getChildAt
        // reaches only rows that were laid out.
        screen.mRvData.layout(0, 0, 480, 3200);
        return screen.mRvData;
    }

    private static String content(RecyclerView list, int row) {
        // row indexes child views, which match adapter positions only while the list is
        // unscrolled.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_content)).getText().toString();
    }

    private static void clickRightText(ListActivity screen) {
        // The right-hand text button sits in the first child of the top bar's right side, under id
        // text1.
        click(((TopBar) screen.findViewById(R.id.top_bar)).getRightParent().getChildAt(0).findViewById(R.id.text1));
    }

    @Test
    public void myPostsListsWhatIPublished() {
        RecyclerView posts = list(open(openMine(true), R.id.ll_my_release));
        // The seeded user has two posts; the second is also the one seeded tip.
        assertEquals(2, posts.getAdapter().getItemCount());
        assertEquals("广场舞大赛", content(posts, 0));
        assertEquals("建议在学校门口增设斑马线", content(posts, 1));
    }

    @Test
    public void myTipsListsMineAndShowsANewOneAfterPosting() {
        // Grants camera, storage and location access before the upload screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MyDisCloseActivity tips = open(openMine(true), R.id.ll_my_disclose);
        assertEquals(1, list(tips).getAdapter().getItemCount());
        assertEquals("建议在学校门口增设斑马线", content(list(tips), 0));

        clickRightText(tips);
        UploadPaiKeActivity upload = start(shadowOf(tips).getNextStartedActivity());
        waitForHttp();
        ((TextView) upload.findViewById(R.id.et_paike)).setText("井盖丢了");
        click(upload.findViewById(R.id.ll_upload_type));
        // The category picker is a platform AlertDialog: item 0 is chosen, then the positive
        // button confirms it.
        AlertDialog category = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(category).clickOnItem(0);
        category.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Submit is the upload screen's own top-bar text button, in the same place clickRightText
        // uses.
        click(((TopBar) upload.findViewById(R.id.top_bar)).getRightParent().getChildAt(0).findViewById(R.id.text1));
        waitForHttp();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // A manual refresh reloads the list, and the new tip appears ahead of the seeded one.
        tips.mRefreshLayout.autoRefresh();
        RecyclerView after = list(tips);
        assertEquals(2, after.getAdapter().getItemCount());
        assertEquals("井盖丢了", content(after, 0));
    }

    @Test
    public void failedRefreshOfMyTipsStopsTheSpinner() {
        MyDisCloseActivity tips = open(openMine(true), R.id.ll_my_disclose);
        waitForHttp();
        // Removing the stored user after the list has loaded makes the next refresh run without a
        // user.
        SpUtils.remove("user_info");
        // autoRefresh returns true only if it started a refresh, so the test cannot pass on a
        // refresh that never ran.
        assertTrue(tips.mRefreshLayout.autoRefresh());
        waitForHttp();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Even when the refresh fails, the layout must leave its refreshing state.
        assertFalse(tips.mRefreshLayout.isRefreshing());
    }

    @Test
    public void myTipsLoadTheNextPageOnScroll() throws Exception {
        login();
        // Reads the id from the stored user_info of the logged-in user, so the ten tips belong to
        // that account.
        String uid = SpUtils.getBean("user_info", User.class).getUser_id();
        // Ten new tips plus the seeded one make eleven, one more than the first page of ten.
        for (int i = 1; i <= 10; i++) {
            RetrofitApi.getService(NewMediaApi.class).uploadBaoLiao(uid, "", new MultipartBody.Builder()
                    .setType(MultipartBody.FORM).addFormDataPart("title", "爆料" + i).build()).execute();
        }
        // openMine(false) skips a second login, while the session from the login above remains.
        MyDisCloseActivity tips = open(openMine(false), R.id.ll_my_disclose);
        assertEquals(10, list(tips).getAdapter().getItemCount());
        tips.mRefreshLayout.autoLoadMore();
        RecyclerView all = list(tips);
        // autoLoadMore fetches the second page and appends the eleventh item, the seeded tip,
        // which as the oldest sits last at index 10.
        assertEquals(11, all.getAdapter().getItemCount());
        assertEquals("建议在学校门口增设斑马线", content(all, 10));
    }
}

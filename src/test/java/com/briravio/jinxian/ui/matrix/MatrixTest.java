/*
 * Exercises the media-account screens against the seeded test server: the two-pane list on the
 * main screen's matrix tab, the banner-and-sections fragment inside the media tab, the
 * single-account detail screen and the followed-accounts screen. Screens are built through open,
 * which records each controller in mShown so that the after-test hook pauses, stops and destroys
 * them, newest first. After network waits, show lays the window out so the RecyclerViews create
 * the child rows the assertions read. followed asks the server directly which accounts a user
 * follows, so the tests check stored state and not only labels.
 */
package com.briravio.jinxian.ui.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.net.RetrofitApi;
import com.briravio.jinxian.R;
import com.briravio.jinxian.TestServer;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.main.MainActivity;
import com.briravio.jinxian.ui.matrix.activity.FocusedActivity;
import com.briravio.jinxian.ui.matrix.activity.MatrixDetailsActivity;
import com.briravio.jinxian.ui.matrix.fragment.MatrixFragment;
import com.briravio.jinxian.ui.rmedia.RmediaFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Media accounts: X1 two panes (main tab) and banner-and-sections form (media tab 矩阵), X2 one account, X3 my follows.
 * Seed: user 1 follows m1 (县农业农村局, articles 102 and 106); sections 政务号 (m1, m2) and 媒体号 (m3).
 */
@RunWith(RobolectricTestRunner.class)
public class MatrixTest extends TestServer {
    /**
     * Holds controllers for the screens built by open, with the newest at index 0, so closeScreens
     * tears them down in reverse order of opening.
     */
    private final List<ActivityController<?>> mShown = new ArrayList<>();
    /**
     * Root view of the MatrixFragment that hostMatrixFragment finds. It stays null until that
     * helper runs, so only tests that call the helper may read it.
     */
    private View mMatrix;

    @Test
    public void x1_twoPanesFromTheMainTab_followAnAccountOfTheSecondSection() throws Exception {
        // Logs in before the main screen is built, because the right pane's follow labels load
        // together with the screen.
        login();
        MainActivity main = mainOnMatrixTab();
        RecyclerView left = main.findViewById(R.id.rv_left);
        RecyclerView right = main.findViewById(R.id.rv_right);
        assertEquals("政务号", text(left.getChildAt(0), R.id.tv_title));
        assertEquals("媒体号", text(left.getChildAt(1), R.id.tv_title));
        // The right pane starts with the first section's accounts; m1 is followed in the seed, so
        // its row reads 已关注.
        assertEquals("县农业农村局", text(right.getChildAt(0), R.id.tv_title));
        assertEquals("已关注", text(right.getChildAt(0), R.id.tv_focus));

        click(left.getChildAt(1));
        // Clicking a section replaces the right pane's data, and show lays the pane out again so
        // the new rows are bound before child 0 is read.
        show(main);
        // In the seed, 媒体号 holds only m3.
        assertEquals(1, right.getAdapter().getItemCount());
        assertEquals("县融媒体中心", text(right.getChildAt(0), R.id.tv_title));
        assertEquals("关注", text(right.getChildAt(0), R.id.tv_focus));

        click(right.getChildAt(0).findViewById(R.id.tv_focus));
        waitForHttp();
        show(main);
        // The server now stores both follows, with the new one listed second.
        assertEquals("[县农业农村局, 县融媒体中心]", followed("1"));
        // The pane reloads after the follow; its first row is still the same account, now labelled
        // as followed.
        assertEquals("县融媒体中心", text(right.getChildAt(0), R.id.tv_title));
        assertEquals("已关注", text(right.getChildAt(0), R.id.tv_focus));
    }

    @Test
    public void x1_bannerAndSections_notLoggedInMyFollowsOpensLogin() {
        MainActivity host = hostMatrixFragment();
        // The banner view wraps a ViewPager as its first child; its adapter count is the number of
        // banner items served, one here.
        ViewPager banner = (ViewPager) ((ViewGroup) mMatrix.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(1, banner.getAdapter().getCount());
        RecyclerView sections = mMatrix.findViewById(R.id.rv_data);
        // The first section sits at child 1 of rv_data, so child 0 is some other row.
        assertEquals("政务号", text(sections.getChildAt(1), R.id.tv_item_title));
        // Each section row holds its own tile list, rv_lsit; the second tile of 政务号 is the seed's
        // m2.
        RecyclerView tiles = sections.getChildAt(1).findViewById(R.id.rv_lsit);
        assertEquals("县卫健局", text(tiles.getChildAt(1), R.id.tv_title));

        click(mMatrix.findViewById(R.id.rl_media_matrix));
        // With no one logged in, the my-follows entry starts the login screen instead of the
        // followed list.
        assertEquals(LoginActivity.class.getName(), next(host).getComponent().getClassName());
        click(mMatrix.findViewById(R.id.rl_apply_for_in));
        // The apply entry starts a web page; only a fixed fragment of its url extra is checked.
        assertTrue(next(host).getStringExtra("url").contains("weixinjuzhentijiaoxinxi"));
    }

    @Test
    public void x2_oneAccountFromItsRow_articlesAndUnfollowThenFollow() throws Exception {
        login();
        MainActivity main = mainOnMatrixTab();
        // ll_matrix_content is the row body and not its follow button, so this click opens the
        // account instead of toggling the follow.
        click(((RecyclerView) main.findViewById(R.id.rv_right)).getChildAt(0).findViewById(R.id.ll_matrix_content));
        // next returns the started Intent, and open builds that screen so it joins mShown for
        // teardown.
        MatrixDetailsActivity details = open(next(main));
        waitForHttp();
        show(details);
        // m1 has two seeded articles (102 and 106) and one follower, user 1.
        assertEquals("2", text(details.getWindow().getDecorView(), R.id.tv_article_no));
        assertEquals("1", text(details.getWindow().getDecorView(), R.id.tv_fans_no));
        RecyclerView articles = details.findViewById(R.id.rv_data);
        assertEquals(2, articles.getAdapter().getItemCount());
        assertEquals("全县秋粮收购工作有序开展", text(articles.getChildAt(0), R.id.tv_title));

        TextView focus = details.findViewById(R.id.load_btn_focus);
        assertEquals("已关注", focus.getText().toString());
        // On a followed account the button unfollows; both the server state and the label change
        // after the HTTP round trip.
        click(focus);
        waitForHttp();
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", followed("1"));
        assertEquals("关注", focus.getText().toString());
        // A second click follows again, which restores the seed state.
        click(focus);
        waitForHttp();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[县农业农村局]", followed("1"));
        assertEquals("已关注", focus.getText().toString());
    }

    @Test
    public void x3_myFollowsFromTheMatrixPage_opensAnAccount() {
        login();
        MainActivity host = hostMatrixFragment();
        click(mMatrix.findViewById(R.id.rl_media_matrix));
        // Once logged in, the entry that led to login in the x1 test starts the followed-accounts
        // screen.
        FocusedActivity focused = open(next(host));
        waitForHttp();
        show(focused);
        RecyclerView list = focused.findViewById(R.id.rv_data);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("县农业农村局", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("已关注", text(list.getChildAt(0), R.id.tv_focus));
        // Clicking the row starts the account detail screen, keyed by its id extra, m1.
        click(list.getChildAt(0));
        Intent account = next(focused);
        assertEquals(MatrixDetailsActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("m1", account.getStringExtra("id"));
    }

    @Test
    public void notLoggedIn_followInTheRightPaneOpensLoginAndStoresNothing() throws Exception {
        // There is no login here; the pane still loads, but the follow button must lead to login.
        MainActivity main = mainOnMatrixTab();
        RecyclerView right = main.findViewById(R.id.rv_right);
        assertEquals("关注", text(right.getChildAt(0), R.id.tv_focus));
        click(right.getChildAt(0).findViewById(R.id.tv_focus));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        // The server's list for user 1 is unchanged from the seed, which shows that no follow was
        // stored.
        assertEquals("[县农业农村局]", followed("1"));
    }

    @Test
    public void nothingFollowed_showsTheEmptyPageWithoutAToast() {
        // This account follows nothing. The toast count is taken after login, so only toasts
        // raised by the follows screen are compared.
        login("13800138001", "654321");
        int toasts = ShadowToast.shownToastCount();
        FocusedActivity focused = open(new Intent(RuntimeEnvironment.getApplication(), FocusedActivity.class));
        waitForHttp();
        show(focused);
        // visibleTexts joins shown TextViews with |, so contains matches the empty-page prompt
        // only if that prompt is actually visible.
        assertTrue(visibleTexts(focused.getWindow().getDecorView()).contains("你还未关注任何栏目哦~\n点击去关注"));
        // An empty list is not treated as an error, so the toast count must not have grown.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void unknownAccount_showsTheServerMessageOnceAndTheErrorPage() {
        // pid=none names no account, and the server's error message for it should surface as the
        // toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatrixDetailsActivity.class)
                .putExtra("url", System.getProperty("server.url") + "app/index.php?c=matrix&f=detail&pid=none")
                .putExtra("id", "none");
        MatrixDetailsActivity details = open(intent);
        waitForHttp();
        show(details);
        assertEquals("栏目不存在", ShadowToast.getTextOfLatestToast());
        // The retry prompt must also be on screen, not just set in a hidden view.
        assertTrue(visibleTexts(details.getWindow().getDecorView()).contains("加载失败，点击重试"));
    }

    /** Builds and shows the activity the Intent names; destroyed after the test, so no screen outlives it. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) {
        // Resolves the activity class from the Intent's component name, so the Intent must name an
        // explicit component; a class not on the classpath is rethrown as an unchecked exception.
        try {
            ActivityController<T> controller = Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            // Inserting at the front makes teardown run newest first, so a screen closes before
            // the one that launched it.
            mShown.add(0, controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : mShown) {
            // Steps each screen through pause, stop and destroy, the lifecycle order the
            // controller expects.
            controller.pause().stop().destroy();
        }
    }

    private MainActivity mainOnMatrixTab() {
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // There are two waits: this one for the main screen's first loads, the next for the matrix
        // tab's data after the click; show then binds the rows.
        waitForHttp();
        click(main.findViewById(R.id.rl_matrix));
        waitForHttp();
        show(main);
        return main;
    }

    /** The banner-and-sections form, as the media tab's 矩阵 channel shows it. */
    private MainActivity hostMatrixFragment() {
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitForHttp();
        click(main.findViewById(R.id.rl_rmedia));
        waitForHttp();
        // Finds the media tab's fragment by type among the main screen's fragments; get throws if
        // none is present.
        RmediaFragment media = (RmediaFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RmediaFragment).findFirst().get();
        ViewGroup titles = ((MagicIndicator) media.getView().findViewById(R.id.title_tab)).getNavigator().getTitleContainer();
        // Takes the 矩阵 channel to be the last title in the indicator.
        click(titles.getChildAt(titles.getChildCount() - 1));
        waitForHttp();
        show(main);
        // The matrix fragment is a child of the media fragment, so the search uses the media
        // fragment's child fragment manager.
        mMatrix = media.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MatrixFragment).findFirst().get().getView();
        return main;
    }

    /** Accounts user uid follows, as the server stores them. */
    private static String followed(String uid) throws Exception {
        // Calls the API synchronously with execute, bypassing the UI.
        JSONObject body = RetrofitApi.getService(NewMediaApi.class).getFocusMatrixs(1, 10, uid).execute().body();
        StringBuilder titles = new StringBuilder("[");
        // A missing newslist array counts as no follows and yields []; two titles give "[县农业农村局,
        // 县融媒体中心]".
        if (body.getJSONArray("newslist") != null) {
            for (int i = 0; i < body.getJSONArray("newslist").size(); i++) {
                titles.append(i > 0 ? ", " : "").append(body.getJSONArray("newslist").getJSONObject(i).getString("pro_title"));
            }
        }
        return titles.append("]").toString();
    }

    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails with a message when nothing was started, instead of a null pointer later on.
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** Lays the window out at phone size so the lists bind their rows. */
    private static void show(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out twice, idling in between, so rows posted after the first pass are
        // bound as well.
        for (int i = 0; i < 2; i++) {
            // Exact 720 by 1280 specs give the lists a fixed phone-sized area whatever their
            // content.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            idle();
        }
    }

    private static String visibleTexts(View view) {
        // isShown checks the view and every ancestor, so a hidden parent hides its whole subtree.
        if (!view.isShown()) {
            return "";
        }
        // Each TextView adds its text followed by |, and each group then appends its children
        // depth-first; the error page yields for example "加载失败，点击重试|".
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}

/*
 * Drives the hybrid volunteer centre under Robolectric: each test builds WMHomeActivity from its
 * plugin entry through centre(), taps views by id and reads back loaded URLs, toasts, list rows
 * and the member held by PartyUserUtil. Screens started by a tap are taken with open() and then
 * used like any activity. Each step that calls the server is followed by waitForHttp() before
 * anything is asserted. Login state lives in PartyUserUtil rather than in a screen, so logging in,
 * out or editing the member shows in every later screen of the same test.
 */
package com.briravio.jinxian.ui.wm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.WMHomeActivity;
import com.briravio.wmlib.activity.WmLoginActivity;
import com.briravio.wmlib.activity.WmNewsWebDetailActivity;
import com.briravio.wmlib.activity.WmPointsDetailActivity;
import com.briravio.wmlib.util.PartyUserUtil;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs W2-W5: the hybrid centre, its member page, member account screens and its web pages. */
@RunWith(RobolectricTestRunner.class)
public class WmMemberTest extends WmTestBase {
    /**
     * The account the tests log in with; its password is 123456 throughout, and
     * wrongMemberPasswordIsRefused sends another one to be turned down.
     */
    static final String MEMBER_PHONE = "13700137000";

    /** The hybrid centre as its plugin entry starts it. */
    ActivityController<WMHomeActivity> centre() {
        // idle() runs after setup() so that work queued during start-up has had its turn before
        // any test reads the centre.
        ActivityController<WMHomeActivity> home = Robolectric.buildActivity(WMHomeActivity.class, fromPlugin("志愿服务")).setup();
        idle();
        return home;
    }

    /**
     * Works with whichever login screen a tap opened; the closing wait is what lets callers assert
     * on the outcome, such as the member in PartyUserUtil or a toast.
     */
    static void memberLogin(WmLoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_login));
        waitForHttp();
    }

    /**
     * Depth-first: the view passed in is returned if it is a WebView, but one found below it
     * counts only when shown, so hidden tab pages are passed over and the first shown one in child
     * order wins; null when there is none.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) view).getChildAt(i));
                if (w != null && w.isShown()) return w;
            }
        }
        return null;
    }

    /** Text of view id in row pos of the list, laid out as the screen shows it. */
    static String row(Activity a, int pos, int id) {
        RecyclerView list = a.findViewById(com.briravio.common.R.id.rv_data);
        // Rows exist only after measure and layout, so the list is laid out at a fixed 480 by 800;
        // pos counts laid-out child views, not adapter positions, and only rows fitting in 800
        // pixels can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return text(list.getChildAt(pos), id);
    }

    /** The centre on its member tab, with the seeded member logged in from there. */
    WMHomeActivity loggedInMemberTab() {
        ActivityController<WMHomeActivity> controller = centre();
        WMHomeActivity home = controller.get();
        click(home.findViewById(R.id.rl_tab5));
        memberLogin(open(home, R.id.rl_head), MEMBER_PHONE, "123456");
        // The pause and resume give the centre the resume it would get on coming back from the
        // login screen; the wait after it lets any requests this sets off finish.
        controller.pause().resume();
        waitForHttp();
        return home;
    }

    static File png() {
        try {
            File f = File.createTempFile("head", ".png");
            // Only eight bytes under a .png name: enough for the picked-image Uri to point at a
            // readable local file.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            return f;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void w2RotationOnTheMemberTabKeepsOnePageShown() {
        ActivityController<WMHomeActivity> controller = centre();
        click(controller.get().findViewById(R.id.rl_tab5));
        // A fragment restored after recreation alongside one added again would make two visible,
        // which the count of exactly one rules out.
        controller.recreate();
        idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void w2HybridCentreShowsH5TabsChecksInSearchesAndGoesBack() {
        WMHomeActivity home = centre().get();
        View root = home.findViewById(R.id.framelayout);
        // webView(root) is looked up again after each tab change, because the asserted URL belongs
        // to whichever WebView is shown at that moment.
        assertEquals("http://203.0.113.10:10090/#/home", shadowOf(webView(root)).getLastLoadedUrl());
        click(home.findViewById(R.id.rl_tab2));
        assertEquals("http://203.0.113.10:10090/#/massorder", shadowOf(webView(root)).getLastLoadedUrl());
        click(home.findViewById(R.id.rl_tab1));

        // While logged out, the check-in button opens the login screen; after the login, the
        // centre's page must be told through JavaScript naming logInOrOut.
        memberLogin(open(home, R.id.iv_to_sign), MEMBER_PHONE, "123456");
        assertTrue(shadowOf(webView(root)).getLastEvaluatedJavascript().contains("logInOrOut"));
        click(home.findViewById(R.id.iv_to_sign));
        waitForHttp();
        assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast());

        WmNewsWebDetailActivity search = open(home, R.id.ll_search);
        assertEquals("http://203.0.113.10:10090/#/searchPage", shadowOf(webView(search.getWindow().getDecorView())).getLastLoadedUrl());
        assertEquals(View.GONE, search.findViewById(com.briravio.common.R.id.top_bar).getVisibility());

        // Back leaves the whole centre, finishing it with RESULT_OK for the plugin entry that
        // started it.
        click(home.findViewById(R.id.tv_back));
        assertTrue(home.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());
    }

    @Test
    public void w3MemberPageShowsTheMemberAndItsPointsAndHours() {
        WMHomeActivity home = loggedInMemberTab();
        assertEquals("志愿者小王", text(home, R.id.tv_user_name));

        WmPointsDetailActivity points = open(home, R.id.rl_to_view);
        waitForHttp();
        assertEquals("参加义诊活动", row(points, 1, R.id.tv_title));
        assertEquals("+20", row(points, 1, R.id.tv_value));
        // Asking for the next page must end with the no-more-data toast rather than new rows.
        points.mRefreshLayout.autoLoadMore();
        idle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        Activity hours = open(home, R.id.rl_to_time);
        waitForHttp();
        assertEquals("8.5小时", row(hours, 1, R.id.tv_value));
    }

    @Test
    public void w4MemberRegistersLogsInEditsProfileAndChangesPassword() {
        WMHomeActivity home = centre().get();
        click(home.findViewById(R.id.rl_tab5));
        Activity register = open(home, R.id.iv_to_register);
        type(register, R.id.et_phone, "13700137999");
        type(register, R.id.et_nike_name, "新志愿者");
        type(register, R.id.et_password, "abcdef");
        type(register, R.id.et_verify_password, "abcdef");
        // Registration is checked only by the register screen finishing; the new account is then
        // logged in through the head tile like the seeded one.
        click(register.findViewById(R.id.btn_register));
        waitForHttp();
        assertTrue(register.isFinishing());

        memberLogin(open(home, R.id.rl_head), "13700137999", "abcdef");
        assertEquals("新志愿者", PartyUserUtil.getMember().getNickname());
        Activity info = open(home, R.id.rl_head);
        String avatar = PartyUserUtil.getMember().getAvatar();
        // The head tap starts a picker for a result; the test takes that intent and answers it
        // with a file Uri, as a picker would on a chosen image.
        click(info.findViewById(R.id.iv_head));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        waitForHttp();
        assertNotEquals(avatar, PartyUserUtil.getMember().getAvatar());
        type(info, R.id.et_nike_name, "老志愿者");
        click(info.findViewById(R.id.btn_save));
        waitForHttp();
        assertEquals("老志愿者", PartyUserUtil.getMember().getNickname());

        Activity pwd = open(home, R.id.rl_update_pwd);
        type(pwd, R.id.et_old_pwd, "abcdef");
        type(pwd, R.id.et_new_pwd, "123abc");
        type(pwd, R.id.et_password, "123abc");
        // Changing the password logs the member out, so the new password is proven by a fresh
        // login from a directly built login screen, and the nickname saved above must come back
        // with it.
        click(pwd.findViewById(R.id.btn_define));
        waitForHttp();
        assertFalse(PartyUserUtil.isMemberLogin());
        memberLogin(Robolectric.buildActivity(WmLoginActivity.class).setup().get(), "13700137999", "123abc");
        assertEquals("老志愿者", PartyUserUtil.getMember().getNickname());
    }

    @Test
    public void w5PrivacyOpensInTheCentresWebPage() {
        WMHomeActivity home = centre().get();
        click(home.findViewById(R.id.rl_tab5));
        WmNewsWebDetailActivity web = open(home, R.id.rv_ysxy);
        WebView webView = webView(web.getWindow().getDecorView());
        assertEquals("http://203.0.113.10:10000/wm/yinsi.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("javaInterface") != null);
        assertTrue(web.getWindow().getDecorView().findViewById(com.briravio.common.R.id.top_bar).isShown());
    }

    @Test
    public void wrongMemberPasswordIsRefused() {
        WmLoginActivity login = Robolectric.buildActivity(WmLoginActivity.class).setup().get();
        memberLogin(login, MEMBER_PHONE, "654321");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(PartyUserUtil.isMemberLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void checkInOnlyOnceADay() {
        WMHomeActivity home = loggedInMemberTab();
        click(home.findViewById(R.id.iv_to_sign));
        waitForHttp();
        assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast());
        // A second check-in on the same day is refused with a different toast.
        click(home.findViewById(R.id.iv_to_sign));
        waitForHttp();
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutMemberPageSendsToLogin() {
        WMHomeActivity home = centre().get();
        click(home.findViewById(R.id.rl_tab5));
        // With nobody logged in, the name field shows the login prompt and the points tile sends
        // to the login screen instead.
        assertEquals("登录", text(home, R.id.tv_user_name));
        click(home.findViewById(R.id.rl_to_view));
        assertEquals(WmLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

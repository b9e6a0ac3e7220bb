/*
 * Drives the registration screen end to end under Robolectric, against the test server the base
 * class provides. Each test reaches the screen through the login screen's register link, requests
 * an SMS code and fills the form. It reads the outcome from the latest toast and from whether the
 * screen is finishing. Every test must call openFromLogin before anything else, because the
 * after-test hook reads the opened field without a check.
 */
package com.briravio.jinxian.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.TestServer;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.mine.bean.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends TestServer {

    /**
     * Set by openFromLogin and read only by the after-test hook. JUnit builds a new instance for
     * each test, so the field holds only this test's screen.
     */
    private RegisterActivity opened;

    private RegisterActivity openFromLogin() {
        // Builds and sets up a login screen, then passes it with the register link's id to the
        // inherited open helper, which returns the registration screen; the assignment records
        // that screen for the hook.
        return opened = open(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tv_register);
    }

    /** Screens of earlier tests are never destroyed here, and the SMS service answers every screen that listens. */
    @After
    public void stopListeningForSms() {
        SMSSDK.unregisterEventHandler(opened.eventHandler);
    }

    @Test
    public void registersWithTheSmsCodeAndThenLogsIn() {
        RegisterActivity register = openFromLogin();
        click(register.findViewById(R.id.tv_xieyi));
        // The terms link must start the shared web view screen with the terms page in its url
        // extra, rather than showing the terms in place.
        Intent terms = shadowOf(register).getNextStartedActivity();
        assertEquals("http://terms.example/xieyi.html", terms.getStringExtra("url"));
        assertEquals("com.briravio.common.base.WebviewActivity", terms.getComponent().getClassName());

        type(register, R.id.et_phone, "13900001111");
        click(register.findViewById(R.id.tv_get_captcha));
        // The code request goes over HTTP first, so the test waits before reading back the code
        // sent to that number under country code 86.
        waitForHttp();
        String code = SMSSDK.getSentCode("86", "13900001111");
        assertEquals(register.getString(R.string.the_captcha_has_been_sent_please_check_it), ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_captcha, code);
        type(register, R.id.et_nike_name, "新用户");
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_verify_password, "secret1");
        click(register.findViewById(R.id.iv_flag));
        click(register.findViewById(R.id.btn_register));
        waitForHttp();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // On success the screen both shows the toast and finishes.
        assertTrue(register.isFinishing());

        // Logging in with the new credentials and finding the nickname in the stored user_info
        // bean shows that the server kept the alias sent at registration.
        login("13900001111", "secret1");
        assertEquals("新用户", SpUtils.getBean("user_info", User.class).getAlias());
    }

    @Test
    public void refusesARegisteredNumber() {
        RegisterActivity register = openFromLogin();
        type(register, R.id.et_phone, USER_PHONE);
        click(register.findViewById(R.id.tv_get_captcha));
        waitForHttp();

        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // A refused number stops before any SMS is sent, so no code is recorded for it.
        assertNull(SMSSDK.getSentCode("86", USER_PHONE));
    }

    @Test
    public void aNumberChangedAfterAPassedCodeNeedsItsOwnCode() throws Exception {
        RegisterActivity register = openFromLogin();
        type(register, R.id.et_phone, "13900001111");
        click(register.findViewById(R.id.tv_get_captcha));
        waitForHttp();
        type(register, R.id.et_captcha, SMSSDK.getSentCode("86", "13900001111"));
        type(register, R.id.et_nike_name, "新用户");
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_verify_password, "secret1");
        click(register.findViewById(R.id.iv_flag));
        // Meanwhile the number is registered on another phone: the code passes, the registration fails.
        RetrofitApi.getService(NewMediaApi.class).register("13900001111", "secret1", "secret1", "别人", "").execute();
        click(register.findViewById(R.id.btn_register));
        waitForHttp();
        // The server's refusal is shown even though the SMS code matched.
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        // Lets a minute of simulated time pass before the second code request; the rest of the
        // test relies on that request going through after the wait.
        idleFor(60000);
        type(register, R.id.et_phone, "13900002222");
        click(register.findViewById(R.id.tv_get_captcha));
        waitForHttp();
        // This is not the code sent to the second number, and the code that passed for the first
        // number must not count for it either.
        type(register, R.id.et_captcha, "12345");
        click(register.findViewById(R.id.btn_register));
        waitForHttp();
        assertEquals("验证码错误请重新输入！", ShadowToast.getTextOfLatestToast());
        // After a wrong code the screen stays open for another try.
        assertFalse(register.isFinishing());
    }
}

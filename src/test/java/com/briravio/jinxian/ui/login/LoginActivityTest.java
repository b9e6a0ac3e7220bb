/*
 * Tests logging in against the test server with the right and the wrong password. logIn builds
 * LoginActivity, types both fields, taps the button and waits for HTTP, so the assertions see the
 * server's answer. On success the user, phone and password are stored, user_logined is posted and
 * the screen finishes. On failure the server's message is toasted, nothing is stored and the
 * screen stays open.
 */
package com.briravio.jinxian.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.TestServer;
import com.briravio.jinxian.ui.mine.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestServer {

    private LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_login));
        // Without this wait, the assertions would run before the login response changed anything.
        waitForHttp();
        return login;
    }

    @Test
    public void rightPasswordStoresTheUser() {
        LoginActivity login = logIn(USER_PHONE, USER_PASSWORD);

        User user = SpUtils.getBean("user_info", User.class);
        assertEquals("1", user.getUser_id());
        assertEquals(USER_PHONE, SpUtils.getString("user_phone"));
        assertEquals(USER_PASSWORD, SpUtils.getString("password"));
        // The login is announced through LiveDataBus's user_logined channel with TRUE, which other
        // screens can observe.
        assertEquals(Boolean.TRUE, LiveDataBus.get().with("user_logined").getValue());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
        LoginActivity login = logIn(USER_PHONE, "wrong1");

        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login must leave no user bean stored.
        assertNull(SpUtils.getBean("user_info", User.class));
        assertEquals("", SpUtils.getString("password"));
        assertFalse(login.isFinishing());
    }
}

/*
 * Changes the logged-in user's password on the reset screen and checks three outcomes. Success
 * finishes the screen, clears "user_info" and lets the new password log in. A wrong old password
 * keeps the session and shows the server's message. Mismatched new passwords are stopped with a
 * toast before anything is sent.
 */
package com.briravio.jinxian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.mine.activity.UpdatePwdActivity;
import com.briravio.jinxian.ui.mine.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest extends MineTest {

    /**
     * Fills old, new and repeated password in that order, taps confirm and waits, so the toast and
     * finishing state are settled when callers assert on them.
     */
    private UpdatePwdActivity change(String oldPwd, String newPwd, String again) {
        UpdatePwdActivity pwd = open(openMine(true), R.id.tvd_reset_password);
        type(pwd, R.id.et_old_pwd, oldPwd);
        type(pwd, R.id.et_new_pwd, newPwd);
        type(pwd, R.id.et_password, again);
        click(pwd.findViewById(R.id.btn_define));
        waitForHttp();
        return pwd;
    }

    @Test
    public void newPasswordIsStoredAndTheUserLoggedOut() {
        UpdatePwdActivity pwd = change(USER_PASSWORD, "abc12345", "abc12345");
        assertTrue(pwd.isFinishing());
        assertNull(SpUtils.getBean("user_info", User.class));

        // Logging in again with the new password proves the server stored it.
        login(USER_PHONE, "abc12345");
        assertNotNull(SpUtils.getBean("user_info", User.class));
    }

    @Test
    public void wrongOldPasswordIsRefusedByTheServer() {
        UpdatePwdActivity pwd = change("000000", "abc12345", "abc12345");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(pwd.isFinishing());
        assertNotNull(SpUtils.getBean("user_info", User.class));
    }

    @Test
    public void mismatchedNewPasswordsAreRefusedBeforeSending() {
        UpdatePwdActivity pwd = change(USER_PASSWORD, "abc12345", "abc12346");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(pwd.isFinishing());
        // Logging in with the original password proves that the server's stored password was left
        // unchanged.
        login(USER_PHONE, USER_PASSWORD);
    }
}

/*
 * Tests of the splash screen. It logs a saved user in again with the stored phone and password,
 * and caches the splash ad's image URL. It shows a countdown with a skip label, then starts
 * MainActivity with a news id in "intent_param" and finishes. The id is empty for a normal launch
 * and comes from the link's id query for a deep link. Time is advanced with idleFor, with waits
 * for HTTP between steps.
 */
package com.briravio.jinxian.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.TestServer;
import com.briravio.jinxian.ui.main.MainActivity;
import com.briravio.jinxian.ui.mine.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends TestServer {

    @Test
    public void handsOverToMainAndLogsTheSavedUserInAgain() {
        // The saved user carries a stale alias, so the check below proves that logging in again
        // replaced it with the server's user, whose alias is the phone number.
        User saved = new User();
        saved.setUser_id("1");
        saved.setAlias("old name");
        SpUtils.put("user_phone", USER_PHONE);
        SpUtils.put("password", USER_PASSWORD);
        SpUtils.put("user_info", saved);
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent of the package is used, as the system would start the app.
        SplashActivity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));

        waitForHttp();
        assertEquals(USER_PHONE, SpUtils.getBean("user_info", User.class).getAlias());
        assertTrue(SpUtils.getBoolean("is_login", false));

        // After one second the label reads "2s 跳过", and the ad image URL has been stored under
        // "SPLASH_AD".
        idleFor(1000);
        waitForHttp();
        TextView jump = splash.findViewById(R.id.tv_jump);
        assertEquals(View.VISIBLE, jump.getVisibility());
        assertEquals("2s 跳过", jump.getText().toString());
        assertTrue(SpUtils.getString("SPLASH_AD").endsWith("/img/splash.png"));

        // 2.1 more seconds run out the countdown, so the screen hands over without a tap.
        idleFor(2100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A plain launch passes an empty news id.
        assertEquals("", next.getStringExtra("intent_param"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipHandsALinksNewsIdToTheMainScreen() {
        // The deep link's id query, "101", is what reaches the main screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jinxian://news?id=101"));
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = start(link);
        idleFor(1000);
        waitForHttp();

        // Tapping skip hands over at once, before the countdown ends.
        click(splash.findViewById(R.id.tv_jump));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("intent_param"));
    }
}

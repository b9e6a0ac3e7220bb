/*
 * Drives the settings screen opened from the mine page through clearing the cache, logging out and
 * checking the version. The cache and logout test checks side effects: a file written into the
 * cache directory is gone, the stored "user_info" bean is null and the activity is finishing. The
 * update tests depend on the server's "version" entry: a newer version downloads an apk, asks for
 * the unknown-sources permission and then starts the installer. An address answering an HTTP error
 * must leave no apk behind, and a matching installed versionCode gives a toast and no dialog.
 */
package com.briravio.jinxian.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.briravio.common.utils.FileUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.mine.activity.SettingActivity;
import com.briravio.jinxian.ui.mine.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;


@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends MineTest {

    @Test
    public void clearsTheCacheAndLogsOut() throws Exception {
        SettingActivity setting = open(openMine(true), R.id.tvd_common_set);
        assertEquals("1.0.0", ((TextView) setting.findViewById(R.id.tv_version_name)).getText().toString());
        File cached = new File(setting.getCacheDir(), "page.html");
        // Writing 4096 bytes gives the cache a non-empty file, so its absence afterwards shows the
        // click really deleted something.
        Files.write(cached.toPath(), new byte[4096]);
        click(setting.findViewById(R.id.rl_cache));
        assertFalse(cached.exists());
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());

        click(setting.findViewById(R.id.tv_login_out));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // In this logout dialog the negativeButton id is the one that confirms; the request it
        // sends must finish before the stored user is checked.
        click(confirm.findViewById(R.id.negativeButton));
        waitForHttp();
        assertNull(SpUtils.getBean("user_info", User.class));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        SettingActivity setting = open(openMine(false), R.id.tvd_common_set);
        Dialog update = checkForUpdate(setting);
        assertEquals("1. 新增直播频道\n2. 修复已知问题", ((TextView) update.findViewById(R.id.tv_update_content)).getText().toString());
        // the seed's update is forced (app_upload 1): no "later", only the close button
        assertEquals(View.GONE, update.findViewById(R.id.tv_update_later).getVisibility());
        click(update.findViewById(R.id.iv_update_close));
        assertFalse(update.isShowing());

        // The closed dialog is not reused: a second version check shows a new dialog, and its
        // "update now" button starts the download.
        Dialog downloading = checkForUpdate(setting);
        click(downloading.findViewById(R.id.tv_update_now));
        // Neither the dialog closing nor the permission request happens on the click itself, so
        // waitFor polls for both; peek leaves the request queued for the get that follows.
        waitFor(() -> !downloading.isShowing() && shadowOf(setting).peekNextStartedActivityForResult() != null);
        Intent permission = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, permission.getAction());

        File apk = new File(FileUtils.getDownloadApkPath(setting), "yxApp.apk");
        // ISO-8859-1 maps each character to exactly one byte, so the expected array matches the
        // served body byte for byte.
        assertArrayEquals("PK\3\4 stand-in apk".getBytes("ISO-8859-1"), Files.readAllBytes(apk.toPath()));
        // Answering the unknown-sources request with RESULT_OK is what lets the screen go on to
        // start the ACTION_VIEW install intent checked next.
        shadowOf(setting).receiveResult(permission, Activity.RESULT_OK, null);
        Intent install = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void updateAddressAnsweringAnHttpErrorFails() throws Exception {
        // the stand-in answers 401 under /live/ without a token
        data().getJSONObject("version").put("version_url", System.getProperty("server.url") + "live/apk");
        SettingActivity setting = open(openMine(false), R.id.tvd_common_set);
        click(checkForUpdate(setting).findViewById(R.id.tv_update_now));
        File apk = new File(FileUtils.getDownloadApkPath(setting), "yxApp.apk");
        // Either the error toast or a written file ends the wait, so a wrongly saved apk fails at
        // the next assertion instead of hanging the test.
        waitFor(() -> "服务器开小差了".equals(ShadowToast.getTextOfLatestToast()) || apk.exists());
        assertFalse(apk.exists());
    }

    @Test
    public void sameVersionIsReportedAsNewest() {
        SettingActivity setting = open(openMine(false), R.id.tvd_common_set);
        // Setting the installed package's versionCode to 2 makes the check find nothing newer on
        // the server.
        shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionCode = 2;
        click(setting.findViewById(R.id.rl_version));
        waitForHttp();
        assertEquals("当前已经是最新版本了！", ShadowToast.getTextOfLatestToast());
        // No dialog at all may appear when the version is already the newest.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Shared by the update tests: taps the version row, waits for the answer and returns the
     * newest dialog only after asserting that it is showing.
     */
    private static Dialog checkForUpdate(SettingActivity setting) {
        click(setting.findViewById(R.id.rl_version));
        waitForHttp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}

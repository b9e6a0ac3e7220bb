/*
 * Tests the tip form reached through the plugin list and the order page, with a logged-in user and
 * all permissions granted before each test. open() navigates there as a user does and keeps the
 * form in a field. publish, pickPhoto and recordVideo then act on that form. Each test checks the
 * toast shown and, through cms, the post that the server stored under the chosen category's list.
 */
package com.briravio.jinxian.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.community.activity.NearbyLocationActivity;
import com.briravio.jinxian.ui.community.activity.PlayVideoActivity;
import com.briravio.jinxian.ui.community.activity.ShowBigImgActivity;
import com.briravio.jinxian.ui.community.activity.UploadPaiKeActivity;
import com.briravio.jinxian.ui.community.activity.VideoRecordActivity;
import com.briravio.jinxian.ui.order.activity.OrderActivity;
import com.briravio.jinxian.ui.plugin.PluginFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

/** C5 (submit a tip) and C6 (view and delete a chosen image or video), from the tip tile of the order page. */
@RunWith(RobolectricTestRunner.class)
public class UploadPaiKeTest extends CommunityBase {
    private UploadPaiKeActivity activity;

    @Before
    public void open() throws Exception {
        // Permissions and login come first, so the flows below meet neither a permission prompt
        // nor the login check.
        grant();
        login();
        // The tip tile of the order page, opened from the plugin list.
        FragmentActivity plugins = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is given the server's plugin-list URL, and commitNow attaches it
        // synchronously, so its view exists before its request is awaited.
        plugins.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PluginFragment.newInstance(System.getProperty("server.url") + "app/index.php?id=yingyong")).commitNow();
        waitForHttp();
        // Row 0 of the plugin list opens the order page, and row 1 of the order page opens the tip
        // form.
        click(row(plugins.findViewById(R.id.rv_data), 0));
        OrderActivity order = start(shadowOf(plugins).getNextStartedActivity());
        waitForHttp();
        click(row(order.findViewById(R.id.rv_data), 1));
        activity = start(shadowOf(order).getNextStartedActivity());
        waitForHttp();
    }

    private void publish() {
        // The publish action is the first child of the top bar's right area; the HTTP wait lets
        // the upload's answer and its toast arrive.
        click(((TopBar) activity.findViewById(R.id.top_bar)).getRightParent().getChildAt(0).findViewById(R.id.text1));
        waitForHttp();
    }

    private void pickPhoto() throws Exception {
        GridView grid = activity.findViewById(R.id.gv_selected_img);
        // Position 0 is the add cell while nothing is chosen. A fresh view from the adapter is
        // passed because the grid may not have laid out its children.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        click(sheet(activity, R.id.tv_item2));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // tv_item2 leads to the system picker, which the test answers with the URI of a 64-byte
        // file in the cache directory.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("shot.png", 64))));
        idle();
    }

    private String recordVideo() throws Exception {
        GridView grid = activity.findViewById(R.id.gv_selected_img);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        click(sheet(activity, R.id.tv_item1));
        ShadowActivity.IntentForResult request = startedForResult(activity, VideoRecordActivity.class);
        VideoRecordActivity recorder = start(request.intent);
        TextView record = recorder.findViewById(R.id.tv_record);
        click(record);
        // After the first tap the button reads "完成"; the second tap finishes the recorder.
        assertEquals("完成", record.getText().toString());
        click(record);
        assertTrue(recorder.isFinishing());
        // The recorder hands back the path in the "videouri" extra.
        String path = shadowOf(recorder).getResultIntent().getStringExtra("videouri");
        // The host's recorder writes no frames: the test writes the file the camera would have.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[256]);
        }
        answer(activity, request, recorder);
        return path;
    }

    @Test
    public void submitsTipWithPhotoLocationCategoryAndPhone() throws Exception {
        ((TextView) activity.findViewById(R.id.et_paike)).setText("井盖丢了");
        ((TextView) activity.findViewById(R.id.et_phone)).setText("13800138000");
        click(activity.findViewById(R.id.ll_upload_type));
        // Row 1 of the category selector is "建言献策", and the test then finds the post under
        // cate=jianyan.
        choose(1);
        assertEquals("建言献策", ((TextView) activity.findViewById(R.id.tv_upload_type)).getText().toString());

        // The location must be set before the nearby screen opens. That screen fills its list
        // asynchronously, so the test waits for two entries and then picks entry 1.
        hostLocation(30.5, 114.3);
        click(activity.findViewById(R.id.ll_location));
        ShadowActivity.IntentForResult request = startedForResult(activity, NearbyLocationActivity.class);
        NearbyLocationActivity nearby = start(request.intent);
        ListView list = nearby.findViewById(R.id.lv_address);
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        answer(activity, request, nearby);
        // The chosen entry shows the coordinates with five decimals, so 30.5 becomes 30.50000.
        assertEquals("当前位置(30.50000, 114.30000)", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());

        pickPhoto();
        publish();
        assertEquals("提交成功", toast());
        // A successful submit closes the form.
        assertTrue(activity.isFinishing());
        JSONObject post = cms("id=paike&cate=jianyan").getJSONObject("content").getJSONArray("rslist").getJSONObject(0);
        assertEquals("井盖丢了", post.getString("title"));
        // Exactly the one picked photo reaches the stored post.
        assertEquals(1, post.getJSONArray("pictures").size());
    }

    @Test
    public void deletesChosenImage() throws Exception {
        pickPhoto();
        GridView grid = activity.findViewById(R.id.gv_selected_img);
        // The grid holds the picked photo plus the add cell, hence 2; after the deletion only the
        // add cell remains.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent big = shadowOf(activity).getNextStartedActivity();
        ShowBigImgActivity show = start(big);
        // "1/1" shows the first of one chosen image.
        assertEquals("1/1", ((TextView) show.findViewById(R.id.tv_num)).getText().toString());
        click(show.findViewById(R.id.iv_delete));
        assertTrue(show.isFinishing());
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void deletedRecordedVideoIsNotUploaded() throws Exception {
        recordVideo();
        View videoArea = activity.findViewById(R.id.ll_video_selected);
        assertEquals(View.VISIBLE, videoArea.getVisibility());
        click(videoArea);
        ShadowActivity.IntentForResult request = startedForResult(activity, PlayVideoActivity.class);
        PlayVideoActivity player = start(request.intent);
        click(player.findViewById(R.id.iv_delete));
        answer(activity, request, player);
        // Deleting in the player and then answering the form with the player's result hides the
        // video area.
        assertEquals(View.GONE, videoArea.getVisibility());

        ((TextView) activity.findViewById(R.id.et_paike)).setText("视频删掉了");
        click(activity.findViewById(R.id.ll_upload_type));
        // Row 0 of the category selector stores the post under cate=baoguang.
        choose(0);
        publish();
        assertEquals("提交成功", toast());
        // The stored post has an empty video field, so the deleted recording was not uploaded.
        assertEquals("", cms("id=paike&cate=baoguang").getJSONObject("content").getJSONArray("rslist").getJSONObject(0).getString("video"));
    }

    @Test
    public void refusesEmptyTextAndBadPhoneAndShowsServerFailure() {
        // The form checks the text first, then the phone format, then the category, then the
        // login. Each step supplies what the previous toast asked for.
        publish();
        assertEquals("请输入发布内容", toast());
        ((TextView) activity.findViewById(R.id.et_paike)).setText("路面塌陷");
        ((TextView) activity.findViewById(R.id.et_phone)).setText("12345");
        publish();
        // "12345" fails the phone check, while the empty phone below passes it, so the phone is
        // optional.
        assertEquals("手机号格式不正确", toast());
        ((TextView) activity.findViewById(R.id.et_phone)).setText("");
        publish();
        assertEquals("请选择爆料分类", toast());
        click(activity.findViewById(R.id.ll_upload_type));
        choose(0);
        // Removing the stored user makes the last check refuse, and the form stays open.
        SpUtils.remove("user_info");
        publish();
        assertEquals("请先登录", toast());
        assertFalse(activity.isFinishing());
    }
}

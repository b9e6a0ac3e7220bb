/*
 * Exercises the ZCZXActivity pager, where tab 0 is the question form and tab 1 the AdoptedFragment
 * list. The form tests pick a unit through SelectDWActivity, add pictures or a video through the
 * "+" cell's dialog and submit, then read the same entry back from the adopted tab. Other tests
 * cover the official reply page, the form's checks and a stored user id the server rejects. The
 * zczx field holds the activity most recently built by open, so every helper acts on that one and
 * open must run before them.
 */
package com.briravio.jinxian.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.ui.community.activity.ShowBigImgActivity;
import com.briravio.jinxian.ui.community.activity.VideoRecordActivity;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.ui.order.activity.QuestionFeedbackActivity;
import com.briravio.jinxian.ui.order.activity.SelectDWActivity;
import com.briravio.jinxian.ui.order.activity.ZCZXActivity;
import com.briravio.jinxian.ui.order.bean.ExposureListBean;
import com.briravio.jinxian.ui.order.fragment.AdoptedFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shehuan.nicedialog.BaseNiceDialog;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** O3 and O4: ask a unit with photos, read adopted consultations and the official reply. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest extends Screens {

    private ZCZXActivity zczx;

    /**
     * Each call builds a fresh ZCZXActivity and replaces zczx, then selects the tab and waits so
     * the returned fragment has its first response applied.
     */
    private Fragment open(int tab) {
        zczx = Robolectric.buildActivity(ZCZXActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZCZXActivity.class)).setup().get();
        ViewPager pager = zczx.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        waitForHttp();
        return (Fragment) pager.getAdapter().instantiateItem(pager, tab);
    }

    private String toast(int clickId) {
        click(zczx.findViewById(clickId));
        waitForHttp();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Answers the screen the fragment started for a result, the way that screen answers. */
    private void answer(Intent data) {
        // getNextStartedActivityForResult consumes the pending request, so each answer pairs with
        // one earlier start; receiveResult needs that same intent to route the result back, and
        // idle lets the posted UI updates run.
        ShadowActivity.IntentForResult asked = shadowOf(zczx).getNextStartedActivityForResult();
        shadowOf(zczx).receiveResult(asked.intent, Activity.RESULT_OK, data);
        idle();
    }

    private Intent pickUnit() {
        click(zczx.findViewById(R.id.ll_upload_type));
        // Peeking leaves the request queued, so the later answer call can consume it and deliver
        // the unit's result.
        ShadowActivity.IntentForResult asked = shadowOf(zczx).peekNextStartedActivityForResult();
        assertEquals(SelectDWActivity.class.getName(), asked.intent.getComponent().getClassName());
        SelectDWActivity units = start(asked.intent);
        waitForHttp();
        // Tapping the first unit finishes SelectDWActivity, and its result intent is handed back
        // for the caller to pass to answer.
        click(row(units.findViewById(R.id.rv_unit_list), 0));
        assertTrue(units.isFinishing());
        return shadowOf(units).getResultIntent();
    }

    /** Taps the "+" cell and picks one of the dialog's choices. */
    private void add(int choice) {
        ((GridView) zczx.findViewById(R.id.gv_selected_img)).performItemClick(null, 0, 0);
        idle();
        // The choice dialog is a BaseNiceDialog fragment, so it is found among the activity's
        // fragments and the given view is clicked in each one found.
        for (Fragment f : zczx.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog) {
                click(f.getView().findViewById(choice));
            }
        }
    }

    /**
     * Writes count small files into the app's files directory and wraps their file URIs in one
     * ClipData, the multi-select shape a picker returns. The first item creates the ClipData with
     * a jpeg MIME type and the rest are appended; with count 0 the intent carries no clip data.
     */
    private Intent photos(int count) throws Exception {
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3});
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(f));
            if (clip == null) {
                clip = new ClipData("photos", new String[]{"image/jpeg"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        return picked;
    }

    @Test
    public void askAUnitWithEightPhotosThenFindItAdopted() throws Exception {
        login();
        grant();
        open(0);
        type(zczx, R.id.et_paike, "路口红绿灯时间太短");
        type(zczx, R.id.et_phone, "13800138000");
        // The unit's result intent serves both as the answer to the form and as the source of the
        // expected unit name.
        Intent unit = pickUnit();
        answer(unit);
        String unitName = unit.getStringExtra("intent_param");
        assertEquals(unitName, ((TextView) zczx.findViewById(R.id.tv_upload_type)).getText().toString());

        GridView grid = zczx.findViewById(R.id.gv_selected_img);
        add(R.id.tv_item2);
        answer(photos(8));
        // Eight pictures give nine cells, so one extra cell still follows them.
        assertEquals(9, grid.getAdapter().getCount());
        // Tapping cell 3 opens the image viewer with all eight paths and index 3 as the starting
        // position.
        grid.performItemClick(null, 3, 3);
        Intent viewer = started(zczx, ShowBigImgActivity.class);
        assertEquals(8, viewer.getStringArrayListExtra(Constant.INTENT_PARAM1).size());
        assertEquals(3, viewer.getIntExtra("intent_param", -1));

        assertEquals("提交成功，等待答复", toast(R.id.tv_sumit));
        // A successful submit empties the question field and resets the grid: one new photo then
        // gives two cells, not ten.
        assertEquals("", ((EditText) zczx.findViewById(R.id.et_paike)).getText().toString());
        add(R.id.tv_item2);
        answer(photos(1));
        assertEquals(2, grid.getAdapter().getCount());

        // A fresh activity on tab 1 reloads the adopted list, with the new entry first and still
        // "待回复", so tapping its feedback only shows a waiting toast.
        AdoptedFragment adopted = (AdoptedFragment) open(1);
        ExposureListBean mine = ((BaseQuickAdapter<ExposureListBean, ?>) adopted.mRvData.getAdapter()).getData().get(0);
        assertEquals("路口红绿灯时间太短", mine.getTitle());
        assertEquals(unitName, mine.getAlldepartment());
        assertEquals(8, mine.getPictures().size());
        assertEquals("待回复", ((TextView) row(adopted.mRvData, 0).findViewById(R.id.tv_status)).getText().toString());
        click(row(adopted.mRvData, 0).findViewById(R.id.ll_feedback));
        assertEquals("暂未回复，请耐心等待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void askWithARecordedVideo() throws Exception {
        login();
        grant();
        open(0);
        type(zczx, R.id.et_paike, "桥面有裂缝");
        answer(pickUnit());
        add(R.id.tv_item1);
        ShadowActivity.IntentForResult asked = shadowOf(zczx).getNextStartedActivityForResult();
        assertEquals(VideoRecordActivity.class.getName(), asked.intent.getComponent().getClassName());
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        // answer cannot be used here because it always sends RESULT_OK; the form accepts the
        // recorder's result code 102 with the file path under "videouri".
        shadowOf(zczx).receiveResult(asked.intent, 102, new Intent().putExtra("videouri", video.getAbsolutePath()));
        idle();
        assertEquals(View.VISIBLE, zczx.findViewById(R.id.ll_video_selected).getVisibility());
        assertEquals("提交成功，等待答复", toast(R.id.tv_sumit));

        AdoptedFragment adopted = (AdoptedFragment) open(1);
        ExposureListBean mine = ((BaseQuickAdapter<ExposureListBean, ?>) adopted.mRvData.getAdapter()).getData().get(0);
        assertEquals("桥面有裂缝", mine.getTitle());
        assertTrue(mine.getVideo().endsWith(".mp4"));
    }

    /**
     * Grants storage, camera and audio permissions up front, which the media tests need before
     * they open the form.
     */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void adoptedConsultationOpensTheOfficialReply() throws Exception {
        // This test runs without login; the first adopted row in the server's seed is already
        // replied.
        AdoptedFragment adopted = (AdoptedFragment) open(1);
        assertEquals("已回复", ((TextView) row(adopted.mRvData, 0).findViewById(R.id.tv_status)).getText().toString());
        click(row(adopted.mRvData, 0).findViewById(R.id.ll_feedback));
        QuestionFeedbackActivity reply = start(started(zczx, QuestionFeedbackActivity.class));
        assertEquals("小区附近能否增设公交站？", ((TextView) reply.findViewById(R.id.tv_content)).getText().toString());
        WebView web = (WebView) ((LinearLayout) reply.findViewById(R.id.ll_web)).getChildAt(0);
        // A Robolectric WebView renders nothing, so the URL it was told to load is fetched with
        // the app's OkHttp client and the reply text is looked for in that page.
        String url = shadowOf(web).getLastLoadedUrl();
        try (Response page = RetrofitApi.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("已纳入明年线路调整计划。"));
        }
    }

    @Test
    public void theFormRefusesAnEmptyQuestionABadPhoneAndNoUnit() {
        login();
        open(0);
        // The checks run in a fixed order: empty content first, then the phone format. An empty
        // phone passes, so the missing unit is reported last.
        assertEquals("请输入咨询内容", toast(R.id.tv_sumit));
        type(zczx, R.id.et_paike, "问题");
        type(zczx, R.id.et_phone, "12345");
        assertEquals("手机号格式不正确", toast(R.id.tv_sumit));
        type(zczx, R.id.et_phone, "");
        assertEquals("请选择咨询单位", toast(R.id.tv_sumit));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsShowsItsMessage() {
        // A user id the server has no record of, stored straight into "user_info", counts as
        // logged in on the device. The submit therefore reaches the server, which answers "请先登录",
        // and the typed question must survive that refusal.
        User gone = new User();
        gone.setUser_id("99");
        SpUtils.put("user_info", gone);
        open(0);
        type(zczx, R.id.et_paike, "问题");
        answer(pickUnit());
        assertEquals("请先登录", toast(R.id.tv_sumit));
        assertEquals("问题", ((EditText) zczx.findViewById(R.id.et_paike)).getText().toString());
    }
}

/*
 * Walks PeopleOrderActivity, which holds a QuestOrderFragment order form and an
 * OrderFeedbackFragment list reached through ll_order_comment. The main test fills the form, takes
 * a town from SelectUnitActivity and a service type from a list dialog, and submits. It then finds
 * the new order first in the feedback list and opens its detail page, whose URL is fetched to
 * confirm the name. The other tests check that recreation keeps both pages with only one visible,
 * and that a form without a town is refused.
 */
package com.briravio.jinxian.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravio.common.net.RetrofitApi;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.order.activity.PeopleOrderActivity;
import com.briravio.jinxian.ui.order.activity.SelectUnitActivity;
import com.briravio.jinxian.ui.order.fragment.OrderFeedbackFragment;
import com.briravio.jinxian.ui.order.fragment.QuestOrderFragment;
import com.briravio.jinxian.ui.wm.activity.FeedbackDetailActivity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** O5: order a volunteer service in a town, then read it in the feedback list and its page. */
@RunWith(RobolectricTestRunner.class)
public class PeopleOrderTest extends Screens {

    private PeopleOrderActivity open() {
        PeopleOrderActivity order = Robolectric.buildActivity(PeopleOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PeopleOrderActivity.class)).setup().get();
        waitForHttp();
        return order;
    }

    /**
     * Taps the submit view, waits and returns the latest toast, so the caller sees either the
     * server's answer or a local refusal.
     */
    private static String submit(Activity order) {
        click(order.findViewById(R.id.tv_sumit));
        waitForHttp();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void orderAServiceAndReadItsFeedbackPage() throws Exception {
        login();
        PeopleOrderActivity order = open();
        type(order, R.id.et_name, "王五");
        type(order, R.id.et_phone, "13800138000");
        click(order.findViewById(R.id.et_unit));
        // The town picker is started for a result; the test starts it, taps the first town and
        // passes the picker's result intent back with RESULT_OK. The town name read from that
        // intent becomes the expected field text.
        ShadowActivity.IntentForResult asked = shadowOf(order).getNextStartedActivityForResult();
        SelectUnitActivity towns = start(asked.intent);
        waitForHttp();
        click(row(towns.findViewById(R.id.rv_unit_list), 0));
        String town = shadowOf(towns).getResultIntent().getStringExtra("intent_param");
        shadowOf(order).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(towns).getResultIntent());
        assertEquals(town, ((EditText) order.findViewById(R.id.et_unit)).getText().toString());

        click(order.findViewById(R.id.et_activity_type));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the service-type list is selected and then confirmed with the positive button
        // before the field is checked.
        picker.getListView().performItemClick(null, 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("义诊服务", ((EditText) order.findViewById(R.id.et_activity_type)).getText().toString());
        type(order, R.id.et_suggestion, "周六上午");
        type(order, R.id.et_liuyan, "村里老人多");
        assertEquals("提交成功", submit(order));
        // A successful submit clears the name field.
        assertEquals("", ((EditText) order.findViewById(R.id.et_name)).getText().toString());

        click(order.findViewById(R.id.ll_order_comment));
        waitForHttp();
        RecyclerView feedback = order.findViewById(R.id.rv_data);
        // The new order is row 0 of the feedback list, showing the submitted name and town.
        assertEquals("王五", ((TextView) row(feedback, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(town, ((TextView) row(feedback, 0).findViewById(R.id.tv_from)).getText().toString());
        click(row(feedback, 0));
        FeedbackDetailActivity detail = start(started(order, FeedbackDetailActivity.class));
        assertEquals("点单详情", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        WebView web = (WebView) ((LinearLayout) detail.findViewById(R.id.ll_web)).getChildAt(0);
        // A Robolectric WebView renders nothing, so the detail page is fetched from its loaded URL
        // and must contain the submitted name.
        String url = shadowOf(web).getLastLoadedUrl();
        try (Response page = RetrofitApi.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("王五"));
        }
    }

    @Test
    public void rotationOnTheFeedbackTabKeepsOnePageShown() {
        ActivityController<PeopleOrderActivity> order = Robolectric.buildActivity(PeopleOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PeopleOrderActivity.class)).setup();
        waitForHttp();
        click(order.get().findViewById(R.id.ll_order_comment));
        waitForHttp();
        order.recreate();
        waitForHttp();
        List<Fragment> pages = order.get().getSupportFragmentManager().getFragments();
        // After recreate there must be exactly two order pages in total, with only one of them
        // visible, so the restored pages do not show on top of each other.
        assertEquals(2, pages.stream().filter(f -> f instanceof QuestOrderFragment || f instanceof OrderFeedbackFragment).count());
        assertEquals(1, pages.stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void anOrderWithoutATownIsRefused() {
        login();
        PeopleOrderActivity order = open();
        type(order, R.id.et_name, "王五");
        type(order, R.id.et_phone, "13800138000");
        // Name and phone are valid and no town was picked, so the town is the field that gets
        // refused.
        assertEquals("请选择乡镇区", submit(order));
    }
}

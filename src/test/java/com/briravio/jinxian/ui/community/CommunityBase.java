/*
 * Static helpers that the community tests share, built on TestServer's looper and HTTP waits. They
 * let a test act as a user and then look past the screen. Sheets and selector dialogs are found
 * through the fragment manager and Robolectric's shadows. A result is carried from an activity
 * started for result back to its caller by startedForResult and then answer. cms reads the
 * server's data the way the app would, so a test can check what a screen sent.
 */
package com.briravio.jinxian.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.net.RetrofitApi;
import com.briravio.jinxian.ui.main.MainActivity;
import com.briravio.jinxian.TestServer;
import com.shehuan.nicedialog.BaseNiceDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Request;

/** Helpers of the community tests: dialogs, results handed back, the host's location, the server's lists. */
abstract class CommunityBase extends TestServer {
    /** The launcher's main screen. */
    static MainActivity openMain() {
        // setup() runs create, start, resume and visible; the 100 ms of looper time then lets
        // posted delayed work run before the first requests are awaited.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(100);
        waitForHttp();
        return main;
    }

    /** A row of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView binds only positions near its viewport, so the list scrolls there and
        // idles first. A position that still has no holder after this makes the method throw
        // NullPointerException.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the shown text views under a view. */
    static List<String> texts(View view) {
        // Empty texts are kept, and a TextView counts once it and its ancestors are visible, even
        // when it is clipped off screen. Results come in depth-first order.
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static List<String> texts(Activity activity) {
        // Idling first applies UI updates that were posted but have not yet run.
        idle();
        return texts(activity.getWindow().getDecorView());
    }

    static String toast() {
        // Only the latest toast is read, so when one step shows two toasts, the first is not seen.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void grant() {
        // Granting these ahead of time lets the camera, recording, file-picking and location flows
        // go on without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** A view of the bottom sheet (NiceDialog) the activity shows. */
    static View sheet(FragmentActivity activity, int id) {
        idle();
        // The first NiceDialog whose view contains the id wins; fail throws, so the null return
        // below is never reached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        fail("no sheet with that view");
        return null;
    }

    /** Chooses a row of the selector dialog shown last and confirms it. */
    static void choose(int index) {
        // clickOnItem selects the row and the positive button confirms it; for a dialog without a
        // positive button, getButton returns null.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no selector shown", dialog);
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> cls) {
        // Each call consumes one recorded start-for-result, and the test fails unless that start
        // targets cls.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started for result", next);
        assertEquals(cls.getName(), next.intent.getComponent().getClassName());
        return next;
    }

    static void answer(Activity from, ShadowActivity.IntentForResult request, Activity answered) {
        // The result code and data that the answered activity set through setResult are delivered
        // to from's onActivityResult for this request's intent.
        shadowOf(from).receiveResult(request.intent, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
        idle();
    }

    /** The host's last known position, as the system's location service reports it. */
    static void hostLocation(double lat, double lng) {
        // Only the GPS provider's last location is set, stamped with the current time.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    static File file(String name, int size) throws IOException {
        // Writes size zero bytes into the app's cache directory, replacing any file of that name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** A CMS answer of the stand-in server, read as the app reads it. */
    static JSONObject cms(String query) throws IOException {
        // The query is appended unencoded, so "id=paike&cate=xiaoshipin" gives
        // "<server.url>app/index.php?id=paike&cate=xiaoshipin". execute blocks the test thread on
        // the app's own client, so no looper idling is needed.
        Request request = new Request.Builder().url(System.getProperty("server.url") + "app/index.php?" + query).build();
        return JSON.parseObject(RetrofitApi.getOkHttpClient().newCall(request).execute().body().string());
    }
}

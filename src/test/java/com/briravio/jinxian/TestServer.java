package com.briravio.jinxian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.ui.login.LoginActivity;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's Robolectric tests: one StubServer per JVM on a free port, named by the system
 * property server.url before the app's first request, and reset to its seed data before each test.
 * Seeded user (stubs/server/data.json): USER_PHONE / USER_PASSWORD.
 */
public abstract class TestServer {
    public static final String USER_PHONE = "13800138000";
    public static final String USER_PASSWORD = "123456";
    private static StubServer server;

    @Before
    public void resetServer() {
        server().reset();
        // Activities of earlier tests in this sandbox are never destroyed: drop what they observe.
        clear(LiveDataBus.get(), "mBus");
        clear(EventBus.getDefault(), "subscriptionsByEventType");
        clear(EventBus.getDefault(), "typesBySubscriber");
        clear(EventBus.getDefault(), "stickyEvents");
    }

    private static void clear(Object owner, String mapField) {
        try {
            Field field = owner.getClass().getDeclaredField(mapField);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(owner)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static synchronized StubServer server() {
        if (server == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("server.url", "http://127.0.0.1:" + port + "/");
            server = StubServer.start(port);
        }
        return server;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on by ms, task by task, running what falls due (handler delays, countdowns). */
    public static void idleFor(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        while (true) {
            looper.idle();
            long now = SystemClock.uptimeMillis();
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > end) {
                looper.idleFor(Duration.ofMillis(end - now));
                return;
            }
            looper.idleFor(Duration.ofMillis(Math.max(0, next - now)));
        }
    }

    /** Idles the main looper until the condition holds (HTTP answers arrive on other threads); fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
    }

    /** Idles the main looper until the app's HTTP client has no call running and nothing is due. */
    public static void waitForHttp() {
        Dispatcher dispatcher = RetrofitApi.getOkHttpClient().dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Runs the action while the server is held, then drops the requests it sent, as a lost
     * connection would: their callbacks get a network failure. Waits until those have run.
     */
    public static void dropRequestsOf(Runnable action) {
        synchronized (server()) {
            action.run();
            RetrofitApi.getOkHttpClient().dispatcher().cancelAll();
        }
        waitForHttp();
    }

    /** The stand-in server's data in memory, for a case its seed lacks. */
    public static JSONObject data() throws ReflectiveOperationException {
        Field field = StubServer.class.getDeclaredField("mData");
        field.setAccessible(true);
        return (JSONObject) field.get(server());
    }

    /** Clicks a view and lets the main looper run (ButterKnife takes the next click only after that). */
    public static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Logs in through LoginActivity as a user does; waits until the user is stored. */
    public static void login(String phone, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_password, password);
        click(activity.findViewById(R.id.btn_login));
        waitFor(() -> SpUtils.getBean("user_info", com.briravio.jinxian.ui.mine.bean.User.class) != null);
        controller.pause().stop().destroy();
    }

    /** Logs in as the seeded user. */
    public static void login() {
        login(USER_PHONE, USER_PASSWORD);
    }

    /** Builds and shows the activity an Intent names or resolves to (e.g. the one the screen under test started). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            ComponentName component = intent.getComponent() != null ? intent.getComponent()
                    : intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
            Class<T> cls = (Class<T>) Class.forName(component.getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps the view and builds the screen it starts. */
    public static <T extends Activity> T open(Activity from, int id) {
        click(from.findViewById(id));
        return start(shadowOf(from).getNextStartedActivity());
    }
}

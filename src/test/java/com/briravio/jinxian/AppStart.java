/*
 * Runs one full cold start under Robolectric with native graphics on a 360x640dp xhdpi screen,
 * relying on the TestServer base to point the app at a local StubServer. start follows the splash
 * until it launches its successor, builds that screen and lets its requests settle. It then lays
 * out the decor view, prints its texts and draws it.
 */
package com.briravio.jinxian;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): mvn -B test -Dtest=AppStart. Starts the manifest's launcher activity
 * against the stand-in server, lets the splash hand over to the main screen, prints the main
 * screen's visible texts and writes target/main-screen.png. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends TestServer {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launcher);
        System.out.println("Launcher: " + splash.getClass().getName());
        Intent next = null;
        // Each round advances the looper clock 100 ms and then waits for HTTP. The splash gets at
        // most 100 rounds, about 10 s of its own time, and the loop stops at the first activity
        // the splash starts.
        for (int i = 0; i < 100 && next == null; i++) {
            idleFor(100);
            waitForHttp();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash did not hand over", next);
        Activity main = start(next);
        // Twenty rounds give the main screen 2 s of looper time for its delayed tasks and its
        // requests.
        for (int i = 0; i < 20; i++) {
            idleFor(100);
            waitForHttp();
        }
        System.out.println("Screen: " + main.getClass().getName());
        View root = main.getWindow().getDecorView();
        // The decor view can still be 0x0 here; the fallback of 720x1280 px equals the configured
        // 360x640dp at xhdpi's factor of 2.
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        // Measuring and laying out with EXACTLY specs gives every view a size, which draw and
        // getGlobalVisibleRect both need.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Only non-empty TextViews, including subclasses such as buttons, that have some area on
        // screen are printed, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

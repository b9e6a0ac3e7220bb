package com.briravio.jinxian.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.TestServer;
import com.briravio.jinxian.ui.main.MainActivity;

import org.robolectric.Robolectric;

/** Reaches the user centre as a user does: from the main screen's top bar, logged in or not. */
public abstract class MineTest extends TestServer {

    protected MineActivity openMine(boolean logIn) {
        if (logIn) {
            login();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForHttp();
        click(((TopBar) main.findViewById(R.id.top_bar)).getRightParent().getChildAt(0));
        MineActivity mine = start(shadowOf(main).getNextStartedActivity());
        waitForHttp();
        return mine;
    }
}

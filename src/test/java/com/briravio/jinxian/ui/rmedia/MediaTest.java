package com.briravio.jinxian.ui.rmedia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.jinxian.R;
import com.briravio.jinxian.TestServer;
import com.briravio.jinxian.ui.main.MainActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the media tab of MainActivity as a user does, and acts on its channel pages.
 */
public abstract class MediaTest extends TestServer {
    protected MainActivity main;
    protected RmediaFragment media;

    /** Starts the main screen, taps the media tab and waits for the channel tabs. */
    protected void openMedia() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_rmedia));
        waitForHttp();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RmediaFragment) {
                media = (RmediaFragment) f;
            }
        }
    }

    /** The channel titles of the tab bar. */
    protected List<TextView> tabs() {
        MagicIndicator indicator = media.getView().findViewById(R.id.title_tab);
        ViewGroup titles = indicator.getNavigator().getTitleContainer();
        List<TextView> list = new ArrayList<>();
        for (int i = 0; i < titles.getChildCount(); i++) {
            list.add((TextView) titles.getChildAt(i));
        }
        return list;
    }

    /** Taps the channel title with this text and waits for its page to load; returns the page. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T openChannel(String title) {
        for (TextView tab : tabs()) {
            if (title.contentEquals(tab.getText())) {
                click(tab);
            }
        }
        waitForHttp();
        return (T) media.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getUserVisibleHint()).findFirst().orElseThrow(() -> new AssertionError(title));
    }

    /** Lays the list out and returns the row at this position. */
    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}

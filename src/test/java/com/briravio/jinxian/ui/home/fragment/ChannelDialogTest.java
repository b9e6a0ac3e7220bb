/*
 * Edits the home channels through ChannelDialogFragment, which openEditor opens with ll_add and
 * fetches from the home fragment's child fragments by the tag CHANNEL. The test removes one
 * channel, swaps the first two and confirms. It then checks the pager titles and the stored
 * channel JSON, and adds the removed channel back.
 */
package com.briravio.jinxian.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job H2: edit the home channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ChannelDialogTest extends HomeTestBase {

    private ChannelDialogFragment openEditor() {
        click(home.getView().findViewById(R.id.ll_add));
        return (ChannelDialogFragment) home.getChildFragmentManager().findFragmentByTag("CHANNEL");
    }

    @Test
    public void removeReorderAndAddChannels() {
        openHome();
        ChannelDialogFragment dialog = openEditor();
        tap(dialog.getView(), "本地");
        RecyclerView mine = dialog.getView().findViewById(R.id.rv_my_channel);
        // Moving position 1 onto 0 swaps the first two channels, which the page titles check after
        // confirming.
        dialog.mMyTouchCallback.onMove(mine, mine.findViewHolderForAdapterPosition(1), mine.findViewHolderForAdapterPosition(0));
        tap(dialog.getView(), "完成");
        settle();

        ViewPager pager = home.getView().findViewById(R.id.home_viewpager);
        // Removing one channel leaves 10 of the 11 pages.
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        assertEquals("关注", pager.getAdapter().getPageTitle(1));
        assertFalse(SpUtils.getString("selected_channel_json").contains("本地"));

        dialog = openEditor();
        tap(dialog.getView(), "本地");
        tap(dialog.getView(), "完成");
        settle();
        assertEquals(11, pager.getAdapter().getCount());
        // A channel added back goes to the end, index 10 of 11.
        assertEquals("本地", pager.getAdapter().getPageTitle(10));
    }
}

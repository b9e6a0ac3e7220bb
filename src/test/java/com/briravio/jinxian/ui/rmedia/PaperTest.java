/*
 * Tests of the paper and newspaper channels of the media tab, each reached through openMedia and
 * openChannel. The tests check the issue grid and its paging, the inline issue menu, and the popup
 * issue menu with its arrows. Started screens are read from the main activity, which hosts the
 * media fragments. The helper page finds a pager's page list by how many issues it holds, and
 * canSwipe probes whether the media tab's pager accepts a touch while a menu is open.
 */
package com.briravio.jinxian.ui.rmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.PDFActivity;
import com.briravio.jinxian.ui.rmedia.fragment.NewsPaperFragment;
import com.briravio.jinxian.ui.rmedia.fragment.PaperListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaperTest extends MediaTest {

    /** M7: the paper channel shows the issues' covers; a cover opens that issue's PDF. Paging stops at the last page. */
    @Test
    public void issuesOpenAsPdfAndPageToTheEnd() {
        openMedia();
        PaperListFragment papers = openChannel("纸媒");
        RecyclerView grid = papers.getView().findViewById(R.id.rv_data);
        // The first page of the grid holds 15 issues.
        assertEquals(15, grid.getAdapter().getItemCount());
        assertEquals("第1024期《县报》", text(row(grid, 0), R.id.tv_title));
        // The cover's click starts PDFActivity through the main activity, which hosts the channel
        // fragment.
        click(row(grid, 0));
        Intent pdf = shadowOf(main).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("第1024期《县报》", pdf.getStringExtra("PDF_TITLE"));
        // Only the path is checked, not the test server's base address.
        assertTrue(pdf.getStringExtra("pdf_url").endsWith("/files/paper1024.pdf"));

        papers.mRefreshLayout.autoLoadMore();
        waitForHttp();
        // A second page of 6 brings the grid to 21, and the next load finds no further page.
        assertEquals(21, grid.getAdapter().getItemCount());
        papers.mRefreshLayout.autoLoadMore();
        waitForHttp();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(21, grid.getAdapter().getItemCount());
    }

    /** M7: the newspaper channel shows today's cover; the issue menu pages to older issues and picking one shows it. */
    @Test
    public void newspaperCoverAndIssueMenu() {
        openMedia();
        NewsPaperFragment paper = openChannel("报纸");
        View root = paper.getView();
        assertEquals("第1024期《县报》", text(root, R.id.tv_newspaper_title));

        // Opening the menu shows it and stops the tab pager from taking swipes, and the right
        // arrow starts disabled because the newest issues are shown.
        click(root.findViewById(R.id.iv_menu));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_newspaper_menu).getVisibility());
        assertFalse(canSwipe());
        assertFalse(root.findViewById(R.id.iv_menu_right).isEnabled());
        // The left arrow loads the older issues, after which left is disabled because there are
        // none older, and right is enabled.
        click(root.findViewById(R.id.iv_menu_left));
        waitForHttp();
        assertFalse(root.findViewById(R.id.iv_menu_left).isEnabled());
        assertTrue(root.findViewById(R.id.iv_menu_right).isEnabled());
        // The older page holds a single issue, "第1004期".
        RecyclerView older = page(root.findViewById(R.id.vp_menu), 1);
        assertEquals("第1004期", text(row(older, 0), R.id.text1));
        // Picking an issue sets the title, hides the menu and lets the tab pager swipe again.
        click(row(older, 0));
        assertEquals("第1004期《县报》", text(root, R.id.tv_newspaper_title));
        assertEquals(View.GONE, root.findViewById(R.id.ll_newspaper_menu).getVisibility());
        assertTrue(canSwipe());

        // The thumbnail now opens the picked issue's PDF, not the newest one.
        click(root.findViewById(R.id.iv_thumb));
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("pdf_url").endsWith("/files/paper1004.pdf"));
    }

    /** M7: tapping the title opens the issue popup; its arrows page older and newer issues. */
    @Test
    public void issuePopupPages() {
        openMedia();
        NewsPaperFragment paper = openChannel("报纸");
        click(paper.getView().findViewById(R.id.tv_newspaper_title));
        waitForHttp();
        // The issue popup is a PopupWindow, and the shadow application records the latest one
        // shown.
        NewsPaperMenuDialog dialog = (NewsPaperMenuDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = dialog.getContentView();
        ViewPager pages = content.findViewById(R.id.vp_menu);
        View left = content.findViewById(R.id.iv_menu_left), right = content.findViewById(R.id.iv_menu_right);
        // The newest page holds 20 issues, and right is disabled because no newer page exists.
        assertEquals(20, page(pages, 20).getAdapter().getItemCount());
        assertTrue(left.isEnabled());
        assertFalse(right.isEnabled());

        click(left);
        waitForHttp();
        // The older page is placed in front at index 0 and shown, which moves the newest page to
        // index 1; right then goes back to it and disables itself there.
        assertEquals(0, pages.getCurrentItem());
        assertFalse(left.isEnabled());
        assertTrue(right.isEnabled());
        click(right);
        assertEquals(1, pages.getCurrentItem());
        assertFalse(right.isEnabled());

        // Picking the single issue of the older page closes the popup and shows that issue on the
        // channel screen.
        click(row(page(pages, 1), 0));
        assertFalse(dialog.isShowing());
        assertEquals("第1004期《县报》", text(paper.getView(), R.id.tv_newspaper_title));
    }

    /** Lays the pager out and returns the list of the page with this many issues. */
    private static RecyclerView page(ViewPager pager, int count) {
        // ViewPager creates its page views while measuring, so it must be measured and laid out
        // before its children are searched.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        pager.layout(0, 0, 1080, pager.getMeasuredHeight());
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView rv = pager.getChildAt(i).findViewById(R.id.rv_data);
            // Pages without an adapter are skipped, and the first page with the wanted count is
            // returned.
            if (rv.getAdapter() != null && rv.getAdapter().getItemCount() == count) {
                return rv;
            }
        }
        // No laid-out page holds that many issues.
        throw new AssertionError("no page of " + count);
    }

    /** Whether the media tab's pager takes a swipe. */
    private boolean canSwipe() {
        long now = SystemClock.uptimeMillis();
        // A down event at (10, 10) goes straight to the pager, and a true result from onTouchEvent
        // is taken to mean that it accepts a swipe.
        return ((ViewGroup) media.getView().findViewById(R.id.viewpager))
                .onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }
}

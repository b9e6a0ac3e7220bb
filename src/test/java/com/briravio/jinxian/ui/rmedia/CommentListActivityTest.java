/*
 * Robolectric tests of the comment list screen against the test server, where each test logs in
 * first. The list is opened either from the video screen or directly, with a news item in the
 * "intent_param" extra. Comments are written through the dialog the top bar opens, and each test
 * checks the latest toast and the adapter's item count. The helpers open, write and rows wrap
 * these steps, and open and write wait for HTTP so that assertions see the server's reply. Within
 * one test, a reopened screen sees what earlier writes stored on the server.
 */
package com.briravio.jinxian.ui.rmedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.briravio.jinxian.ui.rmedia.activity.CommentListActivity;
import com.briravio.jinxian.ui.rmedia.activity.TvDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest extends MediaTest {

    /**
     * The id picks which item the server's comment calls act on: "301" starts with one stored
     * comment, and "999" makes the server answer with a failure.
     */
    private static NewsBean news(String id) {
        return new NewsBean(id, "县新闻联播 12月16日", "1765890000", "县电视台", "", "", "", "", "150");
    }

    private static CommentListActivity open(NewsBean bean) {
        // Waiting for HTTP lets the first page of comments arrive before callers count rows.
        CommentListActivity list = start(new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("intent_param", bean));
        waitForHttp();
        return list;
    }

    /** Taps "写评论" in the top bar, types the text and taps send. */
    private static void write(CommentListActivity list, String text) {
        TopBar bar = list.findViewById(R.id.top_bar);
        // The first child of the top bar's right area holds the "写评论" label, and clicking its
        // text1 view opens the input dialog.
        click(bar.getRightParent().getChildAt(0).findViewById(R.id.text1));
        DialogFragment dialog = null;
        // The loop keeps the last fragment in the manager and casts it to DialogFragment, so the
        // input dialog must be the fragment added last.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            dialog = (DialogFragment) f;
        }
        ((EditText) dialog.getView().findViewById(R.id.edit_input)).setText(text);
        // Tapping tv_fs sends the text, and the wait lets the toast and the list reflect the
        // server's answer.
        click(dialog.getView().findViewById(R.id.tv_fs));
        waitForHttp();
    }

    private static int rows(CommentListActivity list) {
        // This counts adapter items, not laid-out rows, so items off screen are included.
        return ((RecyclerView) list.findViewById(R.id.rv_data)).getAdapter().getItemCount();
    }

    /** M4: from the video screen the comment list opens; a logged-in user's comment is stored and shown. */
    @Test
    public void readAndWriteComments() {
        // Logging in first makes the new comment post as this user, whose nickname then shows as
        // the phone number.
        login("13800138000", "123456");
        TvDetailsActivity details = Robolectric.buildActivity(TvDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TvDetailsActivity.class).putExtra("intent_param", news("301"))).setup().get();
        waitForHttp();
        click(details.findViewById(R.id.ll_comment_bottom));
        // The tap only records an intent; start then launches that intent as a real activity.
        CommentListActivity list = start(shadowOf(details).getNextStartedActivity());
        waitForHttp();
        RecyclerView rv = list.findViewById(R.id.rv_data);
        assertEquals("节目做得很用心", text(row(rv, 0), R.id.tv_comment_content));
        assertEquals("李四", text(row(rv, 0), R.id.tv_comment_nickname));

        write(list, "画面清楚");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The stored comment plus the new one make 2 rows, and the new one is put at the top as
        // row 0.
        assertEquals(2, rows(list));
        assertEquals("画面清楚", text(row(rv, 0), R.id.tv_comment_content));
        assertEquals("13800138000", text(row(rv, 0), R.id.tv_comment_nickname));
    }

    /** An empty comment is refused before anything is sent. */
    @Test
    public void emptyCommentRefused() {
        login("13800138000", "123456");
        CommentListActivity list = open(news("301"));
        // A text of three spaces is refused like an empty one.
        write(list, "   ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // A freshly opened list still has its single stored comment, so nothing reached the
        // server.
        assertEquals(1, rows(open(news("301"))));
    }

    /** The server's failure message is shown: a comment on an item that does not exist. */
    @Test
    public void serverFailureShown() {
        login("13800138000", "123456");
        CommentListActivity list = open(news("999"));
        write(list, "有人吗");
        // The toast text is the server's own failure message for the unknown item "999".
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Paging: the list pages by the server's page count and stops at the last page. */
    @Test
    public void pagesToTheLastPage() {
        login("13800138000", "123456");
        CommentListActivity list = open(news("301"));
        // Ten new comments plus the one stored make 11 on the server.
        for (int i = 0; i < 10; i++) {
            write(list, "第" + i + "条");
        }
        CommentListActivity again = open(news("301"));
        // The first page holds 10 of the 11, a further load adds the 11th, and a load past the
        // last page only toasts and leaves the count at 11.
        assertEquals(10, rows(again));
        again.mRefreshLayout.autoLoadMore();
        waitForHttp();
        assertEquals(11, rows(again));
        again.mRefreshLayout.autoLoadMore();
        waitForHttp();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(11, rows(again));
    }
}

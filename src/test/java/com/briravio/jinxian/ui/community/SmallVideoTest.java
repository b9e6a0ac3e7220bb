/*
 * Drives the community tab end to end against the server's seed data. The tests open the tab, load
 * its grid and topics, follow a cell into the video pager and a topic into its posts, and post a
 * recorded video. Most tests start from openCommunityTab, which keeps the main activity and the
 * VideoListFragment's view in fields. Any step that makes the app send requests is followed by
 * waitForHttp before the test asserts. cms is used both to change the server's data behind the
 * app's back and to check what was posted.
 */
package com.briravio.jinxian.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.community.activity.BaoLiaoListActivity;
import com.briravio.jinxian.ui.community.activity.DYCommentListActivity;
import com.briravio.jinxian.ui.community.activity.PlayVideoListActivity;
import com.briravio.jinxian.ui.community.activity.UploadVideoActivity;
import com.briravio.jinxian.ui.community.activity.VideoRecordActivity;
import com.briravio.jinxian.ui.community.fragment.VideoListFragment;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.util.Arrays;

/** C1 to C4: the community tab's grid, topics and post button, the video pager, a topic's posts, posting a video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SmallVideoTest extends CommunityBase {
    /**
     * Set by openCommunityTab; tab stays null if no VideoListFragment is attached.
     */
    private MainActivity main;
    private View tab;

    /** MainActivity's community tab, as the user opens it. */
    private void openCommunityTab() {
        main = openMain();
        // Tapping the tab and then giving it 100 ms of looper time plus the HTTP wait lets the
        // fragment's first requests answer before the fragments are searched.
        click(main.findViewById(R.id.rl_community));
        idleFor(100);
        waitForHttp();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // If more than one is attached, the last in fragment-manager order wins.
            if (f instanceof VideoListFragment) {
                tab = f.getView();
            }
        }
    }

    /** Taps the grid cell showing this title. */
    private void tapVideo(String title) {
        RecyclerView grid = tab.findViewById(R.id.rv_data);
        // Only attached children are scanned, so the cell must already be laid out in the grid;
        // otherwise an AssertionError names the title.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView tv = grid.getChildAt(i).findViewById(R.id.tv_title);
            if (tv != null && title.equals(tv.getText().toString())) {
                click(grid.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no cell " + title);
    }

    @Test
    public void tabShowsVideosAndTopicsAndPostNeedsLogin() {
        openCommunityTab();
        // The topic labels and the grid titles both come from the server, so both lists must have
        // loaded.
        assertTrue(texts(tab).containsAll(Arrays.asList("#美丽乡村", "#城市随手拍", "航拍家乡的冬天", "广场舞大赛")));
        // No user is logged in yet, so the post button leads to the login screen.
        click(tab.findViewById(R.id.fab));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lastPageSaysNoMore() {
        openCommunityTab();
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoLoadMore();
        assertEquals("没有更多数据了", toast());
    }

    @Test
    public void pagerLikesByTheServersStateAndCommentsAndShares() throws Exception {
        login();
        // With the user logged in and each cms call passing user_id=1, nine extra short videos
        // make the list longer than a page of ten.
        for (int i = 0; i < 9; i++) {
            cms("c=usercp&f=shortVideo&cate=xiaoshipin&user_id=1&title=v" + i);
        }
        openCommunityTab();
        // Meanwhile the user takes the like back on another device: the grid's list still says "liked".
        cms("c=plugin&f=exec&id=zhan&exec=minus&tid=p2&user_id=1");
        tapVideo("航拍家乡的冬天");
        // The tapped cell started the pager, and the pager is built from that intent.
        PlayVideoListActivity player = start(shadowOf(main).getNextStartedActivity());
        waitForHttp();
        // Swiping past the grid's page of ten brings the eleventh short video, none twice, also
        // after a first try whose connection dropped.
        SmartRefreshLayout more = player.findViewById(R.id.refreshLayout);
        // The first load-more is cancelled under dropRequestsOf, so its callback sees a network
        // failure. The second load-more must still bring the missing page, and the count of 11
        // shows that no item was added twice or lost.
        dropRequestsOf(more::autoLoadMore);
        more.autoLoadMore();
        waitForHttp();
        assertEquals(11, ((RecyclerView) player.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        View page = page(player);
        assertTrue(texts(page).contains("航拍家乡的冬天"));
        // The page shows the server's count after the like was taken back, so the like button
        // raises it from 0 to 1.
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_zan_num)).getText().toString());
        click(page.findViewById(R.id.iv_xin_zan));
        waitForHttp();
        assertEquals("点赞成功", toast());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_zan_num)).getText().toString());

        click(page.findViewById(R.id.iv_share));
        // Sharing uses the URL of the post on screen, p2, the same post whose like was taken back
        // above.
        assertTrue(ShareAction.getLastShare().getMedia().toUrl().endsWith("/page/post/p2"));

        click(page.findViewById(R.id.iv_comment));
        Intent comments = shadowOf(player).getNextStartedActivity();
        assertEquals(DYCommentListActivity.class.getName(), comments.getComponent().getClassName());
        DYCommentListActivity list = start(comments);
        waitForHttp();
        // The comment screen's top-bar action opens the input sheet, which sheet() finds in the
        // NiceDialog.
        click(((TopBar) list.findViewById(R.id.top_bar)).getRightParent().getChildAt(0).findViewById(R.id.text1));
        ((TextView) sheet(list, R.id.edit_input)).setText("拍得真美");
        click(sheet(list, R.id.tv_fs));
        waitForHttp();
        assertEquals("评论成功", toast());
        // The new comment is expected in the list only after the send request has answered.
        assertTrue(texts(list).contains("拍得真美"));
    }

    private static View page(PlayVideoListActivity player) {
        // Position 0 of the pager's layout manager is the page of the tapped video.
        return ((RecyclerView) player.findViewById(R.id.rv_list)).getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void topicOpensItsPosts() {
        openCommunityTab();
        // Row 1 is the second topic; row() scrolls it into view before the tap.
        click(row(tab.findViewById(R.id.rv_topic), 1));
        BaoLiaoListActivity posts = start(shadowOf(main).getNextStartedActivity());
        waitForHttp();
        assertTrue(texts(posts).containsAll(Arrays.asList("#城市随手拍", "路灯坏了一周没人修")));
    }

    @Test
    public void postsARecordedVideoToATopic() throws Exception {
        grant();
        openCommunityTab();
        // Logging in after the tab is open lets the same post button open the upload screen
        // instead of the login screen.
        login();
        click(tab.findViewById(R.id.fab));
        UploadVideoActivity upload = start(shadowOf(main).getNextStartedActivity());
        // The publish action is the first child of the top bar's right area.
        View publish = ((TopBar) upload.findViewById(R.id.top_bar)).getRightParent().getChildAt(0).findViewById(R.id.text1);
        ((TextView) upload.findViewById(R.id.et_title)).setText("雪后的古镇");
        click(publish);
        // A title alone is refused until a video is attached.
        assertEquals("请添加视频", toast());

        click(upload.findViewById(R.id.tv_add_video));
        click(sheet(upload, R.id.tv_item1));
        ShadowActivity.IntentForResult request = startedForResult(upload, VideoRecordActivity.class);
        VideoRecordActivity recorder = start(request.intent);
        // The first tap starts recording; the second stops it and finishes the recorder with the
        // file path in its result.
        click(recorder.findViewById(R.id.tv_record));
        click(recorder.findViewById(R.id.tv_record));
        // The host's recorder writes no frames: the test writes the file the camera would have.
        try (FileOutputStream out = new FileOutputStream(shadowOf(recorder).getResultIntent().getStringExtra("videouri"))) {
            out.write(new byte[256]);
        }
        answer(upload, request, recorder);
        assertEquals(View.VISIBLE, upload.findViewById(R.id.ll_video_selected).getVisibility());

        click(publish);
        assertEquals("请选择话题", toast());
        click(upload.findViewById(R.id.tv_topic));
        // Any topic will do, so row 0 is chosen.
        choose(0);
        click(publish);
        waitForHttp();
        assertEquals("提交成功", toast());
        // The server's short-video list is expected to have the new post first, with an uploaded
        // file path as its video.
        JSONObject post = cms("id=paike&cate=xiaoshipin").getJSONObject("content").getJSONArray("rslist").getJSONObject(0);
        assertEquals("雪后的古镇", post.getString("title"));
        assertTrue(post.getString("video").contains("/upload/"));
        // The second wait lets any request still in flight answer before the grid is checked for
        // the new title.
        waitForHttp();
        assertTrue(texts(tab).contains("雪后的古镇"));
    }
}

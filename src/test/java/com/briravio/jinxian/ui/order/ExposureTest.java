/*
 * Checks the BGTActivity board, whose pager holds one ExposureListFragment per category. One test
 * reads the second category's single tip and the third category's video row, which open the image
 * viewer or the video player with paths from the server. The other posts eleven tips straight to
 * the server, then follows the first category through load-more: first ten rows, then twelve, then
 * a final load that adds nothing and shows the no-more toast.
 */
package com.briravio.jinxian.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briravio.common.net.RetrofitApi;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.ui.community.activity.PlayVideoActivity;
import com.briravio.jinxian.ui.community.activity.ShowBigImgActivity;
import com.briravio.jinxian.ui.order.activity.BGTActivity;
import com.briravio.jinxian.ui.order.bean.ExposureListBean;
import com.briravio.jinxian.ui.order.fragment.ExposureListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** O2: the exposure board by category; paging to the last page. */
@RunWith(RobolectricTestRunner.class)
public class ExposureTest extends Screens {

    private BGTActivity open() {
        BGTActivity board = Robolectric.buildActivity(BGTActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BGTActivity.class)).setup().get();
        waitForHttp();
        return board;
    }

    /**
     * Selects tab i and waits, so the fragment's first request has been applied before its rows
     * are read.
     */
    private static ExposureListFragment page(BGTActivity board, int i) {
        ViewPager pager = board.findViewById(R.id.viewpager);
        pager.setCurrentItem(i);
        waitForHttp();
        return (ExposureListFragment) pager.getAdapter().instantiateItem(pager, i);
    }

    @SuppressWarnings("unchecked")
    private static List<ExposureListBean> rows(ExposureListFragment page) {
        return ((BaseQuickAdapter<ExposureListBean, ?>) page.mRvData.getAdapter()).getData();
    }

    @Test
    public void categoriesListTheirTipsAndOpenPictureOrVideo() {
        BGTActivity board = open();
        ViewPager pager = board.findViewById(R.id.viewpager);
        assertEquals("建言献策", pager.getAdapter().getPageTitle(1));

        ExposureListFragment tips = page(board, 1);
        assertEquals(1, rows(tips).size());
        TextView title = row(tips.mRvData, 0).findViewById(R.id.tv_content);
        assertEquals("建议在学校门口增设斑马线", title.getText().toString());
        click(row(tips.mRvData, 0).findViewById(R.id.rl_vedio));
        assertTrue(started(board, ShowBigImgActivity.class).getStringArrayListExtra(Constant.INTENT_PARAM1).get(0).endsWith("/img/p4.png"));

        ExposureListFragment videos = page(board, 2);
        click(row(videos.mRvData, 0).findViewById(R.id.rl_vedio));
        assertTrue(started(board, PlayVideoActivity.class).getStringExtra("intent_param").endsWith("/media/p2.mp4"));
    }

    @Test
    public void loadMoreFetchesTheNextPageUntilTheLast() throws Exception {
        // Eleven posts plus the one row these counts assume already exists in that category make
        // twelve: a first page of ten and a second of two.
        for (int i = 0; i < 11; i++) {
            Request post = new Request.Builder().url(server("app/index.php?c=usercp&f=paike&user_id=1&cate=baoguang"))
                    .post(new FormBody.Builder().add("title", "tip " + i).build()).build();
            try (Response answer = RetrofitApi.getOkHttpClient().newCall(post).execute()) {
                assertTrue(answer.body().string().contains("提交成功"));
            }
        }
        ExposureListFragment tips = page(open(), 0);
        assertEquals(10, rows(tips).size());

        tips.mRefreshLayout.autoLoadMore();
        waitForHttp();
        // Titles are gathered in a set, so a second page that repeated the first would give fewer
        // than twelve distinct titles.
        Set<String> titles = new HashSet<>();
        for (ExposureListBean bean : rows(tips)) {
            titles.add(bean.getTitle());
        }
        assertEquals(12, titles.size());

        // Loading past the last page must leave the twelve rows unchanged and show "没有更多数据了".
        tips.mRefreshLayout.autoLoadMore();
        waitForHttp();
        assertEquals(12, rows(tips).size());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}

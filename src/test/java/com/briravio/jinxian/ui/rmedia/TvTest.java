package com.briravio.jinxian.ui.rmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.widget.MyJzvd;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.rmedia.activity.TvDetailsActivity;
import com.briravio.jinxian.ui.rmedia.activity.TvProgramsActivity;
import com.briravio.jinxian.ui.rmedia.fragment.TvFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TvTest extends MediaTest {

    /** Opens the TV channel, then the programme group "县新闻联播" and its first item. */
    private TvDetailsActivity openFirstProgramme(TvFragment tv) {
        click(row(tv.getView().findViewById(R.id.rv_data), 0));
        TvProgramsActivity programs = start(shadowOf(main).getNextStartedActivity());
        waitForHttp();
        RecyclerView list = programs.findViewById(R.id.rv_data);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("县新闻联播 12月16日", text(row(list, 0), R.id.tv_title));
        click(row(list, 0));
        TvDetailsActivity details = start(shadowOf(programs).getNextStartedActivity());
        waitForHttp();
        return details;
    }

    /** M2: live channels play in the embedded player; a programme group lists its items. */
    @Test
    public void liveChannelsAndProgrammes() {
        openMedia();
        TvFragment tv = openChannel("电视");
        RecyclerView channels = tv.getView().findViewById(R.id.rv_pindao);
        assertEquals(2, channels.getAdapter().getItemCount());
        assertEquals("公共频道", text(row(channels, 1), R.id.tv_pd));
        click(row(channels, 1));
        MyJzvd player = tv.getView().findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(player.jzDataSource.getCurrentUrl().endsWith("/media/tv2.m3u8"));
        openFirstProgramme(tv);
    }

    /** M3: the video screen plays the item, counts a view, lists recommendations and shares. */
    @Test
    public void watchRecommendAndShare() {
        openMedia();
        TvDetailsActivity details = openFirstProgramme(openChannel("电视"));
        assertEquals("县新闻联播 12月16日", text(details.getWindow().getDecorView(), R.id.tv_news_title));
        assertEquals("151阅", text(details.getWindow().getDecorView(), R.id.tv_hits));
        NiceVideoPlayer player = details.findViewById(R.id.video_player);
        assertTrue(player.getUrl().endsWith("/media/tv301.mp4"));
        assertEquals("1", text(details.getWindow().getDecorView(), R.id.tv_comment_num));

        RecyclerView recommend = details.findViewById(R.id.rv_list);
        assertEquals(2, recommend.getAdapter().getItemCount());
        click(row(recommend, 1));
        waitForHttp();
        assertEquals("县新闻联播 12月15日", text(details.getWindow().getDecorView(), R.id.tv_news_title));
        assertTrue(player.getUrl().endsWith("/media/tv302.mp4"));
        assertEquals("131阅", text(row(recommend, 1), R.id.tv_news_read));

        click(details.findViewById(R.id.ll_share_wechat));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
    }
}

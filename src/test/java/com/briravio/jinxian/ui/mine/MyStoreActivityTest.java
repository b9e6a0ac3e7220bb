/*
 * Checks the favourites screen opened from the mine page with a logged-in user. After the server's
 * answer arrives, its list holds one news row. Tapping that row starts the news details screen
 * with the NewsBean as the "intent_param" extra, so the ID and title read back must match the
 * server's seed.
 */
package com.briravio.jinxian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.briravio.jinxian.ui.mine.activity.MyStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyStoreActivityTest extends MineTest {

    @Test
    public void listsTheServersFavouritesAndOpensOne() {
        MyStoreActivity store = open(openMine(true), R.id.ll_my_store);
        waitForHttp();
        RecyclerView list = store.mRvData;
        // The list is measured and laid out by hand to fixed 480 by 1600 bounds so that
        // getChildAt(0) returns a bound row; before a layout pass the RecyclerView has no children
        // to read or click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("文化广场周末演出预告", ((TextView) list.getChildAt(0).findViewById(R.id.tv_news_title)).getText().toString());

        click(list.getChildAt(0));
        Intent detail = shadowOf(store).getNextStartedActivity();
        assertEquals("com.briravio.jinxian.ui.home.NewsDetailsActivity", detail.getComponent().getClassName());
        NewsBean bean = (NewsBean) detail.getSerializableExtra("intent_param");
        assertEquals("103", bean.getNewsId());
        assertEquals("文化广场周末演出预告", bean.getNewsTitle());
    }
}

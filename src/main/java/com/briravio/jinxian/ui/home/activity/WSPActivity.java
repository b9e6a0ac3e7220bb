/*
 * Reuses the paged feed of WGBActivity, changing only the row type so items with a video play
 * inline in the list.
 */
package com.briravio.jinxian.ui.home.activity;

import android.content.Context;
import android.content.Intent;

import com.briravio.common.utils.StringUtils;
import com.briravio.jinxian.ui.home.bean.HomeNewEntity;
import com.briravio.jinxian.ui.home.bean.NewslistBean;

/**
 * 微视频：与微广播同样分页，有视频的行内播放
 */
public class WSPActivity extends WGBActivity {

    /**
     * Same extras as the parent launcher, so the inherited initView finds "title" and "url".
     */
    public static void actionStar(Context context, String title, String url) {
        context.startActivity(new Intent(context, WSPActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected int getItemType(NewslistBean bean) {
        // A non-empty video wins over the thumb, e.g. a bean with both a video and a thumb becomes
        // ITEM_NEWS_VIDEO; without a video the parent's thumb rule applies.
        return StringUtils.isEmpty(bean.getVideo()) ? super.getItemType(bean) : HomeNewEntity.ITEM_NEWS_VIDEO;
    }
}

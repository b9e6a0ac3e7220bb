/*
 * Binds short-video items to a full-row player layout through BaseQuickAdapter. For each
 * DouYinBean it fills the title and source texts, loads the video URL into a MyJzvd player with
 * looping turned on, and registers three child views for the base adapter's child-click listener.
 */
package com.briravio.jinxian.ui.rmedia.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.jzvd.JZDataSource;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.widget.MyJzvd;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.rmedia.bean.DouYinBean;

import java.util.List;

public class DouYinAdapter extends BaseQuickAdapter<DouYinBean, BaseViewHolder> {

    GlideImageLoader imageLoader = new GlideImageLoader();

    public DouYinAdapter(Context context, @Nullable List<DouYinBean> data) {
        super(R.layout.douyin_play_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DouYinBean item) {

        MyJzvd jzvdStd = helper.getView(R.id.video_player);
        helper.setText(R.id.tv_video_title, item.getTitle());
        helper.setText(R.id.tv_user_name, item.getSource());

        // A second setUp call below passes a JZDataSource built from the same URL with an empty
        // title and looping set to true.
        jzvdStd.setUp(item.getVideo(), item.getTitle(), 0);

        JZDataSource jzDataSource = new JZDataSource(item.getVideo(), "");
        jzDataSource.looping = true;
        jzvdStd.setUp(jzDataSource, 0);

        // These ids send taps to the listener set through the base adapter's child-click listener,
        // not through a row click.
        helper.addOnClickListener(R.id.iv_xin_zan, R.id.iv_comment, R.id.iv_share);


    }
}

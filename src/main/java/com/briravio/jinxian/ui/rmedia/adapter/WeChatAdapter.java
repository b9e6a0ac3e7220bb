/*
 * Binds WeChatBean items into item_wechat_layout rows. Each row shows a title, a "source  date"
 * line and a thumbnail loaded through the shared GlideImageLoader. A click opens the item's URL,
 * titled with its title, in WebviewActivity. The constructor stores the given context in mContext,
 * and the click handler uses it to launch that activity.
 */
package com.briravio.jinxian.ui.rmedia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.rmedia.bean.WeChatBean;

import java.util.List;

/**
 * 微信文章列表，点击在网页中打开文章
 */
public class WeChatAdapter extends BaseQuickAdapter<WeChatBean, BaseViewHolder> {

    GlideImageLoader imageLoader = new GlideImageLoader();

    public WeChatAdapter(Context context, @Nullable List<WeChatBean> data) {
        super(R.layout.item_wechat_layout, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeChatBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // dateline is parsed as whole seconds and multiplied by 1000 to get milliseconds; e.g.
        // "1600000000" becomes 1600000000000. When StringUtils.isEmpty reports it empty, date is
        // "" and the line shows only the source and two spaces.
        String date = StringUtils.isEmpty(item.getDateline()) ? "" : DateUtils.MonthDate(Long.parseLong(item.getDateline()) * 1000);
        helper.setText(R.id.tv_time, item.getSource() + "  " + date);
        imageLoader.displayImage(item.getThumb(), helper.getView(R.id.iv_thumb));
        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebviewActivity.class)
                        .putExtra("title", item.getTitle())
                        .putExtra("url", item.getUrl());
                ActivityUtils.startActivity(mContext, intent);
            }
        });
    }
}

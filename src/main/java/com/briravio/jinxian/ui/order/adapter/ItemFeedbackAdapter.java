/*
 * Binds each FeedbackListBean into a home_news_normal_item row showing its title, the
 * getBattlwefiled text and a date.
 */
package com.briravio.jinxian.ui.order.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.DateUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.order.bean.FeedbackListBean;

import java.util.List;

public class ItemFeedbackAdapter extends BaseQuickAdapter<FeedbackListBean, BaseViewHolder> {

    private Context context;
    GlideImageLoader imageLoader;

    public ItemFeedbackAdapter(Context context, @Nullable List<FeedbackListBean> data) {
        super(R.layout.home_news_normal_item, data);
        this.context = context;

        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackListBean item) {
        helper.getLayoutPosition();
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_from, item.getBattlwefiled());
        // dateline is seconds stored as text, so it is multiplied by 1000 before
        // DateUtils.YearMonthDay. A null or non-numeric value throws NumberFormatException.
        helper.setText(R.id.tv_time, DateUtils.YearMonthDay(Long.parseLong(item.getDateline()) * 1000));
    }
}

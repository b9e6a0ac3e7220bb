/*
 * Shows a topic's articles as tiles with cover and title; a click converts the topic article into
 * the home NewslistBean and opens it through HomeNewAdapter.openNews, so browsing history and the
 * choice of detail screen match the home list.
 */
package com.briravio.jinxian.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.bean.NewslistBean;
import com.briravio.jinxian.ui.home.bean.ZTListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 专题：两列的封面和标题，点击按新闻打开
 */
public class ZTAdapter extends BaseQuickAdapter<ZTListBean.NewslistBean, BaseViewHolder> {

    private Context context;
    private GlideImageLoader imageLoader = new GlideImageLoader();

    /**
     * The context is kept because the click handler needs it to start the detail screens.
     */
    public ZTAdapter(Context context, @Nullable List<ZTListBean.NewslistBean> data, String cateId) {
        super(R.layout.banner_detial, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZTListBean.NewslistBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView ivImg = helper.getView(R.id.iv_img);
        imageLoader.displayImage(item.getThumb(), R.mipmap.img_default_big, ivImg);
        // The listener is set again on every bind, replacing the one a recycled view had from its
        // earlier item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The JSON round trip copies only fields whose names match in the two bean
                // classes; the others keep their defaults in the NewslistBean passed to openNews.
                HomeNewAdapter.openNews(context, JSON.parseObject(JSON.toJSONString(item), NewslistBean.class));
            }
        });
    }
}

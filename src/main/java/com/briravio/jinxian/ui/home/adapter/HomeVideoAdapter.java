/*
 * Shows video categories in a list, each row with the category's title and cover image in the
 * banner_detial layout.
 */
package com.briravio.jinxian.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.bean.HomeVideoListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 视频分类：封面和标题
 */
public class HomeVideoAdapter extends BaseQuickAdapter<HomeVideoListBean, BaseViewHolder> {

    private GlideImageLoader imageLoader = new GlideImageLoader();

    public HomeVideoAdapter(Context context, @Nullable List<HomeVideoListBean> data) {
        // Every row uses banner_detial, the tile layout that PinDaoAdapter, ZBListAdapter and
        // ZTAdapter use as well.
        super(R.layout.banner_detial, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVideoListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView ivImg = helper.getView(R.id.iv_img);
        // The cover uses the large placeholder, img_default_big, while the image loads or when it
        // fails.
        imageLoader.displayImage(item.getThumb(), R.mipmap.img_default_big, ivImg);
    }
}

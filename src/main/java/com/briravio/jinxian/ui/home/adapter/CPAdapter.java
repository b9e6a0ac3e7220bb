/*
 * Shows CP items as a title and thumbnail using the shared discover item layout.
 */
package com.briravio.jinxian.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.bean.CPListBean;

import java.util.List;

public class CPAdapter extends BaseQuickAdapter<CPListBean, BaseViewHolder> {

    private Context context;
    GlideImageLoader imageLoader;

    public CPAdapter(Context context, @Nullable List<CPListBean> data) {
        // The layout holds the tv_title and iv_icon views that convert fills in.
        super(R.layout.layout_discover_content_item, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, CPListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView ivThumb = helper.getView(R.id.iv_icon);
        // The default image is shown while the thumbnail loads or when it is missing.
        imageLoader.displayImage(item.getThumb(), R.mipmap.img_default, ivThumb);
    }
}

/*
 * Inner grid adapter for one category's entries, showing each entry's title and thumbnail in the
 * discover item layout.
 */
package com.briravio.jinxian.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.Bean.BaseTabBean;

import java.util.List;

public class CPInnerAdapter extends BaseQuickAdapter<BaseTabBean.ListBean, BaseViewHolder> {

    private Context context;
    GlideImageLoader imageLoader;

    public CPInnerAdapter(Context context, @Nullable List<BaseTabBean.ListBean> data) {
        super(R.layout.layout_discover_content_item, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    /**
     * Builds the adapter with no data; entries are given later through setNewData.
     */
    public CPInnerAdapter(Context context) {
        super(R.layout.layout_discover_content_item);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    /**
     * The override only passes the data to the base adapter.
     */
    @Override
    public void setNewData(@Nullable List<BaseTabBean.ListBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseTabBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView ivThumb = helper.getView(R.id.iv_icon);
        // The default image is shown while the thumbnail loads or when it is missing.
        imageLoader.displayImage(item.getThumb(), R.mipmap.img_default, ivThumb);
    }
}

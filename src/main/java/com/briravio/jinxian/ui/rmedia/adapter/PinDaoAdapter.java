/*
 * Binds live-channel entries from TvBean to item_pindao_layout, showing each channel's title and
 * loading its thumbnail. TvProgramAdapter uses the same layout and views for a different bean
 * type.
 */
package com.briravio.jinxian.ui.rmedia.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.rmedia.bean.TvBean;

import java.util.List;

public class PinDaoAdapter extends BaseQuickAdapter<TvBean.LivesListArrBean, BaseViewHolder> {

    GlideImageLoader imageLoader = new GlideImageLoader();

    public PinDaoAdapter(@Nullable List<TvBean.LivesListArrBean> data) {
        super(R.layout.item_pindao_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TvBean.LivesListArrBean item) {
        // No click handling is set here, so taps must be handled through the base adapter's item
        // listener.
        helper.setText(R.id.tv_pd, item.getTitle());
        ImageView ivPd = helper.getView(R.id.iv_pd);
        imageLoader.displayImage(item.getThumb(), ivPd);
    }
}

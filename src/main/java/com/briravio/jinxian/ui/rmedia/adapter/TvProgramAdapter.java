/*
 * Binds TV program entries from TvBean.SubTreelistBean to item_pindao_layout, showing a title and
 * a thumbnail. The layout and view ids are the same as PinDaoAdapter's, so both lists look alike.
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

public class TvProgramAdapter extends BaseQuickAdapter<TvBean.SubTreelistBean, BaseViewHolder> {

    GlideImageLoader imageLoader = new GlideImageLoader();

    public TvProgramAdapter(@Nullable List<TvBean.SubTreelistBean> data) {
        super(R.layout.item_pindao_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TvBean.SubTreelistBean item) {
        // No click listener is set, so taps are left to the base adapter's item listener.
        helper.setText(R.id.tv_pd, item.getTitle());
        ImageView ivPd = helper.getView(R.id.iv_pd);
        imageLoader.displayImage(item.getThumb(), ivPd);
    }
}

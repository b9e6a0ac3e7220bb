/*
 * Shows tabs as an icon with a name through BaseQuickAdapter. Each RMTabBean supplies the title
 * and the thumbnail URL. The image load is given R.mipmap.img_default along with that URL. The
 * context is stored, but binding uses only the inherited helper.
 */
package com.briravio.jinxian.ui.rmedia.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.rmedia.bean.RMTabBean;

import java.util.List;

public class RMAllAdapter extends BaseQuickAdapter<RMTabBean, BaseViewHolder> {

    GlideImageLoader imageLoader;
    private Context context;

    public RMAllAdapter(Context context, @Nullable List<RMTabBean> data) {
        super(R.layout.item_rmall_layout, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, RMTabBean item) {
        helper.setText(R.id.tv_tab_name, item.getTitle());
        ImageView ivThumb = helper.getView(R.id.iv_icon);
        // This overload of displayImage receives a drawable resource id as well as the URL, unlike
        // the two-argument calls in the other adapters.
        imageLoader.displayImage(item.getThumb(),R.mipmap.img_default, ivThumb);
    }
}

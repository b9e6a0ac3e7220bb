/*
 * Binds each PluginBean to item_plugin_layout by setting the title and note text and loading the
 * thumb into the flag image.
 */
package com.briravio.jinxian.ui.plugin.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.plugin.bean.PluginBean;

import java.util.List;

public class PluginAdapter  extends BaseQuickAdapter<PluginBean, BaseViewHolder> {

    private Context context;
    GlideImageLoader imageLoader;

    public PluginAdapter(Context context, @Nullable List<PluginBean> data) {
        super(R.layout.item_plugin_layout, data);
        this.context = context;
        // One loader is created per adapter and reused for every row that convert binds.
        imageLoader = new GlideImageLoader();
    }


    @Override
    protected void convert(BaseViewHolder helper, PluginBean item) {
        helper.setText(R.id.tv_plugin_name, item.getTitle());
        helper.setText(R.id.tv_plugin_des, item.getNote());
        ImageView iv = helper.getView(R.id.iv_plug_flag);
        // Rows are recycled, so each bind loads this item's thumb into the reused ImageView.
        imageLoader.displayImage(item.getThumb(), iv);
    }
}

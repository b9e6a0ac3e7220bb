/*
 * Shows a list of plain strings in item_unit_layout rows, one string per row, each written into
 * tv_unit_name.
 */
package com.briravio.jinxian.ui.order.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;

import java.util.List;

public class DWAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private List<String> mDatas;
    GlideImageLoader imageLoader;

    public DWAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_unit_layout, data);
        this.context = context;
        // mDatas starts as the same list reference that was handed to the base adapter.
        this.mDatas = data;

        imageLoader = new GlideImageLoader();
    }

    /**
     * Replaces the mDatas field and returns this, so the call can be chained after construction.
     */
    public DWAdapter setDatas(List<String> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_unit_name, item);
    }
}

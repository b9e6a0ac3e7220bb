/*
 * Shows a list of UnitBean items in item_unit_layout rows, one item per row, writing getUnitName
 * into tv_unit_name.
 */
package com.briravio.jinxian.ui.order.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.order.bean.UnitBean;

import java.util.List;

public class UnitAdapter extends BaseQuickAdapter<UnitBean, BaseViewHolder> {

    private Context context;
    private List<UnitBean> mDatas;
    GlideImageLoader imageLoader;

    public UnitAdapter(Context context, @Nullable List<UnitBean> data) {
        super(R.layout.item_unit_layout, data);
        this.context = context;
        // mDatas starts as the same list reference that was handed to the base adapter.
        this.mDatas = data;

        imageLoader = new GlideImageLoader();
    }

    /**
     * Replaces the mDatas field and returns this, so the call can be chained after construction.
     */
    public UnitAdapter setDatas(List<UnitBean> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitBean item) {

        helper.setText(R.id.tv_unit_name, item.getUnitName());
    }
}

/*
 * Renders each category as a title above its own four-column grid of entries, and opens an entry's
 * linkerapp URL in a web page when tapped.
 */
package com.briravio.jinxian.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.Bean.BaseTabBean;

import java.util.List;

public class CPCateAdapter extends BaseQuickAdapter<BaseTabBean, BaseViewHolder> {
    private Context context;
    GlideImageLoader imageLoader;

    public CPCateAdapter(Context context, @Nullable List<BaseTabBean> data) {
        super(R.layout.item_bm_layout, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseTabBean item) {
        // Each bind creates a new layout manager and inner adapter, so a recycled row never keeps
        // the previous category's entries.
        helper.setText(R.id.tv_cate_title, item.getTitle());
        //单独处理recyclerView
        RecyclerView rvData = helper.getView(R.id.rv_list);
        // Four columns per row, e.g. 6 entries fill two rows, 4 and 2.
        GridLayoutManager layout = new GridLayoutManager(context, 4);
        rvData.setLayoutManager(layout);
        CPInnerAdapter cpInnerAdapter = new CPInnerAdapter(context, item.getList());
        rvData.setAdapter(cpInnerAdapter);

        // The click listener belongs to this row's inner adapter, so the position indexes that
        // category's list.
        cpInnerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries with an empty linkerapp ignore taps, with no message.
                if (!StringUtils.isEmpty(cpInnerAdapter.getData().get(position).getLinkerapp())) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("title", cpInnerAdapter.getData().get(position).getTitle());
                    intent.putExtra("url", cpInnerAdapter.getData().get(position).getLinkerapp());
                    ActivityUtils.startActivity(context, intent);
                }
            }
        });
    }
}

/*
 * Binds each TeamBuildBean to an item_team_building_layout row: the title and full name fill two
 * text views, and the thumb URL is loaded into the cover image through one GlideImageLoader that
 * the adapter creates and reuses.
 */
package com.briravio.jinxian.ui.wm.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.wm.bean.TeamBuildBean;

import java.util.List;

public class ItemZdAdapter extends BaseQuickAdapter<TeamBuildBean, BaseViewHolder> {
    private Context context;
    GlideImageLoader imageLoader;


    public ItemZdAdapter(Context context, @Nullable List<TeamBuildBean> data) {
        super(R.layout.item_team_building_layout, data);
        this.context = context;
        // One loader per adapter, shared by every convert call instead of being built per row.
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamBuildBean item) {
        int position = helper.getLayoutPosition();


        ImageView imageView = helper.getView(R.id.iv_team_cover);

        helper.setText(R.id.tv_team_name, item.getTitle());
        helper.setText(R.id.tv_team_leader, item.getFullname());

        imageLoader.displayImage(item.getThumb(), imageView);

    }

}

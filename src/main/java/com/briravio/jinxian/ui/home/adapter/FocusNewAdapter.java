/*
 * Builds the rows of a followed-columns feed: one row of followed columns in a horizontal strip,
 * then article rows. Each FocusEntity type is registered to a layout, and convert either fills the
 * strip with a MatrixAdapter or passes the article to HomeNewAdapter.convertNews. Article rows
 * rely on the news type values matching those of HomeNewEntity, because convertNews tests the type
 * against HomeNewEntity constants.
 */
package com.briravio.jinxian.ui.home.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.bean.FocusEntity;
import com.briravio.jinxian.ui.home.bean.HomeNewEntity;
import com.briravio.jinxian.ui.matrix.adapter.MatrixAdapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 关注：已关注栏目一行，其后为栏目的文章
 */
public class FocusNewAdapter extends BaseMultiItemQuickAdapter<FocusEntity, BaseViewHolder> {

    private Context context;
    /**
     * Single image loader for this adapter, handed to convertNews for every article row.
     */
    private GlideImageLoader imageLoader = new GlideImageLoader();

    public FocusNewAdapter(Context context, List<FocusEntity> data) {
        super(data);
        this.context = context;
        // The column row and the video row have their own layouts, and the four other article
        // types share item_home_news; convertNews picks which parts of that layout are shown.
        addItemType(FocusEntity.ITEM_MATRIX, R.layout.item_home_column);
        addItemType(FocusEntity.ITEM_NEWS_VIDEO, R.layout.item_home_video);
        addItemType(FocusEntity.ITEM_NEWS_ONE_IMAGE, R.layout.item_home_news);
        addItemType(FocusEntity.ITEM_NEWS_IMAGES, R.layout.item_home_news);
        addItemType(FocusEntity.ITEM_NEWS_NORMAL, R.layout.item_home_news);
        addItemType(FocusEntity.ITEM_BIG_IMG, R.layout.item_home_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusEntity item) {
        if (helper.getItemViewType() == FocusEntity.ITEM_MATRIX) {
            RecyclerView rvColumn = helper.getView(R.id.rv_column);
            // A new layout manager and MatrixAdapter are set on every bind, so a recycled row
            // shows the current item's columns and not those of an earlier row.
            rvColumn.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rvColumn.setAdapter(new MatrixAdapter(context, item.getMatrixBeans()));
        } else {
            // 图集按多图显示
            int type = helper.getItemViewType() == FocusEntity.ITEM_BIG_IMG ? HomeNewEntity.ITEM_IMGS : helper.getItemViewType();
            HomeNewAdapter.convertNews(context, imageLoader, helper, type, item.getNews());
        }
    }
}

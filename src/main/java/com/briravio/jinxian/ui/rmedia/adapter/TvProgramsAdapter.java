/*
 * Lists TV programs with a title and a thumbnail. When a row is tapped, its RslistBean fields are
 * copied into a NewsBean and TvDetailsActivity is opened with that bean and the subscriber string
 * given to the constructor. The subscriber is fixed for the adapter's lifetime and is passed
 * unchanged on every tap.
 */
package com.briravio.jinxian.ui.rmedia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.briravio.jinxian.ui.rmedia.activity.TvDetailsActivity;
import com.briravio.jinxian.ui.rmedia.bean.TvProgramResult;

import java.util.List;

public class TvProgramsAdapter extends BaseQuickAdapter<TvProgramResult.ContentBean.RslistBean, BaseViewHolder> {

    GlideImageLoader imageLoader;

    private Context context;
    /**
     * Passed through unchanged to TvDetailsActivity.actionStar on every row tap.
     */
    private String subscriber;

    public TvProgramsAdapter(Context context, @Nullable List<TvProgramResult.ContentBean.RslistBean> data, String subscriber) {
        super(R.layout.layout_tv_item, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
        this.subscriber = subscriber;
    }

    @Override
    protected void convert(BaseViewHolder helper, TvProgramResult.ContentBean.RslistBean item) {
        helper.setText(R.id.tv_title, item.getTitle());

        LinearLayout view = helper.getView(R.id.ll_content);
        ImageView ivThumb = helper.getView(R.id.riv_thumb);
        imageLoader.displayImage(item.getThumb(), ivThumb);
        // The listener is replaced on each bind, so it always reads the item currently bound to
        // this row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The nine fields are passed in the order the NewsBean constructor expects, which
                // is id, title, dateline, source, thumb, url, shareurl, video, hits.
                NewsBean newsBean = new NewsBean(item.getId(), item.getTitle(), item.getDateline(), item.getSource(), item.getThumb(), item.getUrl(), item.getShareurl(), item.getVideo(), item.getHits());
                TvDetailsActivity.actionStar(mContext, newsBean, subscriber);
            }
        });
    }
}

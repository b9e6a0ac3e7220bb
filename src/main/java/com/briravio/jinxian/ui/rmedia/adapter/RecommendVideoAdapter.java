/*
 * Feeds a list of recommended videos into a RecyclerView. Each row shows a title, source, read
 * count, thumbnail and a play icon, and the icon appears only when the item has a video URL. Row
 * taps go to the ItemClick callback with the bound position. getItemCount treats a null list as
 * empty.
 */
package com.briravio.jinxian.ui.rmedia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.StringUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.rmedia.bean.RecommendVideoListBean;

import java.util.List;

public class RecommendVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Stored by reference. The adapter reads it on every bind and never changes it.
     */
    private List<RecommendVideoListBean.ContentBean> newslist;


    /**
     * Optional. When it is null, taps on a row do nothing.
     */
    private ItemClick itemClick;
    private GlideImageLoader imageLoader;


    public RecommendVideoAdapter(Context mContext, List<RecommendVideoListBean.ContentBean> newslist) {
        this.mContext = mContext;
        this.newslist = newslist;

        imageLoader = new GlideImageLoader();

    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_news_layout, parent);
        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates NewsHolder instances.
        NewsHolder newsHolder = (NewsHolder) holder;
        // Any exception while binding is printed, and the row keeps whatever was bound before
        // the failure.
        try {
            newsHolder.tvTitle.setText(newslist.get(position).getTitle());
            newsHolder.tvSrc.setText(newslist.get(position).getSource());
            // When hits is empty, tvRead is cleared, so a recycled row drops its earlier text.
            if (!StringUtils.isEmpty(newslist.get(position).getHits())) {
                // The suffix is appended directly, so "120" is shown as "120阅".
                newsHolder.tvRead.setText(newslist.get(position).getHits() + "阅");
            } else {
                newsHolder.tvRead.setText("");
            }
            imageLoader.displayImage(newslist.get(position).getThumb(), newsHolder.ivNews);

            // The play icon is set in both branches, so a recycled row never keeps the icon from
            // an earlier item.
            if (!StringUtils.isEmpty(newslist.get(position).getVideo())) {
                newsHolder.ivPlay.setVisibility(View.VISIBLE);
            } else {
                newsHolder.ivPlay.setVisibility(View.GONE);
            }

            newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null) {
                        // The position passed is the one captured when this row was bound.
                        itemClick.itemClick(position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing, so the adapter can be built before the
        // data arrives.
        return newslist == null ? 0 : newslist.size();
    }


    public interface ItemClick {
        void itemClick(int position);
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter. It finds its
     * five child views once, when it is created.
     */
    public class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc, tvRead;
        RCImageView ivNews;
        ImageView ivPlay;

        public NewsHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvRead = itemView.findViewById(R.id.tv_news_read);
            ivNews = itemView.findViewById(R.id.iv_news);
            ivPlay = itemView.findViewById(R.id.iv_play);
        }
    }

    /**
     * Passing false for attachToRoot leaves it to the RecyclerView to add the row, while the
     * parent still supplies the layout params.
     */
    private View getView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }


}

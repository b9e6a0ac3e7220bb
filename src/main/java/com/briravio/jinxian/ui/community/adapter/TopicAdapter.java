/*
 * Plain RecyclerView adapter for topics. Each entry gets one inflated row showing its title with a
 * "#" prefix, and an optional click callback receives the adapter position. The topics list is
 * kept by reference, so the owner changes it and then notifies the adapter.
 */
package com.briravio.jinxian.ui.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.community.bean.TopicListBean;

import java.util.List;

/**
 * 头部话题横向列表
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicHolder> {
    private Context mContext;
    private List<TopicListBean.ContentBean.SublistBean> topics;
    private ItemClick itemClick;

    public TopicAdapter(Context mContext, List<TopicListBean.ContentBean.SublistBean> topics) {
        this.mContext = mContext;
        this.topics = topics;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicHolder holder, int position) {
        // The title gets a "#" prefix, e.g. "news" becomes "#news"; a null title shows as "#null"
        // through string concatenation.
        holder.tvTopic.setText("#" + topics.get(position).getTitle());
        // The listener is set on each bind, and the position is read at click time rather than
        // bind time, so it stays correct after inserts or moves.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    // getAdapterPosition can be NO_POSITION (-1) while a row is being removed; the
                    // value is passed on as it is.
                    itemClick.itemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // topics must not be null; a null list throws here.
        return topics.size();
    }

    public interface ItemClick {
        void itemClick(int position);
    }

    /**
     * Holds the title view, which is looked up once per inflated row.
     */
    static class TopicHolder extends RecyclerView.ViewHolder {
        TextView tvTopic;

        TopicHolder(View itemView) {
            super(itemView);
            tvTopic = itemView.findViewById(R.id.tv_topic);
        }
    }
}

/*
 * Shows saved items in a RecyclerView, one item_mine_news row per entry with a title, a
 * source-and-date line and a thumbnail, and reports taps through an optional ItemClickBack. The
 * list is held by reference, so the caller changes it and then calls a notify method.
 * sourceAndDate is static and needs no adapter instance.
 */
package com.briravio.jinxian.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.mine.bean.MyStoreListBean;

import java.util.List;

/**
 * 我的收藏
 */
public class MyStoreAdapter extends RecyclerView.Adapter<MyStoreAdapter.StoreHolder> {
    private Context mContext;
    private List<MyStoreListBean.ContentBean.RsListBean> mList;
    private ItemClickBack itemClickBack;
    private GlideImageLoader imageLoader = new GlideImageLoader();

    public MyStoreAdapter(Context mContext, List<MyStoreListBean.ContentBean.RsListBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    public void setItemClickBack(ItemClickBack itemClickBack) {
        this.itemClickBack = itemClickBack;
    }

    @NonNull
    @Override
    public StoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new StoreHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreHolder holder, int position) {
        MyStoreListBean.ContentBean.RsListBean bean = mList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvSrc.setText(sourceAndDate(bean.getSource(), bean.getDateline()));
        imageLoader.displayImage(bean.getThumb(), holder.ivNews);
        // A new listener is set on every bind. It reads the position at click time, so it follows
        // rows that have moved since binding. It does nothing while no callback is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickBack != null) {
                    itemClickBack.itemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * item_mine_news 的来源行："来源  日期"，没有来源时只有日期；浏览历史也用
     */
    public static String sourceAndDate(String source, String dateline) {
        // dateline holds seconds as a numeric string, so "90" becomes 90000 milliseconds before
        // formatting. A non-numeric value throws NumberFormatException.
        String date = StringUtils.isEmpty(dateline) ? "" : DateUtils.YearMonthDay(Long.parseLong(dateline) * 1000);
        // With source empty only the date is returned. With both source and dateline empty the
        // result is "".
        return StringUtils.isEmpty(source) ? date : source + "  " + date;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public interface ItemClickBack {
        void itemClick(int position);
    }

    static class StoreHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc;
        ImageView ivNews;

        StoreHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            ivNews = itemView.findViewById(R.id.iv_news);
        }
    }
}

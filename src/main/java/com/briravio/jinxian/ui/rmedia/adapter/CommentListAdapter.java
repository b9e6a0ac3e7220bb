/*
 * Shows a list of comments, each with an avatar, nickname, text and date, through a plain
 * RecyclerView adapter that wraps every row in a CommentHolder. The caller passes in the list of
 * RslistBean entries and can register an ItemClick callback, which receives the tapped row's
 * position. setDYCommentlist switches all rows to a white-text style and redraws the list.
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

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.DateUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.rmedia.bean.CommentListBean;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The list passed to the constructor is kept by reference. Changes the caller makes to it show
     * up only after a notify call, and it must not be null because getItemCount reads its size
     * directly.
     */
    private List<CommentListBean.ContentBean.RslistBean> comments;

    private ItemClick itemClick;
    private GlideImageLoader imageLoader;
    /**
     * When true, rows are drawn with white text and a gray_66 divider. When false, the colors from
     * item_comment_layout are used.
     */
    private boolean isDYComment = false;


    public CommentListAdapter(Context mContext, List<CommentListBean.ContentBean.RslistBean> comments) {
        this.mContext = mContext;
        this.comments = comments;

        imageLoader = new GlideImageLoader();

    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }


    /**
     * notifyDataSetChanged rebinds every visible row, so the new text colors apply at once rather
     * than only to rows that scroll in later.
     */
    public void setDYCommentlist(boolean isDYComment) {
        this.isDYComment = isDYComment;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_comment_layout, parent);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The listener is replaced on each bind and reports the position this row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.itemClick(position);
                }
            }
        });


        // Colors are only written when the flag is set. Nothing here writes them when it is false.
        if (isDYComment) {
            ((CommentHolder) holder).nickName.setTextColor(mContext.getResources().getColor(R.color.white));
            ((CommentHolder) holder).content.setTextColor(mContext.getResources().getColor(R.color.white));
            ((CommentHolder) holder).date.setTextColor(mContext.getResources().getColor(R.color.white));
            ((CommentHolder) holder).line.setBackgroundColor(mContext.getResources().getColor(R.color.gray_66));
        }

        // addtime holds whole seconds as a decimal string, which is multiplied by 1000 into
        // milliseconds before DateUtils.MonthDate formats it. For example, "1500000000" becomes
        // 1500000000000 ms. Long.parseLong throws NumberFormatException for null or non-numeric
        // text.
        CommentListBean.ContentBean.RslistBean bean = comments.get(position);

        imageLoader.displayImage(bean.getAvatar(), ((CommentHolder) holder).ivHead);
        ((CommentHolder) holder).nickName.setText(bean.getAlias());
        ((CommentHolder) holder).content.setText(bean.getContent());
        ((CommentHolder) holder).date.setText(DateUtils.MonthDate(Long.parseLong(bean.getAddtime()) * 1000));

    }

    @Override
    public int getItemCount() {
        return comments.size();
    }


    public interface ItemClick {
        void itemClick(int position);
    }

    /**
     * Looks up the row's child views once, when the holder is created, so that binds do not repeat
     * the lookups.
     */
    public static class CommentHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView nickName, content, date;
        View line;


        public CommentHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_comment_head);
            nickName = itemView.findViewById(R.id.tv_comment_nickname);
            content = itemView.findViewById(R.id.tv_comment_content);
            date = itemView.findViewById(R.id.tv_comment_time);
            line = itemView.findViewById(R.id.line);

        }
    }

    /**
     * Passing false for attachToRoot lets the RecyclerView attach the row itself, while the parent
     * still supplies the layout params.
     */
    private View getView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }


}

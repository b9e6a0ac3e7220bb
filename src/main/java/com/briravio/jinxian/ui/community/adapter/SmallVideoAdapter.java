/*
 * Binds the cover and title of each short-video item and reports taps to an optional listener as
 * an index into the caller's data list. Taps made before a listener is set, or on a row that is
 * being removed, are ignored.
 */
package com.briravio.jinxian.ui.community.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.community.bean.BaoLiaoListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 小视频两列瀑布流：封面和标题
 */
public class SmallVideoAdapter extends BaseQuickAdapter<BaoLiaoListBean.ContentBean.RslistBeanX, BaseViewHolder> {

    private ItemViewClick itemViewClick;
    private GlideImageLoader imageLoader = new GlideImageLoader();

    public SmallVideoAdapter(Context context, List<BaoLiaoListBean.ContentBean.RslistBeanX> data) {
        super(R.layout.item_small_video_layout, data);
        mContext = context;
    }

    public void setItemViewClick(ItemViewClick itemViewClick) {
        this.itemViewClick = itemViewClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaoLiaoListBean.ContentBean.RslistBeanX item) {
        imageLoader.displayImage(item.getThumb(), R.mipmap.img_default, helper.getView(R.id.iv_thumb));
        helper.setText(R.id.tv_title, item.getTitle());
        // 位置不含头部，与调用方的数据列表下标一致
        helper.itemView.setOnClickListener(v -> {
            // getAdapterPosition returns NO_POSITION while a row is being removed or before
            // layout; using it would give -1 minus the header count.
            if (itemViewClick != null && helper.getAdapterPosition() != RecyclerView.NO_POSITION) {
                // For example, with one header row, adapter position 3 maps to data index 2.
                itemViewClick.itemviewClick(helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
    }

    /**
     * Single-method callback that receives the data-list index of the tapped item.
     */
    public interface ItemViewClick {
        void itemviewClick(int position);
    }
}

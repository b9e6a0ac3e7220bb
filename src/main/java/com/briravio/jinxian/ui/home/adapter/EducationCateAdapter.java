/*
 * Shows education categories as a list of icon-only items and passes taps to an optional ItemClick
 * callback by position. The caller owns the list; the adapter keeps the reference and reads from
 * it on every bind and count.
 */
package com.briravio.jinxian.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.bean.EducationCategoryBean;

import java.util.List;

public class EducationCateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the adapter position of the tapped item, which the caller maps back to its list.
     */
    public interface ItemClick {
        void itemClick(int position);
    }


    private Context mContext;
    private List<EducationCategoryBean.ContentBean> dataList;
    private ItemClick itemClick;
    private GlideImageLoader imgLoader;

    public EducationCateAdapter(Context mContext, List<EducationCategoryBean.ContentBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        imgLoader = new GlideImageLoader();
    }


    /**
     * With no callback set, taps are ignored.
     */
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImgHolder(getView(parent, R.layout.item_educationcate_layout));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImgHolder imgHolder = (ImgHolder) holder;
        EducationCategoryBean.ContentBean newsBean = dataList.get(position);
        // Only the icon is bound; the item's other fields are not shown.
        imgLoader.displayImage(newsBean.getIco(), imgHolder.ivImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.itemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items, so nothing is bound.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 获取view
     *
     * @param parent   父view
     * @param layoutId 需要绑定的layout文件
     * @return 加载的view
     */
    private View getView(ViewGroup parent, int layoutId) {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself while keeping
        // the parent's layout parameters.
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }


    /**
     * Caches the image view so each bind does not look it up again.
     */
    public static class ImgHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;

        public ImgHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
        }
    }
}

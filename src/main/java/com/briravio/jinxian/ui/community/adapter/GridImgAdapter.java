/*
 * Feeds a grid of image URLs, inflating the cell layout once and reusing it for later positions.
 * In edit mode a null entry stands for the add cell and gets the add icon; every other entry is
 * loaded through the image loader with a default placeholder. The list is kept by reference, so
 * callers change it and then call notifyDataSetChanged.
 */
package com.briravio.jinxian.ui.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;

import java.util.List;

/**
 * 九宫格图片。可编辑时列表中的 null 显示为“添加”格
 */
public class GridImgAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> imgs;
    private boolean isEdit;
    private GlideImageLoader imageLoader = new GlideImageLoader();

    public GridImgAdapter(Context context, List<String> imgs) {
        // The two-argument constructor defaults to edit mode.
        this(context, imgs, true);
    }

    public GridImgAdapter(Context context, List<String> imgs, boolean isEdit) {
        this.mContext = context;
        this.imgs = imgs;
        this.isEdit = isEdit;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells; getItem and getView index the list without a null check.
        return imgs == null ? 0 : imgs.size();
    }

    @Override
    public Object getItem(int position) {
        return imgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_img_layout, parent, false);
        }
        ImageView ivImg = convertView.findViewById(R.id.iv_img);
        String img = imgs.get(position);
        // Outside edit mode a null entry is handed to the loader like any other URL.
        if (img == null && isEdit) {
            ivImg.setImageResource(R.mipmap.icon_add_img);
            ivImg.setContentDescription("添加");
        } else {
            imageLoader.displayImage(img, R.mipmap.img_default, ivImg);
            // The content description is set on every bind because a reused cell may previously
            // have been the add cell.
            ivImg.setContentDescription(img);
        }
        return convertView;
    }
}

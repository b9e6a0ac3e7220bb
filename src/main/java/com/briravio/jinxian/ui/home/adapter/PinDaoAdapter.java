/*
 * Feeds a grid of live channels from a plain BaseAdapter: each cell shows a channel title and logo
 * in the banner_detial tile layout. getView inflates a cell only when no recycled view is given
 * and then always rebinds it from dataList at that position.
 */
package com.briravio.jinxian.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.bean.ZhiBoListBean;

import java.util.List;

/**
 * 直播频道格子：名称和台标
 */
public class PinDaoAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, so the caller must call notifyDataSetChanged after changing it; getCount
     * and getView read it directly.
     */
    private List<ZhiBoListBean.LivesListArrBean> dataList;
    private GlideImageLoader imageLoader = new GlideImageLoader();

    public PinDaoAdapter(Context mContext, List<ZhiBoListBean.LivesListArrBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; the title and image are set again below, so no stale
        // content remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.banner_detial, parent, false);
        }
        ZhiBoListBean.LivesListArrBean bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        // The logo uses the small placeholder, img_default, unlike the large one used by the other
        // tile lists.
        imageLoader.displayImage(bean.getThumb(), R.mipmap.img_default, convertView.findViewById(R.id.iv_img));
        return convertView;
    }
}

/*
 * Lists live activities as tiles with the activity name and cover, the cover taken from the live
 * image of the activity's page object.
 */
package com.briravio.jinxian.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.bean.ZBResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播活动：封面和名称
 */
public class ZBListAdapter extends BaseQuickAdapter<ZBResponseBean.ActivitiesBean, BaseViewHolder> {

    private GlideImageLoader imageLoader = new GlideImageLoader();

    public ZBListAdapter(Context context, @Nullable List<ZBResponseBean.ActivitiesBean> data) {
        super(R.layout.banner_detial, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZBResponseBean.ActivitiesBean item) {
        helper.setText(R.id.tv_title, item.getName());
        ImageView ivImg = helper.getView(R.id.iv_img);
        // A missing page object passes a null address instead of dereferencing it, so the row
        // still binds with the placeholder as its fallback.
        imageLoader.displayImage(item.getPage() == null ? null : item.getPage().getLive_img(), R.mipmap.img_default_big, ivImg);
    }
}

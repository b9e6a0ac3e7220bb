/*
 * Lists live events, each row showing its thumbnail, title and a status label. onBindViewHolder
 * works out the status with getStatus, a number from 0 to 3 that indexes STATUS_NAMES, and
 * attaches a click that passes position and status to the listener set through setItemClick. The
 * status is computed at bind time, so it stays the same until the row is bound again.
 */
package com.briravio.jinxian.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.StringUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.bean.ZhiBoListBean;

import java.util.List;

/**
 * 直播活动列表，点击时报告位置和状态：0 筹划中，1 直播中，2 回放，3 无地址
 */
public class ZhiBoListAdapter extends RecyclerView.Adapter<ZhiBoListAdapter.ZhiBoHolder> {

    public interface ItemClick {
        void itemClick(int position, int zhiBoStatus);
    }

    /**
     * Indexed by the value from getStatus, so the order must follow its codes 0 to 3.
     */
    private static final String[] STATUS_NAMES = {"筹划中", "直播中", "回放", "暂无地址"};

    private Context mContext;
    private List<ZhiBoListBean.LivelistBean.RslistBean> dataList;
    private ItemClick itemClick;
    private GlideImageLoader imgLoader = new GlideImageLoader();

    public ZhiBoListAdapter(Context mContext, List<ZhiBoListBean.LivelistBean.RslistBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    /**
     * May be left unset; clicks are then ignored.
     */
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public ZhiBoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZhiBoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_zhibo_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ZhiBoHolder holder, final int position) {
        ZhiBoListBean.LivelistBean.RslistBean bean = dataList.get(position);
        // The status is computed once per bind and captured for the click, so the label and the
        // reported status always match.
        final int status = getStatus(bean);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvStatus.setText(STATUS_NAMES[status]);
        imgLoader.displayImage(bean.getThumb(), R.mipmap.img_default_big, holder.ivImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.itemClick(position, status);
                }
            }
        });
    }

    /**
     * 按开始、结束时间（秒）：未开始 0，进行中 1，已结束 2；直播没有地址、回放既无视频也无地址为 3
     */
    private int getStatus(ZhiBoListBean.LivelistBean.RslistBean bean) {
        // Server times are seconds, so the current time in milliseconds is divided by 1000 before
        // comparing.
        long now = System.currentTimeMillis() / 1000;
        int status;
        // An empty start time never counts as upcoming; a start time that is not a number throws
        // NumberFormatException here.
        if (!StringUtils.isEmpty(bean.getStarttime()) && now < Long.parseLong(bean.getStarttime())) {
            status = 0;
        } else if (StringUtils.isEmpty(bean.getEndtime()) || now <= Long.parseLong(bean.getEndtime())) {
            status = 1;
        } else {
            status = 2;
        }
        // Without a live address, an upcoming or live event becomes 3, and so does an ended one
        // that also has no video; an ended event with a video but no address stays 2.
        if (StringUtils.isEmpty(bean.getZbaddress()) && (status != 2 || StringUtils.isEmpty(bean.getVideo()))) {
            return 3;
        }
        return status;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Caches the three views once per inflated row, so binding does not search the row again.
     */
    public static class ZhiBoHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;
        TextView tvTitle;
        TextView tvStatus;

        public ZhiBoHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}

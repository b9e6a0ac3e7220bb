/*
 * Binds each full-screen video page. Each bind gets a new player controller with the thumb as
 * cover, shown black until it loads, plus the video URL, the title and a heart icon for is_zan.
 * The three side buttons all go through onClick with a type code, which passes position, type and
 * the heart view to the listener. The listener does the like, comment or share work and can
 * recolor the heart itself.
 */
package com.briravio.jinxian.ui.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.community.bean.BaoLiaoListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.List;

/**
 * 全屏短视频列表：每页一个播放器，右侧点赞、评论、分享
 */
public class VideoListAdapter extends BaseQuickAdapter<BaoLiaoListBean.ContentBean.RslistBeanX, BaseViewHolder> {

    private VedioItemClick vedioItemClick;
    private GlideImageLoader imageLoader = new GlideImageLoader();

    public VideoListAdapter(Context context, List<BaoLiaoListBean.ContentBean.RslistBeanX> data) {
        super(R.layout.item_video_list_layout, data);
        mContext = context;
    }

    public void setVedioItemClick(VedioItemClick vedioItemClick) {
        this.vedioItemClick = vedioItemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaoLiaoListBean.ContentBean.RslistBeanX item) {
        NiceVideoPlayer videoPlayer = helper.getView(R.id.video_player);
        // A fresh controller on every bind replaces the one on a recycled player, so cover and
        // state do not carry over from another item.
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        // The black ColorDrawable is the placeholder until the thumb loads.
        imageLoader.displayImage(item.getThumb(), new ColorDrawable(Color.BLACK), controller.imageView());
        videoPlayer.setController(controller);
        videoPlayer.setUp(item.getVideo(), null);
        helper.setText(R.id.tv_video_title, item.getTitle());
        ImageView ivZan = helper.getView(R.id.iv_xin_zan);
        // is_zan == 1 shows the red heart; any other value shows the white one.
        ivZan.setImageResource(item.getIs_zan() == 1 ? R.mipmap.icon_red_xin : R.mipmap.icon_white_xin);
        // Type codes: 0 like, 1 comment, 2 share. The heart view is passed for all three so the
        // callback signature stays the same.
        ivZan.setOnClickListener(v -> onClick(helper, 0, ivZan));
        helper.getView(R.id.iv_comment).setOnClickListener(v -> onClick(helper, 1, ivZan));
        helper.getView(R.id.iv_share).setOnClickListener(v -> onClick(helper, 2, ivZan));
    }

    private void onClick(BaseViewHolder helper, int type, ImageView ivZan) {
        // The listener is optional, and taps on a row at NO_POSITION are ignored; the raw adapter
        // position is passed with no header adjustment.
        if (vedioItemClick != null && helper.getAdapterPosition() != RecyclerView.NO_POSITION) {
            vedioItemClick.vedioClick(helper.getAdapterPosition(), type, ivZan);
        }
    }

    /**
     * type 0 点赞(iv 为心形图标), 1 评论, 2 分享
     */
    public interface VedioItemClick {
        void vedioClick(int position, int type, ImageView iv);
    }
}

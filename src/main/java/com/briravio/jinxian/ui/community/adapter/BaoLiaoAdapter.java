/*
 * Binds each post row: avatar, publisher name, relative time, text, and one of three media
 * layouts. The layout is chosen by whether a video URL is present and how many pictures there are.
 * Tapping the media opens the video player or the full image viewer. Tapping the like icon calls
 * the server, and item.is_zan and the icon change only after a successful reply. isShowZanShare
 * hides the like and share row for all rows and forces a rebind when it changes.
 */
package com.briravio.jinxian.ui.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.community.activity.PlayVideoActivity;
import com.briravio.jinxian.ui.community.activity.ShowBigImgActivity;
import com.briravio.jinxian.ui.community.bean.BaoLiaoListBean;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.view.MyGridView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 爆料列表：发布人、时间、内容，九宫格/单图/视频，点赞和分享
 */
public class BaoLiaoAdapter extends BaseQuickAdapter<BaoLiaoListBean.ContentBean.RslistBeanX, BaseViewHolder> {

    /**
     * Applies to every row; change it through setShowZanShare so that visible rows rebind.
     */
    private boolean isShowZanShare = true;
    private GlideImageLoader imageLoader = new GlideImageLoader();

    public BaoLiaoAdapter(Context context, List<BaoLiaoListBean.ContentBean.RslistBeanX> data) {
        super(R.layout.item_baoliao_layout, data);
        // The context launches the viewer, the player and the login screen; sharing opens only
        // when the context is an Activity.
        mContext = context;
    }

    public void setShowZanShare(boolean showZanShare) {
        isShowZanShare = showZanShare;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BaoLiaoListBean.ContentBean.RslistBeanX item) {
        imageLoader.displayImage(item.getUserPhoto(), R.mipmap.img_default, helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_user_name, StringUtils.getTelX(item.getUser()));
        // dateline is parsed as seconds and multiplied by 1000 to get milliseconds, e.g. "120"
        // becomes 120000. A non-numeric value throws NumberFormatException.
        helper.setText(R.id.tv_time, StringUtils.isEmpty(item.getDateline()) ? "" : DateUtils.getChatTime(Long.parseLong(item.getDateline()) * 1000));
        helper.setText(R.id.tv_content, item.getTitle());

        // A null pictures list becomes an empty one, so the size checks below need no null test.
        List<String> pictures = item.getPictures() == null ? new ArrayList<>() : item.getPictures();
        boolean isVideo = !StringUtils.isEmpty(item.getVideo());
        // Layout choice: a video shows the big image with the play icon, and exactly one picture
        // shows the big image without it. Two or more pictures with no video show the grid, and no
        // video with no pictures shows neither block. For example, 3 pictures and no video: grid
        // visible, rl_vedio gone.
        helper.getView(R.id.ll_three_imgs).setVisibility(!isVideo && pictures.size() > 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.rl_vedio).setVisibility(isVideo || pictures.size() == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_play).setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if (isVideo) {
            // For video posts the thumb is the cover, and any pictures are ignored.
            imageLoader.displayImage(item.getThumb(), R.mipmap.img_default, helper.getView(R.id.iv_big_img));
        } else if (pictures.size() == 1) {
            imageLoader.displayImage(pictures.get(0), R.mipmap.img_default, helper.getView(R.id.iv_big_img));
        } else if (pictures.size() > 1) {
            MyGridView gvImgs = helper.getView(R.id.gv_imgs);
            // The grid adapter is created non-editable, so null entries do not turn into the add
            // cell.
            gvImgs.setAdapter(new GridImgAdapter(mContext, pictures, false));
            // The viewer gets a copy of the list, so nothing done there touches the item's own
            // list.
            gvImgs.setOnItemClickListener((parent, view, pos, id) -> ShowBigImgActivity.actionStar(mContext, new ArrayList<>(pictures), pos, false));
        }
        // The listener is set even when rl_vedio is hidden; it can only fire in the video or
        // single-picture case, and in the latter index 0 is that picture.
        helper.getView(R.id.rl_vedio).setOnClickListener(v -> {
            if (isVideo) {
                PlayVideoActivity.actionStar(mContext, item.getVideo(), item.getTitle());
            } else {
                ShowBigImgActivity.actionStar(mContext, new ArrayList<>(pictures), 0, false);
            }
        });

        helper.getView(R.id.ll_zan_share).setVisibility(isShowZanShare ? View.VISIBLE : View.GONE);
        ImageView ivZan = helper.getView(R.id.iv_zan);
        TextView tvZan = helper.getView(R.id.tv_zan);
        // Like state is rebound on every convert because a recycled view still shows the previous
        // row's icon.
        showZan(item, ivZan, tvZan);
        ivZan.setOnClickListener(v -> clickZan(item, ivZan, tvZan));
        helper.getView(R.id.tv_share).setOnClickListener(v -> {
            // Sharing does nothing when the share URL is empty or the context is not an Activity,
            // because ShareAction needs an Activity.
            if (!StringUtils.isEmpty(item.getShareUrl()) && mContext instanceof Activity) {
                UMWeb web = new UMWeb(item.getShareUrl());
                web.setTitle(item.getTitle());
                web.setDescription(item.getTitle());
                new ShareAction((Activity) mContext).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .open();
            }
        });
    }

    private void showZan(BaoLiaoListBean.ContentBean.RslistBeanX item, ImageView ivZan, TextView tvZan) {
        // Only is_zan == 1 counts as liked; any other value shows the unliked icon and text.
        ivZan.setImageResource(item.getIs_zan() == 1 ? R.mipmap.icon_red_zan : R.mipmap.icon_gray_zan);
        tvZan.setText(item.getIs_zan() == 1 ? "已赞" : "点赞");
    }

    /**
     * 已赞则取消，未赞则点赞；服务器确认后再改状态
     */
    private void clickZan(BaoLiaoListBean.ContentBean.RslistBeanX item, ImageView ivZan, TextView tvZan) {
        // No stored user means the user is not logged in: the login screen opens and no request is
        // sent.
        User user = SpUtils.getBean("user_info", User.class);
        if (user == null) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // The current state is read before the request, so isCancel picks both the endpoint and
        // the new value set on success.
        boolean isCancel = item.getIs_zan() == 1;
        NewMediaApi api = RetrofitApi.getService(NewMediaApi.class);
        Call<JSONObject> call = isCancel ? api.cancelZan(item.getId(), user.getUser_id()) : api.clickZan(item.getId(), user.getUser_id());
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                // State changes only inside onSuccessful; nothing in this method touches the icon
                // on failure.
                item.setIs_zan(isCancel ? 0 : 1);
                showZan(item, ivZan, tvZan);
                // The toast shows the server's "content" text.
                ToastUtils.showToast(object.getString("content"));
            }
        });
    }
}

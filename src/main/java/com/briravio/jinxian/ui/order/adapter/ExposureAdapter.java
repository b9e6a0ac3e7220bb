/*
 * Binds each ExposureListBean into an item_exposure_layout row with a formatted user name, avatar,
 * relative time and title, followed by one media block. getItemType sorts the item by its video
 * and picture fields. convert hides every block and then shows only the matching one. Taps on
 * rl_vedio go to the host's child-click listener, and grid taps open ShowBigImgActivity at the
 * tapped image.
 */
package com.briravio.jinxian.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.community.activity.ShowBigImgActivity;
import com.briravio.jinxian.ui.community.adapter.GridImgAdapter;
import com.briravio.jinxian.ui.order.bean.ExposureListBean;
import com.briravio.jinxian.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ExposureAdapter extends BaseQuickAdapter<ExposureListBean, BaseViewHolder> {

    private Context context;
    GlideImageLoader imageLoader;

    public ExposureAdapter(Context context, @Nullable List<ExposureListBean> data) {
        super(R.layout.item_exposure_layout, data);
        this.context = context;

        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExposureListBean item) {
        helper.getLayoutPosition();

        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_user_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_content = helper.getView(R.id.tv_content);
        LinearLayout ll_three = helper.getView(R.id.ll_three_imgs);
        RelativeLayout rl_vedio = helper.getView(R.id.rl_vedio);
        ImageView iv_play = helper.getView(R.id.iv_play);
        ImageView iv_big_img = helper.getView(R.id.iv_big_img);

        // Recycled rows are reset first: the grid, frame and play icon are all hidden, so a reused
        // row keeps nothing from the item it showed before.
        ll_three.setVisibility(View.GONE);
        MyGridView gv_imgs = helper.getView(R.id.gv_imgs);
        rl_vedio.setVisibility(View.GONE);
        iv_play.setVisibility(View.GONE);

        tv_name.setText(StringUtils.getTelX(item.getUser()));
        imageLoader.displayImage(item.getUserPhoto(), R.mipmap.icon_default_head, iv_head);

        // dateline is seconds stored as a string and is scaled to milliseconds for getChatTime, so
        // "60" becomes 60000. Null or non-numeric text throws NumberFormatException.
        tv_time.setText(DateUtils.getChatTime(Long.parseLong(item.getDateline()) * 1000));

        tv_content.setText(item.getTitle());

        // Maps the four strings from getItemType to layout codes: 0 for the grid, 1 for a single
        // image, 2 for video and 3 for no media.
        int viewType = -1;
        String type = getItemType(item);
        switch (type) {
            case "normal":
                viewType = 3;
                break;
            case "pictures":
                viewType = 0;
                break;
            case "img":
                viewType = 1;
                break;
            case "video":
                viewType = 2;
                break;
        }

        switch (viewType) {
            case 0://九宫格
                // Two or more pictures: a new GridImgAdapter over the picture list is built on
                // every bind.
                ll_three.setVisibility(View.VISIBLE);
                GridImgAdapter gridImgAdapter = new GridImgAdapter(mContext, item.getPictures(),
                        false);
                gv_imgs.setAdapter(gridImgAdapter);
                break;
            case 1://一张图
                // Exactly one picture shares the rl_vedio frame but leaves the play icon hidden.
                rl_vedio.setVisibility(View.VISIBLE);
                imageLoader.displayImage(item.getPictures().get(0), R.mipmap.img_default, iv_big_img);
                break;
            case 2://视频
                // A video wins over pictures, so this branch shows the thumb field together with
                // the play icon.
                rl_vedio.setVisibility(View.VISIBLE);
                iv_play.setVisibility(View.VISIBLE);
                imageLoader.displayImage(item.getThumb(), R.mipmap.img_default, iv_big_img);
                break;
            case 3://无图
                break;
        }
        // The tap handler captures a copy of the pictures, and pos, the tapped grid cell, is the
        // index ShowBigImgActivity starts from.
        if (item.getPictures() != null) {
            final ArrayList<String> imgs = new ArrayList<>();
            for (int i = 0; i < item.getPictures().size(); i++) {
                imgs.add(item.getPictures().get(i));
            }
            gv_imgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    ShowBigImgActivity.actionStar(mContext, imgs, pos, false);
                }
            });
        }

        // Only rl_vedio is a child-click target here, so a tap on the frame reaches the host's
        // OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.rl_vedio);
    }

    /**
     * Video comes first; after that, more than one picture gives "pictures", exactly one gives
     * "img", and null or empty gives "normal". Example: an empty video and a one-entry list give
     * "img".
     */
    private String getItemType(ExposureListBean item) {
        String type;
        if (!StringUtils.isEmpty(item.getVideo())) {
            type = "video";
        } else {
            if (item.getPictures() != null && item.getPictures().size() > 1) {
                type = "pictures";
            } else if (item.getPictures() != null && item.getPictures().size() > 0) {
                type = "img";
            } else {
                type = "normal";
            }
        }
        return type;
    }
}

/*
 * Binds each ExposureListBean into an item_adopted_layout row: formatted user name, avatar,
 * relative time, title, the getAlldepartment text and a reply-status label. getItemType sorts the
 * item by its video and picture fields. convert hides every media block and then shows only the
 * one that matches. Taps on rl_vedio and ll_feedback go to the host's child-click listener, and
 * grid taps open ShowBigImgActivity.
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

public class AdoptedAdapter extends BaseQuickAdapter<ExposureListBean, BaseViewHolder> {

    private Context context;
    GlideImageLoader imageLoader;

    public AdoptedAdapter(Context context, @Nullable List<ExposureListBean> data) {
        super(R.layout.item_adopted_layout, data);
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
        TextView tv_dw = helper.getView(R.id.tv_dw);
        TextView tv_status = helper.getView(R.id.tv_status);
        LinearLayout ll_three = helper.getView(R.id.ll_three_imgs);
        RelativeLayout rl_vedio = helper.getView(R.id.rl_vedio);
        ImageView iv_big_img = helper.getView(R.id.iv_big_img);
        ImageView iv_play = helper.getView(R.id.iv_play);

        // Rows are recycled, so every optional block is hidden first; without this a reused row
        // could keep a previous item's grid, frame or play icon.
        ll_three.setVisibility(View.GONE);
        MyGridView gv_imgs = helper.getView(R.id.gv_imgs);
        rl_vedio.setVisibility(View.GONE);
        iv_play.setVisibility(View.GONE);

        tv_name.setText(StringUtils.getTelX(item.getUser()));
        imageLoader.displayImage(item.getUserPhoto(), R.mipmap.icon_default_head, iv_head);

        // dateline holds seconds as a string, and multiplying by 1000 gives milliseconds for
        // getChatTime, e.g. "1500" becomes 1500000. A null or non-numeric value throws
        // NumberFormatException.
        tv_time.setText(DateUtils.getChatTime(Long.parseLong(item.getDateline()) * 1000));

        tv_content.setText(item.getTitle());
        tv_dw.setText(item.getAlldepartment());
        // Only content decides the label: an empty value gives the pending-reply text, anything
        // else gives the replied text.
        tv_status.setText(StringUtils.isEmpty(item.getContent()) ? "待回复" : "已回复");

        // getItemType returns only these four strings, so viewType always ends as a value from 0
        // to 3 and never stays -1.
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
                ll_three.setVisibility(View.VISIBLE);
                GridImgAdapter gridImgAdapter = new GridImgAdapter(mContext, item.getPictures(),
                        false);
                gv_imgs.setAdapter(gridImgAdapter);
                break;
            case 1://一张图
                // A single picture reuses the rl_vedio frame and leaves the play icon hidden;
                // getItemType has already ensured that index 0 exists.
                rl_vedio.setVisibility(View.VISIBLE);
                imageLoader.displayImage(item.getPictures().get(0), R.mipmap.img_default, iv_big_img);
                break;
            case 2://视频
                // Video takes priority over pictures, so the thumb field is shown with the play
                // icon even when the item also has pictures.
                rl_vedio.setVisibility(View.VISIBLE);
                iv_play.setVisibility(View.VISIBLE);
                imageLoader.displayImage(item.getThumb(), R.mipmap.img_default, iv_big_img);
                break;
            case 3://无图
                break;
        }

        // The pictures are copied into a final list that the listener captures, and pos, the
        // tapped grid cell, is passed as the start index. The handler is set whenever pictures is
        // non-null.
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
        helper.addOnClickListener(R.id.rl_vedio, R.id.ll_feedback);
    }

    /**
     * A non-empty video gives "video"; otherwise more than one picture gives "pictures", exactly
     * one gives "img", and null or none gives "normal". Example: no video and 3 pictures gives
     * "pictures".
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

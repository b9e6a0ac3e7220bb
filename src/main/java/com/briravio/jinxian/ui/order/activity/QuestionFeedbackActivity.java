/*
 * Shows the detail of one ExposureListBean passed in the start intent: the poster's name and
 * photo, the post time, the title, a media area, and a web page loaded from the item's URL.
 * getItemType picks the media area: a video thumbnail with a play icon, a single image, a grid for
 * several pictures, or nothing. Tapping the media area opens the video player or the full-size
 * image viewer, and tapping a grid cell opens the viewer at that picture.
 */
package com.briravio.jinxian.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.community.activity.PlayVideoActivity;
import com.briravio.jinxian.ui.community.activity.ShowBigImgActivity;
import com.briravio.jinxian.ui.community.adapter.GridImgAdapter;
import com.briravio.jinxian.ui.order.bean.ExposureListBean;
import com.briravio.jinxian.view.MyGridView;
import com.briravio.jinxian.view.NoScrollWebView;

import java.util.ArrayList;

/**
 * 反馈详情
 */
public class QuestionFeedbackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContentTitle;
    @BindView(R.id.rl_vedio)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_big_img)
    ImageView ivBig;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.gv_imgs)
    MyGridView gridView;
    @BindView(R.id.ll_three_imgs)
    LinearLayout llThreeImgs;
    /**
     * Read once from the intent. When it is null, initView leaves all item fields empty.
     */
    private ExposureListBean exposureListBean;
    /**
     * Created in code and placed in llWeb after removing whatever was there. It loads the item's
     * URL only when that URL is non-empty.
     */
    private NoScrollWebView webView;

    public static void actionStart(Context context, ExposureListBean exposureListBean) {
        Intent intent = new Intent(context, QuestionFeedbackActivity.class);
        intent.putExtra("intent_param", exposureListBean);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_feedback;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar.setTitle("回复详情");
        exposureListBean = (ExposureListBean) getIntent().getSerializableExtra("intent_param");
        webView = new NoScrollWebView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);
        llWeb.removeAllViews();
        llWeb.addView(webView);

        if (exposureListBean != null) {
            // The user value is passed through StringUtils.getTelX before display.
            tvUserName.setText(StringUtils.getTelX(exposureListBean.getUser()));
            imageLoader.displayImage(exposureListBean.getUserPhoto(), R.mipmap.icon_default_head, ivHead);

            // dateline holds seconds as a string; multiplying by 1000 gives the milliseconds
            // getChatTime takes, so "1500" becomes 1500000. A non-numeric value makes parseLong
            // throw.
            tvTime.setText(DateUtils.getChatTime(Long.parseLong(exposureListBean.getDateline()) * 1000L));
            tvContentTitle.setText(exposureListBean.getTitle());
            // setContent sits inside the null check because getItemType reads the item's fields.
            setContent();
            if (!StringUtils.isEmpty(exposureListBean.getUrl())) {
                webView.loadUrl(exposureListBean.getUrl());
            }
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        rlVideo.setOnClickListener(this);
        // The grid is only shown for two or more pictures, so when pictures is null there is no
        // grid to click.
        if (exposureListBean.getPictures() != null) {
            // Copied into a final list for the listener. The grid adapter is built from the same
            // pictures in the same order, so the clicked position indexes imgs directly.
            final ArrayList<String> imgs = new ArrayList<>();
            for (int j = 0; j < exposureListBean.getPictures().size(); j++) {
                imgs.add(exposureListBean.getPictures().get(j));
            }
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    ShowBigImgActivity.actionStar(mContext, imgs, position, false);
                }
            });
        }
    }


    private void setContent() {
        // Only the matching area is made visible and the others keep their layout visibility, so
        // "normal" shows no media at all.
        switch (getItemType(exposureListBean)) {
            case "pictures":
                llThreeImgs.setVisibility(View.VISIBLE);

                final GridImgAdapter imgAdapter = new GridImgAdapter(mContext, exposureListBean.getPictures(), false);
                gridView.setAdapter(imgAdapter);
                break;
            case "img":
                rlVideo.setVisibility(View.VISIBLE);
                // The single-picture and video cases both display the item's thumb, not an entry
                // from pictures. Video also shows the play icon.
                imageLoader.displayImage(exposureListBean.getThumb(), R.mipmap.img_default, ivBig);
                break;
            case "video":
                rlVideo.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                imageLoader.displayImage(exposureListBean.getThumb(), R.mipmap.img_default, ivBig);
                break;
            case "normal":

                break;
        }
    }

    /**
     * Checks in priority order: any video beats pictures, then more than one picture, then exactly
     * one. For example, a video with 3 pictures gives "video", 3 pictures without a video give
     * "pictures", 1 gives "img", and a null or empty list gives "normal".
     */
    private String getItemType(ExposureListBean item) {
        if (!StringUtils.isEmpty(item.getVideo())) {
            return "video";
        }
        if (item.getPictures() != null && item.getPictures().size() > 1) {
            return "pictures";
        }
        if (item.getPictures() != null && item.getPictures().size() > 0) {
            return "img";
        }
        return "normal";
    }


    /**
     * 拼接网络文章
     */
    private String getHtml(String content) {
        // Wraps the content in a full HTML document with UTF-8 charset, white background, 24px
        // text and zero margin and padding. The content is inserted as is, without escaping.
        return "<!DOCTYPE html><html>\n" + "\n" +
                "<head><meta charset=\"utf-8\" />\n" + "\n" +
                "</head>\n" + "\n" +
                "<body style=\"background-color: #ffffff;font-size:24px;margin: 0px; padding: 0px;\">\n" + "\n" +
                content +
                "\n" +
                "</body></html>";
    }

    @Override
    public void onClick(View view) {
        // rl_vedio is the only id handled. With a video it opens the player; otherwise the viewer
        // gets the thumb as a one-item list at position 0. Other ids do nothing.
        ArrayList<String> imgs = new ArrayList<>();
        switch (view.getId()) {
            case R.id.rl_vedio:
                if (!StringUtils.isEmpty(exposureListBean.getVideo())) {
                    PlayVideoActivity.actionStar(mContext, exposureListBean.getVideo(), "");
                } else {
                    imgs.add(exposureListBean.getThumb());
                    ShowBigImgActivity.actionStar(mContext, imgs, 0, false);
                }
                break;
        }
    }
}

/*
 * Lists projects with a title, an icon and a follow label in the followed-items layout, and
 * tapping anywhere on a row opens the detail screen. The label only mirrors the bean's focus_on
 * flag and has no click handler of its own.
 */
package com.briravio.jinxian.ui.matrix.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.imageloader.ImageLoader;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.matrix.activity.MatrixDetailsActivity;
import com.briravio.jinxian.ui.matrix.bean.MatrixBean;

import java.util.List;

public class MyFocusedAdapter extends BaseQuickAdapter<MatrixBean, BaseViewHolder> {

    static final int TRANSLATE_HINT_COLOR = 0x00000000;
    static final int MASK_HINT_COLOR = 0x99000000;
    private Context mContext;
    private ImageLoader imageLoader;

    public MyFocusedAdapter(Context context, List<MatrixBean> dataList) {
        super(R.layout.item_my_focused_layout, dataList);
        mContext = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatrixBean bean) {

        TextView tvFocus = helper.getView(R.id.tv_focus);
        // Only the exact string "1" shows as followed. A null or empty flag stops at the isEmpty
        // check before equals is reached.
        Boolean focusOn = !TextUtils.isEmpty(bean.getFocus_on()) && bean.getFocus_on().equals("1");//"":关注,"1":已关注
        tvFocus.setSelected(focusOn);
        // The selected state and the label text come from the same flag, so they cannot disagree
        // after a rebind.
        tvFocus.setText(focusOn ? "已关注" : "关注");

        helper.setText(R.id.tv_title, bean.getPro_title());
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        imageLoader.displayImage(bean.getPro_ico(), ivIcon);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind, so a recycled row opens the bean it now
                // shows. focus_on is passed through raw, null included, under the key "focusOn".
                ActivityUtils.startActivity(mContext, new Intent(mContext, MatrixDetailsActivity.class)
                        .putExtra("title", bean.getPro_title())
                        .putExtra("url", bean.getPro_date())
                        .putExtra("id", bean.getMatrixpid())
                        .putExtra("focusOn", bean.getFocus_on())
                );
            }
        });
    }

}

/*
 * Shows matrix projects as tiles with a title, an icon and a follow label, and each tile opens the
 * detail screen. The follow label only mirrors the bean's focus_on flag and has no click handler
 * of its own, unlike the inner and right lists. Images load through one GlideImageLoader created
 * per adapter.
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

public class MatrixAdapter extends BaseQuickAdapter<MatrixBean, BaseViewHolder> {

    static final int TRANSLATE_HINT_COLOR = 0x00000000;
    static final int MASK_HINT_COLOR = 0x99000000;
    private Context mContext;
    private ImageLoader imageLoader;

    public MatrixAdapter(Context context, List<MatrixBean> data) {
        super(R.layout.layout_matrix_item, data);
        mContext = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatrixBean bean) {
        // In the horizontal list four columns share the screen width, as in the matrix grid.
        helper.itemView.getLayoutParams().width = mContext.getResources().getDisplayMetrics().widthPixels / 4;

        TextView tvFocus = helper.getView(R.id.tv_focus);
        // Only the exact string "1" counts as followed. A null, empty or other value shows the
        // unfollowed state. The empty check stops a null flag from reaching equals.
        Boolean focusOn = !TextUtils.isEmpty(bean.getFocus_on()) && bean.getFocus_on().equals("1");//"":关注,"1":已关注
        tvFocus.setSelected(focusOn);
        // The selected state and the text come from the same flag, so they stay in step on every
        // rebind.
        tvFocus.setText(focusOn ? R.string.focused : R.string.focus);

        helper.setText(R.id.tv_title, bean.getPro_title());
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        imageLoader.displayImage(bean.getPro_ico(), ivIcon);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind, replacing the one left from the bean
                // that this recycled row showed before. The detail screen gets the pro_date value
                // under the key "url", the matrixpid as "id", and the raw focus_on string, null
                // included.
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

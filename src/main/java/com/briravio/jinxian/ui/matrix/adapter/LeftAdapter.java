/*
 * Binds each MatrixOuterBean's parent title into a left-hand list row and marks one row as
 * selected by swapping its background between two drawables. The selected index is held in
 * mSelectedPosition, and callers move it with updateSelected.
 */
package com.briravio.jinxian.ui.matrix.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.matrix.bean.MatrixOuterBean;

import java.util.List;

public class LeftAdapter extends BaseQuickAdapter<MatrixOuterBean, BaseViewHolder>{

    private int mSelectedPosition = 0;//默认选中
    static final int TRANSLATE_HINT_COLOR = 0x00000000;
    static final int MASK_HINT_COLOR = 0x99000000;
    private Context mContext;

    public LeftAdapter(Context context,List<MatrixOuterBean> dataList){
        super(R.layout.layout_matrix_left_item,dataList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatrixOuterBean bean) {
        helper.setText(R.id.tv_title,bean.getParentProjectTitle());
        View view = helper.getView(R.id.rl_matrix_parent);
        // The check uses the adapter position at bind time, so the highlight follows an index
        // rather than a bean. With the default of 0, the first row starts highlighted.
        view.setBackgroundResource(mSelectedPosition == helper.getAdapterPosition() ? R.drawable.left_item_sel:R.drawable.left_item_nor);
    }

    public void updateSelected(int position) {
        this.mSelectedPosition = position;
        // A full refresh is used because both the old and the new selected rows need their
        // backgrounds redrawn.
        notifyDataSetChanged();
    }
}

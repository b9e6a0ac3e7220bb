/*
 * Builds the outer matrix list: an optional header view at index 0, then one row per
 * MatrixOuterBean. Each row holds a title and a four-column grid backed by its own
 * MatrixInnerAdapter. Whether a header exists depends only on mHeaderView being non-null.
 * getItemCount, getItemViewType and getRealPosition all shift by one when it is set, so these
 * three must stay consistent with each other.
 */
package com.briravio.jinxian.ui.matrix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.matrix.bean.MatrixOuterBean;

import java.util.List;

public class MatrixOuterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   private Context mContext;
    private List<MatrixOuterBean> list;
    public View mHeaderView;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;

    public MatrixOuterAdapter(Context mContext, List<MatrixOuterBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Reports an insertion at 0 so the header appears above the existing rows without a full
     * refresh.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // TYPE_HEADER is only reported while a header is set, so mHeaderView is non-null here.
            return new MatrixItemHolder(mHeaderView);
        }
        View view = getView(parent, R.layout.item_matrix_outer_layout);
        return new MatrixItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // 头部
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // The item index is the holder's layout position minus the header. Example: with a header,
        // layout position 3 maps to list index 2; without one it stays 3.
        final int pos = getRealPosition(holder);
        if (holder instanceof MatrixItemHolder) {
            MatrixItemHolder itemHolder = (MatrixItemHolder) holder;
            MatrixOuterBean bean = list.get(pos);
            try {
                // A new inner adapter is created on every bind, so the grid always shows this
                // bean's projectlist and keeps no state across rebinds.
                MatrixInnerAdapter innerAdapter = new MatrixInnerAdapter(mContext, bean.getProjectlist());
                itemHolder.recyclerView.setAdapter(innerAdapter);
                itemHolder.tvItemTile.setText(bean.getParentProjectTitle());
            }catch (Exception e){
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: three beans give 4 items with a header and 3 without.
        return mHeaderView == null ? list.size() : list.size() +1;
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // This mirrors getItemCount: with a header every list row sits one position lower.
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_ITEM;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    private View getView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    // 子项
    public class MatrixItemHolder extends RecyclerView.ViewHolder {

        private TextView tvItemTile;
        private RecyclerView recyclerView;


        public MatrixItemHolder(View itemView) {
            super(itemView);
            // Header holders skip the lookups below, so their tvItemTile and recyclerView stay
            // null. This is only safe because onBindViewHolder returns early for the header type.
            if (itemView == mHeaderView) {
                return;
            }
            tvItemTile = itemView.findViewById(R.id.tv_item_title);
            recyclerView = itemView.findViewById(R.id.rv_lsit);
            // The inner grid uses four spans per row.
            GridLayoutManager layout=new GridLayoutManager(mContext,4);
            recyclerView.setLayoutManager(layout);
        }
    }
}

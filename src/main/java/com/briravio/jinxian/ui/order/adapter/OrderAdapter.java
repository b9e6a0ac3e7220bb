/*
 * Shows a grid of entry tiles, each an image taken from OrderCateBean.getResId, and opens a screen
 * chosen by the tile's tag when it is tapped. When the adapter is attached to a GridLayoutManager,
 * every third position starting at 0 spans the full row. A tap turns the tag into a code and then
 * starts a web page, the upload screen or login, or one of three order activities.
 */
package com.briravio.jinxian.ui.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.base.WebviewActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.community.activity.UploadPaiKeActivity;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.ui.order.activity.BGTActivity;
import com.briravio.jinxian.ui.order.activity.PeopleOrderActivity;
import com.briravio.jinxian.ui.order.activity.ZCZXActivity;
import com.briravio.jinxian.ui.order.bean.OrderCateBean;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    private Context context;
    /**
     * This list backs both getItemCount and the click lookup; the adapter keeps the caller's
     * reference and does not copy it.
     */
    private List<OrderCateBean> data;

    public OrderAdapter(Context context, List<OrderCateBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_layout, parent, false));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (position % 3 == 0 ? gridManager.getSpanCount() : 1);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        holder.imageView.setImageResource(data.get(position).getResId());

        // The listener reads the tag at the bound position only when tapped. A tag other than the
        // five known values leaves view_id at -1, so the tap does nothing. A null tag throws
        // NullPointerException from the string switch.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int view_id = -1;
                String tag = data.get(position).getTagId();
                switch (tag) {
                    case "zyfw":
                        view_id = 0;
                        break;
                    case "xwbl":
                        view_id = 1;
                        break;
                    case "bgt":
                        view_id = 2;
                        break;
                    case "zczx":
                        view_id = 3;
                        break;
                    case "qzdd":
                        view_id = 4;
                        break;
                }

                switch (view_id) {
                    case 0:
                        // Passes a title and a url to WebviewActivity as intent extras.
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("title", "文明实践");
                        intent.putExtra("url", "http://wenming.example/wx/");
                        ActivityUtils.startActivity(context, intent);
                        break;
                    case 1:
                        // A User bean stored under "user_info" counts as logged in. With one, the
                        // upload screen opens; without one, the login screen opens instead.
                        User user = SpUtils.getBean("user_info", User.class);
                        if (user != null) {
                            UploadPaiKeActivity.actionStar(context);
                        } else {
                            ActivityUtils.startActivity(context, LoginActivity.class);
                        }
                        break;
                    case 2:
                        ActivityUtils.startActivity(context, new Intent(context, BGTActivity.class));
                        break;
                    case 3:
                        ActivityUtils.startActivity(context, new Intent(context, ZCZXActivity.class));
                        break;
                    case 4:
                        ActivityUtils.startActivity(context, new Intent(context, PeopleOrderActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the tile's iv_img view, which is looked up once per inflated row.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.iv_img);
        }
    }
}

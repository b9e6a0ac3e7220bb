/*
 * Shows newspaper covers in a list of three columns with titled thumbnails. A tap on any row opens
 * PDFActivity with the title and the getBaozhi URL. The column width is computed once in the
 * constructor and reused for every row's image height.
 */
package com.briravio.jinxian.ui.rmedia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DensityUtil;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.PDFActivity;
import com.briravio.jinxian.ui.rmedia.bean.NewsPaperBean;

import java.util.List;

public class PaperListAdapter extends BaseQuickAdapter<NewsPaperBean, BaseViewHolder> {
    /**
     * Computed once from the screen width, so it does not follow later changes to the window size.
     */
    private int itemWidth;


    GlideImageLoader imageLoader;

    Context context;

    public PaperListAdapter(Context context, @Nullable List<NewsPaperBean> data) {
        super(R.layout.item_paper_list_layout, data);
        this.context = context;

        imageLoader = new GlideImageLoader();
        // Three columns share the screen minus four 10 dp gaps. With a 1080 px screen and a gap of
        // 30 px: (1080 - 120) / 3 = 320 px.
        itemWidth = (DensityUtil.screenWidth(context) - DensityUtil.dip2px(context, 10) * 4) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsPaperBean item) {

        helper.setText(R.id.tv_title, item.getTitle());
        ImageView iv = helper.getView(R.id.iv_cvover);
        // Integer math gives the image a 1253:862 landscape ratio. For 320: 320 * 862 / 1253 =
        // 275840 / 1253 = 220 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemWidth * 862 / 1253);
        iv.setLayoutParams(lp);
        imageLoader.displayImage(item.getThumb(), iv);


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same extra keys as NewsPaperAdapter. The Context comes from the
                // inherited mContext, not the context field.
                Intent intent = new Intent(mContext, PDFActivity.class)
                        .putExtra("PDF_TITLE", item.getTitle())
                        .putExtra("pdf_url", item.getBaozhi());
                ActivityUtils.startActivity(mContext, intent);
            }
        });

    }
}

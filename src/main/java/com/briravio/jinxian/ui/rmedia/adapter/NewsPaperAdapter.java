/*
 * Lays out newspaper cover cards in a grid of three columns. Each card is sized from the screen
 * width and shows the item's title and thumbnail. Tapping a card opens PDFActivity with the item's
 * title and its getBaozhi URL as extras.
 */
package com.briravio.jinxian.ui.rmedia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DensityUtil;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.PDFActivity;
import com.briravio.jinxian.ui.rmedia.bean.NewsPaperBean;

import java.util.List;

public class NewsPaperAdapter extends BaseQuickAdapter<NewsPaperBean, BaseViewHolder> {

    GlideImageLoader imageLoader = new GlideImageLoader();

    private Context mContext;

    public NewsPaperAdapter(Context context, @Nullable List<NewsPaperBean> data) {
        super(R.layout.layout_news_paper_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsPaperBean item) {

        helper.setText(R.id.tv_title, item.getTitle());

        CardView cardView = helper.getView(R.id.cardview);
        // The width is a third of the screen minus two 10 dp margins. With a 1080 px screen, if
        // dip2px(10) returns 30, the width is 360 - 60 = 300 px.
        int width = DensityUtil.screenWidth(mContext) / 3 - DensityUtil.dip2px(mContext, 10) * 2;
        // The height keeps a 190:274 portrait ratio. For a 300 px width: 300 / 190 * 274 ≈ 432.6,
        // which is cut to 432 px.
        int height = (int) (width / 190f * 274);
        ViewGroup.LayoutParams lp = cardView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        cardView.setLayoutParams(lp);
        ImageView ivNewsPaper = helper.getView(R.id.iv_news_paper);
        imageLoader.displayImage(item.getThumb(), ivNewsPaper);

        //点击查看pdf
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PDFActivity.class)
                        .putExtra("PDF_TITLE", item.getTitle())
                        .putExtra("pdf_url", item.getBaozhi());
                ActivityUtils.startActivity(mContext, intent);
            }
        });


    }
}

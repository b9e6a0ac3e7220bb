/*
 * Banner page holder for featured news items. onBind shows the thumbnail with a default
 * placeholder and the title. A tap builds a NewsBean from the item, stores the item through
 * DbUtil, then opens the video detail screen when the item has a video or the news detail screen
 * otherwise.
 */
package com.briravio.jinxian.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.imageloader.ImageLoader;
import com.briravio.common.utils.StringUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.NewsDetailsActivity;
import com.briravio.jinxian.ui.home.bean.HomeNewBean;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.briravio.jinxian.ui.home.bean.NewslistBean;
import com.briravio.jinxian.ui.rmedia.activity.TvDetailsActivity;
import com.briravio.jinxian.utils.DbUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * @Description 新闻banner
 */
public class BannerPaddingViewHolder implements MZViewHolder<HomeNewBean.HdsListBean> {
    private Context mContext;
    private ImageView imageView;
    private ImageLoader imageLoader;
    private TextView tvTitle;
    private DbUtil dbUtil;

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.banner_detial, null);
        imageView = view.findViewById(R.id.iv_img);
        tvTitle = view.findViewById(R.id.tv_title);
        imageLoader = new GlideImageLoader();
        mContext = context;
        // One DbUtil is created for each banner page view and used only by the click handler.
        dbUtil = new DbUtil(context);
        return view;
    }

    @Override
    public void onBind(Context context, int position, HomeNewBean.HdsListBean bean) {
        // 数据绑定
        imageLoader.displayImage(bean.getThumb(), R.mipmap.img_default_big, imageView);
        tvTitle.setText(bean.getTitle());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor arguments are positional, and the last three are left empty; the
                // fields after it fill in the rest.
                NewsBean newsBean = new NewsBean(bean.getId(), bean.getTitle(), bean.getDateline(), bean.getSource(), bean.getThumb(), bean.getUrl(), "", "", "");
                newsBean.setWriter(bean.getWriter());
                newsBean.setHits(bean.getHits());
                newsBean.setAtlasif("2");
                newsBean.setNewsShareUrl(bean.getShareurl());
                newsBean.setNewsVideo(bean.getVideo());
                newsBean.setLinkerapp(bean.getLinkurl());

                // The JSON round trip copies every field whose name matches into the list bean
                // type that insertNews takes.
                NewslistBean newslistBean = JSON.parseObject(JSON.toJSONString(bean), NewslistBean.class);
                // The item is stored on every tap, before navigation.
                dbUtil.insertNews(newslistBean);

                // A non-empty video picks the video detail screen; empty or absent picks the news
                // detail screen.
                if (!StringUtils.isEmpty(bean.getVideo())) {
                    TvDetailsActivity.actionStar(mContext, newsBean);
                } else {
                    NewsDetailsActivity.actionStar(mContext, newsBean);
                }
            }
        });
    }
}

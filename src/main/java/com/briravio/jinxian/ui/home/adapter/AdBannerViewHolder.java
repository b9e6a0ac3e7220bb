/*
 * Banner page holder for ad items. createView inflates the shared banner layout and hides its
 * title. onBind loads the thumbnail and, on tap, opens the ad link in a web page, or shows a toast
 * when the link is empty.
 */
package com.briravio.jinxian.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravio.common.base.WebviewActivity;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.imageloader.ImageLoader;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.bean.HomeNewBean;
import com.briravio.jinxian.utils.DbUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * @Description 广告banner
 */
public class AdBannerViewHolder implements MZViewHolder<HomeNewBean.NewAdListArrBean> {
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
        // The title stays hidden for ads even though onBind still sets its text.
        tvTitle.setVisibility(View.GONE);
        imageLoader = new GlideImageLoader();
        // The context is kept so the click handler can start the web page.
        mContext = context;
        return view;
    }

    @Override
    public void onBind(Context context, int position, HomeNewBean.NewAdListArrBean bean) {
        // 数据绑定
        imageLoader.displayImage(bean.getThumb(), imageView);
        tvTitle.setText(bean.getTitle());
        // A listener is set on every bind, replacing the last one, so a reused page opens its
        // current item's link.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(bean.getLink())) {
                    // An empty link never opens a page, only the toast.
                    ToastUtils.showToast("链接地址无效");
                } else {
                    Intent intent = new Intent(mContext, WebviewActivity.class);
                    intent.putExtra("title", bean.getTitle());
                    intent.putExtra("url", bean.getLink());
                    intent.putExtra("img", bean.getThumb());
                    ActivityUtils.startActivity(mContext, intent);
                }
            }
        });
    }
}

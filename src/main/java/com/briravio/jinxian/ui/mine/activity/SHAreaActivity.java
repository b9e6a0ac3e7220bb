/*
 * Entry screen with two image buttons that both forward the phone number received through
 * Constant.INTENT_PARAM1. One opens QRScanActivity. The other opens a WebActivity showing the
 * winner list page for that number. initView sizes the background and both buttons from the screen
 * width, so their aspect ratios stay the same on every screen.
 */
package com.briravio.jinxian.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.ui.home.activity.WebActivity;

public class SHAreaActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_to_scan)
    ImageView ivToScan;
    @BindView(R.id.iv_to_query)
    ImageView ivToQuery;

    private String phoneNum;

    public static void actionStart(Context context, String phoneNum){
        Intent intent = new Intent(context, SHAreaActivity.class);
        intent.putExtra(Constant.INTENT_PARAM1, phoneNum);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sharea;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar.setTitle("").setBgDrawable(R.drawable.bg_trans_juxing);

        phoneNum = getIntent().getStringExtra(Constant.INTENT_PARAM1);
        int screenWidth = DensityUtil.screenWidth(mContext);
        // The height keeps a 750:510 ratio. For example, a 1080 px wide screen gives 1080 * 510 /
        // 750 = 734 px, rounded down by integer division.
        RelativeLayout.LayoutParams ivBgPa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth * 510 / 750);
        ivBg.setLayoutParams(ivBgPa);

        // 40 dp is taken off the width, then a 644:187 ratio is applied. At 1080 px and density 3,
        // that is (1080 - 120) * 187 / 644 = 278 px. Multiplying before dividing keeps the integer
        // result accurate.
        int itemWidth = (screenWidth - DensityUtil.dip2px(mContext, 40)) * 187 / 644;
        LinearLayout.LayoutParams ivToScanPa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemWidth);
        ivToScan.setLayoutParams(ivToScanPa);
        // One LayoutParams object is shared by both buttons, so they always get the same height.
        ivToQuery.setLayoutParams(ivToScanPa);
    }

    @Override
    protected void initClick() {
        super.initClick();
        ivToScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRScanActivity.actionStart(mContext, phoneNum);
            }
        });
        ivToQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebActivity receives the url, the title and isShowTitle=false as one JSON
                // string; the phone number goes into the query string as received.
                JSONObject web = new JSONObject();
                web.put("url", "http://lottery.example/cj/#/commercialList?phone=" + phoneNum);
                web.put("title", "中奖用户");
                web.put("isShowTitle", false);
                WebActivity.actionStart(mContext, web.toJSONString());
            }
        });
    }
}

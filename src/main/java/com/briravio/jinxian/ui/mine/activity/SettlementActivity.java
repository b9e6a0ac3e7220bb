/*
 * Shows the details of a scanned voucher: the screen is started with a URL, fetches it, and
 * displays the shop name and award name it returns. initView reads the URL from the intent, puts
 * the wrapped region into its loading state and starts the request. On success the content is
 * shown. On failure the error is toasted; error code 30004 keeps the content visible but replaces
 * the voucher block with the iv_sx image, and any other code shows the empty state.
 */
package com.briravio.jinxian.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.net.NewMediaApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 扫码核销
 */
public class SettlementActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    /**
     * URL passed in by actionStart under Constant.INTENT_PARAM1; it is requested as-is.
     */
    private String loadUrl;
    @BindView(R.id.ll_quan)
    LinearLayout llQuan;
    @BindView(R.id.iv_sx)
    ImageView ivSX;

    /**
     * Entry point: the caller supplies the full request URL, not an id.
     */
    public static void actionStart(Context mContext, String url) {
        Intent intent = new Intent(mContext, SettlementActivity.class);
        intent.putExtra(Constant.INTENT_PARAM1, url);
        ActivityUtils.startActivity(mContext, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement;
    }

    @Override
    protected void initView() {
        super.initView();
        this.loadUrl = getIntent().getStringExtra(Constant.INTENT_PARAM1);
        topBar.setTitle("扫码核销").setBgDrawable(R.drawable.bg_blue_title);
        // Must run before mLoading is used. The later showLoading, showContent and showEmpty calls
        // switch the state of this wrapped region.
        wrap(R.id.rl);
        mLoading.showLoading();
        getQuanInfo();
    }

    protected void getQuanInfo() {
        // GET on the full URL with an empty parameter map.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuestGet(loadUrl,new HashMap<>());
        call.enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(JSON.toJSONString(object));
                mLoading.showContent();
                // The fields come from the nested "data" object: shop_name goes to the title text
                // and award_name to the description.
                JSONObject dataJson = object.getJSONObject("data");
                String shopName = dataJson.getString("shop_name");
                String describe = dataJson.getString("award_name");
                tvShopName.setText(shopName);
                tvDescribe.setText(describe);
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtils.showToast(errorMsg);
                // Only this error code reveals content; the voucher layout is hidden and the iv_sx
                // image shown instead of the empty state.
                if (errorCode == 30004){
                    mLoading.showContent();
                    llQuan.setVisibility(View.GONE);
                    ivSX.setVisibility(View.VISIBLE);
                } else {
                    mLoading.showEmpty();
                }
            }
        });

    }
}

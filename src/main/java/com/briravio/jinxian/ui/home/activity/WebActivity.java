/*
 * Shows a full-screen web page whose settings come in one JSON string. actionStart packs that
 * string into the intent, and initView parses it and hands title, URL and the title-bar flag to a
 * WebBaseFragment placed in fl_content. The fragment must read the same bundle keys that are
 * written here.
 */
package com.briravio.jinxian.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.ui.home.fragment.WebBaseFragment;

/**
 * 全屏H5页（抽奖、我的券、中奖名单），参数为 json：title、url、isShowTitle
 */
public class WebActivity extends BaseActivity {

    /**
     * The caller passes the raw JSON text; it is parsed only when the activity builds its view.
     */
    public static void actionStart(Context context, String json) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("intent_param", json);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        // The extra must hold a JSON object; a missing "isShowTitle" reads as false through
        // getBooleanValue, and a missing title or url is passed on as null.
        JSONObject jsonObject = JSON.parseObject(getIntent().getStringExtra("intent_param"));
        Bundle bundle = new Bundle();
        // The title-bar flag is stored under the key "intent_param", while title and URL use the
        // two shared Constant keys.
        bundle.putBoolean("intent_param", jsonObject.getBooleanValue("isShowTitle"));
        bundle.putString(Constant.INTENT_PARAM1, jsonObject.getString("title"));
        bundle.putString(Constant.INTENT_PARAM2, jsonObject.getString("url"));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, WebBaseFragment.getInstance(bundle))
                .commit();
    }
}

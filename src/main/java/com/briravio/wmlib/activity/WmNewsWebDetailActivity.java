/*
 * Web page screen configured by a JSON string extra. actionStart puts the string in the intent,
 * initView parses it before the base setup, and getUrl reads the page address from it. Pages get a
 * Java object named javaInterface, and an optional right-hand title text calls the page's
 * titleRightClick function.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseWebActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.wmlib.R;
import com.briravio.wmlib.util.WmAndroidInterface;

/**
 * 志愿者中心网页，参数 json：url、title、isHideTitle（隐藏标题栏）、titleRightTxt（标题栏右侧文字，点击调网页 titleRightClick）
 */
public class WmNewsWebDetailActivity extends BaseWebActivity {

    private JSONObject mParam;

    public static void actionStart(Context context, String json) {
        Intent intent = new Intent(context, WmNewsWebDetailActivity.class);
        intent.putExtra("intent_param", json);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void initView() {
        // Parsed ahead of super.initView so that getUrl, which reads mParam, works even if it is
        // called during base setup.
        mParam = JSON.parseObject(getIntent().getStringExtra("intent_param"));
        super.initView();
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("javaInterface", new WmAndroidInterface(mAgentWebX5, this));
        // isHideTitle is false when the key is absent, because getBooleanValue returns false for a
        // missing value, so the title bar stays visible by default.
        topBar.setTitle(mParam.getString("title")).setBgDrawable(R.drawable.wm_bg_title).setTitleTxtColor(R.color.black)
                .setLeftClickListener(new TopBar.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        // Back first steps through the page history, and the screen closes only
                        // when back() returns false.
                        if (!mAgentWebX5.back()) {
                            finish();
                        }
                    }
                })
                .setVisibility(mParam.getBooleanValue("isHideTitle") ? View.GONE : View.VISIBLE);
        String rightTxt = mParam.getString("titleRightTxt");
        // Without titleRightTxt, no right-hand action is added.
        if (!StringUtils.isEmpty(rightTxt)) {
            topBar.addRightText(rightTxt, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAgentWebX5.getJsEntraceAccess().quickCallJs("titleRightClick");
                }
            });
        }
    }

    @Override
    public String getUrl() {
        return mParam.getString("url");
    }
}

/*
 * Volunteer login screen. It checks the phone number and password locally, posts them as JSON to
 * the login endpoint and, on success, stores the returned member, announces the login on the
 * "wm_member_login" channel and closes. The inputs are read only when the login button is tapped.
 */
package com.briravio.wmlib.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.util.NetQuestUtil;
import com.briravio.wmlib.util.PartyUserUtil;

/**
 * 志愿者登录
 */
public class WmLoginActivity extends BaseActivity {

    private EditText mEtPhone;
    private EditText mEtPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.wm_activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        TopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle("志愿者登录").setBgDrawable(R.drawable.wm_bg_title).setTitleTxtColor(R.color.black);
        mEtPhone = findViewById(R.id.et_phone);
        mEtPassword = findViewById(R.id.et_password);
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
    }

    private void toLogin() {
        // Both inputs are trimmed, so surrounding spaces never reach the server.
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (!StringUtils.isPhone(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入密码");
            return;
        }
        // The loading dialog appears only after both checks pass, and each callback dismisses it.
        showLoadingDialog();
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        body.put("password", password);
        // The body holds only phone and password. Like register, this call passes false as the
        // second argument, where the password and profile updates pass true.
        NetQuestUtil.questPost("http://api.example/v2/api/app/ap_member/member/login", false, null, body, new NetQuestUtil.QuestResponse() {
            @Override
            public void responseSuccess(JSONObject jsonObject) {
                dismissLoadingDialog();
                // The member is parsed from the response's data string, so whatever session fields
                // the server puts there are what gets saved.
                PartyUserUtil.saveMember(JSON.parseObject(jsonObject.getString("data"), MemberInfo.class));
                // Listeners on this channel receive true. The password-change screen posts false
                // on the same channel after clearing the member.
                LiveDataBus.get().with("wm_member_login").setValue(true);
                ToastUtils.showToast(jsonObject.getString("message"));
                finish();
            }

            @Override
            public void responseFail(String errorMsg) {
                dismissLoadingDialog();
            }
        });
    }
}

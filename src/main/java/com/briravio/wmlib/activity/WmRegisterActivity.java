/*
 * Volunteer sign-up screen. It checks the phone, nickname, password length and confirmation in
 * that order, stops at the first failure with a toast, and then posts phone, password and nickname
 * as JSON to the register endpoint. On success it shows the server message and closes without
 * logging the user in.
 */
package com.briravio.wmlib.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.wmlib.R;
import com.briravio.wmlib.util.NetQuestUtil;

/**
 * 志愿者注册
 */
public class WmRegisterActivity extends BaseActivity {

    private EditText mEtPhone;
    private EditText mEtNickName;
    private EditText mEtPassword;
    private EditText mEtVerifyPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.wm_activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        TopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle("志愿者注册").setBgDrawable(R.drawable.wm_bg_title).setTitleTxtColor(R.color.black);
        mEtPhone = findViewById(R.id.et_phone);
        mEtNickName = findViewById(R.id.et_nike_name);
        mEtPassword = findViewById(R.id.et_password);
        mEtVerifyPassword = findViewById(R.id.et_verify_password);
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRegister();
            }
        });
    }

    /**
     * All four fields are trimmed before checking, so spaces at either end of a password are
     * dropped.
     */
    private void toRegister() {
        String phone = mEtPhone.getText().toString().trim();
        String nickName = mEtNickName.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String verifyPassword = mEtVerifyPassword.getText().toString().trim();
        if (!StringUtils.isPhone(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast("请输入昵称");
            return;
        }
        // Length is counted after trimming, so "12345" fails, 6 to 20 characters pass, and 21
        // fails.
        if (password.length() < 6 || password.length() > 20) {
            ToastUtils.showToast("密码设置不符合，请设置6-20位");
            return;
        }
        // The confirmation must match exactly, case included.
        if (!password.equals(verifyPassword)) {
            ToastUtils.showToast("两次输入密码不一致");
            return;
        }
        // The dialog appears only after every check passes, and both callbacks dismiss it.
        showLoadingDialog();
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        body.put("password", password);
        body.put("nickname", nickName);
        NetQuestUtil.questPost("http://api.example/v2/api/app/ap_member/member/register", false, null, body, new NetQuestUtil.QuestResponse() {
            @Override
            public void responseSuccess(JSONObject jsonObject) {
                dismissLoadingDialog();
                ToastUtils.showToast(jsonObject.getString("message"));
                // Only the message is used from the reply and no member is saved, so the user
                // still has to log in.
                finish();
            }

            @Override
            public void responseFail(String errorMsg) {
                // Failure leaves the form filled for another try.
                dismissLoadingDialog();
            }
        });
    }
}

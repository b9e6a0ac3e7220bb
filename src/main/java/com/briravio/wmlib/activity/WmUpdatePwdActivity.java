/*
 * Password change screen. It checks that the old password is present, that the new one is 6 to 20
 * characters and that it matches the confirmation, then posts old and new to the update endpoint.
 * On success it removes the stored member, posts false on the "wm_member_login" channel and
 * closes, so the user must log in again.
 */
package com.briravio.wmlib.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.wmlib.R;
import com.briravio.wmlib.util.NetQuestUtil;
import com.briravio.wmlib.util.PartyUserUtil;

/**
 * 志愿者修改密码，成功后退出登录
 */
public class WmUpdatePwdActivity extends BaseActivity {

    private EditText mEtOldPwd;
    private EditText mEtNewPwd;
    private EditText mEtPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.wm_activity_update_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        TopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle("修改密码").setBgDrawable(R.drawable.wm_bg_title).setTitleTxtColor(R.color.black);
        mEtOldPwd = findViewById(R.id.et_old_pwd);
        mEtNewPwd = findViewById(R.id.et_new_pwd);
        mEtPwd = findViewById(R.id.et_password);
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.btn_define).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
    }

    private void checkData() {
        String oldPwd = mEtOldPwd.getText().toString().trim();
        String newPwd = mEtNewPwd.getText().toString().trim();
        // chePwd holds the confirmation field.
        String chePwd = mEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showToast("请输入原密码");
            return;
        }
        // Length is counted after trimming: 6 to 20 characters pass, while 5 or 21 fail.
        if (newPwd.length() < 6 || newPwd.length() > 20) {
            ToastUtils.showToast("密码设置不符合，请设置6-20位");
            return;
        }
        // The new password and its confirmation must match exactly.
        if (!TextUtils.equals(newPwd, chePwd)) {
            ToastUtils.showToast("两次密码输入不一致");
            return;
        }
        showLoadingDialog();
        JSONObject body = new JSONObject();
        body.put("oldPassword", oldPwd);
        body.put("newPassword", newPwd);
        NetQuestUtil.questPost("http://api.example/v2/api/app/ap_member/member/update_pwd", true, null, body, new NetQuestUtil.QuestResponse() {
            @Override
            public void responseSuccess(JSONObject jsonObject) {
                dismissLoadingDialog();
                ToastUtils.showToast(jsonObject.getString("message"));
                // The member is cleared before the logout broadcast, so listeners that react to
                // false already find no stored member.
                PartyUserUtil.removeMember();
                LiveDataBus.get().with("wm_member_login").setValue(false);
                finish();
            }

            @Override
            public void responseFail(String errorMsg) {
                dismissLoadingDialog();
            }
        });
    }
}

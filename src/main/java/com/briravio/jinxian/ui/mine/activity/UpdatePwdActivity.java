/*
 * Changes the logged-in user's password, then logs them out. A tap on the confirm button runs
 * checkData, which validates the three fields in order and stops at the first failure with a
 * toast. If all checks pass, resetPassword sends the old, new and repeated passwords with the
 * stored user id. On success it shows a toast and calls logoutUserInfo. logoutUserInfo calls the
 * logout endpoint, removes the stored "user_info", signals "show_user_info" through LiveDataBus,
 * and closes the screen.
 */
package com.briravio.jinxian.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.CleanableEditText;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.mine.bean.User;

import retrofit2.Call;

public class UpdatePwdActivity extends BaseActivity {

    @BindView(R.id.et_old_pwd)
    CleanableEditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    CleanableEditText mEtNewPwd;
    @BindView(R.id.et_password)
    CleanableEditText mEtPwd;
    @BindView(R.id.top_bar)
    TopBar mTopBar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @OnClick({R.id.btn_define})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_define://确定
                checkData();
                break;
        }
    }

    private void checkData() {
        // Inputs are trimmed, so surrounding spaces count neither toward the length check nor in
        // the values sent.
        String oldPwd = mEtOldPwd.getText().toString().trim();
        String newPwd = mEtNewPwd.getText().toString().trim();
        String chePwd = mEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showToast(R.string.please_input_old_pwd);
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showToast("请输入新密码");
            return;
        }
        // Length must be 6 to 20 inclusive: a 5-character password is rejected, 6 and 20 pass, 21
        // is rejected.
        if (newPwd.length() < 6 || newPwd.length() > 20) {
            ToastUtils.showToast("密码设置不符合，请设置6-20位");
            return;
        }
        if (TextUtils.isEmpty(chePwd)) {
            ToastUtils.showToast("请再次输入新密码");
            return;
        }
        // Only the new and repeated passwords are compared; the old password is not checked
        // against the new one here.
        if (!TextUtils.equals(newPwd, chePwd)) {
            ToastUtils.showToast("两次密码输入不一致");
            return;
        }
        // chePwd equals newPwd at this point but is still sent as its own argument.
        resetPassword(oldPwd,newPwd,chePwd);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
        // addStatusBarHeight pads the bar for the transparent status bar set above; dark back icon
        // and black title suit the white background and light status-bar mode.
        mTopBar.setLeftImage(R.mipmap.icon_gray_back)
                .addStatusBarHeight()
                .setTitle("修改密码")
                .setTitleColor(R.color.black)
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
    }

    protected void resetPassword(String oldPassWord, String newPassWord, String chePassWord) {
        User user = SpUtils.getBean("user_info", User.class);
        // An empty user id is sent when no user is stored.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).resetPassword(oldPassWord,newPassWord,chePassWord, user != null ? user.getUser_id() : "");
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                ToastUtils.showToast("密码修改成功!");
                // A successful change immediately ends the session through the logout endpoint.
                logoutUserInfo();
            }

            @Override
            protected void onFail(String errorMsg) {
                // On failure only the base handling runs; the screen stays open so the user can
                // retry.
                super.onFail(errorMsg);
            }
        });
    }

    private void logoutUserInfo() {
        User user = SpUtils.getBean("user_info", User.class);
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).logout(user != null ? user.getUser_id() : "");
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                // The "show_user_info" signal is sent only if the stored user was actually
                // removed.
                if (SpUtils.remove("user_info")) {
                    LiveDataBus.get().with("show_user_info").setValue(true);
                }
                finish();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // The screen closes even when logout fails, and in that case the stored user
                // remains.
                finish();
            }
        });
    }

}

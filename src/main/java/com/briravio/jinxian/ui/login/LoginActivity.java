/*
 * Validates a phone number and password, then logs in through two chained requests: the login call
 * yields a user_id, which feeds a user-info call. Only after the second succeeds are the phone,
 * password and parsed User saved and the other screens notified, after which the activity closes.
 * One loading dialog spans both requests and is dismissed on the final success or on either
 * failure.
 */
package com.briravio.jinxian.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.bean.RefreshMsgEvent;
import com.briravio.jinxian.ui.mine.bean.User;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 手机号密码登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.et_phone)
    EditText mEtMobile;
    @BindView(R.id.et_password)
    EditText mEtPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        mTopBar.setTitle("登录").hideSpace();
    }

    @OnClick({R.id.btn_login, R.id.tv_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Both inputs are trimmed, so whitespace-only entries count as empty.
                String mobile = mEtMobile.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();
                // Checks run in order empty phone, invalid phone, empty password; the first
                // failure shows its toast and returns without a request.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(R.string.please_input_phone);
                    return;
                }
                if (!StringUtils.isPhone(mobile)) {
                    ToastUtils.showToast(R.string.please_input_valid_phone);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                requestLogin(mobile, password);
                break;
            case R.id.tv_register:
                ActivityUtils.startActivity(mContext, RegisterActivity.class);
                break;
        }
    }

    protected void requestLogin(final String mobile, final String password) {
        showLoadingDialog();
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).login(mobile, password);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                // The dialog is left open here because getUserInfo continues the same flow and
                // dismisses it.
                getUserInfo(mobile, password, result.getJSONObject("content").getString("user_id"));
            }

            @Override
            protected void onFail(String errorMsg) {
                // Dismissing before super.onFail keeps the dialog from staying open after a failed
                // login.
                dismissLoadingDialog();
                super.onFail(errorMsg);
            }
        });
    }

    /**
     * 登录成功后取用户信息，保存后通知各页面
     */
    protected void getUserInfo(final String mobile, final String password, String userId) {
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getUserInfo(userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                dismissLoadingDialog();
                // Reads the first element of the content array, so the response must hold at least
                // one entry.
                User user = JSON.parseObject(result.getJSONArray("content").get(0).toString(), User.class);
                // Stored before the events below are sent, so any listener that reads these keys
                // finds the new values.
                SpUtils.put("user_phone", mobile);
                SpUtils.put("password", password);
                SpUtils.put("user_info", user);
                // show_user_info uses setValue and user_logined uses postValue, and an EventBus
                // RefreshMsgEvent(true) follows, so three separate channels announce the login.
                LiveDataBus.get().with("show_user_info").setValue(true);
                LiveDataBus.get().with("user_logined").postValue(true);
                EventBus.getDefault().post(new RefreshMsgEvent(true));
                ToastUtils.showToast("登录成功");
                // finish runs last, after the toast, closing the login screen.
                finish();
            }

            @Override
            protected void onFail(String errorMsg) {
                dismissLoadingDialog();
                super.onFail(errorMsg);
            }
        });
    }
}

/*
 * Runs the sign-up screen: it checks the form fields, gets and verifies an SMS code through
 * SMSSDK, then posts the new account to the server with Retrofit. Tapping the captcha button
 * stores the typed number, asks the server whether it may register, and only then asks SMSSDK to
 * send a code. The SDK's results come back through eventHandler on the UI thread, which starts the
 * countdown and records the send time. Tapping register runs the field checks, and toRegister uses
 * currentPhone, currentSendTime and isCodeSuccess to decide between submitting the code and
 * calling checkRegister directly. The handler is registered in initView and unregistered in
 * onDestroy, so the two calls must stay paired.
 */
package com.briravio.jinxian.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.utils.MyCountDownTimer;

import retrofit2.Call;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.et_phone)
    EditText mEtMobile;
    @BindView(R.id.et_nike_name)
    EditText mEtNikeName;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_verify_password)
    EditText mEtVerifyPassword;
    @BindView(R.id.et_captcha)
    EditText mEtCaptcha;
    @BindView(R.id.tv_get_captcha)
    TextView mTvGetCaptcha;
    @BindView(R.id.tv_xieyi)
    TextView tvXY;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;

    /**
     * Set true only when SMSSDK reports a successful code submit. It is reset when a new code is
     * requested, before each submit and on expiry, so a repeated register tap skips resubmitting a
     * code that was already accepted.
     */
    private boolean isCodeSuccess = false;

    private MyCountDownTimer mc;

    /**
     * Time in milliseconds when the SDK confirmed a code was sent; 0 means no code has been sent
     * on this screen yet.
     */
    private long currentSendTime = 0;

    /**
     * Number typed when the captcha button was last tapped, stored before any validation, so it
     * can hold an empty or invalid number.
     */
    private String  currentPhone;

    /**
     * State of the agreement checkbox, toggled by iv_flag; registration is refused while it is
     * false.
     */
    private boolean isAgree = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        // The bar is made transparent and given the status bar height so the layout can sit under
        // the translucent status bar set on the next line.
        mTopBar.setTitle("").setLeftImage(R.mipmap.ic_arrow_back_left).hideSpace()
                .setBgIvVisible(false).addStatusBarHeight().setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);

        SMSSDK.setAskPermisionOnReadContact(true);
        // Without this registration the send and verify results never reach this screen.
        SMSSDK.registerEventHandler(eventHandler);
    }

    @OnClick({R.id.btn_register, R.id.tv_get_captcha, R.id.iv_flag, R.id.tv_xieyi, R.id.tv_ys})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // Every field is trimmed, so input made only of spaces is treated as empty.
                String mobile = mEtMobile.getText().toString().trim();
                String code = mEtCaptcha.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();
                String verityPassword = mEtVerifyPassword.getText().toString().trim();
                String nikeName = mEtNikeName.getText().toString().trim();

                //手机校验
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(R.string.please_input_phone);
                    return ;
                }
                if (!StringUtils.isPhone(mobile)) {
                    ToastUtils.showToast(R.string.please_input_valid_phone);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(R.string.please_input_captcha);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast("请设置密码");
                    return;
                }
                // The length is taken after trimming: 5 characters are rejected, while 6 and 20
                // are accepted.
                if (password.length()<6||password.length()>20){
                    ToastUtils.showToast("密码设置不符合，请设置6-20位");
                    return;
                }
                if (TextUtils.isEmpty(verityPassword)) {
                    ToastUtils.showToast("请确认密码");
                    return;
                }
                if (!password.equals(verityPassword)){
                    ToastUtils.showToast("两次输入密码不一致");
                    return;
                }
                if (TextUtils.isEmpty(nikeName)){
                    ToastUtils.showToast(R.string.please_input_nike_name);
                    return;
                }
                if (nikeName.length()>10){
                    ToastUtils.showToast("昵称设置不符合，请设置10位以内");
                    return;
                }
                if (!isAgree){
                    ToastUtils.showToast("请先同意用户隐私协议");
                    return;
                }
                // Only the number and code are passed; password and nickname are read again from
                // the fields in checkRegister after the code is verified.
                toRegister(mobile, code);

                break;
            case R.id.iv_flag:
                // The icon shows the state after the toggle below, so unchecked switches to the
                // selected image.
                if (isAgree){
                    ivFlag.setImageResource(R.mipmap.icon_unselected);
                }else {
                    ivFlag.setImageResource(R.mipmap.icon_selected);
                }
                isAgree=!isAgree;
                break;
            case R.id.tv_get_captcha://获取验证码
                toGetCaptcha();
                break;
            case R.id.tv_xieyi:
                Intent xyintent = new Intent(mContext, WebviewActivity.class);
                xyintent.putExtra("url", "http://terms.example/xieyi.html");
                xyintent.putExtra("title", "用户服务协议");
                ActivityUtils.startActivity(mContext, xyintent);
                break;
            case R.id.tv_ys:
                Intent yintent = new Intent(mContext, WebviewActivity.class);
                yintent.putExtra("url", "http://terms.example/ys.html");
                yintent.putExtra("title", "隐私协议");
                ActivityUtils.startActivity(mContext, yintent);
                break;

        }
    }

    /**
     * Checks run in order: is there a stored number, does it match the typed one, was a code sent,
     * has it expired, and was it already verified.
     */
    private void toRegister(String mobile, String code) {
        if (StringUtils.isEmpty(currentPhone)){
            ToastUtils.showToast("请先获取验证码");
            return;
        }

        // A number that differs from the one the code was requested for goes straight to
        // verification and skips the send-time and expiry checks.
        if (!currentPhone.equals(mobile)){
            sendCodeVerlidate(mobile,code);
            return;
        }

        if (currentSendTime==0){
            ToastUtils.showToast("请先获取验证码");
            return;
        }

        // 1000*60*5 is 300000 ms. A tap 301000 ms after the send clears the code and reports it
        // expired.
        if (System.currentTimeMillis()-currentSendTime>1000*60*5){
            mEtCaptcha.setText("");
            isCodeSuccess = false;
            ToastUtils.showToast("验证码已过期，请重新获取验证码");
            return;
        }

        if (isCodeSuccess){
            checkRegister();
            return;
        }
        sendCodeVerlidate(mobile,code);
    }

    private void sendCodeVerlidate(String mobile, String code) {
        // Cleared before submitting, so a failed or pending result never leaves an earlier success
        // in place.
        isCodeSuccess = false;
        SMSSDK.submitVerificationCode("86", mobile, code);
    }

    /**
     * The typed number is saved before validation, which lets toRegister later compare it with the
     * number on the register tap.
     */
    private void toGetCaptcha() {
        String mobile = mEtMobile.getText().toString().trim();
        LogUtils.i("StringUtils.isPhone(mobile):" + StringUtils.isPhone(mobile));
        currentPhone = mobile;
        isCodeSuccess = false;
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(R.string.please_input_phone);
            return ;
        }
        if (!StringUtils.isPhone(mobile)) {
            ToastUtils.showToast(R.string.please_input_valid_phone);
            return;
        }
        toJudge(mobile);
    }

    /**
     * If the server returns judge equal to 0, its content message is shown and no SMS is
     * requested; any other value asks SMSSDK for a code.
     */
    protected void toJudge(String mobile) {
        final Call<JSONObject> baseQuest = RetrofitApi.getService(NewMediaApi.class)
                .checkRegister(mobile);
        baseQuest.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject data) {
                if (data.getIntValue("judge")==0){
                    ToastUtils.showToast(data.getString("content"));
                }else {
                    SMSSDK.getVerificationCode("86", mobile);
                }
            }

            @Override
            protected void onFail(final String errorMsg) {
                super.onFail(errorMsg);
            }
        });
    }

    /**
     * SDK results may arrive off the UI thread, so the work is posted to runOnUiThread before it
     * touches views or fields. On failure, data is cast to Throwable to print it.
     */
    EventHandler eventHandler = new EventHandler() {

        public void afterEvent(final int event, final int result, final Object data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            //获取验证码成功
                            onGetVerificationCode();
                            // The send time is recorded only after the SDK confirms the send, so a
                            // failed send leaves the earlier value, 0 if none.
                            currentSendTime = System.currentTimeMillis();
                            ToastUtils.showToast(R.string.the_captcha_has_been_sent_please_check_it);
                        } else {
                            ((Throwable) data).printStackTrace();
                            ToastUtils.showToast("验证码发送失败！");
                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            //提交验证码成功,注册
                            isCodeSuccess = true;
                            // Registration follows a successful verify with no further tap.
                            checkRegister();
                        } else {
                            // A wrong code is cleared so the user has to type it again.
                            mEtCaptcha.setText("");
                            ToastUtils.showToast("验证码错误请重新输入！");
                            ((Throwable) data).printStackTrace();
                        }
                    }
                }
            });

        }
    };

    /**
     * The timer runs 60000 ms in 1000 ms ticks on the captcha text; this class disables the button
     * and never re-enables it itself.
     */
    public void onGetVerificationCode() {
        mc = new MyCountDownTimer(60000, 1000, mTvGetCaptcha);
        mc.start();
        mTvGetCaptcha.setEnabled(false);
    }

    /**
     * 注册逻辑处理
     */
    private void checkRegister() {
        // Values are read fresh from the fields, so edits made while verification was running are
        // the ones sent.
        String mobile = mEtMobile.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String verityPassword = mEtVerifyPassword.getText().toString().trim();
        String nikeName = mEtNikeName.getText().toString().trim();

        requestRegister(mobile, password,verityPassword,nikeName);
    }

    protected void requestRegister(String mobile, String password,String verityPassword,String nikeName) {

        // The dialog is dismissed in both the success and the failure callback, so no path leaves
        // it showing.
        showLoadingDialog();
        final Call<JSONObject> baseQuest = RetrofitApi.getService(NewMediaApi.class)
                .register(mobile, password, verityPassword, nikeName,"");
        baseQuest.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject data) {
                dismissLoadingDialog();
                registerSuccess();
            }

            @Override
            protected void onFail(final String errorMsg) {
                dismissLoadingDialog();
                super.onFail(errorMsg);
            }
        });
    }

    private void registerSuccess() {
        ToastUtils.showToast("注册成功");
        // Closing the screen after the toast returns the user to the screen that opened it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating a view after the screen is gone.
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
        SMSSDK.unregisterEventHandler(eventHandler);
    }

}

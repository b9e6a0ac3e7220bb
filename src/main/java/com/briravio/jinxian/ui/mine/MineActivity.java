/*
 * Profile screen that shows the stored user, links to account pages, offers sharing and checks an
 * entered passphrase. showUserInfo reads "user_info" from SpUtils and fills the avatar, name and
 * password-reset row. It runs in initView and again whenever LiveDataBus posts true on
 * "show_user_info". A true on "get_user_info" instead calls getUserInfo, which fetches the user
 * from the server, writes it back to SpUtils and redraws. onClick routes the bound views and sends
 * signed-out users to LoginActivity for the account pages, while toVilidate sends the entered text
 * to the server before opening SHAreaActivity.
 */
package com.briravio.jinxian.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.CircleImageView;
import com.briravio.common.widget.TextViewDrawable;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.activity.WebActivity;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.mine.activity.AboutActivity;
import com.briravio.jinxian.ui.mine.activity.HistoryActivity;
import com.briravio.jinxian.ui.mine.activity.MyDisCloseActivity;
import com.briravio.jinxian.ui.mine.activity.MyReleaseActivity;
import com.briravio.jinxian.ui.mine.activity.MyStoreActivity;
import com.briravio.jinxian.ui.mine.activity.SHAreaActivity;
import com.briravio.jinxian.ui.mine.activity.SettingActivity;
import com.briravio.jinxian.ui.mine.activity.UpdatePwdActivity;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.utils.PopupWindowUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * @Describe:我的
 */
public class MineActivity extends BaseActivity {


    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_honor)
    TextView mTvHonor;
    /**
     * The reset-password row and the space below it are always shown or hidden together in
     * showUserInfo.
     */
    @BindView(R.id.tvd_reset_password)
    TextViewDrawable mTvResetPassword;
    @BindView(R.id.space_reset_password)
    View mSpaceResetPassword;
    @BindView(R.id.ll_my_release)
    LinearLayout llMyRelase;
    @BindView(R.id.ll_my_store)
    LinearLayout llMyStore;
    @BindView(R.id.ll_my_disclose)
    LinearLayout llMyDisclose;


    /**
     * Cached stored user, replaced by both showUserInfo and getUserInfo. The avatar, name,
     * view-more and ticket clicks check this field, while the other account rows re-read SpUtils.
     */
    private User mUser;

    /**
     * Only a true value triggers a fetch; because the Boolean is unboxed, a posted null would
     * throw here.
     */
    protected Observer<Boolean> getUserInfoObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            if (aBoolean) {
                getUserInfo();
            }
        }
    };


    /**
     * Redraws from SpUtils on a true value, so another screen that has updated "user_info" can
     * refresh this one.
     */
    protected Observer<Boolean> showUserInfoObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            if (aBoolean) {
                showUserInfo();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }


    @Override
    protected void initView() {
        super.initView();
        // An empty title, no background image and a white back icon; addStatusBarHeight pads the
        // bar to sit below the translucent status bar set next.
        mTopBar.setTitle("")
                .setBgIvVisible(false)
                .setLeftImage(R.mipmap.icon_white_back)
                .addStatusBarHeight()
                .hideSpace();

        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // Drawn once from stored data before the observers are registered, so the screen is filled
        // without waiting for a bus event.
        showUserInfo();

        // observe(this, ...) ties both observers to this activity's lifecycle, so they stop
        // receiving once it is destroyed.
        LiveDataBus.get()
                .with("get_user_info", Boolean.class)
                .observe(this,getUserInfoObserver);
        LiveDataBus.get()
                .with("show_user_info", Boolean.class)
                .observe(this,showUserInfoObserver);
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo() {
        mUser = SpUtils.getBean("user_info", User.class);
        if (mUser != null) {
            // The reset row is hidden when load_class has text and shown when it is null or empty;
            // for example, "" gives VISIBLE.
            mTvResetPassword.setVisibility(mUser.getLoad_class() != null && !TextUtils.isEmpty(mUser.getLoad_class()) ?  View.GONE : View.VISIBLE);
            mSpaceResetPassword.setVisibility(mUser.getLoad_class() != null && !TextUtils.isEmpty(mUser.getLoad_class()) ?  View.GONE : View.VISIBLE);
            // The default head image is passed as the placeholder for the avatar URL.
            imageLoader.displayImage(mUser.getAvatar(), getResources().getDrawable(R.mipmap.icon_default_head), mCivAvatar);
        } else {
            // Signed out: the default head is shown, the edit icon is hidden and the name line
            // reads "登录".
            mCivAvatar.setImageResource(R.mipmap.icon_default_head);
        }
        ivEdit.setVisibility(mUser == null?View.GONE:View.VISIBLE);
        // The alias is passed through StringUtils.getTelX before it is displayed.
        mTvUserName.setText(mUser != null ? StringUtils.getTelX(mUser.getAlias()) : "登录");
        mTvHonor.setText(mUser != null ? "点击修改资料" : "登录后查看更多");
        mTvHonor.setVisibility(View.GONE);
    }


    /**
     * 分享弹框
     */
    private void showShareDialog() {
        // Builds the share sheet from share_dialog_layout; each platform icon first dismisses the
        // dialog and then calls shareTo.
        NiceDialog.init()
                .setLayoutId(R.layout.share_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        //初始化布局中的控件，设置点击事件
                        ImageView ivQQ = holder.getView(R.id.iv_qq);
                        ImageView ivQzone = holder.getView(R.id.iv_qzone);
                        ImageView ivFriends = holder.getView(R.id.iv_friends);
                        ImageView ivWechat = holder.getView(R.id.iv_wechat);
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        ivClose.setOnClickListener(v -> dialog.dismiss());
                        ivQQ.setOnClickListener(v -> {//QQ分享
                            dialog.dismiss();
                            // Codes passed to shareTo: QQ is 0, Qzone 1, WeChat 2 and the friends
                            // icon 3, which match the switch cases in shareTo.
                            shareTo(0);
                        });
                        ivQzone.setOnClickListener(v -> {
                            dialog.dismiss();
                            shareTo(1);
                        });
                        ivFriends.setOnClickListener(v -> {
                            dialog.dismiss();
                            shareTo(3);
                        });
                        ivWechat.setOnClickListener(v -> {
                            dialog.dismiss();
                            shareTo(2);
                        });
                    }
                })
                .setAnimStyle(R.style.dialog_animation_share)
                .show(getSupportFragmentManager());
    }


    /**
     * 分享
     *
     * @param type 分享平台
     */
    private void shareTo(int type) {
        //本地二维码图片
        UMImage image = new UMImage(mContext, R.mipmap.bg_share_qrcode);
        image.setTitle("我的泾县APP");//标题
        // The same local QR-code image is shared to every platform, and it is also set as its own
        // thumbnail.
        image.setThumb(image);
        image.setDescription("关注我的泾县APP,了解最美的泾县!");//描述

        // Each case differs only in the SHARE_MEDIA platform; a code outside 0 to 3 shares
        // nothing.
        switch (type){
            case 0: //分享qq
                new ShareAction(this)
                        .withText("我的泾县")
                        .withMedia(image)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .share();
                break;
                case 1:
                new ShareAction(this)
                    .withText("我的泾县")
                    .withMedia(image)
                    .setPlatform(SHARE_MEDIA.QZONE)//传入平台
                    .share();
                break;
                case 2://微信分享
                new ShareAction(this)
                    .withText("我的泾县")
                    .withMedia(image)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .share();
                break;
            case 3://朋友圈
                new ShareAction(this)
                        .withText("我的泾县")
                        .withMedia(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .share();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @OnClick({R.id.tvd_to_share, R.id.civ_avatar, R.id.tv_user_name, R.id.ll_my_release,
            R.id.ll_my_store, R.id.ll_my_disclose, R.id.ll_view_more, R.id.tvd_my_jq,
            R.id.tvd_browsing_history, R.id.tvd_common_set, R.id.tvd_about_us, R.id.tvd_reset_password,
            R.id.iv_to_sh, R.id.tvd_yh, R.id.tvd_ys,R.id.iv_qrcode})
    public void onClick(View view) {
        // Re-read at each click, so the release, store, disclose and password rows follow the
        // latest stored login even if mUser is older.
        User user = SpUtils.getBean("user_info", User.class);
        switch (view.getId()) {
            case R.id.civ_avatar:
            case R.id.tv_user_name:
            case R.id.ll_view_more:
                // For a signed-in user, these three targets do nothing.
                if (mUser == null) {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                }

                break;
            case R.id.tvd_to_share:
                showShareDialog();
                break;
            case R.id.ll_my_release:
                ActivityUtils.startActivity(mContext, user != null ? MyReleaseActivity.class : LoginActivity.class);
                break;
            case R.id.ll_my_store:
                ActivityUtils.startActivity(mContext, user != null ? MyStoreActivity.class : LoginActivity.class);
                break;
            case R.id.ll_my_disclose:
                ActivityUtils.startActivity(mContext, user != null ? MyDisCloseActivity.class : LoginActivity.class);
                break;
            case R.id.tvd_my_jq:
                if (mUser != null) {
                    // The page settings travel as a JSON string with url, title and isShowTitle
                    // false, which WebActivity.actionStart receives.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("url", "http://app.example/cj/#/redeem");
                    jsonObject.put("title", "我的兑奖券");
                    jsonObject.put("isShowTitle", false);
                    WebActivity.actionStart(mContext, jsonObject.toJSONString());
                } else {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.tvd_browsing_history:
                // History, settings and about open without any login check.
                ActivityUtils.startActivity(mContext, HistoryActivity.class);
                break;
            case R.id.tvd_common_set:
                ActivityUtils.startActivity(mContext, SettingActivity.class);
                break;
            case R.id.tvd_about_us:
                ActivityUtils.startActivity(mContext, AboutActivity.class);
                break;
            case R.id.tvd_reset_password:
                ActivityUtils.startActivity(mContext, user != null ? UpdatePwdActivity.class : LoginActivity.class);
                break;
            case R.id.iv_qrcode:
            // Both the QR icon and the iv_to_sh icon open the same passphrase prompt; the entered
            // text goes to toVilidate.
            case R.id.iv_to_sh:
                PopupWindowUtil.showInputPhone(this, "输入口令", new PopupWindowUtil.BtnClickBack() {
                    @Override
                    public void click(String msg) {
                        toVilidate(msg);
                    }
                });
                break;
            case R.id.tvd_yh:

                // The two agreement pages open in WebviewActivity, with the page address and title
                // passed as "url" and "title" extras.
                Intent userIntent = new Intent(mContext, WebviewActivity.class);
                userIntent.putExtra("url", "http://app.example/xieyi.html");
                userIntent.putExtra("title", "用户服务协议");
                ActivityUtils.startActivity(mContext, userIntent);
                break;
            case R.id.tvd_ys:
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("url", "http://app.example/ys.html");
                intent.putExtra("title", "隐私协议");
                ActivityUtils.startActivity(mContext, intent);
                break;
        }
    }

    protected void toVilidate(final String phoneNum) {
        // The loading dialog is shown before the request and closed in both callbacks, so it
        // cannot stay open after a reply.
        showLoadingDialog();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("phone", phoneNum);
        // The entered text is sent under the "phone" key to Constant.TO_VILIDATE_PHONE through
        // baseQuestGet.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuestGet(Constant.TO_VILIDATE_PHONE, paramMap);
        call.enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                dismissLoadingDialog();
                LogUtils.d(JSON.toJSONString(object));
                // The response body is only logged; success alone opens SHAreaActivity with the
                // same text the user typed.
                SHAreaActivity.actionStart(mContext, phoneNum);
            }

            @Override
            protected void onFail(int code, String errorMsg) {
                dismissLoadingDialog();
                // A failure shows the server's error message and keeps the user on this screen.
                ToastUtils.showToast(errorMsg);
            }
        });
    }


    protected void getUserInfo() {
        mUser = SpUtils.getBean("user_info", User.class);
        // The request uses the stored user_id, or an empty string when no user is stored.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getUserInfo(mUser != null ? mUser.getUser_id() : "");
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(JSON.toJSONString(object));
                // The first element of the "content" array becomes the new user.
                mUser = JSON.parseObject(object.getJSONArray("content").get(0).toString(), User.class);
                SpUtils.put("user_info", mUser);
                // Storing the user and setting is_login before showUserInfo lets the redraw read
                // the fresh record from SpUtils.
                SpUtils.put("is_login", true);
                showUserInfo();
            }

            @Override
            protected void onFail(String errorMsg) {
                // A failure only runs the base callback, so the stored user and the screen stay as
                // they were.
                super.onFail(errorMsg);
            }
        });
    }

}

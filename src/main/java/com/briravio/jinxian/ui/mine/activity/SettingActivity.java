/*
 * Settings screen that shows the app's cache size and version name, clears caches, checks for
 * updates and logs the user out. initView fills the cache and version labels once, and onResume
 * shows or hides the logout button depending on whether a user is stored under "user_info". Clicks
 * on the cache, version and logout rows go through onClick, which dispatches on the view id.
 * Logout first asks for confirmation, then calls the logout endpoint. On success it removes the
 * stored user, notifies other screens through LiveDataBus and EventBus, and finishes. A downloaded
 * update file is kept in downApkFile so onActivityResult can hand it to the installer again.
 */
package com.briravio.jinxian.ui.mine.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.DataCleanManager;
import com.briravio.common.utils.FileUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.common.widget.dialog.ConfirmDialog;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.bean.RefreshMsgEvent;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.update.UpdateManager;
import com.briravio.jinxian.utils.InstallApkUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_com)
    TextView mTvCom;
    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;
    @BindView(R.id.tv_login_out)
    TextView mTvLoginOut;
    @BindView(R.id.tv_cache)
    TextView mTvCache;

    private int versionCode;
    /**
     * Last APK reported by a successful update download; stays null until onDownloadSuccess
     * delivers a non-null file.
     */
    private File downApkFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        mTopBar.setTitle(R.string.common_set)
                .setWhiteModel(true);
        StatusBarUtil.setLightMode(this);

        // Computing the size can throw; on failure the label keeps whatever text the layout gave
        // it.
        try {
            mTvCache.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        PackageManager pm = getPackageManager();
        try {
            // If the lookup fails, the version label stays as laid out and versionCode keeps its
            // default of 0.
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            mTvVersionName.setText(info.versionName);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_cache, R.id.rl_version, R.id.tv_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cache://缓存清理
                try {
                    String size = DataCleanManager.getTotalCacheSize(SettingActivity.this);
                    // "0K" is the formatted size of an empty cache, so an empty cache skips the
                    // deletes and the toast.
                    if (!size.equals("0K")) {
                        /*清除内部和外部缓存*/
                        DataCleanManager.deleteDir(getCacheDir());
                        DataCleanManager.deleteDir(getExternalCacheDir());
                        DataCleanManager.cleanExternalCache(SettingActivity.this);
                        DataCleanManager.cleanCustomCache(FileUtils.getDownloadApkPath(this));
                        Toast.makeText(mContext, "已清除缓存", Toast.LENGTH_SHORT).show();
                    }
                    // The size label is re-read whether or not anything was deleted, so it always
                    // reflects the current total.
                    mTvCache.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("TAG", "清除缓存异常:" + e.toString());
                }
                break;
            case R.id.rl_version://版本信息
                // Each listener callback is wrapped in runOnUiThread, so the toasts and the
                // install start on the main thread whichever thread reports back.
                new UpdateManager(this, new UpdateManager.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File apkFile) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null file is ignored, so downApkFile keeps its previous value.
                                if (apkFile != null) {
                                    // Remembered so that returning with request code 1 can retry
                                    // the install with the same file.
                                    downApkFile = apkFile;
                                    InstallApkUtil.installAll(mContext, apkFile);
                                }
                            }
                        });
                    }

                    @Override
                    public void onDownloadFailed(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(msg);
                            }
                        });
                    }

                    @Override
                    public void isNewest() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast("当前已经是最新版本了！");
                            }
                        });
                    }
                });

                break;
            case R.id.tv_login_out://退出登录
                showLogOutDialog();
                break;
        }
    }


    private void showLogOutDialog() {
        // Non-cancelable, so back or an outside tap cannot close it; the user must press one of
        // its two buttons.
        final ConfirmDialog dialog = new ConfirmDialog(mContext);
        dialog.setCancelable(false);
        dialog.show();
        // The lookups come after show(), which creates the dialog, so the button views can be
        // found. The negative button confirms logout and the positive button only closes the
        // dialog.
        dialog.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                logoutUserInfo();
            }
        });
        dialog.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void logoutUserInfo() {
        // The loading dialog is dismissed in both the success and the failure callback.
        showLoadingDialog();
        User user = SpUtils.getBean("user_info", User.class);
        // With no stored user, an empty user id is sent.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).logout(user != null ? user.getUser_id() : "");
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                dismissLoadingDialog();
                // UI state and listeners are updated only if the stored user was actually removed.
                // The screen finishes after any successful response either way.
                if (SpUtils.remove("user_info")) {
                    // setValue delivers synchronously on the main thread; the "user_logined"
                    // update uses postValue, which is delivered later.
                    LiveDataBus.get().with("show_user_info").setValue(true);
                    LiveDataBus.get().with("user_logined").postValue(false);
                    mTvLoginOut.setVisibility(View.GONE);
                    EventBus.getDefault().post(new RefreshMsgEvent(true));
                }
                finish();
            }

            @Override
            protected void onFail(String errorMsg) {
                // On failure the stored user is kept and the screen stays open.
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        // Re-checked on every resume, so the logout button matches the stored login state after
        // returning from other screens.
        super.onResume();
        // 获取用户信息
        User user = SpUtils.getBean("user_info", User.class);
        if (user != null) {//存在登录信息
            mTvLoginOut.setVisibility(View.VISIBLE);
        } else {
            mTvLoginOut.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 re-runs installation with the remembered APK.
        if (requestCode == 1) {
            InstallApkUtil.installApk(downApkFile, mContext);
        }

    }

}

/*
 * Shows a splash image, tries a silent re-login from stored credentials, and runs a short skip
 * countdown before opening MainActivity once a splash-ad request finishes. initView shows the
 * bundled image and any cached ad URL, starts requestLogin, and a second later calls getSplash.
 * Both success and failure of that request call showTime, which starts the countdown through the
 * static MyHandler. The countdown, the skip button and onResume after a pause all end in toMain,
 * which passes an id from a VIEW link to MainActivity and finishes this activity.
 */
package com.briravio.jinxian.ui.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.imageloader.GlideApp;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.permissions.Permission;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.AppUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.main.MainActivity;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.utils.BitmapUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * app启动页
 */

public class SplashActivity extends BaseActivity {

    @BindView(R.id.ic_splash)
    ImageView mIvSplash;

    @BindView(R.id.tv_jump)
    TextView tvJump;
    /**
     * Countdown seconds; starts at 2, drops by one per tick, and reaching 0 leaves the screen.
     */
    private int durtion = 2;
    /**
     * Set on the first pause; any later resume then goes straight to MainActivity.
     */
    private boolean isRestar = false;
    /**
     * Static, but replaced with a new instance in each initView and nulled in onPause and
     * onDestroy.
     */
    private static MyHandler handler;


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        hideBottomUIMenu();
        //设置启动图片
        mIvSplash.setImageBitmap(BitmapUtil.readBitMap(this, R.mipmap.img_splash));

        // An ad URL saved by an earlier getSplash response is shown at once; on a first launch
        // nothing is cached and the bundled image stays.
        String thumb = SpUtils.getString("SPLASH_AD");
        if ((!TextUtils.isEmpty(thumb)))
            imageLoader.displayImage(thumb, mIvSplash.getDrawable(), mIvSplash);

        handler = new MyHandler(this);
        handler.setMessageToDo(new MyHandler.MessageToDo() {
            @Override
            public void nextToDo() {

                // Each tick lowers the count before testing it. Starting from 2, the first tick
                // shows "1s" and schedules another tick, and the second reaches 0 and opens
                // MainActivity, about two seconds after showTime.
                durtion--;
                if (durtion == 0) {
                    toMain();
                    return;
                }
                tvJump.setText(durtion + "s 跳过");
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        });

        //自动登录
        requestLogin();

        //延迟一秒在网络请求
        Handler handler = new Handler();
        // This local is a plain Handler, not MyHandler; it delays getSplash by one second, so the
        // countdown can start no sooner than that.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                getSplash();
            }
        }, 1000);
    }

    /**
     * 隐藏底部虚拟按键
     */
    @SuppressLint("InlinedApi")
    protected void hideBottomUIMenu() {
        // Above API 11 and below 19 only the navigation bar is hidden; from 19 the status bar is
        // hidden too, with sticky immersive mode; at 11 or below nothing changes.
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) { // lower api
            View v = this.getWindow().getDecorView();v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    private void toMain() {
        Intent launchIntent = getIntent();
        String action = launchIntent.getAction();
        String newsId = "";
        // Only a VIEW launch carries a URI. Its "id" query value, or null when the URI lacks that
        // parameter, becomes the extra; any other launch passes an empty string.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = launchIntent.getData();
            if (uri != null) {
                 newsId = uri.getQueryParameter("id");
                uri.getQueryParameter("action");
                Log.i("action","uri: >>"+uri.toString());
            }
        }
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("intent_param",newsId);
        ActivityUtils.startActivity(mContext, intent);
        // finish keeps the splash screen off the back stack.
        finish();
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Skipping ends the splash at once, even before the countdown has started.
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMain();
            }
        });
    }


    private void showTime() {
        tvJump.setVisibility(View.VISIBLE);
        // Shows the starting count, e.g. "2s 跳过", and schedules the first tick one second later.
        tvJump.setText(durtion + "s 跳过");
        // A null handler means the activity has already paused, so a response that arrives late
        // does not start a countdown.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * 获取闪屏
     */
    protected void getSplash() {

        Call<JSONObject> splashCall = RetrofitApi.getService(NewMediaApi.class).getSplash();
        splashCall.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {

                 String thumb = result.getString("randList_arr");
                // The URL is saved for initView on the next launch and also loaded now, with the
                // bundled image as both placeholder and error image.
                SpUtils.put("SPLASH_AD", thumb);

                GlideApp.with(AppUtils.getAppContext())
                        .asBitmap()
                        .load(thumb)
                        .error(R.mipmap.img_splash)
                        .placeholder(R.mipmap.img_splash)
                        .into(mIvSplash);


                showTime();

            }

            @Override
            protected void onFail(String errorMsg) {

                // A failed request still starts the countdown, so the failure does not hold the
                // splash screen.
                showTime();
            }
        });
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // Requests the storage permission group; both callbacks are empty, so neither outcome
        // changes anything here.
        List<String> list = new ArrayList<String>();
        list.addAll(Arrays.asList(Permission.Group.STORAGE));
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                //授权成功

            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
            }
        };

        String permissions[] = list.toArray(new String[list.size()]);
        PermissionsUtil.requestPermission(mContext, permissionListener,
                permissions);
    }


    //自动登录
    protected void requestLogin() {
        final String mobile = SpUtils.getString("user_phone");
        final String password = SpUtils.getString("password");
        User user = SpUtils.getBean("user_info", User.class);
        // Auto-login needs a stored phone, password and user bean; if any is missing it returns
        // without a request, and a failed login is ignored.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            //未保存登录信息
            return;
        }
        if (user == null) {
            //未保存用户信息
            return;
        }
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).login(mobile, password);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                LogUtils.d("登录成功");
                // On success the same credentials are written back, the login flag is set, and the
                // stored user is refreshed through getUserInfo.
                SpUtils.put("user_phone", mobile);
                SpUtils.put("password", password);
                SpUtils.put("is_login", true);
                getUserInfo();
            }

            @Override
            protected void onFail(String errorMsg) {
            }
        });
    }


    /**
     * 从新获取一下数据
     * 获取用户信息
     */
    protected void getUserInfo() {
        User mUser = SpUtils.getBean("user_info", User.class);
        // Falls back to an empty id when no user bean is stored.
        String MemberId = "";
        if (mUser != null) {
            MemberId = mUser.getUser_id();
        }
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getUserInfo(MemberId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                LogUtils.d(JSON.toJSONString(result));
                // The first element of the "content" array is taken as the user and replaces the
                // stored bean; a failed request leaves the stored data unchanged.
                User mUser = JSON.parseObject(result.getJSONArray("content").get(0).toString(), User.class);
                mUser.setAvatar( mUser.getAvatar());
                SpUtils.put("user_info", mUser);
                SpUtils.put("is_login", true);

            }

            @Override
            protected void onFail(String errorMsg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isRestar is true only after a pause, so the first resume does nothing and a return from
        // the background goes straight on.
        if (isRestar)
            toMain();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRestar = true;

        // Pausing hides the skip label and drops the handler with its pending ticks, which stops
        // the countdown; the next onResume then leaves through toMain.
        tvJump.setVisibility(View.GONE);
        //清空handler
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空handler
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // After the handler is cleared, the decor view's children are removed and a garbage
        // collection is requested.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        System.gc();
    }

    /**
     * Holds the activity only weakly, so a queued tick does not keep a finished activity
     * reachable. Messages with what 1 run messageToDo while the activity is still reachable; all
     * others are ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<SplashActivity> mActivityReference;
        MessageToDo messageToDo;

        MyHandler(SplashActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            final Activity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        if (messageToDo != null)
                            messageToDo.nextToDo();
                        break;
                }
            }
        }

        private void setMessageToDo(MessageToDo messageToDo) {
            this.messageToDo = messageToDo;
        }

        /**
         * Callback for one countdown tick, set by initView.
         */
        interface MessageToDo {
            void nextToDo();
        }
    }
}

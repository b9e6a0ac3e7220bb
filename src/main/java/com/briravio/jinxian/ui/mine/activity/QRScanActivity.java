/*
 * Runs a camera QR scanner for the phone number passed through actionStart. A scan that passes the
 * URL checks opens SettlementActivity with the scanned text plus that number; any other scan shows
 * an invalid-code toast. Either way the screen closes after one result. The activity is the
 * scanner's delegate. The camera starts in onStart and again once the camera permission is
 * granted, stops in onStop, and the scanner view is released in onDestroy. A button toggles the
 * flashlight, and isLightOpen records its state.
 */
package com.briravio.jinxian.ui.mine.activity;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.briravio.common.base.BaseActivity;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;

public class QRScanActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.zbarview)
    ZXingView scanView;
    @BindView(R.id.iv_sdt)
    ImageView ivSDT;

    /**
     * Read from Constant.INTENT_PARAM1 in initView and appended to a valid scan result.
     */
    private String phoneNum;

    /**
     * Starts false, so the first tap turns the torch on; it is flipped after every toggle.
     */
    private boolean isLightOpen = false;

    public static void actionStart(Context context, String phoneNum){
        Intent intent = new Intent(context, QRScanActivity.class);
        intent.putExtra(Constant.INTENT_PARAM1, phoneNum);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrscan;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar.setTitle("二维码扫描").setBgDrawable(R.drawable.bg_blue_title);

        phoneNum = getIntent().getStringExtra(Constant.INTENT_PARAM1);

        // On grant, the camera is started there as well; on denial nothing happens and no message
        // is shown.
        askPermission();
        scanView.setDelegate(this);

        ivSDT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLightOpen) {
                    scanView.closeFlashlight();
                } else {
                    scanView.openFlashlight();
                }
                isLightOpen = !isLightOpen;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started on every onStart, so scanning resumes when the screen comes back after onStop
        // stopped the camera.
        scanView.startCamera();
        scanView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before the superclass runs its own onStop.
        scanView.stopCamera();
        super.onStop();
    }

    private void askPermission(){
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                scanView.startCamera();
                scanView.startSpotAndShowRect();
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 200 ms as scan feedback before the result is checked.
        vibrator.vibrate(200);

        // All three checks must pass: the text starts with "http", the host is exactly
        // lottery.example, and it contains query_user_info. The phone number is appended with no
        // separator; a null number is appended as the text "null".
        if(result.startsWith("http") && "lottery.example".equals(Uri.parse(result).getHost()) && result.contains("query_user_info")){
            SettlementActivity.actionStart(mContext, result + phoneNum);
        } else{
            ToastUtils.showToast("二维码无效");
        }
        // The screen closes after any result, valid or not, so each opening handles a single scan.
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("scan", "打开相机出错");
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released before the activity's own teardown.
        scanView.onDestroy();
        super.onDestroy();
    }
}

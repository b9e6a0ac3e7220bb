// Stand-in for BGA QR code's QRCodeView. A plain stand-in of the camera part: there is no camera,
// so camera and spot calls only record their state, and flashlight calls do nothing. A frame is
// handed in as a Bitmap through decodeQRCode; while the camera is on and spotting, a code found in
// it is reported to the delegate on the main thread and spotting stops, as after a real scan.
// Decoding is done by the subclass (ZXingView, with zxing).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Delegate mDelegate;
    private boolean mCameraOn;
    private boolean mSpotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOn = true;
    }

    public void stopCamera() {
        mSpotting = false;
        mCameraOn = false;
    }

    public void startSpotAndShowRect() {
        mSpotting = true;
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    private boolean isSpotting() {
        return mCameraOn && mSpotting;
    }

    /** Hands in one camera frame; returns the text found, or null when the frame holds no code. */
    public String decodeQRCode(Bitmap frame) {
        if (!isSpotting()) {
            return null;
        }
        final String result = processBitmap(frame);
        if (result != null) {
            mSpotting = false;
            mMainHandler.post(() -> {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(result);
                }
            });
        }
        return result;
    }

    protected abstract String processBitmap(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}

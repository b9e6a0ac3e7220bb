/*
 * Records a short MP4 with sound from the device camera and returns its path to the caller. The
 * surface callbacks open the camera and run its preview while the view exists. The record button
 * toggles on whether mediaRecorder is null, so that field also serves as the "recording" flag.
 * startRecord unlocks the camera for the recorder, and releaseRecorder locks it back. stopRecord
 * then frees the camera and, if the file is usable, sets the result and finishes; onPause drops a
 * running recording without a result.
 */
package com.briravio.jinxian.ui.community.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.ToastUtils;
import com.briravio.jinxian.R;

import java.io.File;

/**
 * 用系统相机录制短视频(Camera + MediaRecorder)。完成后 setResult(102)，"videouri" 为视频文件的绝对路径。
 * 调用方已取得相机、录音和存储权限
 */
public class VideoRecordActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Result code passed to setResult only when a usable file was recorded.
     */
    static final int RESULT_RECORDED = 102;
    /**
     * Recording cap in milliseconds: 2 * 60 * 1000 = 120000, which is two minutes; when it is
     * reached the info listener runs stopRecord.
     */
    private static final int MAX_DURATION = 2 * 60 * 1000;
    private SurfaceHolder surfaceHolder;
    private TextView tvRecord;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    /**
     * Target file of the current recording; stopRecord sets it to null when stop fails, which
     * marks the clip as unusable.
     */
    private File videoFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    protected void initView() {
        super.initView();
        // Only the callback is registered here; the preview starts later, when surfaceCreated
        // fires.
        surfaceHolder = ((SurfaceView) findViewById(R.id.surface_view)).getHolder();
        surfaceHolder.addCallback(this);
        tvRecord = findViewById(R.id.tv_record);
    }

    @Override
    protected void initClick() {
        super.initClick();
        tvRecord.setOnClickListener(v -> {
            // A non-null recorder means a recording is running, so the same button either starts
            // or finishes it.
            if (mediaRecorder == null) {
                startRecord();
            } else {
                stopRecord();
            }
        });
    }

    /**
     * Opens the default camera once and reuses it; Camera.open throws RuntimeException when the
     * camera is busy or unavailable, and that becomes a false return. startRecord calls it again
     * because surfaceDestroyed or stopRecord may already have released the camera.
     */
    private boolean openCamera() {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
        }
        return camera != null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (openCamera()) {
            // Preview failures are only logged, and the activity stays open.
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera previews into this surface, so it has to be released when the surface goes
        // away.
        releaseCamera();
    }

    private void startRecord() {
        if (!openCamera()) {
            ToastUtils.showToast("无法打开相机");
            return;
        }
        // The file is named by the current time in ms plus ".mp4", inside the app's "video"
        // external files directory.
        videoFile = new File(getExternalFilesDir("video"), System.currentTimeMillis() + ".mp4");
        // The camera must be unlocked before MediaRecorder.setCamera so the recorder can drive it;
        // releaseRecorder locks it again.
        camera.unlock();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setCamera(camera);
        // MediaRecorder needs its calls in this order: sources, then output format, then encoders,
        // then output file. Reordering them makes the setters throw IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
        mediaRecorder.setMaxDuration(MAX_DURATION);
        // The recorder previews on the same surface the camera is already drawing to.
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        mediaRecorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                // Uses the same stop path as the button, so a clip that reaches two minutes is
                // returned automatically.
                stopRecord();
            }
        });
        try {
            // prepare has to follow all the setters. If prepare or start fails, the recorder is
            // released and the camera relocked, and the button text stays unchanged so the user
            // can retry.
            mediaRecorder.prepare();
            mediaRecorder.start();
            tvRecord.setText("完成");
        } catch (Exception e) {
            releaseRecorder();
            ToastUtils.showToast("录制失败");
        }
    }

    private void stopRecord() {
        try {
            // MediaRecorder.stop throws RuntimeException when no valid data was captured, for
            // example when the button is tapped right after start.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // 录制过短时 stop 失败，文件不可用
            videoFile = null;
        }
        // The recorder is released before the camera because releaseRecorder relocks the camera,
        // which must still be open for that.
        releaseRecorder();
        releaseCamera();
        // A clip that is too short resets the button and keeps the screen open; the camera is
        // already released, and the next startRecord reopens it through openCamera.
        if (videoFile == null) {
            ToastUtils.showToast("录制时间太短");
            tvRecord.setText("开始录制");
            return;
        }
        // The caller reads the absolute file path from the "videouri" extra.
        setResult(RESULT_RECORDED, new Intent().putExtra("videouri", videoFile.getAbsolutePath()));
        finish();
    }

    /**
     * reset followed by release frees the recorder, and nulling it puts the button back into start
     * mode; lock gives camera control back to this process.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen during a recording ends the session: the recorder is freed, no result
        // is set, and the button text is reset.
        if (mediaRecorder != null) {
            releaseRecorder();
            tvRecord.setText("开始录制");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseCamera does nothing if surfaceDestroyed has already freed the camera.
        releaseCamera();
    }
}

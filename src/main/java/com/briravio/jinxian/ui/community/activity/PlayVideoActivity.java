/*
 * Plays one video full screen with a controller that shows the title. The URL comes from
 * "intent_param" and the title from INTENT_PARAM1. Playback pauses in onPause and restarts in
 * onResume, and the player manager releases the player in onDestroy.
 */
package com.briravio.jinxian.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

/**
 * 全屏播放一个视频；选择的视频(INTENT_PARAM2 为 true)可删除，结果 "delete" 为 1
 */
public class PlayVideoActivity extends BaseActivity {
    private NiceVideoPlayer videoPlayer;

    /**
     * This launcher never sets INTENT_PARAM2, so screens opened through it hide the delete button.
     */
    public static void actionStar(Context context, String videoUrl, String title) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("intent_param", videoUrl);
        intent.putExtra(Constant.INTENT_PARAM1, title);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void initView() {
        super.initView();
        // Lets the video draw under the status bar.
        StatusBarUtil.setTransparentForWindow(this);
        videoPlayer = findViewById(R.id.video_player);
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        controller.setTitle(getIntent().getStringExtra(Constant.INTENT_PARAM1));
        videoPlayer.setController(controller);
        videoPlayer.setUp(getIntent().getStringExtra("intent_param"), null);
        // Started right after setUp, so playback begins as soon as the screen opens.
        videoPlayer.start();
        // The delete icon shows only when the caller passed true under INTENT_PARAM2.
        findViewById(R.id.iv_delete).setVisibility(getIntent().getBooleanExtra(Constant.INTENT_PARAM2, false) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_delete).setOnClickListener(v -> {
            // The caller checks for "delete" == 1 in its result; no file is removed here.
            setResult(RESULT_OK, new Intent().putExtra("delete", 1));
            finish();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the playback that onPause paused.
        videoPlayer.restart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases through the manager's singleton rather than through the local field.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}

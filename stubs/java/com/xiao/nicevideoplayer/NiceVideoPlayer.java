// Stand-in for NiceVideoPlayer's player view. A plain stand-in: it plays and draws no video; it
// holds the URL and the playing state, shows its controller (cover and title), and registers with
// NiceVideoPlayerManager as the current player when started.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_IJK = 111;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private TxVideoPlayerController mController;
    private String mUrl;
    private int mState = STATE_IDLE;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One plain player serves every type. */
    public void setPlayerType(int playerType) {
    }

    public void setController(TxVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Nothing plays, so there is no position to resume from. */
    public void continueFromLastPosition(boolean continueFromLastPosition) {
    }

    /** Headers are not sent: nothing is fetched. */
    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
    }

    public void start() {
        if (mState == STATE_IDLE && mUrl != null) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
            mState = STATE_PLAYING;
        }
    }

    public void pause() {
        if (mState == STATE_PLAYING) {
            mState = STATE_PAUSED;
        }
    }

    public void restart() {
        if (mState == STATE_PAUSED) {
            mState = STATE_PLAYING;
        }
    }

    public void release() {
        mState = STATE_IDLE;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getCurrentState() {
        return mState;
    }
}

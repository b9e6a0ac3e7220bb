// Stand-in for NiceVideoPlayer's player view. A plain stand-in: it plays and draws no video, so
// start, pause and restart do nothing; it holds the URL and shows its controller (cover and title).
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_IJK = 111;

    private TxVideoPlayerController mController;
    private String mUrl;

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
    }

    public void pause() {
    }

    public void restart() {
    }

    public String getUrl() {
        return mUrl;
    }
}

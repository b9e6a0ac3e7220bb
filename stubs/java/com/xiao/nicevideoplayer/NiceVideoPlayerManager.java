// Stand-in for NiceVideoPlayer's manager: tracks the player now playing so it can be released.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager sInstance = new NiceVideoPlayerManager();
    private NiceVideoPlayer mCurrent;

    private NiceVideoPlayerManager() {
    }

    public static NiceVideoPlayerManager instance() {
        return sInstance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mCurrent;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (mCurrent != player) {
            releaseNiceVideoPlayer();
            mCurrent = player;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mCurrent != null) {
            mCurrent.release();
            mCurrent = null;
        }
    }

    /** The plain player never goes full screen, so the back press is never taken here. */
    public boolean onBackPressd() {
        return false;
    }
}

// Stand-in for NiceVideoPlayer's manager: the plain player plays nothing, so there is nothing to
// release.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager sInstance = new NiceVideoPlayerManager();

    private NiceVideoPlayerManager() {
    }

    public static NiceVideoPlayerManager instance() {
        return sInstance;
    }

    public void releaseNiceVideoPlayer() {
    }

    /** The plain player never goes full screen, so the back press is never taken here. */
    public boolean onBackPressd() {
        return false;
    }
}

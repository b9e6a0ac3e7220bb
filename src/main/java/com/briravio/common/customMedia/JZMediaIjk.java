/*
 * Playback engine for the Jzvd video view, backed by one IjkMediaPlayer at a time. prepare
 * discards any earlier player, opens the current URL and prepares asynchronously, and the view is
 * told only when preparation finishes. start, pause and isPlaying do nothing before prepare or
 * after release.
 */
package com.briravio.common.customMedia;

import java.io.IOException;

import cn.jzvd.JZMediaInterface;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 用 IjkMediaPlayer 播放的 Jzvd 引擎(直播流)。
 */
public class JZMediaIjk extends JZMediaInterface {

    private IjkMediaPlayer mPlayer;

    @Override
    public void prepare() {
        // Releases any previous player, so calling prepare twice never leaves two players open.
        release();
        mPlayer = new IjkMediaPlayer();
        try {
            mPlayer.setDataSource(jzvd.jzDataSource.getCurrentUrl());
        } catch (IOException e) {
            // A URL that cannot be opened leaves no player, so later calls do nothing and
            // onPrepared never fires.
            release();
            return;
        }
        mPlayer.setLooping(jzvd.jzDataSource.looping);
        mPlayer.setScreenOnWhilePlaying(true);
        // Captures the view bound now; if the engine moves to another view before preparation
        // ends, the callback is dropped.
        final cn.jzvd.Jzvd target = jzvd;
        mPlayer.setOnPreparedListener(mp -> {
            if (jzvd == target) {
                target.onPrepared();
            }
        });
        mPlayer.prepareAsync();
    }

    @Override
    public void start() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}

// Stand-in for ijkplayer (tv.danmaku.ijk.media.player.IjkMediaPlayer), plain: decodes and plays nothing. It keeps
// the data source and the playing state; prepareAsync reports prepared on the main looper.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mDataSource;
    private boolean mPrepared;
    private boolean mPlaying;
    private OnPreparedListener mOnPreparedListener;

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IOException("no data source");
        }
        mDataSource = path;
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setLooping(boolean looping) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    /** Prepared is reported on the main looper, so a listener set right after this call still gets it. */
    public void prepareAsync() {
        final String source = mDataSource;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (source == null || !source.equals(mDataSource)) {
                    return;
                }
                mPrepared = true;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (mPrepared) {
            mPlaying = true;
        }
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    public void pause() {
        mPlaying = false;
    }

    public void reset() {
        mDataSource = null;
        mPrepared = false;
        mPlaying = false;
    }

    public void release() {
        reset();
        mOnPreparedListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}

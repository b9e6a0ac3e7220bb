// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), plain: the player interface and its prepared callback.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    void start();

    boolean isPlaying();
}

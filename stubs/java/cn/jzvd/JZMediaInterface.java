// Stand-in for JiaoZiVideoPlayer (cn.jzvd.JZMediaInterface): the engine behind a player. It calls
// jzvd.onPrepared() once the source can play.
package cn.jzvd;

public abstract class JZMediaInterface {

    public Jzvd jzvd;

    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void release();
}

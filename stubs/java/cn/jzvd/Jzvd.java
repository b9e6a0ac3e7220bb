// Stand-in for JiaoZiVideoPlayer (cn.jzvd.Jzvd), plain: holds the data source, screen and state of a player and
// plays nothing. One player is current at a time; a static media engine (setMediaInterface) drives preparing,
// without one a started player is playing at once. Shows only its title and two plain controls.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class Jzvd extends FrameLayout {

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;

    /** Set by the app while a live stream is shown. */
    public static boolean isLive = false;
    public static Jzvd CURRENT_JZVD;
    private static JZMediaInterface sMediaInterface;

    public JZDataSource jzDataSource;
    public int screen = SCREEN_NORMAL;
    public int state = STATE_NORMAL;
    public TextView titleTextView;
    public SeekBar progressBar;
    public ImageView fullscreenButton;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleTextView = new TextView(context);
        progressBar = new SeekBar(context);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setContentDescription("全屏");
        fullscreenButton.setOnClickListener(v -> screen = screen == SCREEN_FULLSCREEN ? SCREEN_NORMAL : SCREEN_FULLSCREEN);
        addView(titleTextView);
        addView(progressBar);
        addView(fullscreenButton);
    }

    public static void setMediaInterface(JZMediaInterface mediaInterface) {
        sMediaInterface = mediaInterface;
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    /** Leaves full screen; true when the back press was used for that. */
    public static boolean backPress() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.screen == SCREEN_FULLSCREEN) {
            CURRENT_JZVD.screen = SCREEN_NORMAL;
            return true;
        }
        return false;
    }

    public void setUp(String url, String title, int screen) {
        setUp(new JZDataSource(url, title), screen);
    }

    public void setUp(JZDataSource dataSource, int screen) {
        if (this == CURRENT_JZVD) {
            releaseAllVideos();
        }
        jzDataSource = dataSource;
        this.screen = screen;
        state = STATE_NORMAL;
        titleTextView.setText(dataSource.title);
    }

    public void startVideo() {
        if (CURRENT_JZVD != this) {
            releaseAllVideos();
        }
        CURRENT_JZVD = this;
        state = STATE_PREPARING;
        if (sMediaInterface != null) {
            sMediaInterface.jzvd = this;
            sMediaInterface.prepare();
        } else {
            onPrepared();
        }
    }

    public void onPrepared() {
        state = STATE_PLAYING;
        if (sMediaInterface != null && sMediaInterface.jzvd == this) {
            sMediaInterface.start();
        }
    }

    public void reset() {
        if (sMediaInterface != null && sMediaInterface.jzvd == this) {
            sMediaInterface.release();
            sMediaInterface.jzvd = null;
        }
        state = STATE_NORMAL;
    }
}

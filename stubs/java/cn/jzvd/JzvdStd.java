// Stand-in for JiaoZiVideoPlayer (cn.jzvd.JzvdStd), plain: the standard player with its saved-progress switch.
// Nothing plays, so no progress is ever saved and there is none to clear.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JzvdStd extends Jzvd {

    public static boolean SAVE_PROGRESS = true;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void clearSavedProgress(Context context, String url) {
    }
}

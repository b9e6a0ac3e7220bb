/*
 * Binds eleven QuestionFeedbackActivity fields by id: a top bar, the head image, the user name,
 * time and content text views, and the video, web, grid and three-image containers with their
 * images. unbind() nulls them all and throws if called again. No click listeners are set.
 */
package com.briravio.jinxian.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.view.MyGridView;

public class QuestionFeedbackActivity_ViewBinding implements Unbinder {
    private QuestionFeedbackActivity target;

    @UiThread
    public QuestionFeedbackActivity_ViewBinding(QuestionFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionFeedbackActivity_ViewBinding(QuestionFeedbackActivity target, View source) {
        this.target = target;

        // Each lookup throws with its quoted description if the id is absent or the view is of the
        // wrong class.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // Several field names differ from their ids: tv_content fills tvContentTitle, rl_vedio
        // fills rlVideo, iv_big_img fills ivBig, and gv_imgs fills gridView. A layout id change
        // must be made here as well.
        target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContentTitle'", TextView.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_vedio, "field 'rlVideo'", RelativeLayout.class);
        target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big_img, "field 'ivBig'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
        // MyGridView is the app's own class, so the cast check fails if the layout declares a
        // plain GridView at this id.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_imgs, "field 'gridView'", MyGridView.class);
        target.llThreeImgs = Utils.findRequiredViewAsType(source, R.id.ll_three_imgs, "field 'llThreeImgs'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionFeedbackActivity target = this.target;
        // This guard makes unbind() single-use, because target is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.ivHead = null;
        target.tvUserName = null;
        target.tvTime = null;
        target.tvContentTitle = null;
        target.rlVideo = null;
        target.ivBig = null;
        target.ivPlay = null;
        target.llWeb = null;
        target.gridView = null;
        target.llThreeImgs = null;
    }
}

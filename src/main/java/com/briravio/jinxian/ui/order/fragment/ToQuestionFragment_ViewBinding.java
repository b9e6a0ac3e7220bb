/*
 * Binds ToQuestionFragment's view fields from its root view: a marquee, text inputs, image and
 * topic grids, a video area with its player, location and upload-type rows, a tag flow layout, and
 * cancel and submit buttons. Each field is looked up by id, and the lookup throws if the view is
 * absent or of another type. unbind releases every reference and throws if called twice.
 */
package com.briravio.jinxian.ui.order.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.jinxian.R;
import com.briravio.jinxian.view.CustomMarqueeView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ToQuestionFragment_ViewBinding implements Unbinder {
  private ToQuestionFragment target;

  @UiThread
  public ToQuestionFragment_ViewBinding(ToQuestionFragment target, View source) {
    this.target = target;

    // The target's fields must not be private for this direct assignment to work, and their
    // declared types must match the cast classes, such as CustomMarqueeView and TagFlowLayout.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeview, "field 'marqueeView'", CustomMarqueeView.class);
    target.etPaiKe = Utils.findRequiredViewAsType(source, R.id.et_paike, "field 'etPaiKe'", EditText.class);
    target.gvSelectedImg = Utils.findRequiredViewAsType(source, R.id.gv_selected_img, "field 'gvSelectedImg'", GridView.class);
    target.llVedioArea = Utils.findRequiredViewAsType(source, R.id.ll_video_selected, "field 'llVedioArea'", LinearLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_selected, "field 'videoView'", VideoView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_upload_type, "field 'llType'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_upload_type, "field 'tvType'", TextView.class);
    target.gvTopic = Utils.findRequiredViewAsType(source, R.id.gv_topic, "field 'gvTopic'", GridView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    // The et_phone and tv_sumit ids also appear in QuestOrderFragment's binding; each lookup is
    // limited to its own source view, so the two do not conflict.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSumit = Utils.findRequiredViewAsType(source, R.id.tv_sumit, "field 'tvSumit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToQuestionFragment target = this.target;
    // Reading and nulling target first means a repeated unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment outlive its views without keeping them alive.
    target.marqueeView = null;
    target.etPaiKe = null;
    target.gvSelectedImg = null;
    target.llVedioArea = null;
    target.videoView = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.llType = null;
    target.tvType = null;
    target.gvTopic = null;
    target.tagFlowLayout = null;
    target.etPhone = null;
    target.tvCancel = null;
    target.tvSumit = null;
  }
}

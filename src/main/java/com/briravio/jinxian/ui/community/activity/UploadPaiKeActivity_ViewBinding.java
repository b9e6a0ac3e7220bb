/*
 * Looks up eleven views of the upload screen by id, casts each to its declared type, and stores it
 * in the matching activity field. unbind sets every one of those fields back to null and clears
 * the target, so a second call throws IllegalStateException.
 */
package com.briravio.jinxian.ui.community.activity;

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

import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.view.CustomMarqueeView;

public class UploadPaiKeActivity_ViewBinding implements Unbinder {
  private UploadPaiKeActivity target;

  @UiThread
  public UploadPaiKeActivity_ViewBinding(UploadPaiKeActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPaiKeActivity_ViewBinding(UploadPaiKeActivity target, View source) {
    this.target = target;

    // The id top_bar goes to the field toolBar, and each lookup fails with the quoted field name
    // if the view is missing or of another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'toolBar'", TopBar.class);
    target.gvSelectedImg = Utils.findRequiredViewAsType(source, R.id.gv_selected_img, "field 'gvSelectedImg'", GridView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeview, "field 'marqueeView'", CustomMarqueeView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_selected, "field 'videoView'", VideoView.class);
    target.etPaiKe = Utils.findRequiredViewAsType(source, R.id.et_paike, "field 'etPaiKe'", EditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_upload_type, "field 'tvType'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_upload_type, "field 'llType'", LinearLayout.class);
    // The id ll_video_selected is stored in the field llVedioArea, spelled as it stands.
    target.llVedioArea = Utils.findRequiredViewAsType(source, R.id.ll_video_selected, "field 'llVedioArea'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPaiKeActivity target = this.target;
    // Prevents a second unbind from running against fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.gvSelectedImg = null;
    target.marqueeView = null;
    target.videoView = null;
    target.etPaiKe = null;
    target.tvLocation = null;
    target.tvType = null;
    target.etPhone = null;
    target.llType = null;
    target.llVedioArea = null;
    target.llLocation = null;
  }
}

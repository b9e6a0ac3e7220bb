/*
 * Binds the entry screen's top bar, background image and two action images by id into the
 * activity's fields, and clears those fields on unbind so they no longer point at the views.
 */
package com.briravio.jinxian.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;

public class SHAreaActivity_ViewBinding implements Unbinder {
  private SHAreaActivity target;

  @UiThread
  public SHAreaActivity_ViewBinding(SHAreaActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHAreaActivity_ViewBinding(SHAreaActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // goes into that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivToScan = Utils.findRequiredViewAsType(source, R.id.iv_to_scan, "field 'ivToScan'", ImageView.class);
    target.ivToQuery = Utils.findRequiredViewAsType(source, R.id.iv_to_query, "field 'ivToQuery'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHAreaActivity target = this.target;
    // Unbinding twice throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.ivBg = null;
    target.ivToScan = null;
    target.ivToQuery = null;
  }
}

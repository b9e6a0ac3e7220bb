/*
 * Binds WMHomeActivity's five tab containers, icons and labels to views found by id. Constructing
 * the binding fills the activity's fields from a view tree, which by default is the window's decor
 * view. unbind nulls those fields and may be called only once.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class WMHomeActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so it can clear the same activity's fields. Null afterwards marks the
   * binding as cleared.
   */
  private WMHomeActivity target;

  @UiThread
  public WMHomeActivity_ViewBinding(WMHomeActivity target) {
    // Uses the whole window hierarchy as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WMHomeActivity_ViewBinding(WMHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all fifteen views. The quoted field name is used in that error.
    target.rlTab1 = Utils.findRequiredViewAsType(source, R.id.rl_tab1, "field 'rlTab1'", RelativeLayout.class);
    target.rlTab2 = Utils.findRequiredViewAsType(source, R.id.rl_tab2, "field 'rlTab2'", RelativeLayout.class);
    target.rlTab3 = Utils.findRequiredViewAsType(source, R.id.rl_tab3, "field 'rlTab3'", RelativeLayout.class);
    target.rlTab5 = Utils.findRequiredViewAsType(source, R.id.rl_tab5, "field 'rlTab5'", RelativeLayout.class);
    target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
    target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
    target.ivTab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'ivTab3'", ImageView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    target.tvTab5 = Utils.findRequiredViewAsType(source, R.id.tv_tab5, "field 'tvTab5'", TextView.class);
    target.ivTab5 = Utils.findRequiredViewAsType(source, R.id.iv_tab5, "field 'ivTab5'", ImageView.class);
    target.rlTab4 = Utils.findRequiredViewAsType(source, R.id.rl_tab4, "field 'rlTab4'", RelativeLayout.class);
    target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
    target.ivTab4 = Utils.findRequiredViewAsType(source, R.id.iv_tab4, "field 'ivTab4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WMHomeActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the activity no longer holds its tab views after
    // unbinding.
    target.rlTab1 = null;
    target.rlTab2 = null;
    target.rlTab3 = null;
    target.rlTab5 = null;
    target.ivTab1 = null;
    target.ivTab2 = null;
    target.ivTab3 = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tvTab5 = null;
    target.ivTab5 = null;
    target.rlTab4 = null;
    target.tvTab4 = null;
    target.ivTab4 = null;
  }
}

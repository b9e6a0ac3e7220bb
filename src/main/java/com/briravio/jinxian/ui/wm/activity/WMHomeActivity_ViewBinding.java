/*
 * Fills the two @BindView fields of WMHomeActivity by finding their ids in a source view, and sets
 * them to null again on unbind.
 */
package com.briravio.jinxian.ui.wm.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WMHomeActivity_ViewBinding implements Unbinder {
  private WMHomeActivity target;

  @UiThread
  public WMHomeActivity_ViewBinding(WMHomeActivity target) {
    // Without an explicit source view, the lookup runs in the activity's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WMHomeActivity_ViewBinding(WMHomeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given type, and the quoted
    // field name appears in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.magicTab = Utils.findRequiredViewAsType(source, R.id.magic_tab, "field 'magicTab'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WMHomeActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.magicTab = null;
  }
}

/*
 * Fills the view fields of a ListActivity from a view tree and clears them again. The one-argument
 * constructor searches the activity's window decor view, and each lookup requires the view to
 * exist with the given type. unbind nulls the fields and the stored target, so it can run only
 * once.
 */
package com.briravio.common.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ListActivity_ViewBinding implements Unbinder {
  private ListActivity target;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    // Uses the whole window, so views anywhere in the content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(ListActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the field's name when the id is absent or the view has
    // another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131427592, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, 2131427614, "field 'mRvData'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, 2131427708, "field 'mTopBar'", TopBar.class);
    target.llBg = Utils.findRequiredViewAsType(source, 2131427522, "field 'llBg'", LinearLayout.class);
    target.mLlExtra = Utils.findRequiredViewAsType(source, 2131427605, "field 'mLlExtra'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListActivity target = this.target;
    // A second unbind throws, since the target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvData = null;
    target.mTopBar = null;
    target.llBg = null;
    target.mLlExtra = null;
  }
}

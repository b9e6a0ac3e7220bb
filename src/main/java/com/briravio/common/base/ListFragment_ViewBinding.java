/*
 * Fills the view fields of a ListFragment from a given root view and clears them in unbind. Only a
 * constructor with an explicit source exists, and each view must be present with the stated type.
 * unbind works once: it nulls the target first, so a repeat call throws.
 */
package com.briravio.common.base;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  @UiThread
  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the source or the view is not of the
    // requested type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131427592, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, 2131427614, "field 'mRvData'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, 2131427459, "field 'fab'", FloatingActionButton.class);
    target.rlBg = Utils.findRequiredViewAsType(source, 2131427603, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any second call.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvData = null;
    target.fab = null;
    target.rlBg = null;
  }
}

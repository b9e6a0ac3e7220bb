/*
 * Binds PluginFragment's RecyclerView and SmartRefreshLayout by id and nulls them in unbind(),
 * which throws if run twice.
 */
package com.briravio.jinxian.ui.plugin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.jinxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PluginFragment_ViewBinding implements Unbinder {
  private PluginFragment target;

  /**
   * Unlike the activity bindings, there is no single-argument constructor. A fragment has no
   * window, so the caller passes the view to search as source.
   */
  @UiThread
  public PluginFragment_ViewBinding(PluginFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
  }
}

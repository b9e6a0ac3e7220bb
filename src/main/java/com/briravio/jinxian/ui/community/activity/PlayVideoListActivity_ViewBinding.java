/*
 * Finds the four views of the video list screen by id and writes them into the activity's fields.
 * unbind nulls those fields and clears the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.briravio.jinxian.ui.community.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlayVideoListActivity_ViewBinding implements Unbinder {
  private PlayVideoListActivity target;

  @UiThread
  public PlayVideoListActivity_ViewBinding(PlayVideoListActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoListActivity_ViewBinding(PlayVideoListActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view has another
    // type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view with id view_loading is stored in the field viewCover.
    target.viewCover = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewCover'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.viewCover = null;
  }
}

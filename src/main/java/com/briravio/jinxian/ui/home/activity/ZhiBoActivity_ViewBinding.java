/*
 * Connects seven fields of ZhiBoActivity to views in its layout and clears them again. The
 * one-argument constructor looks the views up from the activity's window decor view; the
 * two-argument one accepts any root view. unbind must be called at most once after construction,
 * because a second call throws.
 */
package com.briravio.jinxian.ui.home.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.MyJzvd;
import com.briravio.jinxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhiBoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private ZhiBoActivity target;

  @UiThread
  public ZhiBoActivity_ViewBinding(ZhiBoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiBoActivity_ViewBinding(ZhiBoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout and these fields must be kept in step; note that rvList is bound to R.id.rv_data.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvList'", RecyclerView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_pindao, "field 'gridView'", GridView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyJzvd.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiBoActivity target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views, so they are not used
    // after unbinding.
    target.ivBack = null;
    target.refreshLayout = null;
    target.rvList = null;
    target.gridView = null;
    target.videoPlayer = null;
    target.ivCover = null;
    target.noData = null;
  }
}

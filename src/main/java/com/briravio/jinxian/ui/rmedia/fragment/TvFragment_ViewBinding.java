/*
 * Assigns seven TvFragment view fields from the source layout, among them the MyJzvd video player,
 * two RecyclerViews, the nested scroll view and the refresh layout. It attaches no listeners, so
 * unbind only drops the references. Every lookup is required, so a layout that lacks any of these
 * ids fails when binding, not on first use.
 */
package com.briravio.jinxian.ui.rmedia.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.MyJzvd;
import com.briravio.jinxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TvFragment_ViewBinding implements Unbinder {
  private TvFragment target;

  @UiThread
  public TvFragment_ViewBinding(TvFragment target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyJzvd.class);
    // noData is bound as a plain View without a type check, so a view of any type may carry the
    // no_data id.
    target.noData = Utils.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.mRvPinDao = Utils.findRequiredViewAsType(source, R.id.rv_pindao, "field 'mRvPinDao'", RecyclerView.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvFragment target = this.target;
    // After the first unbind, target is null, so a second call throws rather than quietly
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.noData = null;
    target.ivCover = null;
    target.mRvPinDao = null;
    target.mRvData = null;
    target.mScrollView = null;
    target.refreshLayout = null;
  }
}

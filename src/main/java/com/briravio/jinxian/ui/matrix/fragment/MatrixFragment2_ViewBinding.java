/*
 * Binds MatrixFragment2's five view fields to views found by id in the given root, and clears them
 * again on unbind.
 */
package com.briravio.jinxian.ui.matrix.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.jinxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatrixFragment2_ViewBinding implements Unbinder {
  private MatrixFragment2 target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws if the id is absent from the layout or
   * the view has a different type, so a layout change surfaces here at bind time.
   */
  @UiThread
  public MatrixFragment2_ViewBinding(MatrixFragment2 target, View source) {
    this.target = target;

    target.mRvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'mRvLeft'", RecyclerView.class);
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
    target.mLlStickyHeader = Utils.findRequiredViewAsType(source, R.id.sticky_header, "field 'mLlStickyHeader'", LinearLayout.class);
    target.mTvMatrixHead = Utils.findRequiredViewAsType(source, R.id.tv_matrix_head, "field 'mTvMatrixHead'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatrixFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws
    // IllegalStateException instead of silently doing nothing.
    this.target = null;

    target.mRvLeft = null;
    target.mRvRight = null;
    target.mLlStickyHeader = null;
    target.mTvMatrixHead = null;
    target.mRefreshLayout = null;
  }
}

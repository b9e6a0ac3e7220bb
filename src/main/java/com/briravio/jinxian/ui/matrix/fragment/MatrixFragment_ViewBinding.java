/*
 * Assigns the matrix fragment's list, parent layout, top bar and refresh layout from a given root
 * view and clears them on unbind. No click listeners are set, so unbind only nulls fields.
 */
package com.briravio.jinxian.ui.matrix.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatrixFragment_ViewBinding implements Unbinder {
  private MatrixFragment target;

  /**
   * There is no one-argument form: a fragment has no window of its own, so the caller must pass
   * the root view the fragment inflated.
   */
  @UiThread
  public MatrixFragment_ViewBinding(MatrixFragment target, View source) {
    this.target = target;

    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mLlMatrixParent = Utils.findRequiredViewAsType(source, R.id.ll_matrix_parent, "field 'mLlMatrixParent'", LinearLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    // The refresh layout is checked against SmartRefreshLayout, so the layout id must point at
    // that widget or a subclass.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatrixFragment target = this.target;
    // After the first unbind target is null, so a repeat call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without keeping the old view tree
    // reachable.
    target.mRvData = null;
    target.mLlMatrixParent = null;
    target.mTopBar = null;
    target.mRefreshLayout = null;
  }
}

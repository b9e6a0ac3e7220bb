/*
 * Binds OrderBaseFragment's two LinearLayouts, llOrderSheet and llOrderComment, and its
 * FrameLayout flContent, and nulls all three on unbind. No listeners are attached, so unbind only
 * clears references. Each lookup throws if the id is missing or the view is of another type, and a
 * second unbind throws IllegalStateException.
 */
package com.briravio.jinxian.ui.wm.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.jinxian.R;

public class OrderBaseFragment_ViewBinding implements Unbinder {
  private OrderBaseFragment target;

  @UiThread
  public OrderBaseFragment_ViewBinding(OrderBaseFragment target, View source) {
    this.target = target;

    target.llOrderSheet = Utils.findRequiredViewAsType(source, R.id.ll_order_sheet, "field 'llOrderSheet'", LinearLayout.class);
    target.llOrderComment = Utils.findRequiredViewAsType(source, R.id.ll_order_comment, "field 'llOrderComment'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOrderSheet = null;
    target.llOrderComment = null;
    target.flContent = null;
  }
}

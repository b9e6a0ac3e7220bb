/*
 * Assigns PeopleOrderActivity's four view fields by id and clears them on unbind. The one-argument
 * constructor searches the activity's window decor view, and the two-argument one searches the
 * given view. Each required lookup fails when its view is missing or has the wrong type, naming
 * the field in the message.
 */
package com.briravio.jinxian.ui.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;

public class PeopleOrderActivity_ViewBinding implements Unbinder {
  private PeopleOrderActivity target;

  @UiThread
  public PeopleOrderActivity_ViewBinding(PeopleOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleOrderActivity_ViewBinding(PeopleOrderActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.llOrderSheet = Utils.findRequiredViewAsType(source, R.id.ll_order_sheet, "field 'llOrderSheet'", LinearLayout.class);
    target.llOrderComment = Utils.findRequiredViewAsType(source, R.id.ll_order_comment, "field 'llOrderComment'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once: it nulls target, so a second call throws, and the activity's view fields
    // are set to null.
    PeopleOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.llOrderSheet = null;
    target.llOrderComment = null;
    target.flContent = null;
  }
}

/*
 * Connects WmMineFragment's view fields to the views of its inflated layout and later releases
 * them. The constructor looks up each id in source and assigns the view to the matching field on
 * the target. unbind nulls the same fields and drops the target reference, so each binding can be
 * unbound only once.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WmMineFragment_ViewBinding implements Unbinder {
  private WmMineFragment target;

  @UiThread
  public WmMineFragment_ViewBinding(WmMineFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type, so the layout and field types must stay in step.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RCImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_leave_points, "field 'tvDescribe'", TextView.class);
    target.ivToRegister = Utils.findRequiredViewAsType(source, R.id.iv_to_register, "field 'ivToRegister'", ImageView.class);
    target.rlToViewPoints = Utils.findRequiredViewAsType(source, R.id.rl_to_view, "field 'rlToViewPoints'", RelativeLayout.class);
    target.rlToTime = Utils.findRequiredViewAsType(source, R.id.rl_to_time, "field 'rlToTime'", RelativeLayout.class);
    target.ivToSign = Utils.findRequiredViewAsType(source, R.id.iv_to_sign, "field 'ivToSign'", ImageView.class);
    target.ivMineJoin = Utils.findRequiredViewAsType(source, R.id.iv_mine_join, "field 'ivMineJoin'", ImageView.class);
    target.ivMineManager = Utils.findRequiredViewAsType(source, R.id.iv_mine_manager, "field 'ivMineManager'", ImageView.class);
    target.rlUpdatePwd = Utils.findRequiredViewAsType(source, R.id.rl_update_pwd, "field 'rlUpdatePwd'", RelativeLayout.class);
    target.rlYSXY = Utils.findRequiredViewAsType(source, R.id.rv_ysxy, "field 'rlYSXY'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WmMineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the discarded view tree be garbage-collected while the fragment
    // object lives on.
    target.refreshLayout = null;
    target.rlHead = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvDescribe = null;
    target.ivToRegister = null;
    target.rlToViewPoints = null;
    target.rlToTime = null;
    target.ivToSign = null;
    target.ivMineJoin = null;
    target.ivMineManager = null;
    target.rlUpdatePwd = null;
    target.rlYSXY = null;
  }
}

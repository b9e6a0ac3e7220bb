/*
 * Ties MainActivity's fields to views from its layout by id, and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the root and delegates to the
 * two-argument constructor. That constructor looks up each view with Utils.findRequiredViewAsType,
 * which fails if an id is missing or has another type. unbind nulls the same 18 fields that were
 * set.
 */
package com.briravio.jinxian.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.NoScrollViewPager;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view covers the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view is missing or has the wrong
    // type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'mRlHome'", RelativeLayout.class);
    target.mRlRmedia = Utils.findRequiredViewAsType(source, R.id.rl_rmedia, "field 'mRlRmedia'", RelativeLayout.class);
    target.mRlMatrix = Utils.findRequiredViewAsType(source, R.id.rl_matrix, "field 'mRlMatrix'", RelativeLayout.class);
    target.mRlDiscover = Utils.findRequiredViewAsType(source, R.id.rl_discover, "field 'mRlDiscover'", RelativeLayout.class);
    target.mRlCommunity = Utils.findRequiredViewAsType(source, R.id.rl_community, "field 'mRlCommunity'", RelativeLayout.class);
    target.iv_01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv_01'", ImageView.class);
    target.iv_02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv_02'", ImageView.class);
    target.iv_03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'iv_03'", ImageView.class);
    target.iv_04 = Utils.findRequiredViewAsType(source, R.id.iv_04, "field 'iv_04'", ImageView.class);
    target.iv_05 = Utils.findRequiredViewAsType(source, R.id.iv_05, "field 'iv_05'", ImageView.class);
    // The ids tv_tab_01 to tv_tab_05 map to fields tv_tab1 to tv_tab5.
    target.tv_tab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_01, "field 'tv_tab1'", TextView.class);
    target.tv_tab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_02, "field 'tv_tab2'", TextView.class);
    target.tv_tab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_03, "field 'tv_tab3'", TextView.class);
    target.tv_tab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab_04, "field 'tv_tab4'", TextView.class);
    target.tv_tab5 = Utils.findRequiredViewAsType(source, R.id.tv_tab_05, "field 'tv_tab5'", TextView.class);
    target.llBaseWeb = Utils.findRequiredViewAsType(source, R.id.ll_base_web, "field 'llBaseWeb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a later call hits the check above.
    this.target = null;

    target.topBar = null;
    target.mViewPager = null;
    target.mRlHome = null;
    target.mRlRmedia = null;
    target.mRlMatrix = null;
    target.mRlDiscover = null;
    target.mRlCommunity = null;
    target.iv_01 = null;
    target.iv_02 = null;
    target.iv_03 = null;
    target.iv_04 = null;
    target.iv_05 = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.tv_tab3 = null;
    target.tv_tab4 = null;
    target.tv_tab5 = null;
    target.llBaseWeb = null;
  }
}

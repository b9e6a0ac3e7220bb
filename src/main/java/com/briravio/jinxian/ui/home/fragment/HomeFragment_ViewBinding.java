/*
 * Wires a HomeFragment's seven view fields from an inflated view and clears them again on unbind.
 */
package com.briravio.jinxian.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.jinxian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the given class;
    // the quoted field name only feeds that error message.
    target.homePager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homePager'", ViewPager.class);
    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'tabIndicator'", MagicIndicator.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.ivToPlay = Utils.findRequiredViewAsType(source, R.id.iv_to_play, "field 'ivToPlay'", ImageView.class);
    target.ivDiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'ivDiss'", ImageView.class);
    target.ivEditChanel = Utils.findRequiredViewAsType(source, R.id.iv_edit_channel, "field 'ivEditChanel'", ImageView.class);
    target.rlToCDM = Utils.findRequiredViewAsType(source, R.id.rl_to_cdm, "field 'rlToCDM'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target before nulling fields makes a second unbind call fail with this exception
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views once they are no longer bound.
    target.homePager = null;
    target.tabIndicator = null;
    target.llAdd = null;
    target.ivToPlay = null;
    target.ivDiss = null;
    target.ivEditChanel = null;
    target.rlToCDM = null;
  }
}

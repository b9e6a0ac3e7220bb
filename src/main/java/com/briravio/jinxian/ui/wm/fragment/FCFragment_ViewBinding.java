/*
 * Binds FCFragment's MagicIndicator tab strip and its ViewPager from the source layout, and nulls
 * both on unbind; a repeated unbind throws IllegalStateException. Neither view gets a listener
 * here, so this binding does not link the indicator to the pager.
 */
package com.briravio.jinxian.ui.wm.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.jinxian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FCFragment_ViewBinding implements Unbinder {
  private FCFragment target;

  @UiThread
  public FCFragment_ViewBinding(FCFragment target, View source) {
    this.target = target;

    target.magicTab = Utils.findRequiredViewAsType(source, R.id.magic_tab, "field 'magicTab'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicTab = null;
    target.viewPager = null;
  }
}

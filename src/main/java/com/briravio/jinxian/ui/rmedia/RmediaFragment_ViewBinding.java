/*
 * Binds the fragment's tab indicator and pager fields to views found in the given source view,
 * failing if either id is missing or of the wrong type, and clears both fields again on unbind.
 */
package com.briravio.jinxian.ui.rmedia;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.NoScrollViewPager;
import com.briravio.jinxian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RmediaFragment_ViewBinding implements Unbinder {
  private RmediaFragment target;

  @UiThread
  public RmediaFragment_ViewBinding(RmediaFragment target, View source) {
    this.target = target;

    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'tabIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RmediaFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabIndicator = null;
    target.mViewPager = null;
  }
}

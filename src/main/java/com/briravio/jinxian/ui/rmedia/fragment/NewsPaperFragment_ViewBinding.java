/*
 * Binds the seven view fields of NewsPaperFragment by looking each one up in the source view by id
 * and expected type, and sets them back to null in unbind. findRequiredViewAsType throws when a
 * view is missing or has another type, naming the field in its message.
 */
package com.briravio.jinxian.ui.rmedia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.jinxian.R;

public class NewsPaperFragment_ViewBinding implements Unbinder {
  private NewsPaperFragment target;

  @UiThread
  public NewsPaperFragment_ViewBinding(NewsPaperFragment target, View source) {
    this.target = target;

    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    target.mNewsPaperMenu = Utils.findRequiredViewAsType(source, R.id.ll_newspaper_menu, "field 'mNewsPaperMenu'", LinearLayout.class);
    target.ivMenuLeft = Utils.findRequiredViewAsType(source, R.id.iv_menu_left, "field 'ivMenuLeft'", ImageView.class);
    target.ivMenuRight = Utils.findRequiredViewAsType(source, R.id.iv_menu_right, "field 'ivMenuRight'", ImageView.class);
    target.vpMenu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vpMenu'", ViewPager.class);
    target.mTvNewsPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_newspaper_title, "field 'mTvNewsPaperTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPaperFragment target = this.target;
    // target is cleared before the fields, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvThumb = null;
    target.mIvMenu = null;
    target.mNewsPaperMenu = null;
    target.ivMenuLeft = null;
    target.ivMenuRight = null;
    target.vpMenu = null;
    target.mTvNewsPaperTitle = null;
  }
}

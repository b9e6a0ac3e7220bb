/*
 * Finds the image pager, cancel icon, counter text and delete icon of the big-image screen by id
 * and assigns them to the activity's fields. unbind nulls the same four fields and clears the
 * target, so calling it again throws IllegalStateException.
 */
package com.briravio.jinxian.ui.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.jinxian.R;

public class ShowBigImgActivity_ViewBinding implements Unbinder {
  private ShowBigImgActivity target;

  @UiThread
  public ShowBigImgActivity_ViewBinding(ShowBigImgActivity target) {
    // Searches the window's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowBigImgActivity_ViewBinding(ShowBigImgActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of the wrong type fails with the quoted field name.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_imgs, "field 'viewPager'", ViewPager.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is kept in a local before being cleared, so its fields can still be nulled below.
    ShowBigImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivCancel = null;
    target.tvNum = null;
    target.ivDelete = null;
  }
}

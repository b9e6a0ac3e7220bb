/*
 * Binds MatrixDetailsActivity's nine view fields to views found by id, and clears them again in
 * unbind.
 */
package com.briravio.jinxian.ui.matrix.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.CircleImageView;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MatrixDetailsActivity_ViewBinding implements Unbinder {
  private MatrixDetailsActivity target;

  @UiThread
  public MatrixDetailsActivity_ViewBinding(MatrixDetailsActivity target) {
    // Without an explicit root, the views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatrixDetailsActivity_ViewBinding(MatrixDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.nCivAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'nCivAvatar'", CircleImageView.class);
    target.mTvArticleNo = Utils.findRequiredViewAsType(source, R.id.tv_article_no, "field 'mTvArticleNo'", TextView.class);
    target.mTvFansNo = Utils.findRequiredViewAsType(source, R.id.tv_fans_no, "field 'mTvFansNo'", TextView.class);
    target.mTvPraiseNo = Utils.findRequiredViewAsType(source, R.id.tv_praise_no, "field 'mTvPraiseNo'", TextView.class);
    target.mLoadBtnFocus = Utils.findRequiredViewAsType(source, R.id.load_btn_focus, "field 'mLoadBtnFocus'", TextView.class);
    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'tabIndicator'", MagicIndicator.class);
    target.homePager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'homePager'", ViewPager.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatrixDetailsActivity target = this.target;
    // Unbinding twice is an error, so a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binding keeps no reference to
    // the activity.
    this.target = null;

    // After unbind every bound field is null, and MatrixDetailsActivity.refreshViews checks
    // mLoadBtnFocus for null before reloading.
    target.mTopBar = null;
    target.nCivAvatar = null;
    target.mTvArticleNo = null;
    target.mTvFansNo = null;
    target.mTvPraiseNo = null;
    target.mLoadBtnFocus = null;
    target.tabIndicator = null;
    target.homePager = null;
    target.rlHead = null;
  }
}

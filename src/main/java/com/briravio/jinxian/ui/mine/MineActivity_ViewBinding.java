/*
 * Binds the profile screen: ten views become fields on the activity, sixteen views get click
 * listeners, and every listener forwards to the same onClick, which must branch on view id. Six
 * views are both a field and a click target, found once and then cast. The one-argument
 * constructor searches the activity's decor view, so the layout has to be set first. unbind nulls
 * the fields, removes all sixteen listeners and throws if called again.
 */
package com.briravio.jinxian.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.common.widget.CircleImageView;
import com.briravio.common.widget.TextViewDrawable;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  /**
   * Each private view reference below exists only so unbind can find the view again and remove its
   * listener; none is read anywhere else here.
   */
  private View viewCivAvatar;

  private View viewTvUserName;

  private View viewTvdResetPassword;

  private View viewLlMyRelease;

  private View viewLlMyStore;

  private View viewLlMyDisclose;

  private View viewTvdToShare;

  private View viewLlViewMore;

  private View viewTvdMyJq;

  private View viewTvdBrowsingHistory;

  private View viewTvdCommonSet;

  private View viewTvdAboutUs;

  private View viewIvToSh;

  private View viewTvdYh;

  private View viewTvdYs;

  private View viewIvQrcode;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Any required id missing from the layout makes this constructor throw, so adding or removing
    // a clickable row means changing the layout and this class together.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    // The description text names both the field and the method so a lookup failure reports every
    // binding that depends on civ_avatar.
    view = Utils.findRequiredView(source, R.id.civ_avatar, "field 'mCivAvatar' and method 'onClick'");
    // castView demands a CircleImageView; a plain ImageView in the layout would make binding throw
    // here.
    target.mCivAvatar = Utils.castView(view, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
    viewCivAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivEdit is a plain field with no listener, so taps on it reach onClick only if they fall on a
    // clickable parent.
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onClick'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    viewTvUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHonor = Utils.findRequiredViewAsType(source, R.id.tv_honor, "field 'mTvHonor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvd_reset_password, "field 'mTvResetPassword' and method 'onClick'");
    // tvd_reset_password must be a TextViewDrawable, not just a TextView, because the field has
    // that narrower type.
    target.mTvResetPassword = Utils.castView(view, R.id.tvd_reset_password, "field 'mTvResetPassword'", TextViewDrawable.class);
    viewTvdResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed as plain View, so any widget works at this id; the activity can only use generic View
    // calls on it.
    target.mSpaceResetPassword = Utils.findRequiredViewAsType(source, R.id.space_reset_password, "field 'mSpaceResetPassword'", View.class);
    view = Utils.findRequiredView(source, R.id.ll_my_release, "field 'llMyRelase' and method 'onClick'");
    // The field name is spelled llMyRelase while the private copy uses Release; both refer to the
    // same view, ll_my_release.
    target.llMyRelase = Utils.castView(view, R.id.ll_my_release, "field 'llMyRelase'", LinearLayout.class);
    viewLlMyRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_store, "field 'llMyStore' and method 'onClick'");
    target.llMyStore = Utils.castView(view, R.id.ll_my_store, "field 'llMyStore'", LinearLayout.class);
    viewLlMyStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_disclose, "field 'llMyDisclose' and method 'onClick'");
    target.llMyDisclose = Utils.castView(view, R.id.ll_my_disclose, "field 'llMyDisclose'", LinearLayout.class);
    viewLlMyDisclose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click-only: the activity keeps no field for them and sees them
    // only through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.tvd_to_share, "method 'onClick'");
    viewTvdToShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view_more, "method 'onClick'");
    viewLlViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvd_my_jq, "method 'onClick'");
    viewTvdMyJq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvd_browsing_history, "method 'onClick'");
    viewTvdBrowsingHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvd_common_set, "method 'onClick'");
    viewTvdCommonSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvd_about_us, "method 'onClick'");
    viewTvdAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_sh, "method 'onClick'");
    viewIvToSh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvd_yh, "method 'onClick'");
    viewTvdYh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvd_ys, "method 'onClick'");
    viewTvdYs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The QR code image is the last of the sixteen click targets bound here; each one's private
    // reference is set before its listener so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onClick'");
    viewIvQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // target is cleared before any other step, so a second unbind throws here instead of calling
    // methods on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten activity fields bound in the constructor are nulled, including the click-only-free
    // ones such as ivEdit and mTvHonor.
    target.mTopBar = null;
    target.mCivAvatar = null;
    target.ivEdit = null;
    target.mTvUserName = null;
    target.mTvHonor = null;
    target.mTvResetPassword = null;
    target.mSpaceResetPassword = null;
    target.llMyRelase = null;
    target.llMyStore = null;
    target.llMyDisclose = null;

    // The removal order differs from the binding order, which is harmless because each view's
    // listener is independent of the others.
    viewTvdToShare.setOnClickListener(null);
    viewTvdToShare = null;
    viewCivAvatar.setOnClickListener(null);
    viewCivAvatar = null;
    viewTvUserName.setOnClickListener(null);
    viewTvUserName = null;
    viewLlMyRelease.setOnClickListener(null);
    viewLlMyRelease = null;
    viewLlMyStore.setOnClickListener(null);
    viewLlMyStore = null;
    viewLlMyDisclose.setOnClickListener(null);
    viewLlMyDisclose = null;
    viewLlViewMore.setOnClickListener(null);
    viewLlViewMore = null;
    viewTvdMyJq.setOnClickListener(null);
    viewTvdMyJq = null;
    viewTvdBrowsingHistory.setOnClickListener(null);
    viewTvdBrowsingHistory = null;
    viewTvdCommonSet.setOnClickListener(null);
    viewTvdCommonSet = null;
    viewTvdAboutUs.setOnClickListener(null);
    viewTvdAboutUs = null;
    viewTvdResetPassword.setOnClickListener(null);
    viewTvdResetPassword = null;
    viewIvToSh.setOnClickListener(null);
    viewIvToSh = null;
    viewTvdYh.setOnClickListener(null);
    viewTvdYh = null;
    viewTvdYs.setOnClickListener(null);
    viewTvdYs = null;
    viewIvQrcode.setOnClickListener(null);
    viewIvQrcode = null;
  }
}

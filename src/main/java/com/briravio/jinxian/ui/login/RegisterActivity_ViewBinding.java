/*
 * Connects the registration screen's views to the activity's fields and routes clicks on five
 * views to its one onClick method, which must tell them apart by view id. Three of those clickable
 * views also fill a field, two are click-only, and six views are plain fields. The constructor
 * does all lookups up front, so any missing id fails at bind time rather than on first use. unbind
 * clears fields, detaches listeners and then refuses to run again.
 */
package com.briravio.jinxian.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewTvGetCaptcha;

  private View viewTvXieyi;

  private View viewIvFlag;

  private View viewBtnRegister;

  private View viewTvYs;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the decor view as the lookup root, which only finds views once the activity's content
    // view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtMobile'", EditText.class);
    target.mEtNikeName = Utils.findRequiredViewAsType(source, R.id.et_nike_name, "field 'mEtNikeName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtVerifyPassword = Utils.findRequiredViewAsType(source, R.id.et_verify_password, "field 'mEtVerifyPassword'", EditText.class);
    target.mEtCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mEtCaptcha'", EditText.class);
    // One lookup serves both the field and the listener; the description text names both uses so a
    // missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'mTvGetCaptcha' and method 'onClick'");
    // castView checks the already found view against TextView and throws with the field name if
    // the layout uses another type, rather than failing later at a cast.
    target.mTvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'mTvGetCaptcha'", TextView.class);
    viewTvGetCaptcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same two-step pattern as the captcha text: the view is kept in tvXY and also stored
    // privately for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXY' and method 'onClick'");
    target.tvXY = Utils.castView(view, R.id.tv_xieyi, "field 'tvXY'", TextView.class);
    viewTvXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivFlag is cast to ImageView, so the layout must declare iv_flag as an ImageView or a
    // subclass.
    view = Utils.findRequiredView(source, R.id.iv_flag, "field 'ivFlag' and method 'onClick'");
    target.ivFlag = Utils.castView(view, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    viewIvFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The register button gets only a listener, not a field, so the activity reaches it solely
    // through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the register button, tv_ys is click-only; its private reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.tv_ys, "method 'onClick'");
    viewTvYs = view;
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
    RegisterActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a second pass from calling
    // setOnClickListener on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine activity fields set in the constructor are nulled so the activity cannot touch
    // views from a torn-down layout.
    target.mTopBar = null;
    target.mEtMobile = null;
    target.mEtNikeName = null;
    target.mEtPassword = null;
    target.mEtVerifyPassword = null;
    target.mEtCaptcha = null;
    target.mTvGetCaptcha = null;
    target.tvXY = null;
    target.ivFlag = null;

    // Each listener is removed before its reference is dropped; the order among the five views
    // does not matter because they are independent.
    viewTvGetCaptcha.setOnClickListener(null);
    viewTvGetCaptcha = null;
    viewTvXieyi.setOnClickListener(null);
    viewTvXieyi = null;
    viewIvFlag.setOnClickListener(null);
    viewIvFlag = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewTvYs.setOnClickListener(null);
    viewTvYs = null;
  }
}

/*
 * Binds the scan screen's top bar, scanner view and flashlight button by id into the activity's
 * fields, and clears those fields again on unbind.
 */
package com.briravio.jinxian.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;

public class QRScanActivity_ViewBinding implements Unbinder {
  private QRScanActivity target;

  @UiThread
  public QRScanActivity_ViewBinding(QRScanActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRScanActivity_ViewBinding(QRScanActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name is used in
    // that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'scanView'", ZXingView.class);
    target.ivSDT = Utils.findRequiredViewAsType(source, R.id.iv_sdt, "field 'ivSDT'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRScanActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.scanView = null;
    target.ivSDT = null;
  }
}

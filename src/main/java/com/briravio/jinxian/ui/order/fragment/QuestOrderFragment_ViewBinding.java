/*
 * Binds QuestOrderFragment's view fields by looking up each id in the fragment's root view, and
 * throws if an id is missing or has the wrong type. unbind sets the fields back to null, so the
 * fragment stops holding its views, and a second call throws.
 */
package com.briravio.jinxian.ui.order.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.jinxian.R;

public class QuestOrderFragment_ViewBinding implements Unbinder {
  private QuestOrderFragment target;

  @UiThread
  public QuestOrderFragment_ViewBinding(QuestOrderFragment target, View source) {
    this.target = target;

    // The quoted description is used in the exception message when the id is not found or cannot
    // be cast.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    target.etZhendi = Utils.findRequiredViewAsType(source, R.id.et_zhendi, "field 'etZhendi'", EditText.class);
    target.etActivity = Utils.findRequiredViewAsType(source, R.id.et_activity_type, "field 'etActivity'", EditText.class);
    target.etSuggestion = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
    target.etLiuYan = Utils.findRequiredViewAsType(source, R.id.et_liuyan, "field 'etLiuYan'", EditText.class);
    target.tvSumit = Utils.findRequiredViewAsType(source, R.id.tv_sumit, "field 'tvSumit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestOrderFragment target = this.target;
    // Clearing target before nulling the fields makes any second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etUnit = null;
    target.etZhendi = null;
    target.etActivity = null;
    target.etSuggestion = null;
    target.etLiuYan = null;
    target.tvSumit = null;
  }
}

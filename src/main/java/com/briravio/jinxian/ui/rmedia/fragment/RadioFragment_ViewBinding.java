/*
 * Connects RadioFragment's view fields to the views in the source layout and later clears them.
 * The constructor looks up each required view by id and assigns it to the fragment. The play
 * button also gets a debouncing click listener that forwards to target.onClick. unbind nulls the
 * fields and removes that listener; a second call throws IllegalStateException.
 */
package com.briravio.jinxian.ui.rmedia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.jinxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RadioFragment_ViewBinding implements Unbinder {
  private RadioFragment target;

  /**
   * The play button is kept here so unbind can still remove its listener after the fragment's
   * mIvRadioPlay field has been nulled.
   */
  private View viewIvRadioPlay;

  @UiThread
  public RadioFragment_ViewBinding(final RadioFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // quoted text names the field in that error.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_radio_play, "field 'mIvRadioPlay' and method 'onClick'");
    target.mIvRadioPlay = Utils.castView(view, R.id.iv_radio_play, "field 'mIvRadioPlay'", ImageView.class);
    viewIvRadioPlay = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvGB = Utils.findRequiredViewAsType(source, R.id.tv_gb, "field 'tvGB'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at once instead of nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mIvRadioPlay = null;
    target.refreshLayout = null;
    target.tvGB = null;
    target.tvChannel = null;

    viewIvRadioPlay.setOnClickListener(null);
    viewIvRadioPlay = null;
  }
}

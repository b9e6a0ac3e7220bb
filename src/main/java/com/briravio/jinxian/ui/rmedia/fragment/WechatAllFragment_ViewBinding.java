/*
 * Looks up the tab strip and the bottom card in the inflated view and assigns them to the
 * fragment's fields, failing if either id is missing or has another type. unbind clears both
 * fields and may run only once.
 */
package com.briravio.jinxian.ui.rmedia.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.jinxian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WechatAllFragment_ViewBinding implements Unbinder {
    private WechatAllFragment target;

    @UiThread
    public WechatAllFragment_ViewBinding(WechatAllFragment target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.magic_tab, "field 'tab'", MagicIndicator.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WechatAllFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.llBottom = null;
    }
}

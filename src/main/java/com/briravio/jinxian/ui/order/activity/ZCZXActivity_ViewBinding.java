/*
 * Binds ZCZXActivity's back image, tab indicator and ViewPager by id, and nulls them in unbind(),
 * which throws on a second call.
 */
package com.briravio.jinxian.ui.order.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.jinxian.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class ZCZXActivity_ViewBinding implements Unbinder {
    private ZCZXActivity target;

    @UiThread
    public ZCZXActivity_ViewBinding(ZCZXActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZCZXActivity_ViewBinding(ZCZXActivity target, View source) {
        this.target = target;

        // Only the ImageView itself is bound. No click listener is attached to it in this binding.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZCZXActivity target = this.target;
        // target is nulled right after this check, which makes unbind() one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTab = null;
        target.viewPager = null;
    }
}

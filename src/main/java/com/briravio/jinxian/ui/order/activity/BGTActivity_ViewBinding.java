/*
 * Binds BGTActivity's top bar, tab indicator and ViewPager by id and nulls them in unbind(), which
 * throws if called twice. No listeners are attached here.
 */
package com.briravio.jinxian.ui.order.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class BGTActivity_ViewBinding implements Unbinder {
    private BGTActivity target;

    /**
     * Searches from the window's decor view, so setContentView must have run first.
     */
    @UiThread
    public BGTActivity_ViewBinding(BGTActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BGTActivity_ViewBinding(BGTActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        // The type check fails if the layout puts anything other than a MagicIndicator at
        // title_tab.
        target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BGTActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so that a repeated unbind() trips the guard above.
        this.target = null;

        target.topBar = null;
        target.titleTab = null;
        target.viewPager = null;
    }
}

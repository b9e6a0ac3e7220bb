/*
 * Ties SelectUnitActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches under the window's decor view, and the other under the given
 * root. Each field is found by id and cast to its type. unbind nulls the same fields once.
 */
package com.briravio.jinxian.ui.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class SelectUnitActivity_ViewBinding implements Unbinder {
    private SelectUnitActivity target;

    @UiThread
    public SelectUnitActivity_ViewBinding(SelectUnitActivity target) {
        // The decor view is only populated once the activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectUnitActivity_ViewBinding(SelectUnitActivity target, View source) {
        this.target = target;

        // The quoted name is reported in the error if the id is absent or the view is of another
        // type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.rvUnit = Utils.findRequiredViewAsType(source, R.id.rv_unit_list, "field 'rvUnit'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
        target.tvSide = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSide'", TextView.class);
    }

    /**
     * Overrides of unbind must call this version so the fields still get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        SelectUnitActivity target = this.target;
        // The target is nulled on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.rvUnit = null;
        target.indexBar = null;
        target.tvSide = null;
    }
}

/*
 * Connects SelectDWActivity's view fields to the views in its layout and clears them again. One
 * constructor looks views up under the window's decor view, the other under any given root. Each
 * lookup finds a view by id and casts it to the field's type. unbind nulls the same fields once.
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

public class SelectDWActivity_ViewBinding implements Unbinder {
    private SelectDWActivity target;

    @UiThread
    public SelectDWActivity_ViewBinding(SelectDWActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectDWActivity_ViewBinding(SelectDWActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the error thrown when the id is missing or the view has
        // the wrong type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'tvHead'", TextView.class);
        target.rvUnit = Utils.findRequiredViewAsType(source, R.id.rv_unit_list, "field 'rvUnit'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
        target.tvSide = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSide'", TextView.class);
    }

    /**
     * Subclasses overriding this must call it, so the fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        SelectDWActivity target = this.target;
        // After the first unbind the target is null, so a second call throws instead of clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.tvHead = null;
        target.rvUnit = null;
        target.indexBar = null;
        target.tvSide = null;
    }
}

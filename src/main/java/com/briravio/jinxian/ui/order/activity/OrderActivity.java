/*
 * Shows the title passed in the start intent in the top bar and hosts one OrderFragment, created
 * with two empty strings, in the fl_content container.
 */
package com.briravio.jinxian.ui.order.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.order.fragment.OrderFragment;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    private String title;

    /**
     * The title travels under the "intent_param" extra, which initView reads back. Without that
     * extra the title is null.
     */
    public static void actionStart(Context context, String title) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("intent_param", title);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        super.initView();
        title = getIntent().getStringExtra("intent_param");
        topBar.setTitle(title);

        // Hosts a single OrderFragment in fl_content; nothing else ever replaces it on this
        // screen. After a recreation the restored one is already there.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        // This is reached only when the container is empty, so a recreated activity does not stack
        // a second OrderFragment over the restored one.
        OrderFragment orderFragment = OrderFragment.getInstance("", "");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_content, orderFragment);
        fragmentTransaction.show(orderFragment);
        fragmentTransaction.commit();
    }

}

/*
 * Switches one container between two fragments, a QuestOrderFragment and an OrderFeedbackFragment,
 * chosen by tapping one of two layouts. Each fragment is created on first use and added with a
 * fixed tag. After that it is only hidden or shown, so its state survives switching. On recreation
 * initView finds both again through those tags before showing the first one.
 */
package com.briravio.jinxian.ui.order.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.briravio.common.base.BaseActivity;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.order.fragment.OrderFeedbackFragment;
import com.briravio.jinxian.ui.order.fragment.QuestOrderFragment;

/**
 * 群众点单
 */

public class PeopleOrderActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.ll_order_sheet)
    LinearLayout llOrderSheet;
    @BindView(R.id.ll_order_comment)
    LinearLayout llOrderComment;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Null until the fragment is first shown or restored. changeFragment and hideFragment treat
     * null as not yet added.
     */
    private QuestOrderFragment questOrderFragment;
    private OrderFeedbackFragment orderFeedbackFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_people_order;
    }

    @Override
    protected void initView() {
        super.initView();
        // Panning moves the window so the focused input stays visible when the keyboard opens,
        // instead of resizing the layout.
        getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        topBar.setTitle("群众点单");
        // After a recreation both fragments come back restored; they are taken up again here.
        questOrderFragment = (QuestOrderFragment) getSupportFragmentManager().findFragmentByTag("fragment1");
        orderFeedbackFragment = (OrderFeedbackFragment) getSupportFragmentManager().findFragmentByTag("fragment2");
        // Opens on the first fragment. With restored fragments this only hides and shows them;
        // with none it adds the first.
        changeFragment(0);
    }

    @Override
    protected void initClick() {
        super.initClick();
        llOrderSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llOrderComment.setBackgroundColor(getResources().getColor(R.color.themeRed));
                changeFragment(0);
            }
        });
        llOrderComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llOrderComment.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_green));
                changeFragment(1);
            }
        });
    }

    /**
     * In one transaction, hides whichever fragments exist, then adds the chosen one if needed and
     * shows it, so only it is visible after commit. Type 0 is QuestOrderFragment and 1 is
     * OrderFeedbackFragment; any other value leaves both hidden.
     */
    private void changeFragment(int type) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragment(ft);
        switch (type) {
            case 0:
                if (questOrderFragment == null) {
                    questOrderFragment = new QuestOrderFragment();
                    // This tag must match the lookup in initView, or a recreated activity would
                    // add a second copy.
                    ft.add(R.id.fl_content, questOrderFragment, "fragment1");
                }
                ft.show(questOrderFragment);
                break;
            case 1:
                if (orderFeedbackFragment == null) {
                    orderFeedbackFragment = new OrderFeedbackFragment();
                    // Tag "fragment2" pairs with the lookup of orderFeedbackFragment in initView.
                    ft.add(R.id.fl_content, orderFeedbackFragment, "fragment2");
                }
                ft.show(orderFeedbackFragment);
                break;
        }
        ft.commit();
    }

    /**
     * The null checks skip fragments that have not been created yet.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (questOrderFragment != null) {
            ft.hide(questOrderFragment);
        }
        if (orderFeedbackFragment != null) {
            ft.hide(orderFeedbackFragment);
        }
    }
}

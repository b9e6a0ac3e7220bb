/*
 * Hosts two child fragments in one container and switches between them from two header buttons:
 * QuestOrderFragment at position 0 and OrderFeedbackFragment at position 1. Each child is created
 * and added under a fixed tag the first time it is shown, and after that it is only hidden and
 * shown, so switching keeps each child's state. initView starts on position 0, and lazyLoad does
 * nothing.
 */
package com.briravio.jinxian.ui.wm.fragment;

import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.briravio.common.base.LazyLoadFragment;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.order.fragment.OrderFeedbackFragment;
import com.briravio.jinxian.ui.order.fragment.QuestOrderFragment;

public class OrderBaseFragment extends LazyLoadFragment {


    @BindView(R.id.ll_order_sheet)
    LinearLayout llOrderSheet;
    @BindView(R.id.ll_order_comment)
    LinearLayout llOrderComment;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private QuestOrderFragment questOrderFragment;
    private OrderFeedbackFragment orderFeedbackFragment;

    @Override
    protected int setContentView() {
        return R.layout.fragment_orderbase_layout;
    }

    @Override
    protected void initView(View view) {
        // ADJUST_PAN makes the window pan instead of resizing when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // After a recreation both children come back restored; they are taken up again here.
        questOrderFragment = (QuestOrderFragment) getChildFragmentManager().findFragmentByTag("fragment1");
        orderFeedbackFragment = (OrderFeedbackFragment) getChildFragmentManager().findFragmentByTag("fragment2");
        changeFragment(0);
    }

    @Override
    public void lazyLoad() {


    }

    @Override
    protected void initClick() {
        super.initClick();
        llOrderSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                llOrderComment.setBackgroundColor(getResources().getColor(R.color.color_red_base));
                changeFragment(0);
            }
        });
        llOrderComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llOrderComment.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_light_red));
                changeFragment(1);
            }
        });
    }

    /**
     * Each switch runs in one transaction: hide whichever children exist, add the target if it is
     * still null, then show it. For example, the first tap on the comment button hides the quest
     * fragment, adds OrderFeedbackFragment as fragment2 and shows it.
     */
    private void changeFragment(int position) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (position) {
            case 0:

                if (questOrderFragment == null) {
                    questOrderFragment = new QuestOrderFragment();
                    // This tag must match the one initView looks up, or a restored child would be
                    // left in place while a second one is added.
                    transaction.add(R.id.fl_content, questOrderFragment, "fragment1");
                }
                transaction.show(questOrderFragment);
                break;
            case 1:

                if (orderFeedbackFragment == null) {
                    orderFeedbackFragment = new OrderFeedbackFragment();
                    transaction.add(R.id.fl_content, orderFeedbackFragment, "fragment2");
                }
                transaction.show(orderFeedbackFragment);
                break;
            // Any other position commits a transaction that only hides both children.
            default:
                break;
        }
        transaction.commit(); // 提交

    }

    /**
     * The null checks skip children that were never created.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (questOrderFragment != null) {
            transaction.hide(questOrderFragment);
        }
        if (orderFeedbackFragment != null) {
            transaction.hide(orderFeedbackFragment);
        }

    }
}

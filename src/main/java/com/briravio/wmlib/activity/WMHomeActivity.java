/*
 * Hosts a five-tab bottom bar whose tabs each show one fragment in the shared framelayout
 * container. A tab click, or the starting tab read from the "showPosition" intent extra, goes to
 * changeFragment. That method builds one transaction that hides every fragment created so far,
 * repaints the bar through showFragment, adds the chosen fragment if it does not exist yet, shows
 * it and commits. Tabs 0 to 3 are WmWebBaseFragment instances built from three strings, and tab 4
 * is a WmMineFragment. Before the first switch, initView looks up fragments already attached under
 * their tags so that restored copies are reused.
 */
package com.briravio.wmlib.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.briravio.common.base.BaseActivity;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.WmWebBaseFragment;
import com.briravio.wmlib.fragment.WmMineFragment;

public class WMHomeActivity extends BaseActivity {

    /**
     * ButterKnife binds these views. The suffix of each name is the tab index plus one, so rl_tab1
     * is index 0 and rl_tab5 is index 4.
     */
    @BindView(R2.id.rl_tab1)
    RelativeLayout rlTab1;
    @BindView(R2.id.rl_tab2)
    RelativeLayout rlTab2;
    @BindView(R2.id.rl_tab3)
    RelativeLayout rlTab3;
    @BindView(R2.id.rl_tab5)
    RelativeLayout rlTab5;
    @BindView(R2.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R2.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R2.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R2.id.tv_tab1)
    TextView tvTab1;
    @BindView(R2.id.tv_tab2)
    TextView tvTab2;
    @BindView(R2.id.tv_tab3)
    TextView tvTab3;
    @BindView(R2.id.tv_tab5)
    TextView tvTab5;
    @BindView(R2.id.iv_tab5)
    ImageView ivTab5;
    @BindView(R2.id.rl_tab4)
    RelativeLayout rlTab4;
    @BindView(R2.id.tv_tab4)
    TextView tvTab4;
    @BindView(R2.id.iv_tab4)
    ImageView ivTab4;

    /**
     * Each field stays null until its tab is first opened or a restored copy is found by tag.
     * hideFragment hides only the non-null ones.
     */
    private WmWebBaseFragment homeFragment,orderFragment,punchFragment,hdFragment;
    private WmMineFragment mineFragment;

    /**
     * This is the tab index shown first, 0 by default. A value outside 0 to 4 leaves every tab
     * unhighlighted and every fragment hidden.
     */
    private int showDefaultPosition= 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wm_home_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        // For example, an extra of 4 opens the WmMineFragment tab straight away, and a missing
        // extra opens tab 0.
        showDefaultPosition=getIntent().getIntExtra("showPosition",0);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
        askPermission();
        // After a recreation the fragments come back restored; they are taken up again here.
        homeFragment = (WmWebBaseFragment) getSupportFragmentManager().findFragmentByTag("homeFragment");
        hdFragment = (WmWebBaseFragment) getSupportFragmentManager().findFragmentByTag("hdFragment");
        punchFragment = (WmWebBaseFragment) getSupportFragmentManager().findFragmentByTag("punchFragment");
        orderFragment = (WmWebBaseFragment) getSupportFragmentManager().findFragmentByTag("orderFragment");
        mineFragment = (WmMineFragment) getSupportFragmentManager().findFragmentByTag("mineFragment");
        // This call must come after the tag lookups. Otherwise a null field would make
        // changeFragment add a second fragment under a tag that is already attached.
        changeFragment(showDefaultPosition);
    }

    /**
     * Asks through PermissionsUtil for storage read and write, fine location and camera in a
     * single request.
     */
    private void askPermission() {
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {

            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION
                ,Manifest.permission.CAMERA);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // The click mapping runs rlTab1 to index 0 through rlTab5 to index 4. rlTab4 therefore
        // opens index 3, which is held in hdFragment.
        rlTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(0);
            }
        });

        rlTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(1);
            }
        });

        rlTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(2);
            }
        });

        rlTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(3);
            }
        });

        rlTab5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(4);
            }
        });
    }

    /**
     * Tapping the tab that is already current hides it and shows it again in the same transaction,
     * so it stays visible and is not recreated.
     */
    private void changeFragment(int index) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // Hiding comes before the switch, so a fragment created below is never hidden in this
        // pass. Only one fragment ends up with a show call.
        hideFragment(fragmentTransaction);
        showFragment(index);
        // Index 1 is held in orderFragment and index 3 in hdFragment. Keep this mapping in step
        // with hideFragment and the click handlers.
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    // The web tabs differ only in these three bundle strings.
                    // WmWebBaseFragment.getInstance builds the fragment from them.
                    Bundle bundle = new Bundle();
                    bundle.putString("param1", "新时代文明实践中心");
                    bundle.putString("param2", "http://203.0.113.10:10090/#/home");
                    bundle.putString("param3", "wm_home_fragment");
                    homeFragment  = WmWebBaseFragment.getInstance(bundle);
                    // This tag must match the findFragmentByTag call in initView. A mismatch would
                    // attach a duplicate after recreation.
                    fragmentTransaction.add(R.id.framelayout, homeFragment, "homeFragment");
                }
                fragmentTransaction.show(homeFragment);
                break;
            case 1:
                if (orderFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("param1", "点单");
                    bundle.putString("param2", "http://203.0.113.10:10090/#/massorder");
                    bundle.putString("param3", "wm_order_fragment");
                    orderFragment  = WmWebBaseFragment.getInstance(bundle);
                    fragmentTransaction.add(R.id.framelayout, orderFragment, "orderFragment");
                }
                fragmentTransaction.show(orderFragment);
                break;
            case 2:
                if (punchFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("param1", "打卡");
                    bundle.putString("param2", "http://203.0.113.10:10090/#/punchtheclock");
                    bundle.putString("param3", "wm_punch_fragment");
                    punchFragment = WmWebBaseFragment.getInstance(bundle);
                    fragmentTransaction.add(R.id.framelayout, punchFragment, "punchFragment");
                }
                fragmentTransaction.show(punchFragment);
                break;
            case 3:
                if (hdFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("param1", "排行榜");
                    bundle.putString("param2", "http://203.0.113.10:10090/#/paihangbang");
                    bundle.putString("param3", "wm_hd_fragment");
                    hdFragment = WmWebBaseFragment.getInstance(bundle);
                    fragmentTransaction.add(R.id.framelayout, hdFragment, "hdFragment");
                }
                fragmentTransaction.show(hdFragment);
                break;
            case 4:
                if (mineFragment == null) {
                    // Unlike the web tabs, this fragment is built without arguments.
                    mineFragment = new WmMineFragment();
                    fragmentTransaction.add(R.id.framelayout, mineFragment, "mineFragment");
                }
                fragmentTransaction.show(mineFragment);
                break;
            // For an out-of-range index nothing is added or shown. The transaction still commits,
            // which leaves every fragment hidden.
            default:
                break;
        }
        // commit only schedules the transaction, so the fragment changes take effect later on the
        // main thread. Calling it after the activity's state is saved throws
        // IllegalStateException.
        fragmentTransaction.commit();
    }

    /**
     * The null checks are needed because tabs are created lazily, so unvisited tabs have no
     * fragment to hide.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (orderFragment != null) {
            ft.hide(orderFragment);
        }

        if (punchFragment != null) {
            ft.hide(punchFragment);
        }
        if (hdFragment != null) {
            ft.hide(hdFragment);
        }
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * This method only repaints the tab bar and never touches fragments. Resetting first
     * guarantees at most one tab is highlighted; for example, index 2 turns tvTab3 to wm_colorRed
     * and sets ivTab3 to its selected icon.
     */
    private void showFragment(int tabCurrrent) {
        setAllUnSelected();
        switch (tabCurrrent) {
            case 0:
                tvTab1.setTextColor(ContextCompat.getColor(mContext, R.color.wm_colorRed));
                ivTab1.setImageResource(R.mipmap.wm_icon_tab1_selected);
                break;
            case 1:
                tvTab2.setTextColor(ContextCompat.getColor(mContext, R.color.wm_colorRed));
                ivTab2.setImageResource(R.mipmap.wm_icon_tab2_selected);
                break;
            case 2:
                tvTab3.setTextColor(ContextCompat.getColor(mContext, R.color.wm_colorRed));
                ivTab3.setImageResource(R.mipmap.wm_icon_tab3_selected);
                break;
            case 3:
                tvTab4.setTextColor(ContextCompat.getColor(mContext, R.color.wm_colorRed));
                ivTab4.setImageResource(R.mipmap.wm_icon_tab4_selected);
                break;
            case 4:
                tvTab5.setTextColor(ContextCompat.getColor(mContext, R.color.wm_colorRed));
                ivTab5.setImageResource(R.mipmap.wm_icon_tab5_selected);
                break;
            default:
                break;
        }
    }

    /**
     * Every tab returns to the wm_color_text colour and its unselected icon, ready for
     * showFragment to highlight one.
     */
    private void setAllUnSelected() {
        tvTab1.setTextColor(ContextCompat.getColor(mContext, R.color.wm_color_text));
        tvTab2.setTextColor(ContextCompat.getColor(mContext, R.color.wm_color_text));
        tvTab3.setTextColor(ContextCompat.getColor(mContext, R.color.wm_color_text));
        tvTab4.setTextColor(ContextCompat.getColor(mContext, R.color.wm_color_text));
        tvTab5.setTextColor(ContextCompat.getColor(mContext, R.color.wm_color_text));

        ivTab1.setImageResource(R.mipmap.wm_icon_tab1_unselected);
        ivTab2.setImageResource(R.mipmap.wm_icon_tab2_unselected);
        ivTab3.setImageResource(R.mipmap.wm_icon_tab3_unselected);
        ivTab4.setImageResource(R.mipmap.wm_icon_tab4_unselected);
        ivTab5.setImageResource(R.mipmap.wm_icon_tab5_unselected);
    }

    @Override
    public void onBackPressed() {
        // The result is set before calling super, because the default back handling may finish the
        // activity and a result set after finishing would not reach the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

}

/*
 * Hosts two tabbed pages, ToQuestionFragment and AdoptedFragment, in a ViewPager under a
 * MagicIndicator title bar. initView applies status-bar styling and calls initFragments. That
 * fills the parallel title and fragment lists and then calls initTab, which builds the pager
 * adapter and the navigator from those lists. Tapping a tab moves the pager, and page selections
 * are fed back to the indicator through a FragmentContainerHelper. The back icon closes the
 * screen.
 */
package com.briravio.jinxian.ui.order.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briravio.common.base.BaseActivity;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.order.adapter.BasePagerAdapter;
import com.briravio.jinxian.ui.order.fragment.AdoptedFragment;
import com.briravio.jinxian.ui.order.fragment.ToQuestionFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ZCZXActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.title_tab)
    MagicIndicator titleTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Parallel to fragments: index i of each list belongs to the same page, and the navigator's
     * tab count comes from this list.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<LazyLoadFragment> fragments = new ArrayList<>();
    private BasePagerAdapter mPageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zczx;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
        initFragments();
    }

    @Override
    protected void initClick() {
        super.initClick();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initFragments() {
        // Titles and fragments are added in matching order before initTab, because the pager
        // adapter and the navigator read both lists when they are built.
        tabTitles.add("政务咨询");
        tabTitles.add("已采用");

        fragments.add(new ToQuestionFragment());
        fragments.add(new AdoptedFragment());
        initTab();
    }

    private void initTab() {
        mPageAdapter = new BasePagerAdapter(fragments, tabTitles, getSupportFragmentManager());
        viewPager.setAdapter(mPageAdapter);
        // With only two pages, a limit of 2 keeps the unselected page alive instead of recreating
        // it on each swipe.
        viewPager.setOffscreenPageLimit(2);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Set before the adapter, so the titles are laid out in adjust mode from the start.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // index is fixed for each title view, so the click below always jumps to that
                // tab's page.
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#45A83F"));
                // The unit is pixels, so the dimension's pixel size is applied without further
                // scaling.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_project_title_size));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // Matches the selected title color, so the line and the active text look the same.
                indicator.setColors(Color.parseColor("#45A83F"));
                return indicator;
            }
        });
        titleTab.setNavigator(commonNavigator);
        // The helper drives the title bar's selection. Changes animate along an overshoot curve
        // with tension 2.0 and last 300 ms.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(titleTab);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the selected position is forwarded, not scroll offsets, so the indicator
                // animates to the new tab once a page is selected rather than following the finger
                // during a swipe.
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

}

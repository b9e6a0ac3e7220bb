/*
 * Shows a tabbed screen whose tabs come from the server. On start, getTabList requests the tab
 * definitions and, on success, initFragments builds one ExposureListFragment per tab, keyed by
 * that tab's identifier, inside a ViewPager. The pager's titles appear in a MagicIndicator strip
 * above it. mLoading switches between the loading, content, empty and error states, and its retry
 * action repeats the request. tabTitles and fragments are filled in the same loop from tabList, so
 * title i and fragment i always describe the same tab.
 */
package com.briravio.jinxian.ui.order.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.order.adapter.BasePagerAdapter;
import com.briravio.jinxian.ui.order.bean.ExposureTabBean;
import com.briravio.jinxian.ui.order.fragment.ExposureListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;

/**
 * 曝光台
 */

public class BGTActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.title_tab)
    MagicIndicator titleTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Tab titles by index. initFragments clears and refills this list, and both the navigator
     * adapter and BasePagerAdapter read it.
     */
    private List<String> tabTitles = new ArrayList<>();
    private BasePagerAdapter mPageAdapter;
    /**
     * Tab definitions from the latest successful response, cleared and replaced each time one
     * arrives.
     */
    private List<ExposureTabBean> tabList = new ArrayList<>();
    /**
     * Page fragments in the same order as tabTitles. initFragments appends to this list, and the
     * pager adapter receives it.
     */
    private List<LazyLoadFragment> fragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bgt;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar.setTitle("曝光台").hideSpace().setWhiteModel(true);
        wrap(R.id.ll_content);
        getTabList();
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Tapping retry in the error state reruns the whole tab request.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTabList();
            }
        });
    }

    /**
     * Builds titles and fragments from tabList in one pass so their indexes line up, then sets up
     * the pager and indicator. For example, tabs A and B give the titles [A, B] and two fragments
     * made from A's and B's identifiers.
     */
    private void initFragments() {
        tabTitles.clear();
        for (int i = 0; i < tabList.size(); i++) {
            tabTitles.add(tabList.get(i).getTitle());
            fragments.add(ExposureListFragment.newInstance(tabList.get(i).getIdentifier()));
        }
        initTab();
    }

    /**
     * The request is asynchronous: this shows the loading state and posts the c and data
     * parameters to baseQuest, and the callback below decides between content, empty and error.
     */
    private void getTabList() {
        mLoading.showLoading();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("c", "data");
        paramMap.put("data", "puguangtaifenleidiaoyong");
        Call<JSONObject> quest = RetrofitApi.getService(NewMediaApi.class).baseQuest(paramMap);
        quest.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                // Content is shown first and then replaced by the empty state when nothing usable
                // came back.
                mLoading.showContent();
                tabList.clear();
                // The tabs arrive as a JSON array string under "content". A null or empty parse
                // leaves tabList empty, which leads to the empty view instead of a pager with no
                // pages.
                List<ExposureTabBean> list = JSONObject.parseArray(object.getString("content"), ExposureTabBean.class);
                if (list != null && !list.isEmpty()) {
                    tabList.addAll(list);
                }
                if (tabList.isEmpty()) {
                    mLoading.showEmpty();
                } else {
                    initFragments();
                }

            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // The base failure handling runs first, then the error view with its retry action
                // appears.
                mLoading.showError();
            }
        });

    }


    private void initTab() {
        mPageAdapter = new BasePagerAdapter(fragments, tabTitles, getSupportFragmentManager());
        viewPager.setAdapter(mPageAdapter);
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);

        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, each title keeps its natural width and the strip can scroll,
        // instead of the width being split evenly among the tabs.
        commonNavigator.setAdjustMode(false);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows tabTitles, so the strip shows exactly one title for each pager
                // page.
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // A colour-transition title blends from #333333 to the selected #45A83F as the
                // pages scroll.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#45A83F"));
                // The size is already in pixels from a dimension resource, so COMPLEX_UNIT_PX
                // keeps it from being scaled a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_project_title_size));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so each title jumps to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // In exact mode the line uses the fixed 20dp width set below instead of following
                // the title's width. It is 3dp tall, with a 3dp corner radius.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Different start and end interpolators move the line's two edges at different
                // speeds while it slides, stretching and then shrinking it.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#45A83F"));
                return linePagerIndicator;
            }
        });
        titleTab.setNavigator(commonNavigator);
        // The helper animates the indicator to a newly selected position with a 300 ms overshoot.
        // It is fed only from the page listener below.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(titleTab);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        // Only page selection is passed to the indicator and no scroll offsets are, so the
        // indicator moves in a single animated step each time a page settles.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }


}

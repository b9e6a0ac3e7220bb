/*
 * Builds a scrolling tab strip with one HDListFragment page per tab, both defined by a list
 * fetched from a URL passed in at creation. lazyLoad calls getBottomTabList unless isLoaded is
 * set, and the loading view's retry button calls it again. A successful response fills tabList
 * from content, and a non-empty list leads to initFragments. That method derives the titles and
 * child pages from tabList, installs the pager adapter, and then calls initTab to build the
 * MagicIndicator navigator and bind it to the ViewPager. tabTitles and fragments are parallel
 * lists, so index i in one matches index i in the other.
 */
package com.briravio.jinxian.ui.wm.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseFragmentPagerAdapter;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.wm.bean.CommenTabBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;

public class FCFragment extends LazyLoadFragment {


    @BindView(R.id.magic_tab)
    MagicIndicator magicTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;


    private BaseFragmentPagerAdapter pageAdapter;

    private List<String> tabTitles = new ArrayList<>();
    /**
     * Parsed tab entries; the title and link of each one become one tab title and one child page.
     */
    private List<CommenTabBean> tabList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private String loadUrl;

    public static FCFragment newInstance(String loadUrl) {
        FCFragment fcFragment = new FCFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", loadUrl);
        fcFragment.setArguments(bundle);
        return fcFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_fc_layout;
    }

    @Override
    protected void initView(View view) {
        wrap(R.id.ll);

        loadUrl = getArguments().getString("intent_param");
    }

    @Override
    protected void initClick() {
        super.initClick();

        // Retry reruns the whole tab request, which rebuilds the tabs from scratch.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBottomTabList();
            }
        });
    }

    private void getBottomTabList() {
        mLoading.showLoading();

        // The tab list request sends no parameters, only an empty map.
        Call<JSONObject> quest = RetrofitApi.getService(NewMediaApi.class).baseQuest(loadUrl,new HashMap<>());
        quest.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                // Both lists are cleared before parsing, so a retry never adds tabs to an old set;
                // tabTitles is refilled in initFragments.
                tabList.clear();
                tabTitles.clear();
                List<CommenTabBean> list = JSONObject.parseArray(object.getString("content"), CommenTabBean.class);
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
                mLoading.showError();
            }
        });
    }

    private void initFragments() {
        // fragments is cleared here after the caller cleared tabTitles, so both lists end up the
        // same length as tabList. For example, three tab entries give three titles and three
        // HDListFragment pages, each loading its own link.
        fragments.clear();
        for (CommenTabBean commenTabBean : tabList) {
            tabTitles.add(commenTabBean.getTitle());
            fragments.add(HDListFragment.newInstance(commenTabBean.getLink()));
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        pageAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pageAdapter);
        // The offscreen limit equals the page count, so with four tabs the limit is four and the
        // pager keeps every page alive instead of recreating it while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        // initTab reads tabTitles, so it must run after the titles are filled.
        initTab();
    }

    private void initTab() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles are not stretched to share the strip width evenly, so a
        // long tab list can scroll.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#e50303"));
                simplePagerTitleView.setText(tabTitles.get(index));

                // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not
                // scaled a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_project_title_size));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured as final, so each title moves the pager to its own
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title content instead of the full
                // tab width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#e50303"));
                return linePagerIndicator;
            }
        });

        magicTab.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set and a 15dp intrinsic width acts as a transparent
        // spacer, and SHOW_DIVIDER_MIDDLE puts it only between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity(), 15);
            }
        });
        // Binding makes the indicator follow the pager's scrolls and page changes.
        ViewPagerHelper.bind(magicTab, viewPager);
    }

    @Override
    public void lazyLoad() {
        if (!isLoaded) {
            getBottomTabList();
        }
    }
}

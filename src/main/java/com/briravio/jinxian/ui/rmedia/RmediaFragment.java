/*
 * Hosts the media section as a tab bar over a pager of child fragments whose tabs come from the
 * server. On the first lazy load it shows the loading state and requests the tab list, and a retry
 * repeats the request after a failure. A non-empty reply becomes one child fragment and one title
 * per tab, kept in reply order. The subscriber value chooses each child, and the quanbu tab gets
 * an overview fragment that can jump to any other tab by subscriber. Jzvd video playback is
 * released whenever the pager scroll state changes, the fragment pauses, stops loading or is no
 * longer visible to the user.
 */
package com.briravio.jinxian.ui.rmedia;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.BaseFragmentPagerAdapter;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.base.WebViewFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.widget.NoScrollViewPager;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.matrix.fragment.MatrixFragment;
import com.briravio.jinxian.ui.rmedia.bean.RMTabBean;
import com.briravio.jinxian.ui.rmedia.fragment.NewsListFragment;
import com.briravio.jinxian.ui.rmedia.fragment.NewsPaperFragment;
import com.briravio.jinxian.ui.rmedia.fragment.PaperListFragment;
import com.briravio.jinxian.ui.rmedia.fragment.RMAllFragment;
import com.briravio.jinxian.ui.rmedia.fragment.RadioFragment;
import com.briravio.jinxian.ui.rmedia.fragment.TvFragment;
import com.briravio.jinxian.ui.rmedia.fragment.WechatAllFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;

public class RmediaFragment extends LazyLoadFragment {


    @BindView(R.id.title_tab)
    MagicIndicator tabIndicator;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    private BaseFragmentPagerAdapter pageAdapter;//  fragment适配器
    private List<String> titles = new ArrayList<>();//title集合
    private ArrayList<Fragment> fragments = new ArrayList<>();// fragment集合

    /**
     * Replaced each time the tab list is rebuilt, with the jump-to-tab callback attached to the
     * new instance.
     */
    private RMAllFragment rmAllFragment;

    @Override
    protected int setContentView() {
        return R.layout.fragment_rmedia;
    }


    @Override
    protected void initView(View rootView) {
        // Swiping starts enabled; setScrollPaper can switch it off or on later.
        mViewPager.setCanScroll(true);

        wrap(R.id.ll_content);
    }

    @Override
    public void lazyLoad() {
        // Applied on every lazyLoad call, even when the tabs are already loaded; only the network
        // request is guarded by isLoaded.
        StatusBarUtil.setDarkMode(getActivity());
        if (!isLoaded) {
            mLoading.showLoading();
            getTab();
        }
    }


    /**
     * 获取tab
     */
    private void getTab() {
        Map<String, Object> paramMap = new HashMap<>();
        // The request carries only this one fixed id entry.
        paramMap.put("id", "approngmeifenleixiangmu");
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(paramMap);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                // Content is shown before parsing, then switched to the empty view when
                // content.rs_lists parses to null or an empty list.
                mLoading.showContent();
                List<RMTabBean> list = JSON.parseArray(object.getJSONObject("content").getString("rs_lists"), RMTabBean.class);
                if (list == null || list.isEmpty()) {
                    mLoading.showEmpty();
                } else {
                    initChannelData(list);
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                // Base handling runs first, then the error view, whose retry button from initClick
                // repeats getTab.
                super.onFail(errorMsg);
                mLoading.showError();
            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    protected void initClick() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown again before the new request, matching the first load in
                // lazyLoad.
                mLoading.showLoading();
                getTab();
            }
        });
    }

    private void initChannelData(final List<RMTabBean> tablist) {
        // Both lists are cleared so a second successful load rebuilds the tabs instead of
        // appending duplicates.
        fragments.clear();
        titles.clear();
        // Tab i becomes pager page i and title i; getSubscriberPosition relies on this one-to-one
        // order when it turns a subscriber into a page index.
        for (RMTabBean rmTabBean : tablist) {
            titles.add(rmTabBean.getTitle());
            if (rmTabBean.getSubscriber().equals("quanbu")) {//全部
                // The overview receives the whole tab list, its own entry included.
                rmAllFragment = RMAllFragment.getInstance(tablist);
                rmAllFragment.setItemClickBack(new RMAllFragment.ItemClickBack() {
                    @Override
                    public void clickBack(String subscriber) {
                        // Empty subscribers and ones not in the list are ignored. Example: with
                        // tabs quanbu, dianshi, weibo, a click reporting dianshi finds index 1 and
                        // the pager moves to page 1.
                        if (StringUtils.isEmpty(subscriber)) {
                            return;
                        }
                        int clickPosition = getSubscriberPosition(subscriber, tablist);
                        if (clickPosition != -1) {
                            mViewPager.setCurrentItem(clickPosition);
                        }
                    }
                });
                fragments.add(rmAllFragment);
            } else {
                addFragmentToList(rmTabBean, rmTabBean.getSubscriber());
            }
        }
        pageAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pageAdapter);
        // An offscreen limit equal to the fragment count keeps every child alive while the user
        // moves between tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Built after the adapter, so the indicator counts the titles just filled in.
        initTabIndicator();
    }

    private void addFragmentToList(RMTabBean rmTabBean, String subscriber) {
        // The subscriber chooses the page type. TV, radio, WeChat, paper, newspaper and news-list pages take
        // datalinker, while weibo, website and any unknown subscriber open linkurl in a web view.
        switch (subscriber) {
            case "dianshi"://电视
                fragments.add(TvFragment.newInstance(rmTabBean.getDatalinker()));
                break;
            case "guangbo"://广播
                fragments.add(RadioFragment.newInstance(rmTabBean.getDatalinker()));
                break;
            case "weixin"://微信
                fragments.add(WechatAllFragment.newInstance(rmTabBean.getDatalinker()));
                break;
            case "zhimei"://纸媒
                fragments.add(PaperListFragment.newInstance(rmTabBean.getDatalinker()));
                break;
            case "weibo"://微博
                fragments.add(WebViewFragment.newInstance(rmTabBean.getLinkurl()));
                break;
            case "wangzhan"://网站
                fragments.add(WebViewFragment.newInstance(rmTabBean.getLinkurl()));
                break;
            case "baozhi"://报纸
                // The newspaper page is the only child given a reference back to this fragment.
                NewsPaperFragment newsPaperFragment = NewsPaperFragment.newInstance(rmTabBean.getDatalinker());
                newsPaperFragment.setRmediaFragment(this);
                fragments.add(newsPaperFragment);
                break;
            case "juzhen"://矩阵
                // The matrix page takes no data from its tab.
                fragments.add(new MatrixFragment());
                break;
            case "xinmeitizixun"://新媒体资讯
                fragments.add(NewsListFragment.newInstance(rmTabBean.getDatalinker()));
                break;
            default://其他显示链接的
                fragments.add(WebViewFragment.newInstance(rmTabBean.getLinkurl()));
                break;
        }
    }

    private void initTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // With adjust mode off, each title keeps its own width and the bar scrolls, rather than
        // all tabs being squeezed into the screen width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles fade between dark grey and the same green as the indicator line as the
                // pages change.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#45A83F"));
                simplePagerTitleView.setText(titles.get(index));
                // The padding is the same on both sides and in pixels; the text size is also a
                // pixel dimension, which is why setTextSize is given COMPLEX_UNIT_PX.
                int paddingLeft = getResources().getDimensionPixelSize(R.dimen.title_padding);
                simplePagerTitleView.setPadding(paddingLeft, 0, paddingLeft, 0);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.home_project_title_size));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap only moves the pager; the indicator follows through the
                        // page-change listener added below.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#45A83F"));
                return linePagerIndicator;
            }
        });

        tabIndicator.setNavigator(commonNavigator);

        // Forwards each pager event to the indicator, so the tab highlight follows swipes and
        // programmatic page changes alike.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tabIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabIndicator.onPageScrollStateChanged(state);
                // Any scroll state change, including the start of a swipe, stops all videos, so
                // playback does not go on in a page being left.
                Jzvd.releaseAllVideos();
            }
        });

    }

    /**
     * Linear search that returns the first tab with an equal subscriber, or -1 when none matches;
     * with duplicates the earlier tab wins.
     */
    private int getSubscriberPosition(String subscriber, List<RMTabBean> tabBeans) {
        for (int i = 0; i < tabBeans.size(); i++) {
            if (tabBeans.get(i).getSubscriber().equals(subscriber)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("remediaFragment", "hidden>>> " + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("remediaFragment", "isVisibleToUser>>> " + isVisibleToUser);
        // On leaving the user's view, videos stop and true is posted on the stop_play_brocast
        // channel for its observers.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
            LiveDataBus.get().with("stop_play_brocast").postValue(true);//停止电台广播
        }
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        // Stopping the lazy load also releases videos, as onPause does below.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * Public switch for pager swiping, which initView turns on.
     */
    public void setScrollPaper(Boolean scrollPaper) {
        mViewPager.setCanScroll(scrollPaper);
    }

}

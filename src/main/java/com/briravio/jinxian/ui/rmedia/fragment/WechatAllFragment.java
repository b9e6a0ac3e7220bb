/*
 * Fetches a list of tabs from the URL passed in at creation, then shows one child WeChatFragment
 * per tab inside R.id.fl_content, switched by a MagicIndicator tab strip. lazyLoad starts
 * getTabCate only while the inherited isLoaded flag is false. On success, initFragments fills the
 * channels and fragments lists, initMagicTab builds the strip from channels, and page 0 is
 * selected. Both lists share one index, so title i belongs to fragment i, and both the strip and
 * switchPages rely on that pairing. mLoading, an inherited loading view, moves between loading,
 * content, empty and error states as the request progresses.
 */
package com.briravio.jinxian.ui.rmedia.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.rmedia.bean.WechatTabBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import retrofit2.Call;

public class WechatAllFragment extends LazyLoadFragment {
    /**
     * Request URL read from the arguments in initView; the same URL is reused on each retry.
     */
    private String loadUrl;

    @BindView(R.id.magic_tab)
    MagicIndicator tab;
    @BindView(R.id.ll_bottom)
    CardView llBottom;

    /**
     * Tab titles, index-aligned with fragments; the navigator adapter reads this list each time it
     * asks for a count or a title.
     */
    private List<String> channels = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Keeps the indicator's selected position in step with title clicks and with the initial
     * selection of page 0.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    /**
     * Stores the URL under the key "intent_param", the key initView reads back, so the value
     * survives the fragment being re-created from its arguments.
     */
    public static WechatAllFragment newInstance(String url) {
        WechatAllFragment wechatAllFragment = new WechatAllFragment();
        Bundle args = new Bundle();
        args.putString("intent_param", url);
        wechatAllFragment.setArguments(args);
        return wechatAllFragment;
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_wechatall_layout;
    }

    @Override
    protected void initView(View view) {
        //异步接口的url
        loadUrl = getArguments().getString("intent_param");
        wrap(R.id.fl_content);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                getTabCate();
            }
        });
    }

    private void getTabCate() {
        mLoading.showLoading();
        // Sends the request to loadUrl with an empty parameter map; the callback runs later, after
        // getTabCate has already returned.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(loadUrl, new HashMap<>());
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                LogUtils.d(result);
                mLoading.showContent();
                // The "content" field is parsed as a JSON array of tabs; when the parsed list is
                // null or empty the empty state is shown instead of an empty strip.
                List<WechatTabBean> wechatTabBeans = JSON.parseArray(result.getString("content"), WechatTabBean.class);
                if (wechatTabBeans != null && !wechatTabBeans.isEmpty()) {
                    initFragments(wechatTabBeans);
                    initMagicTab();
                    //每次进来都放到第一页面
                    mFragmentContainerHelper.handlePageSelected(0, false);
                    // Together with the indicator call above, which selects page 0 without
                    // animation, this hides any other added child and shows or adds the first tab.
                    switchPages(0);
                } else {
                    mLoading.showEmpty();
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // Any failure shows the error state, whose retry listener from initClick issues
                // the same request again.
                mLoading.showError();
            }
        });

    }

    /**
     * Both lists are cleared first so a reload replaces the tabs instead of appending, keeping
     * channel i and fragment i paired; each fragment is built from its tab's identifier.
     */
    private void initFragments(List<WechatTabBean> wechatTabBeans) {
        channels.clear();
        fragments.clear();
        for (int i = 0; i < wechatTabBeans.size(); i++) {
            channels.add(wechatTabBeans.get(i).getTitle());
            fragments.add(WeChatFragment.newInstance(wechatTabBeans.get(i).getIdentifier()));
        }
    }


    //切换fragment
    private void switchPages(int index) {
        // Uses the child fragment manager, so the tab pages belong to this fragment rather than to
        // the activity.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Only fragments already added can be hidden, so tabs never opened are skipped. For
        // example, with three tabs and index 2, tabs 0 and 1 are hidden if added, and tab 2 is
        // added on its first visit and shown on later ones.
        for (int i = 0; i < fragments.size(); i++) {
            if (i != index) {
                Fragment fragment = fragments.get(i);
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the host's state was
        // saved, which can happen when the network callback arrives late; such a change may be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void initMagicTab() {
        // The bottom card is made visible only once tabs exist.
        llBottom.setVisibility(View.VISIBLE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Count and titles are read from channels when the navigator asks, so channels
                // must be filled before setNavigator is called.
                return channels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(channels.get(index));
                int padding = getResources().getDimensionPixelSize(R.dimen.title_padding);
                clipPagerTitleView.setPadding(padding, 0, padding, 0);
                clipPagerTitleView.setTextSize(getResources().getDimensionPixelSize(R.dimen.home_project_title_size));
                clipPagerTitleView.setTextColor(Color.parseColor("#ffffff"));
                clipPagerTitleView.setClipColor(Color.parseColor("#333333"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the captured position of this title; the helper moves the
                        // indicator, and switchPages swaps the visible child to the same position.
                        mFragmentContainerHelper.handlePageSelected(index);
                        switchPages(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.wechat_tab_height);
                float borderWidth = UIUtil.dip2px(context, 1);
                // The line fills the tab height minus a 1dp border at top and bottom, with a
                // radius of half its height so both ends are fully rounded. For example, a 60px
                // tab at 2px per dp gives a 56px line with a 28px radius, offset 2px.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        tab.setNavigator(commonNavigator);
        // Attaching after setNavigator lets the helper drive this indicator's selection.
        mFragmentContainerHelper.attachMagicIndicator(tab);
    }

    @Override
    public void lazyLoad() {
        // isLoaded is inherited; while it is false, each lazy-load call fetches the tabs again.
        if (!isLoaded) {
            getTabCate();
        }
    }
}

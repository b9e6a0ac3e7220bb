/*
 * Hosts a set of bottom tabs that come from the server. initView reads whether to open on the
 * order tab and calls getBottomTabList. On success, initFragments maps each tab's subscriber to a
 * fragment and its icons, initTab builds the MagicIndicator row, and switchPages shows the chosen
 * fragment in fl_center. tabList and fragmentList share indexes, and mFragmentContainerHelper
 * keeps the indicator in step with clicks because no ViewPager drives it. onResume refreshes the
 * top-right avatar each time the page is shown.
 */
package com.briravio.jinxian.ui.wm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.base.WebViewFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.mine.MineActivity;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.ui.wm.bean.CommenTabBean;
import com.briravio.jinxian.ui.wm.fragment.DTListFragment;
import com.briravio.jinxian.ui.wm.fragment.FCFragment;
import com.briravio.jinxian.ui.wm.fragment.HDListFragment;
import com.briravio.jinxian.ui.wm.fragment.OrderBaseFragment;
import com.briravio.jinxian.ui.wm.fragment.ZDListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import retrofit2.Call;

public class WMHomeActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.magic_tab)
    MagicIndicator magicTab;

    /**
     * When true, the page opens on the tab whose subscriber is diandan instead of the first tab.
     */
    private boolean isShowOrder = false;
    private FragmentManager fragmentManager;
    /**
     * A new transaction is begun and stored here on every switchPages call.
     */
    private FragmentTransaction fragmentTransaction;

    private List<CommenTabBean> tabList = new ArrayList<>();
    private List<LazyLoadFragment> fragmentList = new ArrayList<>();

    /**
     * Drives the indicator's selected state by hand, since pages are switched with fragment
     * transactions rather than a pager.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Index of the tab shown once the tabs load. It is reset to 0 on every initFragments run.
     */
    private int currentShowIndex = 0;

    public static void actionStart(Context context, boolean isShowOrder) {
        Intent intent = new Intent(context, WMHomeActivity.class);
        intent.putExtra("intent_param",isShowOrder);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wmhome;
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra defaults to false, so the first tab is shown.
        isShowOrder = getIntent().getBooleanExtra("intent_param",false);
        topBar.setLeftImage(R.mipmap.icon_white_close).setTitle("新时代文明实践中心").setBgDrawable(R.mipmap.bg_img_wmtitle);
        wrap(R.id.fl_center);
        getBottomTabList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored user is re-read on every resume, so a login or logout done in MineActivity
        // shows when the user comes back.
        showUserInfo();
    }

    private void showUserInfo() {
        User user = SpUtils.getBean("user_info", User.class);
        // The right-hand area is cleared first; otherwise each resume would add another icon next
        // to the old one.
        topBar.getRightParent().removeAllViews();
        // With no stored user a default head icon is shown. Both branches open MineActivity on
        // tap.
        if (user == null) {
            topBar.addRightImage(R.mipmap.icon_head_white, v -> ActivityUtils.startActivity(mContext, MineActivity.class));
        } else {
            View view = mInflater.inflate(R.layout.layout_add_top_right_image_item, null, false);
            ImageView icon = view.findViewById(R.id.icon);
            imageLoader.displayCircleImage(user.getAvatar(), icon);
            view.setOnClickListener(v -> ActivityUtils.startActivity(mContext, MineActivity.class));
            topBar.addRightImage(view);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    private void getBottomTabList() {
        // The loading state stays up until one of the callbacks below replaces it with content,
        // empty or error.
        mLoading.showLoading();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", "wenmingshijianshuju");
        Call<JSONObject> quest = RetrofitApi.getService(NewMediaApi.class).baseQuest(paramMap);
        quest.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                // 获取文明数据
                tabList.clear();
                // The tabs come from the content.rs_lists array. tabList was cleared just above,
                // so a repeated response replaces the tabs instead of appending to them.
                List<CommenTabBean> list = JSONObject.parseArray(object.getJSONObject("content").getString("rs_lists"), CommenTabBean.class);
                if (list != null && !list.isEmpty()) {
                    tabList.addAll(list);
                }
                // A null or empty list shows the empty state, and no fragments or tab row are
                // built.
                if (tabList.isEmpty()) {
                    mLoading.showEmpty();
                } else {
                    initFragments();
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // On failure the error state is shown and the tabs are never built.
                mLoading.showError();
            }
        });
    }

    /**
     * Every tab adds exactly one fragment, so tab indexes (from tabList) and page indexes (from
     * fragmentList) line up; an unknown or missing subscriber shows the tab's link in a web view.
     * After a recreation the page restored under the same index is taken up again.
     */
    private void initFragments() {
        // This stays 0 unless isShowOrder is set and a diandan tab exists. With tabs dongtai,
        // huodong and diandan and isShowOrder true, it becomes 2. If several diandan tabs exist,
        // the last one wins.
        currentShowIndex = 0;
        for (int i = 0; i < tabList.size(); i++) {
            CommenTabBean commenTabBean = tabList.get(i);
            // String.valueOf turns a null subscriber into the text null, which falls to the
            // default case instead of throwing in the string switch.
            switch (String.valueOf(commenTabBean.getSubscriber())){
                case "wenmingshijiandidongtai":
                    commenTabBean.setTabSelectedIcon(R.mipmap.icon_tab_red_trend);
                    commenTabBean.setTabUnSelectedIcon(R.mipmap.icon_tab_gray_trend);
                    fragmentList.add(DTListFragment.newInstance(commenTabBean.getDatalinker()));
                    break;
                case "huodong":
                    commenTabBean.setTabSelectedIcon(R.mipmap.icon_tab_red_activity);
                    commenTabBean.setTabUnSelectedIcon(R.mipmap.icon_tab_gray_activity);
                    fragmentList.add(HDListFragment.newInstance(commenTabBean.getDatalinker()));
                    break;
                case "diandan":
                    if(isShowOrder){
                        currentShowIndex = i;
                    }
                    commenTabBean.setTabSelectedIcon(R.mipmap.icon_tab_red_order);
                    commenTabBean.setTabUnSelectedIcon(R.mipmap.icon_tab_gray_order);
                    fragmentList.add(new OrderBaseFragment());
                    break;
                case "zhendijianshe":
                    commenTabBean.setTabSelectedIcon(R.mipmap.icon_tab_red_zd);
                    commenTabBean.setTabUnSelectedIcon(R.mipmap.icon_tab_gray_zd);
                    fragmentList.add(ZDListFragment.newInstance(commenTabBean.getDatalinker()));
                    break;
                case "fengcai":
                    commenTabBean.setTabSelectedIcon(R.mipmap.icon_tab_red_fc);
                    commenTabBean.setTabUnSelectedIcon(R.mipmap.icon_tab_gray_fc);
                    fragmentList.add(FCFragment.newInstance(commenTabBean.getDatalinker()));
                    break;
                // Only this case sets no tab icons, so these tabs keep whatever icon values the
                // bean already holds.
                default://其他显示链接的
                    fragmentList.add(WebViewFragment.newInstance(commenTabBean.getLink()));
                    break;
            }
            // The tag is the index as text, the same tag switchPages uses when it adds a page. The
            // class check keeps a restored page from being reused when the tab at that index now
            // maps to a different fragment type.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null && restored.getClass() == fragmentList.get(i).getClass()) {
                fragmentList.set(i, (LazyLoadFragment) restored);
            }
        }
        // Each tab adds one fragment, so this holds whenever tabList is non-empty, which
        // getBottomTabList ensures before calling here.
        if (!fragmentList.isEmpty()) {
            initTab();
            // Selects the start tab in the indicator without a smooth scroll, then shows its page.
            mFragmentContainerHelper.handlePageSelected(currentShowIndex, false);
            switchPages(currentShowIndex);
        }
    }

    private void initTab() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.item_bottm_tab, null);
                ImageView titleImg = customLayout.findViewById(R.id.title_img);
                TextView titleText = customLayout.findViewById(R.id.title_text);
                // Every title starts with its unselected icon; onEnter and onLeave swap it as the
                // selection moves.
                titleImg.setImageResource(tabList.get(index).getTabUnSelectedIcon());
                titleText.setText(tabList.get(index).getTitle());
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected title text turns red, and onDeselected turns it back to
                        // grey.
                        titleText.setTextColor(Color.parseColor("#e50303"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#646567"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // The index passed into each callback picks the tab, so icons follow
                        // whichever tab the selection leaves or enters.
                        titleImg.setImageResource(tabList.get(index).getTabUnSelectedIcon());
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleImg.setImageResource(tabList.get(index).getTabSelectedIcon());
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator and the page are updated separately because nothing links
                        // them; skipping either call would leave them out of step.
                        mFragmentContainerHelper.handlePageSelected(index);
                        switchPages(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn; selection shows only through
                // the title colour and icon.
                return null;
            }
        });
        magicTab.setNavigator(commonNavigator);
        // The helper is attached after the navigator is set, so later handlePageSelected calls
        // reach the tab views.
        mFragmentContainerHelper.attachMagicIndicator(magicTab);
    }

    /**
     * Other pages are hidden rather than replaced, so each added fragment keeps its view and state
     * across tab switches.
     */
    private void switchPages(int index) {
        changeTitle(index);
        // Hides every other page that has already been added, then shows the target or adds it on
        // first use, all in one transaction.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            if (i == index) continue;
            LazyLoadFragment fragment = fragmentList.get(i);
            if (fragment.isAdded()) {
                fragmentTransaction.hide(fragment);
            }
        }
        LazyLoadFragment fragment = fragmentList.get(index);
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            // The index tag is what initFragments looks up to reuse this page after the activity
            // is recreated.
            fragmentTransaction.add(R.id.fl_center, fragment, String.valueOf(index));
        }
        fragmentTransaction.commit();
    }

    private void changeTitle(int index) {
       // The first tab always shows the centre's name; every other index shows its own tab title.
       // For example, index 2 shows tabList.get(2).getTitle().
       if(index == 0){
           topBar.setTitle("新时代文明实践中心");
       }else{
           topBar.setTitle(tabList.get(index).getTitle());
       }
    }

}

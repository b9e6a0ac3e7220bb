/*
 * Builds the home screen's channel pager. lazyLoad sends two requests at the same time: getXF
 * configures a promo banner, and getTab fetches the channel list. initTitles2 copies that list
 * into mSelectedChannels, and initTab turns it into one child fragment per channel and rebuilds
 * the MagicIndicator tab strip that follows the ViewPager. The add button opens
 * ChannelDialogFragment, whose callbacks reorder channels or move them between mSelectedChannels
 * and mUnSelectedChannels by position. When the dialog is dismissed, the selected list is saved to
 * SpUtils and the pager is rebuilt. Changing page, hiding the fragment and tearing down its view
 * each call Jzvd.releaseAllVideos.
 */
package com.briravio.jinxian.ui.home.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.activity.WebActivity;
import com.briravio.jinxian.ui.home.activity.YQWebActivity;
import com.briravio.jinxian.ui.home.adapter.HomePageAdapter;
import com.briravio.jinxian.ui.home.bean.Channel;
import com.briravio.jinxian.ui.home.listener.OnChannelListener;
import com.briravio.jinxian.ui.order.fragment.OrderFragment;
import com.briravio.jinxian.ui.plugin.PluginFragment;
import com.briravio.jinxian.utils.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;

/**
 * Extends LazyLoadFragment: setContentView supplies the layout, initView wires the views, and
 * lazyLoad does the network work only while the base class's isLoaded flag is false.
 */
public class HomeFragment extends LazyLoadFragment {

    @BindView(R.id.home_viewpager)
    ViewPager homePager;

    @BindView(R.id.title_tab)
    MagicIndicator tabIndicator;

    /**
     * 添加频道
     */
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    @BindView(R.id.iv_to_play)
    ImageView ivToPlay;

    @BindView(R.id.iv_dismiss)
    ImageView ivDiss;

    /**
     * 编辑频道
     */
    @BindView(R.id.iv_edit_channel)
    ImageView ivEditChanel;

    /**
     * 宣传图
     */
    @BindView(R.id.rl_to_cdm)
    RelativeLayout rlToCDM;

    /**
     * Replaced on every initTab call, so the adapter always matches the current fragments and
     * mSelectedChannels lists.
     */
    private HomePageAdapter pageAdapter;
    private Boolean mIsInit = false;
    /**
     * Banner state filled by getXF. The banner shows only when isShowXF is "1", so the default "2"
     * keeps it hidden. xfUrl, xfTitle and xfTag are read later by the banner click handler and
     * stay empty until getXF succeeds.
     */
    private String isShowXF = "2";
    private String xfUrl = "";
    private String xfTitle = "";
    private String xfTag = "";

    /**
     * Channel list as parsed from the server. initTab clears it, so initTitles2 must copy its
     * items into mSelectedChannels before calling initTab.
     */
    private List<Channel> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Selected channels in tab order. HomePageAdapter and the tab navigator both read this list,
     * and initTab builds one fragment per entry in the same order, so page index i and tab index i
     * refer to the same channel.
     */
    private List<Channel> mSelectedChannels = new ArrayList<>();
    private List<Channel> mUnSelectedChannels = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View rootView) {
        wrap(R.id.ll);
        // Loads the persisted split first, so the channel dialog has lists to show before getTab
        // replies. initTitles2 later replaces the selected contents with the server list.
        initChannelData();
        initEvent();
    }

    @Override
    public void lazyLoad() {
        // Only getTab drives the loading, content and error states; getXF has no effect on them.
        if (!isLoaded) {
            mLoading.showLoading();
            getXF();
            getTab();
        }
    }


    /**
     * 获取tab
     */
    private void getTab() {
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getChannel();
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                // The reply must contain a content object whose rs_lists value is an array string;
                // each element parses into a Channel.
                String list = object.getJSONObject("content").getString("rs_lists");
                titles = JSON.parseArray(list, Channel.class);
                // initTitles2 shows every server channel as a tab and ignores the selection saved
                // in SpUtils.
                initTitles2();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // From this error state the retry listener set in initEvent calls getTab again.
                mLoading.showError();
            }
        });
    }

    private void getXF() {
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getXF();
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {

                JSONArray contentArray = object.getJSONArray("content");
                // A missing or empty content array returns early, leaving the banner fields and
                // rlToCDM's visibility unchanged.
                if (contentArray == null || contentArray.isEmpty()) {
                    return;
                }
                // Only the first banner entry is used; any further entries are ignored.
                JSONObject jsonObject = contentArray.getJSONObject(0);
                isShowXF = jsonObject.getString("showif");
                xfUrl = jsonObject.getString("linkurl");
                xfTitle = jsonObject.getString("title");
                xfTag = jsonObject.getString("identifier");
                String thumb = jsonObject.getString("thumb");

                // Must equal "1" exactly; any other value, such as "0" or "2", hides the banner.
                if (isShowXF.equals("1")) {
                    rlToCDM.setVisibility(View.VISIBLE);
                    // With no thumb URL, ivToPlay keeps the image it already has.
                    if (!StringUtils.isEmpty(thumb)) {
                        new GlideImageLoader().displayImage(thumb, R.mipmap.img_default, ivToPlay);
                    }
                } else {
                    rlToCDM.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFail(String errorMsg) {
            }
        });
    }


    private void initChannelData() {
        // These two keys hold the persisted selected/unselected split; the dismiss listener and
        // initTitles write back to them.
        mSelectedChannels = SpUtils.getListData("selected_channel_json", Channel.class);
        mUnSelectedChannels = SpUtils.getListData("un_selected_channel_json", Channel.class);
    }


    private void initEvent() {
        // Retry requests only the tab list, not the banner.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                getTab();
            }
        });

        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChannelDialogFragment dialogFragment = ChannelDialogFragment.newInstance(mSelectedChannels, mUnSelectedChannels);
                dialogFragment.setOnChannelListener(new OnChannelListener() {
                    @Override
                    public void onItemMove(int starPos, int endPos) {
                        listMove(mSelectedChannels, starPos, endPos);
                    }

                    @Override
                    public void onMoveToMyChannel(int starPos, int endPos) {
                        // Removes before inserting, so the channel is in only one list at a time;
                        // endPos indexes mSelectedChannels, which is unchanged until the insert.
                        Channel channel = mUnSelectedChannels.remove(starPos);
                        mSelectedChannels.add(endPos, channel);
                    }

                    @Override
                    public void onMoveToOtherChannel(int starPos, int endPos) {

                        // Mirror of onMoveToMyChannel: the channel is removed from the selected
                        // list first, then inserted into the unselected list at endPos.
                        mUnSelectedChannels.add(endPos, mSelectedChannels.remove(starPos));
                    }


                });
                dialogFragment.show(getChildFragmentManager(), "CHANNEL");
                dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Only the selected list is saved here. refresh then rebuilds every page
                        // fragment from it, even if nothing was moved.
                        SpUtils.put("selected_channel_json", JSON.toJSONString(mSelectedChannels));
                        refresh();
                    }
                });
                dialogFragment.setCompleteCallback(new ChannelDialogFragment.CompleteCallback() {
                    @Override
                    public void completeCallback() {

                    }
                });
            }
        });

        ivToPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // xfTag picks the target. "choujiang" opens WebActivity with a fixed URL and a
                // hidden title, passed as a JSON string. "yiqingshuju" opens YQWebActivity. Any
                // other tag, including an empty one, opens WebviewActivity with shareType 1.
                if (!StringUtils.isEmpty(xfTag) && "choujiang".equals(xfTag)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("title", "");
                    jsonObject.put("url", "http://lottery.example/cj/#/lottery");
                    jsonObject.put("isShowTitle", false);
                    WebActivity.actionStart(mContext, jsonObject.toJSONString());
                } else {
                    Intent intent;
                    if (!StringUtils.isEmpty(xfTag) && "yiqingshuju".equals(xfTag)) {
                        intent = new Intent(mContext, YQWebActivity.class);
                    } else {
                        intent = new Intent(mContext, WebviewActivity.class);
                        intent.putExtra("shareType", 1);
                    }

                    // Both non-lottery targets receive the banner title and URL from getXF.
                    intent.putExtra("title", xfTitle);
                    intent.putExtra("url", xfUrl);
                    ActivityUtils.startActivity(mContext, intent);
                }
            }
        });
        ivDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the banner with a slide-right animation from AnimationUtil.
                AnimationUtil.animationToRight(rlToCDM);
            }
        });
    }

    /**
     * Takes a raw List so either channel list fits. The item is removed before it is re-added, so
     * endPos counts positions after removal: [A,B,C,D] with start 1 and end 3 becomes [A,C,D] and
     * then [A,C,D,B].
     */
    private void listMove(List datas, int starPos, int endPos) {
        Object item = datas.get(starPos);
        datas.remove(starPos);
        datas.add(endPos, item);
    }

    /**
     * Merges the persisted selection with the server list. If nothing is saved, the first six
     * server channels become selected and the rest unselected. Otherwise the unselected list is
     * cleared, compareList prunes and refreshes the saved selection, and every server channel not
     * selected is added to the unselected list. Both lists are saved, and then the pager is
     * rebuilt.
     */
    private void initTitles() {
        LogUtils.d("initTitles");
        mSelectedChannels = SpUtils.getListData("selected_channel_json", Channel.class);
        if (mSelectedChannels.isEmpty()) {
            int size = titles.size();
            for (int i = 0; i < size; i++) {
                Channel channel = titles.get(i);
                // For example, with 9 server channels, indexes 0 to 5 (six channels) are selected
                // and 6 to 8 go to the unselected list.
                if (i < 6) {
                    mSelectedChannels.add(channel);
                } else {
                    mUnSelectedChannels.add(channel);
                }

            }
        } else {
            mUnSelectedChannels.clear();
            //如果选中的频道，不在服务器上了，选中和未选中的都不添加
            compareList(mSelectedChannels, titles);
            addChannelToUnselected(titles, mSelectedChannels);
        }
        LogUtils.json(JSON.toJSONString(mSelectedChannels));
        LogUtils.json(JSON.toJSONString(mUnSelectedChannels));
        SpUtils.put("selected_channel_json", mSelectedChannels);
        SpUtils.put("un_selected_channel_json", mUnSelectedChannels);
        initTab();
    }

    /**
     * 选中频道全部显示
     */
    private void initTitles2() {
        // Refills the existing list objects rather than assigning new ones. Clearing
        // mUnSelectedChannels leaves nothing for the dialog to offer until the user removes a
        // channel.
        mSelectedChannels.clear();
        mUnSelectedChannels.clear();
        mSelectedChannels.addAll(titles);
        initTab();
    }

    /**
     * mSelectedChannels  移除 titles 没有的
     */
    private void compareList(List<Channel> seletedList, List<Channel> alllist) {
        // Matches channels by subscriber. On a match, the title, datalinker and accesstoken are
        // copied from the server entry. An entry with no match is removed, and i-- re-checks the
        // element that shifted into index i: for selected [a,x,b] and server [a,b], x is removed
        // at i=1, and b is then checked at i=1.
        for (int i = 0; i < seletedList.size(); i++) {
            boolean isContain = false;
            for (int k = 0; k < alllist.size(); k++) {
                if (alllist.get(k).getSubscriber().equals(seletedList.get(i).getSubscriber())) {
                    isContain = true;
                    //防止标题变化，带过去更新
                    seletedList.get(i).setTitle(alllist.get(k).getTitle());
                    seletedList.get(i).setDatalinker(alllist.get(k).datalinker);
                    seletedList.get(i).setAccesstoken(alllist.get(k).accesstoken);
                    break;
                }
            }
            if (!isContain)
                seletedList.remove(i--);
        }
    }


    /**
     * 把新增的加入未选择的频道
     */
    private void addChannelToUnselected(List<Channel> allChannel, List<Channel> selectedList) {
        // Appends each server channel whose subscriber is not in selectedList to
        // mUnSelectedChannels, in server order. The caller clears that list first, otherwise
        // repeated calls would add duplicates.
        for (int i = 0; i < allChannel.size(); i++) {
            boolean isInSelected = false;
            for (int k = 0; k < selectedList.size(); k++) {
                if (selectedList.get(k).getSubscriber().equals(allChannel.get(i).getSubscriber())) {
                    isInSelected = true;
                    break;
                }
            }
            if (!isInSelected) {
                mUnSelectedChannels.add(allChannel.get(i));
            }
        }
    }

    private void initTab() {
        LogUtils.d("initTitles");
        // Clears titles and fragments, so each call starts from mSelectedChannels alone.
        titles.clear();
        fragments.clear();
        // Removes the old page views before the new adapter is set.
        homePager.removeAllViewsInLayout();
        for (Channel channel : mSelectedChannels) {
            // A channel with a non-empty linkurl always becomes a WebBaseFragment for that URL,
            // whatever its subscriber. Otherwise the subscriber selects the fragment type, and any
            // subscriber not listed falls back to ChildNewsFragment.
            if (!StringUtils.isEmpty(channel.getLinkurl())) {//直接添加WEbFragment
                Bundle bundle = new Bundle();
                bundle.putBoolean("intent_param", false);
                bundle.putString(Constant.INTENT_PARAM1, "");
                bundle.putString(Constant.INTENT_PARAM2, channel.getLinkurl());
                fragments.add(WebBaseFragment.getInstance(bundle));
            } else {
                if (channel.subscriber.equals("guanzhu")) fragments.add(FocusFragment.newInstance(channel.getDatalinker()));
                else if (channel.subscriber.equals("diandan"))
                    fragments.add(OrderFragment.getInstance(channel.datalinker, channel.subscriber));
                else if (channel.subscriber.equals("zhibo"))
                    fragments.add(ZBFragment.getInstance(channel.datalinker, channel.accesstoken));
                else if (channel.subscriber.equals("bianming"))
                    fragments.add(CPFragment.getInstance(channel.datalinker));
                else if (channel.subscriber.equals("yingyong"))
                    fragments.add(PluginFragment.newInstance(channel.datalinker));
                else if (channel.subscriber.equals("zhuanti"))
                    fragments.add(ZTFragment.getInstance(channel.datalinker, channel.subscriber));
                else if (channel.subscriber.equals("shipinfenlei"))
                    fragments.add(HomeVideoFragment.getInstance(channel.subscriber));
                else
                    fragments.add(ChildNewsFragment.newInstance(channel.getDatalinker(), channel.subscriber));
            }
        }
        pageAdapter = new HomePageAdapter(getChildFragmentManager(), fragments, mSelectedChannels);
        homePager.setAdapter(pageAdapter);
        // Keeps every page in memory, so switching tabs never recreates a fragment; memory use
        // grows with the number of channels.
        homePager.setOffscreenPageLimit(fragments.size());
        LogUtils.d("homePager.getAdapter().getCount():" + homePager.getAdapter().getCount());
        initTabIndicator();
        // Opens on index 1, the second channel, and sets the indicator directly so the tab
        // highlight matches the page.
        homePager.setCurrentItem(1);
        tabIndicator.onPageSelected(1);

    }

    /**
     * 刷新tab
     */
    private void refresh() {
        // A refresh is a full rebuild through initTab; nothing is diffed.
        initTab();

    }

    /**
     * The tab count and titles come from mSelectedChannels, which matches the pages one-to-one.
     */
    private void initTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mSelectedChannels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#45A83F"));
                simplePagerTitleView.setText(mSelectedChannels.get(index).getTitle());
                // Padding and text size are read as pixel dimensions, which is why the text size
                // is set with COMPLEX_UNIT_PX.
                int padding = getResources().getDimensionPixelSize(R.dimen.title_padding);

                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_project_title_size));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that title's index.
                        homePager.setCurrentItem(index);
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
        // initTab runs again on every channel change or retry: the previous listener goes first.
        homePager.clearOnPageChangeListeners();
        homePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // All three ViewPager callbacks are forwarded so the indicator follows swipes as
                // well as taps.
                tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tabIndicator.onPageSelected(position);
                // Each page change stops any Jzvd video, so a video from the previous channel does
                // not keep playing.
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabIndicator.onPageScrollStateChanged(state);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also releases videos when the fragment stops being visible to the user.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases videos on view teardown too, after the base class has done its own teardown.
        Jzvd.releaseAllVideos();
    }


}

/*
 * Shows one matrix project: a header with avatar and article, fan and praise counts, a follow
 * toggle, and two pager tabs of MatrixNewFragment. The url, id and focusOn extras drive
 * everything. load fetches the project info, and showDetails fills the header, building the tabs
 * only when asked. focusMatrix and unFocusMatrix flip focusOn, update the button and post a
 * RefreshMsgEvent carrying id and the new state, and an incoming RefreshMsgEvent reloads the
 * header. focusOn holds "1" when the project is followed; any other value counts as not followed.
 */
package com.briravio.jinxian.ui.matrix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.base.BaseFragmentPagerAdapter;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.CircleImageView;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.bean.RefreshMsgEvent;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.matrix.bean.MatrixProBean;
import com.briravio.jinxian.ui.matrix.fragment.MatrixNewFragment;
import com.briravio.jinxian.ui.mine.bean.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MatrixDetailsActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.civ_avatar)
    CircleImageView nCivAvatar;
    @BindView(R.id.tv_article_no)
    TextView mTvArticleNo;
    @BindView(R.id.tv_fans_no)
    TextView mTvFansNo;
    @BindView(R.id.tv_praise_no)
    TextView mTvPraiseNo;
    private String url;
    private String id;
    /**
     * Holds the follow state as a string, with "1" meaning followed. It starts from the intent
     * extra and is overwritten by each load and each toggle.
     */
    private String focusOn;
    /**
     * Holds the latest parsed project info; it stays null until the first load succeeds.
     */
    MatrixProBean matrixProBean;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles;//标题
    private BaseFragmentPagerAdapter pageAdapter;

    @BindView(R.id.title_tab)
    MagicIndicator tabIndicator;
    @BindView(R.id.viewpager)
    ViewPager homePager;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.load_btn_focus)
    TextView mLoadBtnFocus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matrix_details;
    }

    @Override
    protected void initView() {
        super.initView();
        mTopBar.setTitle("矩阵").setWhiteModel(true);
        // All three extras may be absent. id is passed straight to the follow calls and to the
        // refresh event.
        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        focusOn = getIntent().getStringExtra("focusOn");
        wrap(R.id.ll_content);
        mLoading.showLoading();
        // The first load also builds the tabs, and it uses the full-screen loading view rather
        // than a dialog.
        load(url,true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On resume only the header is reloaded, with a dialog, so the counts and follow state are
        // fetched again each time the screen comes back.
        load(url,false);
    }

    /**
     * With isLoadChannel true, no dialog is shown and the tabs are rebuilt after parsing. With
     * false, a dialog is shown, the header is refreshed and the existing tabs are kept.
     */
    protected void load(String url,boolean isLoadChannel) {
        if(!isLoadChannel){
            showLoadingDialog();
        }
        // The saved user's id is sent if there is one; otherwise an empty string is sent.
        User user = SpUtils.getBean("user_info", User.class);
        String userID = "";
        if (user != null) {
            userID = user.getUser_id();
        }
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).load(url,userID);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                mLoading.showContent();
                dismissLoadingDialog();
                // Only the projectinfo field of the response is used.
                matrixProBean= JSON.parseObject(object.getString("projectinfo"), MatrixProBean.class);
                showDetails(isLoadChannel);

            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // A failure switches the whole content area to the error view, whose retry does a
                // full load with tabs.
                mLoading.showError();
                dismissLoadingDialog();
            }
        });
    }

    protected void unFocusMatrix(String istid,String userID) {
        showLoadingDialog();
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).unFocusMatrix(istid,userID);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                dismissLoadingDialog();
                // The state is set locally from the success response, not fetched again. selected
                // ends up false because focusOn is no longer "1".
                focusOn="0";
                mLoadBtnFocus.setText("关注");
                mLoadBtnFocus.setSelected(!TextUtils.isEmpty(focusOn)&&focusOn.equals("1"));
                // The toast text comes from the response's content field.
                ToastUtils.showToast(object.getString("content"));
                // Listeners on the event bus receive the project id and the new focusOn.
                sendRefreshMsg();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }
    protected void focusMatrix(String istid,String userID) {
        showLoadingDialog();
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).focusMatrix(istid,userID);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                dismissLoadingDialog();
                // This mirrors the unfollow path: focusOn becomes "1", so the button turns
                // selected and reads 已关注.
                focusOn="1";
                mLoadBtnFocus.setText("已关注");
                mLoadBtnFocus.setSelected(!TextUtils.isEmpty(focusOn)&&focusOn.equals("1"));
                ToastUtils.showToast(object.getString("content"));
                sendRefreshMsg();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }

    private void showDetails(boolean isLoadChannel) {
        rlHead.setVisibility(View.VISIBLE);
        // The title bar switches from 矩阵 to the project title.
        mTopBar.setTitle(matrixProBean.getProtitle());
        imageLoader.displayImage(matrixProBean.getProico(), nCivAvatar);
        mTvArticleNo.setText(matrixProBean.getCountpro());
        mTvFansNo.setText(matrixProBean.getTotalfocusnums());
        mTvPraiseNo.setText(matrixProBean.getTotalpraisenums());

        // judgeif is turned into a string. A value of 1 gives "1", which makes the button selected
        // and labelled 已关注; 0 or any other value gives 关注 and leaves it unselected.
        focusOn=String.valueOf(matrixProBean.getJudgeif());
        mLoadBtnFocus.setSelected(!TextUtils.isEmpty(focusOn)&&focusOn.equals("1"));
        mLoadBtnFocus.setText((!TextUtils.isEmpty(focusOn)&&focusOn.equals("1"))? "已关注":"关注");
        // Skipping this on resume reloads keeps the existing fragments.
        if(isLoadChannel){
            initChannelData();
        }
    }

    @Override
    protected void initClick() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                // Retry repeats the first-load path, tabs included.
                load(url,true);
            }
        });
        mLoadBtnFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read on each tap, so a login done after opening this screen is used
                // right away.
                User user = SpUtils.getBean("user_info", User.class);
                if(user!=null){
                    String userId=user.getUser_id();
                    // A followed project toggles to unfollow and anything else toggles to follow;
                    // both calls are keyed by the id extra.
                    if(!TextUtils.isEmpty(focusOn)&&focusOn.equals("1")){
                        unFocusMatrix(id,userId);
                    }else{
                        focusMatrix(id,userId);
                    }
                }else{
                    // Without a saved user no request is made, and the login screen opens instead.
                    ActivityUtils.startActivity(mContext, new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }
    private void sendRefreshMsg() {
        // The event always carries refresh true, along with the state after the change.
        RefreshMsgEvent refreshMsgEvent = new RefreshMsgEvent(true);
        refreshMsgEvent.setProjectId(id);
        refreshMsgEvent.setFocusType(focusOn);
        EventBus.getDefault().post(refreshMsgEvent);
    }

    private void initChannelData() {
        if(matrixProBean!=null){
            // Tab titles come from the matrix_title array. The navigator's count follows this
            // list, while the pager holds two fragments.
            titles = Arrays.asList(mContext.getResources().getStringArray(R.array.matrix_title));
            // The list is cleared first so that a retried full load does not stack extra
            // fragments.
            fragments.clear();
            // The first page is built from getAllarticle and the second from getVideoarticle.
            fragments.add(MatrixNewFragment.newInstance(matrixProBean.getAllarticle()));
            fragments.add(MatrixNewFragment.newInstance(matrixProBean.getVideoarticle()));
            pageAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
            homePager.setAdapter(pageAdapter);
            // The limit equals the page count, so both pages stay created while the user swipes.
            homePager.setOffscreenPageLimit(fragments.size());
            initTabIndicator();
        }

    }

    private void initTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The title colour fades between grey and green as the pager scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#45A83F"));
                simplePagerTitleView.setText(titles.get(index));
                // The text size is given in raw pixels taken from the dimension resource.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.home_project_title_size));


                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps to that page, and the indicator follows through
                        // the page listener below.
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
        // The indicator has no link of its own to the pager, so every pager callback is forwarded
        // to keep the tabs and the line in step.
        homePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tabIndicator.onPageSelected(position);
                // Any playing video is released when the page changes.
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabIndicator.onPageScrollStateChanged(state);
            }
        });
    }
    @Override
    protected void refreshViews(Object event) {
        super.refreshViews(event);
        if (event instanceof RefreshMsgEvent) {
            RefreshMsgEvent msgEvent = (RefreshMsgEvent) event;
            // This reloads only the header, and only once the views are bound and an id was given.
            if (msgEvent.isRefresh() && mLoadBtnFocus!=null&&id != null) {
                load(url,false);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}

/*
 * Hosts five fixed pages in a non-swiping pager with a bottom tab bar and a top bar whose title
 * follows the current page. initView builds the tab arrays and page list in one shared order, sets
 * the adapter, selects page 0 and, when the launch intent carries a news id, fetches that article
 * and opens its detail screen. initClick then wires each tab and a bus event named switch_tab to
 * the same switchTab method. initClick reads mTabs, so it depends on initView having filled it
 * first.
 */
package com.briravio.jinxian.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.base.BaseFragmentPagerAdapter;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.widget.NoScrollViewPager;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.community.fragment.VideoListFragment;
import com.briravio.jinxian.ui.home.NewsDetailsActivity;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.briravio.jinxian.ui.home.fragment.CPFragment;
import com.briravio.jinxian.ui.home.fragment.HomeFragment;
import com.briravio.jinxian.ui.matrix.fragment.MatrixFragment2;
import com.briravio.jinxian.ui.mine.MineActivity;
import com.briravio.jinxian.ui.rmedia.RmediaFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 主页：首页、融媒、矩阵、发现、社区五个栏目
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.rl_home)
    RelativeLayout mRlHome;
    @BindView(R.id.rl_rmedia)
    RelativeLayout mRlRmedia;
    @BindView(R.id.rl_matrix)
    RelativeLayout mRlMatrix;
    @BindView(R.id.rl_discover)
    RelativeLayout mRlDiscover;
    @BindView(R.id.rl_community)
    RelativeLayout mRlCommunity;
    @BindView(R.id.iv_01)
    ImageView iv_01;
    @BindView(R.id.iv_02)
    ImageView iv_02;
    @BindView(R.id.iv_03)
    ImageView iv_03;
    @BindView(R.id.iv_04)
    ImageView iv_04;
    @BindView(R.id.iv_05)
    ImageView iv_05;
    @BindView(R.id.tv_tab_01)
    TextView tv_tab1;
    @BindView(R.id.tv_tab_02)
    TextView tv_tab2;
    @BindView(R.id.tv_tab_03)
    TextView tv_tab3;
    @BindView(R.id.tv_tab_04)
    TextView tv_tab4;
    @BindView(R.id.tv_tab_05)
    TextView tv_tab5;
    @BindView(R.id.ll_base_web)
    LinearLayout llBaseWeb;

    /**
     * 发现栏目的便民服务数据
     */
    private static final String DISCOVER_URL = "app/index.php?id=bianming";

    /**
     * Index order here is the contract for the whole screen: position i is the title, the
     * fragment, the tab layout, its icon and its label.
     */
    private List<String> mTitles = Arrays.asList("首页", "融媒", "矩阵", "发现", "社区");
    private List<Fragment> mFragments = new ArrayList<>();
    private RelativeLayout[] mTabs;
    private ImageView[] mIvTabs;
    private TextView[] mTvTabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar.setLeftVisibility(View.GONE).hideSpace()
                .addRightImage(R.mipmap.icon_main_user, v -> ActivityUtils.startActivity(mContext, MineActivity.class));
        // Built after view binding, since the fields are null until then; each array lines up with
        // mTitles by index.
        mTabs = new RelativeLayout[]{mRlHome, mRlRmedia, mRlMatrix, mRlDiscover, mRlCommunity};
        mIvTabs = new ImageView[]{iv_01, iv_02, iv_03, iv_04, iv_05};
        mTvTabs = new TextView[]{tv_tab1, tv_tab2, tv_tab3, tv_tab4, tv_tab5};

        mFragments.add(new HomeFragment());
        mFragments.add(new RmediaFragment());
        mFragments.add(new MatrixFragment2());
        // The discover page is the only one created through a factory with an argument, here the
        // relative path of its service list.
        mFragments.add(CPFragment.getInstance(DISCOVER_URL));
        mFragments.add(new VideoListFragment());
        // The limit equals the page count (5), so every page stays attached after it first loads
        // and switching tabs never recreates one.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // Runs after the adapter is set so setCurrentItem has pages to move to, and gives the top
        // bar and tabs a consistent starting state.
        switchTab(0);

        // Only a non-empty extra triggers the fetch; without it the screen simply stays on page 0.
        String newsId = getIntent().getStringExtra("intent_param");
        if (!StringUtils.isEmpty(newsId)) {
            openNews(newsId);
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        for (int i = 0; i < mTabs.length; i++) {
            // Copied into a final local because the lambda needs a fixed value for each tab; tab
            // 3, for example, always calls switchTab(3).
            final int index = i;
            mTabs[i].setOnClickListener(v -> switchTab(index));
        }
        // FocusFragment 无关注时切到矩阵
        LiveDataBus.get().with("switch_tab", Integer.class).observe(this, index -> switchTab(index));
    }

    /**
     * index must be 0 to 4; anything else makes mTitles.get throw. For index 2 the pager jumps to
     * the matrix page without animation, the title becomes 矩阵, and only the third icon and label
     * are marked selected.
     */
    private void switchTab(int index) {
        mViewPager.setCurrentItem(index, false);
        topBar.setTitle(mTitles.get(index));
        for (int i = 0; i < mTabs.length; i++) {
            mIvTabs[i].setSelected(i == index);
            mTvTabs[i].setSelected(i == index);
        }
    }

    /**
     * 外部链接带来的新闻id，取到新闻后打开详情
     */
    private void openNews(String newsId) {
        // The request is described by query keys rather than a dedicated endpoint: c selects the
        // content action and id the article.
        Map<String, Object> map = new HashMap<>();
        map.put("c", "content");
        map.put("id", newsId);
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(map);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                // The article lies under the content key of the reply; its fields are copied one
                // by one into a NewsBean in the order its constructor takes them.
                JSONObject bean = result.getJSONObject("content");
                NewsBean newsBean = new NewsBean(bean.getString("id"), bean.getString("title"), bean.getString("dateline"),
                        bean.getString("source"), bean.getString("thumb"), bean.getString("url"),
                        bean.getString("shareurl"), bean.getString("video"), bean.getString("hits"));
                NewsDetailsActivity.actionStar(mContext, newsBean);
            }
        });
    }
}

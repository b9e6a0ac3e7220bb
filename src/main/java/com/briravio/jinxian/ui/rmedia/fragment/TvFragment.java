/*
 * Shows live TV as two grids: a two-column grid of channels that play in the embedded player, and
 * a four-column grid of programmes that each open TvProgramsActivity. requestData loads one page
 * from the url in the arguments and replaces the data of both grids. Playback relies on Jzvd's
 * static state, so the live flag and releaseAllVideos act on every Jzvd player in the process. The
 * fragment sets the flag when it resumes or becomes visible and clears it when paused or hidden.
 * It releases all videos on pause, stopLoad and any visibility change.
 */
package com.briravio.jinxian.ui.rmedia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.helper.HomeDecoration;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.MyJzvd;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.rmedia.activity.TvProgramsActivity;
import com.briravio.jinxian.ui.rmedia.adapter.PinDaoAdapter;
import com.briravio.jinxian.ui.rmedia.adapter.TvProgramAdapter;
import com.briravio.jinxian.ui.rmedia.bean.TvBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TvFragment  extends LazyLoadFragment {

    @BindView(R.id.video_player)
    MyJzvd videoPlayer;
    @BindView(R.id.no_data)
    View noData;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.rv_pindao)
    RecyclerView mRvPinDao;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PinDaoAdapter mPinDaoAdapter;
    private TvProgramAdapter mTvProgramAdapter;
    /**
     * Initial empty lists for the adapters. After a response, the adapters hold the lists passed
     * to setNewData, which is why the click handlers read through getData().
     */
    private List<TvBean.LivesListArrBean> pinDaoList = new ArrayList<>();
    private List<TvBean.SubTreelistBean> zhiBoList = new ArrayList<>();
    private int page = 1;
    private int pageSize = 10;
    private int totalPage = 0;
    /**
     * Never set to false here, so onRefreshAndLoadComplete always ends a pull-to-refresh rather
     * than a load-more.
     */
    private boolean isRefresh = true;
    /**
     * Title of the channel tapped last; onPause clears it.
     */
    private String playTitle = "";
    private String url = "";

    public static TvFragment newInstance(String url) {
        TvFragment fragment = new TvFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_tv;
    }

    @Override
    protected void initView(View view) {
        url = getArguments().getString("intent_param");
        wrap(R.id.refreshLayout);
        // Sets the static live flag before any channel plays.
        Jzvd.isLive = true;
        mRvPinDao.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvData.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvPinDao.addItemDecoration(new HomeDecoration(mContext, 1, R.color.divider_color));
        mRvData.addItemDecoration(new HomeDecoration(mContext, 1, R.color.divider_color));
        mPinDaoAdapter = new PinDaoAdapter(pinDaoList);
        mRvPinDao.setAdapter(mPinDaoAdapter);
        mTvProgramAdapter = new TvProgramAdapter(zhiBoList);
        mRvData.setAdapter(mTvProgramAdapter);
    }

    @Override
    public void lazyLoad() {
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();

        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
               requestData();
            }
        });
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                requestData();
            }
        });
        mPinDaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cover is hidden before startVideo runs, so an empty link still hides it and
                // only shows a toast.
                playTitle = mPinDaoAdapter.getData().get(position).getTitle();
                ivCover.setVisibility(View.GONE);
                startVideo(mPinDaoAdapter.getData().get(position).getLink());
            }
        });
        mTvProgramAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                TvBean.SubTreelistBean subTreeListBean = mTvProgramAdapter.getData().get(position);
                // Opens the programme's own screen with its title, datalinker and subscriber.
                TvProgramsActivity.actionStar(mContext, subTreeListBean.getTitle(), subTreeListBean.getDatalinker(),subTreeListBean.getSubscriber());
            }
        });
    }

    private void startVideo(String url) {
        if (!StringUtils.isEmpty(url)) {
            videoPlayer.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.GONE);
            // Progress saving is turned off and any saved position for this URL is cleared, so the
            // stream does not resume from an old offset.
            JzvdStd.SAVE_PROGRESS = false;
            Jzvd.isLive = true;
            JzvdStd.clearSavedProgress(mContext, url);//清除播放的缓存进度
            // Stops whichever Jzvd player was running before this one is set up.
            Jzvd.releaseAllVideos();
            JZDataSource jzDataSource = new JZDataSource(url, "");
            videoPlayer.setFullscreenButtonVisible(true);
            // Hides the progress bar because a live stream has no fixed length. The data source
            // gets an empty title, and setUp uses screen mode 0.
            videoPlayer.setProgressVisible(false);
            videoPlayer.setUp(jzDataSource, 0);
            videoPlayer.startVideo();
        } else {
            ToastUtils.showToast("直播地址为空");
        }
    }

    private void requestData() {
        LogUtils.d("电视");

        // Only the first page of pageSize entries is fetched, since page is never changed here.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).load(url, page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                dismissLoadingDialog();
                LogUtils.d(object);
                TvBean tvBean = JSON.parseObject(object.toJSONString(), TvBean.class);
                // setNewData swaps in the response lists, so each refresh replaces both grids
                // instead of appending to them.
                mPinDaoAdapter.setNewData(tvBean.getLivesList_arr());
                mTvProgramAdapter.setNewData(tvBean.getSub_treelist());
                mPinDaoAdapter.notifyDataSetChanged();
                mTvProgramAdapter.notifyDataSetChanged();
                mLoading.showContent();
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                mLoading.showError();
                onRefreshAndLoadComplete();
            }
        });
    }

    protected void onRefreshAndLoadComplete() {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.isLive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops playback and leaves the live flag off until onResume or a visibility
        // change turns it back on.
        playTitle = "";
        Jzvd.isLive = false;
        Jzvd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Releases on every visibility change, so a playing channel stops both when the tab is
        // left and when it is shown again. The live flag follows visibility.
        Jzvd.releaseAllVideos();
        if (isVisibleToUser) {
            Jzvd.isLive = true;
        } else {
            Jzvd.isLive = false;
        }
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        // Any video still playing is released when the base class stops loading.
        Jzvd.releaseAllVideos();
    }
}

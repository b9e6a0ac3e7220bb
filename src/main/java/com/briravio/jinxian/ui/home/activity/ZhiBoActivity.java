/*
 * Runs the live-broadcast screen, which has a grid of channels whose streams play in the embedded
 * player and a paged list of broadcasts that open in a web page according to their status.
 * initView sets the player backend and adapters, then makes the first fetch. initClick wires the
 * clicks and the pull-refresh and load-more gestures. getZhiBoList fetches the page in currentPage
 * and either replaces the data or appends to it. currentPage, totalPage and isRefresh are shared
 * between the refresh listener and the network callback, and isRefresh decides both
 * clear-versus-append and which indicator gets finished.
 */
package com.briravio.jinxian.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.customMedia.JZMediaIjk;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.MyJzvd;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.adapter.PinDaoAdapter;
import com.briravio.jinxian.ui.home.adapter.ZhiBoListAdapter;
import com.briravio.jinxian.ui.home.bean.ZhiBoListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @Description 直播
 */
public class ZhiBoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    RecyclerView rvList;
    @BindView(R.id.gv_pindao)
    GridView gridView;
    /**
     * Channel player, shown in place of the cover once a channel stream starts.
     */
    @BindView(R.id.video_player)
    MyJzvd videoPlayer;
    /**
     * Cover image taken from the first slide picture of a refresh response.
     */
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    /**
     * Shown whenever the accumulated broadcast list is empty after a successful load.
     */
    @BindView(R.id.no_data)
    View noData;


    private PinDaoAdapter pinDaoAdapter;
    private ZhiBoListAdapter zhiBoListAdapter;
    /**
     * Backs the channel grid and is replaced only on refresh.
     */
    private List<ZhiBoListBean.LivesListArrBean> pinDaoList = new ArrayList<>();
    /**
     * Backs the broadcast list; it gathers pages across load-more calls and is cleared on refresh.
     */
    private List<ZhiBoListBean.LivelistBean.RslistBean> zhiBoList = new ArrayList<>();

    /**
     * Page to request next; after each success it is overwritten with the server's pageid.
     */
    private int currentPage = 1;
    /**
     * Set from the livelist total, which onLoadMore compares against currentPage to stop paging.
     */
    private int totalPage = 0;
    /**
     * True for the first load and for pull-refresh, false for load-more.
     */
    private boolean isRefresh = true;


    /**
     * Starts the screen with no extras; it loads all its data itself.
     */
    public static void actionStar(Context context) {
        Intent intent = new Intent(context, ZhiBoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhi_bo;
    }

    @Override
    protected void initView() {
        super.initView();
        // The media interface is set statically, so it applies to every Jzvd player and must be
        // set before setUp is called.
        Jzvd.setMediaInterface(new JZMediaIjk());

        videoPlayer.setProgressVisible(false);
        videoPlayer.setFullscreenButtonVisible(true);

        // The adapters are given the same list objects, so the clear/addAll calls later plus
        // notifyDataSetChanged are enough to update the views.
        pinDaoAdapter = new PinDaoAdapter(mContext, pinDaoList);
        gridView.setAdapter(pinDaoAdapter);

        zhiBoListAdapter = new ZhiBoListAdapter(mContext, zhiBoList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(zhiBoListAdapter);

        // The first load runs with isRefresh true and page 1, so it also fills the cover and the
        // channel grid.
        showLoadingDialog();
        getZhiBoList();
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

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes pinDaoList directly because the adapter was built on
                // that list.
                startVideo(pinDaoList.get(position).getZhibourl());
            }
        });


        zhiBoListAdapter.setItemClick(new ZhiBoListAdapter.ItemClick() {
            @Override
            public void itemClick(int position, int zhiBoStatus) {
                // The intent is built before the status switch but is used only for statuses 1 and
                // 2. Status 0 and 3 show a toast, and any other value does nothing.
                ZhiBoListBean.LivelistBean.RslistBean bean = zhiBoList.get(position);
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("url", bean.getZbaddress());
                intent.putExtra("img", bean.getThumb());
                intent.putExtra("id", bean.getId());
                intent.putExtra("note", "");

                switch (zhiBoStatus) {
                    case 0:
                        ToastUtils.showToast("直播筹划中");
                        break;
                    case 1:
                        ActivityUtils.startActivity(mContext, intent);
                        break;
                    case 2:
                        // A non-empty video replaces the broadcast address, e.g. video "a.mp4"
                        // opens a.mp4. An empty video keeps zbaddress, which rewrites the same
                        // "url" extra.
                        String playUrl = bean.getZbaddress();
                        if (!StringUtils.isEmpty(bean.getVideo())) {
                            playUrl = bean.getVideo();
                        }
                        intent.putExtra("url", playUrl);
                        ActivityUtils.startActivity(mContext, intent);
                        break;
                    case 3:
                        ToastUtils.showToast("直播地址为空");
                        break;
                    default:
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 2 of total 2, currentPage becomes 3 > 2, so no request is
                // made, load-more is disabled and the indicator stops. The page stays at 3 until
                // onRefresh resets it.
                currentPage++;
                isRefresh = false;
                if (currentPage > totalPage) {
                    ToastUtils.showToast("没有更多数据了");
                    refreshLayout.setEnableLoadMore(false);//禁用加载更多
                    onRefreshAndLoadComplete();
                } else {
                    getZhiBoList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets the page and turns load-more back on, because onLoadMore may have
                // disabled it.
                currentPage = 1;
                isRefresh = true;
                refreshLayout.setEnableLoadMore(true);//启用加载
                getZhiBoList();
            }
        });
    }

    /**
     * Plays a channel stream, or shows a toast when the URL is empty.
     */
    private void startVideo(String url) {
        if (!StringUtils.isEmpty(url)) {
            videoPlayer.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.GONE);
            // Clearing the saved position makes the stream start fresh, and releasing other
            // players first means only this one plays after setUp.
            JzvdStd.clearSavedProgress(mContext, url);
            Jzvd.releaseAllVideos();//释放所有视频
            videoPlayer.setUp(new JZDataSource(url, ""), Jzvd.SCREEN_NORMAL);
            videoPlayer.startVideo();
        } else {
            ToastUtils.showToast("直播地址为空");
        }
    }


    private void getZhiBoList() {
        // The callback reads isRefresh when the response arrives, so the flag set by the
        // triggering gesture must not change before then.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getZhiBoList(currentPage);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject jsonObject) {
                LogUtils.d(jsonObject);
                // The dialog and the indicator are stopped before parsing, so they end even if the
                // data that follows is empty.
                dismissLoadingDialog();
                onRefreshAndLoadComplete();
                // The JSON object is turned into a string and parsed again to map it onto the bean
                // type.
                ZhiBoListBean zhiBoListBean = JSON.parseObject(JSON.toJSONString(jsonObject), ZhiBoListBean.class);
                // Only a refresh clears both lists and reloads the cover and the grid. A load-more
                // keeps them and only appends broadcasts.
                if (isRefresh) {
                    zhiBoList.clear();
                    pinDaoList.clear();

                    // The cover is updated only when at least one slide picture is present.
                    if (zhiBoListBean.getSlidepicList_arr() != null && !zhiBoListBean.getSlidepicList_arr().isEmpty()) {
                        imageLoader.displayImage(zhiBoListBean.getSlidepicList_arr().get(0).getThumb(), ivCover);
                    }

                    if (zhiBoListBean.getLivesList_arr() != null) {
                        pinDaoList.addAll(zhiBoListBean.getLivesList_arr());
                    }
                    pinDaoAdapter.notifyDataSetChanged();
                }

                // The server's values replace the local counters, so the page number follows what
                // the server reports rather than the local increment.
                currentPage = zhiBoListBean.getLivelist().getPageid();
                totalPage = zhiBoListBean.getLivelist().getTotal();

                if (zhiBoListBean.getLivelist().getRslist() != null) {
                    zhiBoList.addAll(zhiBoListBean.getLivelist().getRslist());
                }
                // The empty view reflects the whole accumulated list, not just this page.
                if (zhiBoList.isEmpty()) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
                zhiBoListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
                // A failed load-more steps the page back, so the next one asks for it again.
                if (!isRefresh) {
                    currentPage--;
                }
                onRefreshAndLoadComplete();
            }
        });
    }


    /**
     * 刷新完毕停止加载
     */
    protected void onRefreshAndLoadComplete() {
        // This must run with the same isRefresh value as the request that started the indicator,
        // or the wrong indicator is finished.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the players when the screen stops, so playback does not go on in the
        // background.
        Jzvd.releaseAllVideos();//释放所有视频
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handles Back itself, for example to leave
        // fullscreen, and then the screen stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}

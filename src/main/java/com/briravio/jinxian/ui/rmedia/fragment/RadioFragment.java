/*
 * Plays live radio streams through one IjkMediaPlayer, using a header button for the first live
 * channel and a list of stations. requestData loads one page from the url in the arguments, fills
 * the header texts and replaces the station list. The header button and list taps both toggle
 * between play and pause. They compare playUrl with the tapped stream, so a second tap on the
 * stream that is playing pauses it. The adapter's play position and the header's selected state
 * mirror what is playing. Pausing the fragment, any visibility change, stopLoad or a true value on
 * the "stop_play_brocast" bus all pause playback, and onDestroyView frees the player.
 */
package com.briravio.jinxian.ui.rmedia.fragment;

import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.ToastUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.rmedia.adapter.RadioAdapter;
import com.briravio.jinxian.ui.rmedia.bean.RadioResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class RadioFragment extends LazyLoadFragment {

    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.iv_radio_play)
    ImageView mIvRadioPlay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_gb)
    TextView tvGB;
    @BindView(R.id.tv_channel)
    TextView tvChannel;

    private RadioAdapter mAdapter;
    /**
     * Backing list of the adapter. requestData clears and refills it in place, so the adapter
     * keeps the same list instance.
     */
    private List<RadioResult.ContentBean.RsListsBean> data = new ArrayList<>();
    private String url = "";
    private int page = 1;
    private int pageSize = 10;
    private int totalPage = 0;
    /**
     * Never set to false here, so onRefreshAndLoadComplete always ends a pull-to-refresh rather
     * than a load-more.
     */
    private boolean isRefresh = true;
    private RadioResult mRadioResult;
    /**
     * Stream URL last handed to play. Together with isPlaying, it decides whether a tap pauses the
     * stream or starts one.
     */
    private String playUrl = "";
    /**
     * Created once in initView and reused for every stream. releasePlayer only pauses it, while
     * onDestroyView releases it and sets it to null.
     */
    private IjkMediaPlayer mediaPlayer;

    /**
     * Lets other screens stop the radio by posting true on the bus; a false value is ignored.
     */
    protected Observer<Boolean> stopPlay = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean stop) {
            if (stop) {
                releasePlayer();
            }
        }
    };

    public static RadioFragment newInstance(String url) {
        RadioFragment fragment = new RadioFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_radio;
    }

    @Override
    protected void initView(View view) {
        wrap(R.id.refreshLayout);
        url = getArguments().getString("intent_param");
        mLoading.showEmpty();
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RadioAdapter(data);
        mRvData.setAdapter(mAdapter);
        mediaPlayer = new IjkMediaPlayer();

        LiveDataBus.get()
                .with("stop_play_brocast", Boolean.class )
                .observe(this, stopPlay);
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
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: while the station at position 2 plays, tapping it again pauses playback
                // and clears the highlight. Tapping position 3 instead resets the player onto that
                // row's broadcasting URL and highlights row 3.
                RadioResult.ContentBean.RsListsBean rsListItemBean = mAdapter.getData().get(position);
                String radioUrl = rsListItemBean.getBroadcasting();
                if (rsListItemBean != null) {
                    if (mediaPlayer.isPlaying() && playUrl.equals(radioUrl)) {
                        //当前正在播放
                        pause();
                        mAdapter.setPlayPosition(-1);
                    } else {
                        playUrl = radioUrl;
                        play(radioUrl);
                        mAdapter.setPlayPosition(position);

                    }
                    mAdapter.notifyDataSetChanged();
                    // play marks the header as selected, so this clears it again. The header only
                    // shows as playing for the live channel it starts itself.
                    mIvRadioPlay.setSelected(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_radio_play})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_radio_play:
                if (mRadioResult == null || mRadioResult.getLivesList_arr() == null || mRadioResult.getLivesList_arr().isEmpty()) {
                    ToastUtils.showToast("资源不存在");
                    return;
                }
                // The header always plays the first live channel, and its link goes through the
                // same playUrl check as list taps.
                String radioUrl = mRadioResult.getLivesList_arr().get(0).getLink();
                if (mediaPlayer.isPlaying() && playUrl.equals(radioUrl)) {
                    //当前正在播放
                    pause();
                } else {
                    playUrl = radioUrl;
                    play(radioUrl);
                    mIvRadioPlay.setSelected(true);

                    // Clears any station highlight, because the single player now carries the live
                    // channel.
                    mAdapter.setPlayPosition(-1);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void requestData() {
        LogUtils.d("广播");

        // Only the first page of pageSize entries is fetched, since page is never changed here.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).load(url, page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                JSONObject jo = object.getJSONObject("content");
                // The whole response maps onto RadioResult, while jo keeps the raw content object
                // so its total can be read.
                mRadioResult = JSON.parseObject(object.toJSONString(), RadioResult.class);
                if (mRadioResult.getLivesList_arr() != null && !mRadioResult.getLivesList_arr().isEmpty()
                        && mRadioResult.getLivesList_arr().get(0) != null) {
                    tvChannel.setText(mRadioResult.getLivesList_arr().get(0).getSubhead());
                    tvGB.setText(mRadioResult.getLivesList_arr().get(0).getTitle());
                }
                // Replaces the list rather than appending to it, so each refresh shows only the
                // newest page.
                data.clear();
                data.addAll(mRadioResult.getContent().getRs_lists());
                mAdapter.notifyDataSetChanged();
                totalPage = jo.getInteger("total");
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

    /**
     * reset comes first so the same player can take a new data source after earlier playback.
     * prepareAsync returns at once, and the listener starts the stream, looping, once it is ready.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void play(String url) {
        mIvRadioPlay.setSelected(true);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);

            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(true);

            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    iMediaPlayer.start();
                }
            });
        } catch (IOException e) {
            ToastUtils.showToast("播放出錯");
            e.printStackTrace();
        }
    }

    /**
     * Pauses without a reset. A later tap on the same stream therefore finds isPlaying false and
     * goes through play again, which re-prepares it.
     */
    private void pause() {
        mIvRadioPlay.setSelected(false);
        mediaPlayer.pause();
    }

    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
    }

    /**
     * Pauses rather than frees, so the player can be reused. The null check covers calls made
     * after onDestroyView has released it.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mAdapter.setPlayPosition(-1);
            mAdapter.notifyDataSetChanged();
            mIvRadioPlay.setSelected(false);

            mediaPlayer.pause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on any visibility change, whether the tab is shown or hidden, so switching tabs
        // pauses the radio.
        releasePlayer();
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        releasePlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            mAdapter.setPlayPosition(-1);
            mAdapter.notifyDataSetChanged();
            mIvRadioPlay.setSelected(false);

            // Frees the native player. Setting it to null makes later releasePlayer calls skip
            // their work.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}

/*
 * Vertical feed of one video per page, built on ListActivity's refresh, paging and loading views.
 * The layout manager reports when the first page is laid out and when a page settles, and each
 * time playVideo stops every player and starts the one on that page. requestData fills dataList
 * from the server using page and pageSize, replacing it on refresh and appending otherwise, then
 * notifies the adapter. Like, comment and share icons are handled as item child clicks, and
 * onPause stops all playback.
 */
package com.briravio.jinxian.ui.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.OrientationHelper;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.ListActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.MyJzvd;
import com.briravio.common.widget.douyin.OnViewPagerListener;
import com.briravio.common.widget.douyin.ViewPagerLayoutManager;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.community.activity.DYCommentListActivity;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.ui.rmedia.adapter.DouYinAdapter;
import com.briravio.jinxian.ui.rmedia.bean.DouYinBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 短视频：一页一个，停下的那页自动播放
 */
public class DYActivity extends ListActivity {

    /**
     * Built over dataList by reference, so changes to dataList appear only after
     * notifyDataSetChanged.
     */
    private DouYinAdapter mAdapter;
    private List<DouYinBean> dataList = new ArrayList<>();
    private ViewPagerLayoutManager mLayoutManager;

    @Override
    public void initView() {
        super.initView();
        mTopBar.setTitle("短视频").setWhiteModel(true).setContentBackgroundColor(R.color.theme_color);
        // Its page listener, set in initClick, is what drives playback.
        mLayoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL);
        mRvData.setLayoutManager(mLayoutManager);
        mAdapter = new DouYinAdapter(mContext, dataList);
        mRvData.setAdapter(mAdapter);
        // The loading view stays up until the first response; requestData then switches it to
        // content, empty or error.
        mLoading.showLoading();
        requestData();
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Uses mLayoutManager and mAdapter created in initView, so initView has to run before
        // this.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // The first page plays only after layout completes, because findViewByPosition
                // returns null before then.
                playVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                playVideo(position);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DouYinBean bean = dataList.get(position);
                switch (view.getId()) {
                    case R.id.iv_xin_zan:
                        User user = SpUtils.getBean("user_info", User.class);
                        // Liking requires login: with no stored user the login screen opens and no
                        // request is sent.
                        if (user == null) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // The clicked view is the heart icon, cast so that clickZan can turn
                            // it red after success.
                            clickZan(bean.getId(), user.getUser_id(), (ImageView) view);
                        }
                        break;
                    case R.id.iv_comment:
                        // The comment screen receives the video id.
                        DYCommentListActivity.actionStar(mContext, bean.getId());
                        break;
                    case R.id.iv_share:
                        // The shared link is the video URL itself, with the video title as its
                        // title and no description.
                        UMWeb web = new UMWeb(bean.getVideo());
                        web.setTitle(bean.getTitle());
                        new ShareAction(DYActivity.this).withMedia(web)
                                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                .open();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends only a like, never a cancel; on success the icon is set to red whatever it showed
     * before.
     */
    private void clickZan(String id, String userId, ImageView ivZan) {
        RetrofitApi.getService(NewMediaApi.class).clickZan(id, userId).enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                ivZan.setImageResource(R.mipmap.icon_red_zan);
                // The toast shows the server's "content" text.
                ToastUtils.showToast(object.getString("content"));
            }
        });
    }

    private void playVideo(int position) {
        // Looks up the laid-out row for this position; if it is not attached the result is null
        // and nothing plays.
        View view = mLayoutManager.findViewByPosition(position);
        if (view != null) {
            // Stops any playing video first so that only one plays at a time.
            Jzvd.releaseAllVideos();
            ((MyJzvd) view.findViewById(R.id.video_player)).startVideo();
        }
    }

    @Override
    protected void requestData() {
        User user = SpUtils.getBean("user_info", User.class);
        // Logged-out users request with an empty user id; page and pageSize come from
        // ListActivity.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).douYin(user == null ? "" : user.getUser_id(), page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                onRefreshAndLoadComplete();
                // A refresh clears the old items only after new data has arrived, so a failed
                // refresh keeps the current list.
                if (isRefresh) {
                    dataList.clear();
                }
                JSONObject content = object.getJSONObject("content");
                // page and totalPage take the server's pageid and total values.
                page = content.getIntValue("pageid");
                totalPage = content.getIntValue("total");
                // rslist is parsed as a JSON array string; a null result adds nothing.
                List<DouYinBean> list = JSON.parseArray(content.getString("rslist"), DouYinBean.class);
                if (list != null) {
                    dataList.addAll(list);
                }
                // The empty state shows only when nothing is loaded at all; otherwise the content
                // view stays.
                if (dataList.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // The error state shows only when nothing is displayed yet; with items already
                // loaded, the list stays and only the refresh and load indicators stop.
                if (dataList.isEmpty()) {
                    mLoading.showError();
                }
                onRefreshAndLoadComplete();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback when the screen pauses.
        Jzvd.releaseAllVideos();
    }
}

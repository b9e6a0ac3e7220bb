/*
 * Plays a vertical feed of short videos, one item per page, starting from a list and a position
 * passed in by the caller. ViewPagerLayoutManager reports page changes: selecting a page records
 * it in currentPosition, starts the player in that item's view, and fetches the item's like state
 * and like count. Leaving the playing page releases the shared player. Item clicks like or unlike,
 * open comments, or open a share panel. Pulling up fetches the next page into the list the adapter
 * renders, and onPause/onResume pause and restart the current player.
 */
package com.briravio.jinxian.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SoftKeyboardUtil;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.common.widget.douyin.OnViewPagerListener;
import com.briravio.common.widget.douyin.ViewPagerLayoutManager;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.community.adapter.VideoListAdapter;
import com.briravio.jinxian.ui.community.bean.BaoLiaoListBean;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.view.TopSmoothScroller;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class PlayVideoListActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_loading)
    View viewCover;
    /**
     * This is the same list instance the adapter is built on, so items appended by getDataList
     * appear after notifyDataSetChanged. Every position used in this class indexes into it.
     */
    private List<BaoLiaoListBean.ContentBean.RslistBeanX> dataList = new ArrayList<>();
    /**
     * Index of the page now playing. It comes from the intent at first and is then set by
     * onPageSelected, and onResume and onPause act on it.
     */
    private int currentPosition = 0;
    private VideoListAdapter mAdapter;
    private ViewPagerLayoutManager mLayoutManager;
    private TopSmoothScroller topSmoothScroller;

    /**
     * Opens the player with the list treated as page 1 of the feed, so the first load-more
     * requests page 2.
     */
    public static void actionStar(Context context, List<BaoLiaoListBean.ContentBean.RslistBeanX> dataList, int position) {
        actionStar(context, dataList, position, 1);
    }

    /**
     * The list is cast to Serializable, so it must be a serializable implementation such as
     * ArrayList, or the cast throws ClassCastException. currentPage is the page the list already
     * covers, and loading more starts from currentPage + 1.
     */
    public static void actionStar(Context context, List<BaoLiaoListBean.ContentBean.RslistBeanX> dataList, int position, int currentPage) {
        Intent intent = new Intent(context, PlayVideoListActivity.class);
        intent.putExtra(Constant.INTENT_PARAM1, (Serializable) dataList);
        intent.putExtra(Constant.INTENT_PARAM2, position);
        // This literal key must match the one read in initView.
        intent.putExtra("intent_param", currentPage);
        ActivityUtils.startActivity(context, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video_list;
    }


    @Override
    protected void initView() {
        super.initView();
        StatusBarUtil.setTransparentForWindow(this);
        topBar.setLeftImage(R.mipmap.ic_arrow_white).hideSpace().setBgIvVisible(false).addStatusBarHeight().setTitle("");
        // A single dialog instance is created here and reused by each showCommentDialog call.
        niceDialog = new NiceDialog();
        // Items are copied into dataList rather than replacing it, because the adapter created
        // below holds that instance. A missing extra makes addAll throw NullPointerException.
        dataList.addAll((List<BaoLiaoListBean.ContentBean.RslistBeanX>) getIntent().getSerializableExtra(Constant.INTENT_PARAM1));
        currentPosition = getIntent().getIntExtra(Constant.INTENT_PARAM2, 0);
        currentPage = getIntent().getIntExtra("intent_param", 1);
        mAdapter = new VideoListAdapter(mContext, dataList);
        rvList.setAdapter(mAdapter);
        mLayoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL);
        topSmoothScroller = new TopSmoothScroller(mContext);
        // The scroller moves the list to the start position. For example, opening at item 3
        // smooth-scrolls down to page 3 and lets the paging listener start its video.
        topSmoothScroller.setTargetPosition(currentPosition);
        rvList.setLayoutManager(mLayoutManager);
        // Position 0 is already on screen and needs no scroll. Otherwise the cover view hides the
        // scroll and stays visible until onPageSelected hides it.
        if (currentPosition != 0) {
            viewCover.setVisibility(View.VISIBLE);
            mLayoutManager.startSmoothScroll(topSmoothScroller);
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

                //自动播放当前视频
                if (!dataList.isEmpty() && dataList.size() > currentPosition) {
                    playVideo(currentPosition);
                    LogUtils.d("播放视频1");
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that was playing releases the player. Releasing a page that is
                // merely being recycled would stop the video that is visible.
                if (currentPosition == position)
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Hides the cover shown in initView once the first scroll lands on a page.
                viewCover.setVisibility(View.GONE);
                currentPosition = position;
                playVideo(position);
                LogUtils.d("播放视频2");
            }
        });

        mAdapter.setVedioItemClick(new VideoListAdapter.VedioItemClick() {
            @Override
            public void vedioClick(int position, int type, ImageView iv) {
                // The saved user is read on each click, and null means no one is logged in.
                User user = SpUtils.getBean("user_info", User.class);
                switch (type) {
                    case 0:
                        if (user != null) {
                            // The count view of the clicked row is passed on so that clickZan can
                            // refresh it after the server replies.
                            TextView tvZanNum = rvList.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_zan_num);
                            // An is_zan of 0 means the item is not liked yet, so the click likes
                            // it. Any other value cancels the like.
                            if (dataList.get(position).getIs_zan() == 0) {
                                clickZan(dataList.get(position).getId(), false, position, iv, user.getUser_id(), tvZanNum);
                            } else {
                                clickZan(dataList.get(position).getId(), true, position, iv, user.getUser_id(), tvZanNum);
                            }
                        } else {
                            // A like needs a user id, so a logged-out user is sent to the login
                            // screen instead.
                            startActivity(new Intent(mContext, LoginActivity.class));
                        }
                        break;
                    case 1:
                        // Comments are shown on a separate screen keyed by the item id.
                        DYCommentListActivity.actionStar(mContext, dataList.get(position).getId());
                        break;
                    case 2:
                        // The item title is passed both as the share title and as the description
                        // argument.
                        toShare(dataList.get(position).getShareUrl(), dataList.get(position).getTitle(), dataList.get(position).getThumb(), dataList.get(position).getTitle());
                        break;

                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. A successful reply overwrites currentPage with
                // the pageid returned by the server, and a failed one steps it back.
                currentPage++;
                getDataList();
            }
        });

    }

    /**
     * Requests page currentPage of the "duanshipin" feed. The user id is sent as an empty string
     * when no one is logged in. Results are appended to dataList, never replacing earlier pages.
     */
    private void getDataList() {
        User user = SpUtils.getBean("user_info", User.class);
        String userId = "";
        if (user != null) {
            userId = user.getUser_id();
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", "duanshipin");
        paramMap.put("pageid", currentPage);
        paramMap.put("user_id", userId);
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(paramMap);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                // Load-more is finished before parsing, so the footer stops spinning whatever the
                // reply holds.
                refreshLayout.finishLoadMore();
                // Converting the JSONObject back to a string and parsing it again maps the reply
                // onto the BaoLiaoListBean classes.
                BaoLiaoListBean baoLiaoListBean = JSON.parseObject(JSON.toJSONString(object), BaoLiaoListBean.class);
                // A reply without content leaves the list, currentPage and totalPage unchanged.
                // The adapter is still notified.
                if (baoLiaoListBean.getContent() != null) {
                    dataList.addAll(baoLiaoListBean.getContent().getRslist());
                    totalPage = baoLiaoListBean.getContent().getTotal();
                    currentPage = baoLiaoListBean.getContent().getPageid();
                }
                mAdapter.notifyDataSetChanged();
                // total is compared with the page number as a page count. For example, a returned
                // pageid of 3 with total 3 turns off further load-more.
                if (currentPage >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // Undoes the increment made in onLoadMore, so the next pull asks for the same page
                // again.
                currentPage--;
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * findViewByPosition returns null for an item that is not laid out. In that case nothing
     * starts, and setViewZanAndNum skips the same item.
     */
    private void playVideo(int position) {
        View view = rvList.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            NiceVideoPlayer vedioPlayer = view.findViewById(R.id.video_player);
            vedioPlayer.start();
        }
        setViewZanAndNum(position);
    }

    /**
     * Sends two independent asynchronous requests. One sets the heart icon and the local is_zan
     * flag, and the other sets the count text. Their replies may arrive in either order.
     */
    private void setViewZanAndNum(int position) {
        View itemView = rvList.getLayoutManager().findViewByPosition(position);
        if (itemView != null) {
            ImageView ivZan = itemView.findViewById(R.id.iv_xin_zan);
            TextView tvZanNum = itemView.findViewById(R.id.tv_zan_num);
            isZan(mAdapter.getData().get(position).getId(), ivZan, position);
            getZanNum(mAdapter.getData().get(position).getId(), tvZanNum);
        }
    }

    /**
     * restart resumes a paused player. Nothing happens when the item view is not laid out.
     */
    private void pauseOrRestart(int position, boolean isPause) {
        View view = rvList.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            NiceVideoPlayer vedioPlayer = view.findViewById(R.id.video_player);
            if (isPause) {
                vedioPlayer.pause();
            } else {
                vedioPlayer.restart();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on return from the login or comment screen, so the like icon and
        // count of the current item are read again there. The player is then resumed.
        if (currentPosition != -1) {
            setViewZanAndNum(currentPosition);
            pauseOrRestart(currentPosition, false);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here keeps the video from playing while another screen, such as comments or
        // login, is in front.
        pauseOrRestart(currentPosition, true);
    }


    /**
     * A content of "1" means the user liked the item; any other value shows the unliked icon. The
     * flag is written to the item at position, the one the request was made for. Failures leave
     * the icon unchanged.
     */
    private void isZan(String id, ImageView ivZan, int position) {
        // An empty user id is sent when no one is logged in.
        User user = SpUtils.getBean("user_info", User.class);
        String userId = "";
        if (user != null) {
            userId = user.getUser_id();
        }
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).isZan(id, userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                if (object.getString("content").equals("1")) {
                    ivZan.setImageResource(R.mipmap.icon_red_xin);
                    mAdapter.getData().get(position).setIs_zan(1);
                } else {
                    ivZan.setImageResource(R.mipmap.icon_white_xin);
                    mAdapter.getData().get(position).setIs_zan(0);
                }
            }

            @Override
            protected void onFail(String errorMsg) {

            }
        });
    }

    /**
     * Fills tvZanNum with the like count of item id. The reply's content must be a decimal integer
     * string, because Integer.parseInt throws NumberFormatException otherwise. Failures leave the
     * text unchanged.
     */
    private void getZanNum(String id, TextView tvZanNum) {

        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getZanNum(id);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                int zanNum = Integer.parseInt(object.getString("content"));
                tvZanNum.setText(zanNum + "");

            }

            @Override
            protected void onFail(String errorMsg) {

            }
        });

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player shared through NiceVideoPlayerManager so that playback does not
        // outlive the screen.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    private NiceDialog niceDialog;
    /**
     * Last feed page loaded. It starts at 1 and is replaced by the intent value in initView.
     */
    private int currentPage = 1;
    /**
     * Page count reported by the server. It stays 0 until the first successful load-more.
     */
    private int totalPage = 0;


    /**
     * Shows the bottom comment input in the shared niceDialog. Sending passes porgId and pid
     * unchanged to sumitComment.
     */
    public void showCommentDialog(String porgId, String pid) {
        niceDialog.setLayoutId(R.layout.write_comment_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        EditText editText = holder.getView(R.id.edit_input);
                        TextView tv = holder.getView(R.id.tv_fs);
                        editText.setHint("评论");
                        // Posting the call defers it until the input view is attached, so the soft
                        // keyboard can open for it.
                        editText.post(new Runnable() {
                            @Override
                            public void run() {
                                SoftKeyboardUtil.showImm(PlayVideoListActivity.this, editText);
                            }
                        });
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtils.isEmpty(editText.getText().toString())) {
                                    ToastUtils.showToast("请输入评论内容");
                                    return;
                                }
                                sumitComment(porgId, pid, editText.getText().toString().trim());
                                // The input is cleared before the dialog is dismissed, so a later
                                // showCommentDialog on the reused dialog does not start with old
                                // text.
                                editText.setText("");
                                niceDialog.dismiss();
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * A loading dialog blocks the screen until either callback dismisses it. On success, the
     * server's content message is shown as a toast.
     */
    private void sumitComment(String porgId, String pid, String content) {
        showLoadingDialog();
        User user = SpUtils.getBean("user_info", User.class);
        // An empty user id is sent when no one is logged in.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).sumitComment(user != null ? user.getUser_id() : "", porgId, content, pid);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                dismissLoadingDialog();
                ToastUtils.showToast(object.getString("content"));
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }


    /**
     * The local is_zan and the heart icon change only after the server confirms. The count is
     * then re-fetched from the server rather than adjusted by one locally.
     */
    private void clickZan(String tid, boolean isCancel, int position, ImageView iv, String userId, TextView tvZanNum) {
        showLoadingDialog();
        Call<JSONObject> call;
        // isCancel picks the endpoint. true unlikes through cancelZan, and false likes through
        // clickZan.
        if (isCancel) {
            call = RetrofitApi.getService(NewMediaApi.class).cancelZan(tid, userId);
        } else {
            call = RetrofitApi.getService(NewMediaApi.class).clickZan(tid, userId);
        }
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                if (isCancel) {
                    dataList.get(position).setIs_zan(0);
                    iv.setImageResource(R.mipmap.icon_white_xin);
                } else {
                    iv.setImageResource(R.mipmap.icon_red_xin);
                    dataList.get(position).setIs_zan(1);
                }
                dismissLoadingDialog();
                ToastUtils.showToast(object.getString("content"));
                // Asks the server for the new total, so a like on an item with 10 likes shows
                // whatever count the server now holds rather than a local 11.
                getZanNum(tid, tvZanNum);
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Does nothing when shareUrl is empty. Otherwise it shares a web card whose thumbnail is the
     * image URL, or the launcher icon when img is empty. The panel offers QQ, Qzone, WeChat and
     * WeChat Moments, and every share callback only logs.
     */
    private void toShare(String shareUrl, String title, String img, String desc) {

        if (!StringUtils.isEmpty(shareUrl)) {

            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(title);
            if (!StringUtils.isEmpty(img)) {
                UMImage image = new UMImage(this, img);
                web.setThumb(image);
            } else {
                UMImage image = new UMImage(this, R.mipmap.ic_launcher);
                web.setThumb(image);
            }
            web.setDescription(title);

            new ShareAction(this).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE
                    )
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            LogUtils.d(share_media);
                            LogUtils.d("分享启动");

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            LogUtils.d(share_media);
                            LogUtils.d("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            LogUtils.d(share_media);
                            LogUtils.e("分享出错");
                            LogUtils.e(throwable);
                            throwable.printStackTrace();

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                            LogUtils.d("取消分享");
                            LogUtils.d(share_media);
                        }
                    })
                    .open();

        }

    }


}

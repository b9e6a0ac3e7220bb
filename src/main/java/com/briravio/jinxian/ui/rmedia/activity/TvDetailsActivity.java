/*
 * Shows one video news item and a list of recommended videos below it. The intent supplies the
 * item, an optional recommendation list and a subscriber string; the item starts playing on open,
 * and the recommendations are fetched only when none were passed in. Tapping a recommendation
 * replaces `newsBean`, then redraws the header, replays and reloads the comment count, all through
 * the same player and controller. Every playback start posts a hit increment whose reply updates
 * the hits label and, after a tap, that row. Writing a comment needs a stored user; the share
 * buttons route to `toShareAll` with a type code.
 */
package com.briravio.jinxian.ui.rmedia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.SoftKeyboardUtil;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.ui.rmedia.adapter.RecommendVideoAdapter;
import com.briravio.jinxian.ui.rmedia.bean.CommentListBean;
import com.briravio.jinxian.ui.rmedia.bean.RecommendVideoListBean;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class TvDetailsActivity extends BaseActivity {

    @BindView(R.id.video_player)
    NiceVideoPlayer player;
    /**
     * Shared by `initPlayer` and `starPlay`, which clear its title, and by `initNewsInfo`, which
     * loads the cover into its thumbnail view.
     */
    private TxVideoPlayerController controller;//自定义控制器
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_news_date)
    TextView tvNewsDate;
    @BindView(R.id.tv_hits)
    TextView tvHits;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.ll_share_friends)
    LinearLayout llShare1;
    @BindView(R.id.ll_share_wechat)
    LinearLayout llShare2;
    @BindView(R.id.ll_share_qq)
    LinearLayout llShare3;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentTotal;
    /**
     * The item currently shown; it starts from the intent and is replaced on each recommendation
     * tap. The comment, share and hit requests all read it at the time they run.
     */
    private NewsBean newsBean;
    private GlideImageLoader imageLoader;
    private NiceDialog niceDialog;
    private LinearLayout llComment;
    private RelativeLayout llViewComment;
    private EditText editText;
    private TextView tvComment;
    private RecommendVideoAdapter recommendVideoAdapter;
    /**
     * The adapter holds this same list instance, so it is changed in place
     * (`clear`/`addAll`/`setHits`) and then `notify*` is called, never reassigned.
     */
    private List<RecommendVideoListBean.ContentBean> recommendList = new ArrayList<>();
    /**
     * Stays -1 until a recommendation is tapped. While it is -1, `addReadNum` only updates
     * `tvHits` and leaves the list rows alone.
     */
    private int clickRecommendPosition = -1;
    private String subscriber;
    /**
     * Chosen once in `initView` from `subscriber` and used only by `getRecommendList`.
     */
    private String loadUrl = "";
    /**
     * It is not filled anywhere in this class, so the recommendation request sends only what
     * `loadUrl` itself carries.
     */
    private Map<String, Object> paramMap = new HashMap<>();

    /**
     * Passes an empty recommendation list, so `initView` will fetch recommendations from the
     * server.
     */
    public static void actionStar(Context mContext, NewsBean bean, String subscriber) {
        actionStar(mContext, bean, new ArrayList<>(), subscriber);
    }

    /**
     * The empty subscriber makes `initView` choose `RANDOM_RECOMMEND_NEWS1`.
     */
    public static void actionStar(Context mContext, NewsBean bean) {
        actionStar(mContext, bean, new ArrayList<>(), "");
    }

    /**
     * The extra keys must match the ones `initView` reads. The list is cast to `Serializable` so
     * that it fits in the intent.
     */
    public static void actionStar(Context mContext, NewsBean bean, List<RecommendVideoListBean.ContentBean> recommendList, String subscriber) {
        Intent intent = new Intent(mContext, TvDetailsActivity.class);
        intent.putExtra("intent_param", bean);
        intent.putExtra(Constant.INTENT_PARAM1, (Serializable) recommendList);
        intent.putExtra(Constant.INTENT_PARAM2, subscriber);
        mContext.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tvdetails_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
        niceDialog = new NiceDialog();
        // A missing or empty list leaves `recommendList` empty, which triggers `getRecommendList`
        // further down.
        List<RecommendVideoListBean.ContentBean> tempList = (List<RecommendVideoListBean.ContentBean>) getIntent().getSerializableExtra(Constant.INTENT_PARAM1);
        if (tempList != null && !tempList.isEmpty()) {
            recommendList.addAll(tempList);
        }
        newsBean = (NewsBean) getIntent().getSerializableExtra("intent_param");
        subscriber = getIntent().getStringExtra(Constant.INTENT_PARAM2);
        // Only this exact string selects `RANDOM_RECOMMEND_NEWS2`; a null or any other subscriber
        // gets `RANDOM_RECOMMEND_NEWS1`.
        if ("dianshixinwe".equals(subscriber)) {
            loadUrl = Constant.RANDOM_RECOMMEND_NEWS2;
        } else {
            loadUrl = Constant.RANDOM_RECOMMEND_NEWS1;
        }
        imageLoader = new GlideImageLoader();
        player.setPlayerType(NiceVideoPlayer.TYPE_IJK); // IjkPlayer or MediaPlayer
        controller = new TxVideoPlayerController(this);
        player.setController(controller);
        recommendVideoAdapter = new RecommendVideoAdapter(mContext, recommendList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(recommendVideoAdapter);
        llComment = findViewById(R.id.ll_comment_edit);
        llViewComment = findViewById(R.id.ll_comment_bottom);
        // Playback starts right away for the intent's item, and its hit count is posted at the
        // same time.
        initPlayer();
        initNewsInfo();
        // Fetches from the server only when the caller passed nothing, so a list handed over by
        // the caller is kept.
        if (recommendList.isEmpty()) {
            getRecommendList();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the badge is re-read after coming back from
        // another screen such as the comment list or login.
        if (newsBean != null) {
            getCommentNum();
        }
    }

    private void getCommentNum() {
        // Only page 1 is requested, since just the `total` field of the reply is used.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getCommentList(newsBean.getNewsId(), 1);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            protected void onFail(String errorMsg) {
            }

            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                // The reply is serialised back to a string and parsed into the bean so that
                // fastjson maps its fields.
                CommentListBean commentListBean = JSON.parseObject(JSON.toJSONString(response), CommentListBean.class);
                if (commentListBean != null && commentListBean.getContent() != null) {
                    // `total` arrives as a string. For example, "0" hides the badge, "7" shows
                    // "7", and "150" shows "99+".
                    int total = Integer.parseInt(commentListBean.getContent().getTotal());
                    tvCommentTotal.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
                    tvCommentTotal.setText(total > 99 ? "99+" : (total + ""));
                }
            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 opens the share panel rather than going to one platform.
                toShareAll(newsBean.getNewsShareUrl(), newsBean.getNewsUrl(), newsBean.getNewsTitle(), "", 0);
            }
        });

        recommendVideoAdapter.setItemClick(new RecommendVideoAdapter.ItemClick() {
            @Override
            public void itemClick(int position) {
                // Kept so that the later hit-count reply can write into this row.
                clickRecommendPosition = position;
                RecommendVideoListBean.ContentBean bean = recommendList.get(position);
                // Builds a `NewsBean` from the recommendation's fields so that the rest of the
                // screen, comments and sharing included, works on the tapped item.
                newsBean = new NewsBean(bean.getId(), bean.getTitle(), bean.getDateline(), bean.getSource(), bean.getThumb(), "", bean.getShare(), bean.getVideo(), bean.getHits());
                // The header is redrawn first. `starPlay` then swaps the stream and posts a hit,
                // and the comment badge is reloaded for the new id.
                initNewsInfo();
                starPlay();
                getCommentNum();

            }
        });
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user bean stored under "user_info" counts as logged in. Without one, the login
                // screen opens and no dialog is shown.
                User user = SpUtils.getBean("user_info", User.class);
                if (user != null) {
                    showCommentDialog();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        llViewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses whatever `newsBean` is current, so after a recommendation tap the tapped
                // item's comments open.
                CommentListActivity.actionStar(mContext, newsBean);
            }
        });
        llShare1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toShareAll(newsBean.getNewsShareUrl(), newsBean.getNewsUrl(), newsBean.getNewsTitle(), "", 1);
            }
        });
        llShare2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toShareAll(newsBean.getNewsShareUrl(), newsBean.getNewsUrl(), newsBean.getNewsTitle(), "", 2);
            }
        });
        llShare3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toShareAll(newsBean.getNewsShareUrl(), newsBean.getNewsUrl(), newsBean.getNewsTitle(), "", 3);
            }
        });
    }

    private void initNewsInfo() {
        if (newsBean != null) {
            tvNewsTitle.setText(newsBean.getNewsTitle());
            if (!StringUtils.isEmpty(newsBean.getNewsDate())) {
                // The date is stored in seconds and multiplied into milliseconds, so "60" becomes
                // 60000 before formatting. The source follows after a run of spaces. An empty date
                // leaves this label as it was.
                tvNewsDate.setText(DateUtils.MonthDate(Long.parseLong(newsBean.getNewsDate()) * 1000) + "        " + newsBean.getNewsSrc());
            }
            imageLoader.displayImage(newsBean.getNewsImg(), ivCover);
            // The same image goes to both the page cover and the controller's thumbnail.
            imageLoader.displayImage(newsBean.getNewsImg(), controller.imageView());
        }

    }


    private void starPlay() {
        if (newsBean != null) {
            // An empty URL shows a toast and returns before anything is released, so the current
            // video keeps playing.
            if (StringUtils.isEmpty(newsBean.getNewsVideo())) {
                ToastUtils.showToast("播放地址为空");
                return;
            }
            // Releases whichever player the manager holds as current before the new URL is set up
            // on this one.
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            controller.setTitle("");
            // Starts at the beginning instead of a saved position for this URL.
            player.continueFromLastPosition(false);
            player.setUp(newsBean.getNewsVideo(), null);
            // The cover overlay is hidden here. `initPlayer` does not touch its visibility.
            rlCover.setVisibility(View.GONE);
            player.setVisibility(View.VISIBLE);
            player.start();
            addReadNum(newsBean.getNewsId());
        }
    }

    /**
     * Posts a hit for `id` and shows the count the server returns.
     */
    private void addReadNum(String id) {
        Map<String, Object> map = new HashMap<>();
        // These three keys select the server action for the generic `baseQuest` call.
        map.put("c", "content");
        map.put("f", "addhits");
        map.put("id", id);
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(map);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                // The reply's "content" field is read as the new hit count and shown with the "阅"
                // suffix.
                tvHits.setText(response.getIntValue("content") + "阅");
                // The row written is whatever sits at the stored position when the reply arrives.
                if (clickRecommendPosition != -1 && !recommendList.isEmpty()) {
                    recommendList.get(clickRecommendPosition).setHits(response.getIntValue("content") + "");
                    recommendVideoAdapter.notifyItemChanged(clickRecommendPosition);
                }
            }
        });
    }

    /**
     * Used only for the item passed in the intent. Unlike `starPlay`, it does not check the URL,
     * release a previous player or change cover visibility.
     */
    private void initPlayer() {
        if (newsBean != null) {
            controller.setTitle("");
            player.continueFromLastPosition(false);
            player.setUp(newsBean.getNewsVideo(), null);
            player.start();
            addReadNum(newsBean.getNewsId());
        }
    }

    private void showCommentDialog() {
        // The single `NiceDialog` made in `initView` is reused; each opening sets its layout and
        // view listener again.
        niceDialog.setLayoutId(R.layout.write_comment_layout)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                // These fields are reassigned whenever the dialog's view is converted, so they
                // always point at the latest dialog's widgets.
                editText = holder.getView(R.id.edit_input);
                tvComment = holder.getView(R.id.tv_fs);
                tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Text that is empty or only whitespace is rejected, but the text that
                        // passes is sent untrimmed.
                        if (StringUtils.isEmpty(editText.getText().toString().trim())) {
                            ToastUtils.showToast("请输入评论内容");
                            return;
                        }
                        // The soft keyboard is hidden 300 ms later on the main looper, while the
                        // request is already under way.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                SoftKeyboardUtil.hideSoft(TvDetailsActivity.this);
                            }
                        }, 300);
                        // The comment is tied to the current item, which may be a tapped
                        // recommendation.
                        sumitComment(newsBean.getNewsId(), editText.getText().toString());
                    }
                });
            }
        });
    }

    private void sumitComment(String id, String comment) {
        showLoadingDialog();
        // With no stored user the id is sent as an empty string.
        User user = SpUtils.getBean("user_info", User.class);
        String userId = "";
        if (user != null) {
            userId = user.getUser_id();
        }
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).sumitComment(userId, id, comment, null);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                LogUtils.d(response);
                dismissLoadingDialog();
                // The dialog closes only on success. On failure it stays open with the typed text.
                niceDialog.dismiss();
                // Shows the message the server sends in "content".
                ToastUtils.showToast(response.getString("content"));
            }
        });
    }

    private void getRecommendList() {
        showLoadingDialog();
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(loadUrl,paramMap);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                LogUtils.d(response);
                dismissLoadingDialog();
                RecommendVideoListBean recommendVideoListBean = JSON.parseObject(JSON.toJSONString(response), RecommendVideoListBean.class);
                // The list is cleared before adding. When `content` is null the list ends up
                // empty, but the adapter is still notified.
                recommendList.clear();
                if (recommendVideoListBean.getContent() != null) {
                    recommendList.addAll(recommendVideoListBean.getContent());
                }
                recommendVideoAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses when the screen is no longer visible; the player is released only in `onDestroy`.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Share resources are released first and the global player last, after
        // `super.onDestroy()`.
        UMShareAPI.get(this).release();
        super.onDestroy();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the player manager reports that it handled the back press, the activity does not
        // close.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    /**
     * 分享网页，分享地址为空时用新闻地址
     *
     * @param shareType 0 打开分享面板；1 朋友圈；2 微信；3 QQ
     */
    private void toShareAll(String newsShareUrl, String newsUrl, String newsTitle, String newsDesc, int shareType) {
        // The share URL falls back to the news URL, so an empty `newsShareUrl` shares `newsUrl`
        // instead.
        String shareUrl;
        if (!StringUtils.isEmpty(newsShareUrl)) {
            shareUrl = newsShareUrl;
        } else {
            shareUrl = newsUrl;
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(newsTitle);//标题
        // The thumbnail comes from `newsBean`, not from a parameter: its network image when set,
        // otherwise the app launcher icon.
        if (!StringUtils.isEmpty(newsBean.getNewsImg())) {
            UMImage image = new UMImage(this, newsBean.getNewsImg());//网络图片
            web.setThumb(image);  //缩略图
        } else {
            UMImage image = new UMImage(this, R.mipmap.ic_launcher);//本地图片
            web.setThumb(image);  //缩略图
        }
        // The title doubles as the description.
        web.setDescription(newsTitle);//描述
        ShareAction shareAction = new ShareAction(this)
                .withMedia(web)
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
                        ToastUtils.showToast("分享失败:" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtils.d("取消分享");
                        LogUtils.d(share_media);
                    }
                });
        // 0 opens a panel with four platforms, 1 to 3 share straight to one platform, and any
        // other value builds the action but does nothing with it.
        switch (shareType) {
            case 0:
                shareAction.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();
                break;
            case 1:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                break;
            case 2:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                break;
            case 3:
                shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                break;
            default:
                break;
        }
    }
}

package com.briravio.jinxian.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.just.agentwebX5.AgentWebX5;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.SoftKeyboardUtil;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.community.activity.ShowBigImgActivity;
import com.briravio.jinxian.ui.community.activity.UploadPaiKeActivity;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.briravio.jinxian.ui.home.bean.RefreshMsgEvent;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.matrix.activity.MatrixDetailsActivity;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.ui.rmedia.activity.CommentListActivity;
import com.briravio.jinxian.ui.rmedia.bean.CommentListBean;
import com.briravio.jinxian.view.NoScrollWebView;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class NewsDetailsActivity extends BaseActivity {
    /**
     * Starts this screen with the article in the "intent_param" extra; initView reads it back with
     * getSerializableExtra under the same key, so the bean has to travel as a Serializable.
     */
    public static void actionStar(Context mContext, NewsBean newsBean) {
        Intent intent = new Intent(mContext, NewsDetailsActivity.class);
        intent.putExtra("intent_param", newsBean);
        ActivityUtils.startActivity(mContext, intent);
    }

    /**
     * Built in initView rather than bound from the layout, then added to ll; the page's script can
     * later change its height through JSobject.resize.
     */
    private NoScrollWebView webView;

    @BindView(R.id.top_bar)
    TopBar topBar;
    /**
     * Visible while a page loads; its progress and alpha are animated by startProgressAnimation
     * and startDismissAnimation.
     */
    @BindView(R.id.progressBar)
    ProgressBar pb;
    //文章来源 时间布局
    @BindView(R.id.ll_src_date)
    LinearLayout llSrcDate;
    //文章来源和发布时间
    @BindView(R.id.tv_news_src)
    TextView tvNewsSrc;
    //文章来源和时间之间的线
    @BindView(R.id.line)
    View line;
    //文章阅读数
    @BindView(R.id.tv_news_date)
    TextView tvNewsDate;
    //文章标题
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    //自媒体相关的布局
    @BindView(R.id.ll_guanzhu)
    LinearLayout llGZ;
    //自媒体logo
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    //自媒体名字
    @BindView(R.id.tv_src)
    TextView tvSrc;
    //自媒体发布时间
    @BindView(R.id.tv_date)
    TextView tvDate;
    //自媒体阅读数
    @BindView(R.id.tv_hits)
    TextView tvHits;
    //自媒体关注按钮
    @BindView(R.id.load_btn_focus)
    TextView btnGZ;
    @BindView(R.id.tv_left_src)
    TextView tvLeftSrc;
    //评论输入框
    private LinearLayout llComment;
    //查看评论
    private RelativeLayout llViewComment;
    //查看评论数量
    @BindView(R.id.tv_comment_num)
    TextView tvCommentTotal;
    //底部布局
    @BindView(R.id.bottom)
    View bottom;
    //底部左边
    @BindView(R.id.ll_store_zan)
    LinearLayout llStoreZan;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    //底部右边
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    //分享按钮
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_friends)
    LinearLayout llFriends;
    @BindView(R.id.ll_qq)
    LinearLayout llQQ;
    @BindView(R.id.ll_qzone)
    LinearLayout llQzone;

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_writer_hit)
    LinearLayout llWriterHit;

    @BindView(R.id.ll_to_release)
    LinearLayout llToRelease;

    /**
     * Mirrors the server's favourite flag for the current user. It is set by isStore and store,
     * and it is passed to store as isCancel, so the one button alternates between adding and
     * cancelling.
     */
    private boolean isStore = false;

    /**
     * Mirrors the server's like flag. It is set by isZan and clickZan, and passed to clickZan as
     * isCancel in the same way as isStore.
     */
    private boolean isZan = false;


    /**
     * Article taken from the launching Intent; when it is null, initTitle and onResume skip all
     * their work.
     */
    private NewsBean newsBean;
    private AgentWebX5 mAgentWebX5;
    private WebSettings mWebSettings;
    private GlideImageLoader imageLoader;

    /**
     * "1" means the current user follows the article's project; any other value, including null,
     * is handled as not following.
     */
    private String focusOn;
    /**
     * Local like count: loaded by getZanNum, then moved by one on each successful like or cancel
     * instead of being fetched again.
     */
    private int zanNum=0;
    private int titleHeight=0;

    //Dialog
    private NiceDialog niceDialog;
    /**
     * Assigned inside the dialog's convertView when the comment dialog builds its views, and read
     * when the send button is tapped.
     */
    private EditText editText;
    private TextView tvComemnt;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_details;
    }


    @Override
    protected void initView() {
        super.initView();
        // One dialog instance serves every comment attempt; sumitComment dismisses it after a
        // successful post.
        niceDialog=new NiceDialog();
        imageLoader=new GlideImageLoader();
        newsBean = (NewsBean) getIntent().getSerializableExtra("intent_param");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
        //存在这个值的时候，直接跳转到webview
        if (newsBean!=null&&!StringUtils.isEmpty(newsBean.getLinkerapp())){
            Intent intent = new Intent(mContext, WebviewActivity.class);
            intent.putExtra("title",newsBean.getNewsTitle());
            intent.putExtra("img",newsBean.getNewsImg());
            intent.putExtra("url",newsBean.getLinkerapp());
            intent.putExtra("shareUrl",newsBean.getNewsShareUrl());
            intent.putExtra("shareType",1);
            ActivityUtils.startActivity(mContext, intent);
            finish();
        }
        llComment=findViewById(R.id.ll_comment_edit);
        llViewComment=findViewById(R.id.ll_comment_bottom);
        // The web view is added to ll with full width and height as a starting size; resize
        // replaces these layout params once the page reports its height.
        webView=new NoScrollWebView(this);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll.addView(webView,lp);

        // initTitle relies on newsBean read above, and initWebview needs webView already created
        // and added to ll.
        initTitle();
        initWebview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the four queries pick up changes made elsewhere,
        // such as a login or a posted comment.
        if (newsBean!=null){
            isStore(newsBean.getNewsId());
            isZan(newsBean.getNewsId());
            getZanNum(newsBean.getNewsId());
            getCommentNum(newsBean.getNewsId());
        }
    }

    private void initTitle() {
        if (newsBean!=null) {
            // The bar's own title is set but hidden; the larger tvNewsTitle below shows the
            // headline instead.
            topBar.setLeftImage(R.mipmap.icon_gray_back).addStatusBarHeight().hideSpace().setTitle(newsBean.getNewsTitle()).setTitleVisible(false)
                    .setTitleColor(R.color.black)
                    .setBgDrawable(R.mipmap.bg_vip_round_white)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));


            tvNewsTitle.setText(newsBean.getNewsTitle());
            if (!StringUtils.isEmpty(newsBean.getLinkerapp())) {
                tvNewsTitle.setVisibility(View.GONE);
                llSrcDate.setVisibility(View.GONE);
            }else{
                tvNewsTitle.setVisibility(View.VISIBLE);
                llSrcDate.setVisibility(View.VISIBLE);
            }
            // Builds "source    date". The source is followed by four spaces only when it is
            // present, and the date is added only when it is present, so either part can appear
            // alone.
            StringBuilder srcWriter=new StringBuilder("");
            if(!StringUtils.isEmpty(newsBean.getNewsSrc())){
                srcWriter.append(newsBean.getNewsSrc()+"    ");
            }
            if (!StringUtils.isEmpty(newsBean.getNewsDate())){
                // getNewsDate holds seconds as text; multiplying by 1000 gives the milliseconds
                // DateUtils receives, e.g. "120" becomes 120000. Non-numeric text makes
                // Long.parseLong throw NumberFormatException.
                srcWriter.append(DateUtils.formatDay(Long.parseLong(newsBean.getNewsDate())*1000));
            }
            tvNewsSrc.setText(srcWriter.toString());
            if(!StringUtils.isEmpty(newsBean.getHits())){
                tvNewsDate.setText("阅读数："+newsBean.getHits());
            }
            // The self-media block replaces the plain source, read count and divider only when the
            // article has a project id and ifprojectFocus is exactly "1".
            if (!StringUtils.isEmpty(newsBean.getProject_id())&&"1".equals(newsBean.getIfprojectFocus())){
                tvNewsSrc.setVisibility(View.GONE);
                tvNewsDate.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                llGZ.setVisibility(View.VISIBLE);

                imageLoader.displayImage(newsBean.getUnitico(),ivIcon);
                tvSrc.setText(newsBean.getArticlesource());
                if (!StringUtils.isEmpty(newsBean.getNewsDate())){
                    tvDate.setText(DateUtils.getChatTime(Long.parseLong(newsBean.getNewsDate())*1000));
                }
                if (!StringUtils.isEmpty(newsBean.getHits())){
                    tvHits.setText("阅读数："+newsBean.getHits());
                }

                // The server's follow flag seeds focusOn, which the follow button then reads and
                // updates.
                focusOn=newsBean.getJudegeproject();
                setFocusType(focusOn);
            }
        }
    }

    /**
     * Each action that needs an account checks the stored user first and opens LoginActivity when
     * none is stored. Opening comments, opening the self-media page and sharing skip that check.
     */
    @Override
    protected void initClick() {
        super.initClick();
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = SpUtils.getBean("user_info", User.class);
                if (user != null) {//已登录
                    showCommentDialog();
                } else {//未登录
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

            }
        });
        llViewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentListActivity.actionStar(mContext,newsBean);
            }
        });

        //底部左边 收藏
        llStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = SpUtils.getBean("user_info", User.class);
                if (user!=null){
                    if (newsBean!=null){
                        // isStore holds the current state, so true sends a cancel request and
                        // false an add request.
                        store(newsBean.getNewsId(),isStore,user.getUser_id());
                    }
                }else{
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

            }
        });
        //底部左边 点赞
        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = SpUtils.getBean("user_info", User.class);
                if (user!=null){
                    if (newsBean!=null){
                        clickZan(newsBean.getNewsId(),isZan,user.getUser_id());
                    }
                }else{
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

        btnGZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user= SpUtils.getBean("user_info",User.class);
                if (user!=null){
                    // The loading dialog opened here is closed in both the success and the failure
                    // callbacks of the follow requests.
                    showLoadingDialog();
                    // The current state picks the request: "1" unfollows, and any other value
                    // follows.
                    if ("1".equals(focusOn)){
                        unFocusMatrix(newsBean.getProject_id(),user.getUser_id());
                    }else{
                        focusMatrix(newsBean.getProject_id(),user.getUser_id());
                    }
                }else{
                    ActivityUtils.startActivity(mContext, new Intent(mContext,LoginActivity.class));
                }
            }
        });
        llGZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the project's page with the current focusOn, so it starts in the same
                // follow state as this screen.
                jumpToMatrix(newsBean.getArticlesource(),newsBean.getIdentifierdate(),newsBean.getProject_id(),focusOn);
            }
        });

        //微信好友分享
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares straight to WeChat friends. The four share buttons differ only in the
                // type value from 1 to 4, which toShare maps to a platform.
                toShare(newsBean.getNewsShareUrl(),newsBean.getNewsUrl(),newsBean.getNewsTitle(),"",1);
            }
        });
        //朋友圈分享
        llFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare(newsBean.getNewsShareUrl(),newsBean.getNewsUrl(),newsBean.getNewsTitle(),"",2);
            }
        });
        //QQ分享
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare(newsBean.getNewsShareUrl(),newsBean.getNewsUrl(),newsBean.getNewsTitle(),"",3);
            }
        });
        //QQ空间分享
        llQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare(newsBean.getNewsShareUrl(),newsBean.getNewsUrl(),newsBean.getNewsTitle(),"",4);
            }
        });
        //点击跳转到上传派课
        llToRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = SpUtils.getBean("user_info", User.class);
                if (user!=null){
                    UploadPaiKeActivity.actionStar(mContext);
                }else{
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Passes the arguments as the extras "title", "url", "id" and "focusOn"; the caller fills
     * "url" from getIdentifierdate.
     */
    private void jumpToMatrix(String projectTitle, String iconUrl, String projectId, String isFouces) {
        ActivityUtils.startActivity(mContext, new Intent(mContext, MatrixDetailsActivity.class)
                .putExtra("title",projectTitle)
                .putExtra("url",iconUrl)
                .putExtra("id",projectId)
                .putExtra("focusOn",isFouces));
    }

    //取消关注自媒体
    protected void unFocusMatrix(String pid,String mid) {
        // On success, focusOn becomes "0", the button is redrawn, the server's "content" text is
        // shown as a toast and a RefreshMsgEvent is posted. On failure only the loading dialog
        // closes and the follow state stays as it was.
        Call<JSONObject>  call=RetrofitApi.getService(NewMediaApi.class).unFocusMatrix(pid,mid);
        call.enqueue(new BaseCallBack<JSONObject>(){

            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                dismissLoadingDialog();
                focusOn="0";
                setFocusType(focusOn);
                ToastUtils.showToast(object.getString("content"));
                sendMsgRefresh();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });

    }

    //关注自媒体
    protected void focusMatrix(String pid,String mid) {
        // Counterpart of unFocusMatrix: the same steps on success, but focusOn becomes "1".
        Call<JSONObject>  call=RetrofitApi.getService(NewMediaApi.class).focusMatrix(pid,mid);
        call.enqueue(new BaseCallBack<JSONObject>(){

            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                dismissLoadingDialog();
                focusOn="1";
                setFocusType(focusOn);
                ToastUtils.showToast(object.getString("content"));
                sendMsgRefresh();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }


    /**
     * "1" gives the followed text and the selected state; null, empty or any other value gives the
     * follow text and the unselected state, so text and selection always agree.
     */
    private void setFocusType(String focusType) {
        if ("1".equals(focusType)){
            btnGZ.setText("已关注");
        }else{
            btnGZ.setText("关注");
        }
        btnGZ.setSelected(!TextUtils.isEmpty(focusType)&&focusType.equals("1"));
    }

    /**
     * Posts the new follow state, keyed by project id, on the default EventBus; refreshViews in
     * this class applies events with a matching project id.
     */
    private void sendMsgRefresh() {
        //发送消息
        RefreshMsgEvent refreshMsgEvent=new RefreshMsgEvent(true);
        refreshMsgEvent.setProjectId(newsBean.getProject_id());
        refreshMsgEvent.setFocusType(focusOn);
        EventBus.getDefault().post(refreshMsgEvent);
    }

    private WebChromeClient webChromeClient=new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            if (pb != null) {
                // The bar's current value is stored in currentProgress as the starting point for
                // startProgressAnimation, so each step animates from where the bar is now.
                currentProgress = pb.getProgress();
                // The first report of 100 starts the fade. isAnimStart stays true until that fade
                // ends, so further reports of 100 go to startProgressAnimation and start no second
                // fade.
                if (newProgress >= 100 && !isAnimStart) {
                    // 防止调用多次动画
                    isAnimStart = true;
                    pb.setProgress(newProgress);
                    // 开启属性动画让进度条平滑消失
                    startDismissAnimation(pb.getProgress());
                } else {
                    // 开启属性动画让进度条平滑递增
                    startProgressAnimation(newProgress);
                }
            }
        }
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocationPermissionsCallback) {
            // Grants location access to every origin without asking; the false argument means the
            // grant is not retained.
            geolocationPermissionsCallback.invoke(origin,true,false);
            super.onGeolocationPermissionsShowPrompt(origin, geolocationPermissionsCallback);
        }
    };
    private WebViewClient webViewClient=new WebViewClient(){
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Image click handlers are attached after each finished load, because the injected
            // script can only reach img elements that are already in the document.
            addImgListener();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Every link the page tries to open goes to a new WebviewActivity, and returning true
            // keeps this web view from loading it itself.
            Intent intent = new Intent(NewsDetailsActivity.this, WebviewActivity.class);
            intent.putExtra("title","");
            intent.putExtra("url",url);
            intent.putExtra("shareType",1);
            ActivityUtils.startActivity(NewsDetailsActivity.this, intent);
            return true;
        }
    };



    private void initWebview() {
        bottom.setVisibility(View.VISIBLE);
        llStoreZan.setVisibility(View.VISIBLE);
        llShare.setVisibility(View.VISIBLE);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // The name "imagelistner" must match window.imagelistner in the script injected by
        // addImgListener.
        webView.addJavascriptInterface(new JSobject(this), "imagelistner");
        // With an empty news URL nothing is loaded and the container stays blank.
        if (!StringUtils.isEmpty(newsBean.getNewsUrl())){
            webView.loadUrl(newsBean.getNewsUrl());
        }
    }
    public class JSobject{
        private Context context;
        public JSobject(Context context){
            this.context=context;
        }
        @JavascriptInterface
        public void openImage(String src){
            // The viewer receives a one-item list starting at index 0, so it shows only the tapped
            // image.
            ArrayList<String> imgUrl=new ArrayList<>();
            imgUrl.add(src);
            ShowBigImgActivity.actionStar(NewsDetailsActivity.this,imgUrl,0,false);
        }
        @JavascriptInterface
        public void resize(final float height){
            // The layout change is posted to the UI thread, because views must be changed there
            // and bridge calls are not tied to that thread.
            NewsDetailsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)webView.getLayoutParams();
                    layoutParams.width=getResources().getDisplayMetrics().widthPixels;
                    // The page reports its height in CSS pixels, and multiplying by density gives
                    // device pixels, e.g. 600 at density 3.0 becomes 1800; the width is set to the
                    // full screen width.
                    layoutParams.height=(int)(height*getResources().getDisplayMetrics().density);
                    webView.setLayoutParams(layoutParams);
                }
            });
        }
    }


    private void addImgListener(){
        // Runs a self-invoking function that sets each img element's onclick to call openImage
        // with its src; images added to the page later get no handler.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()      " +
                "{          " +
                "window.imagelistner.openImage(this.src);      " +
                "}  " +
                "}" +
                "})()");
    }

    // 进度条当前进度
    private int currentProgress;
    // 进度条是否动画开始了
    private boolean isAnimStart;
    /**
     * 通过属性动画设置进度条当前的进度
     */

    private void startProgressAnimation(int newProgress) {
        // Animates the "progress" property from currentProgress to the new value over 300 ms with
        // deceleration.
        ObjectAnimator animator = ObjectAnimator.ofInt(pb, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * 开启更新进度条的动画
     *
     * @param progress 当前进度
     */
    private void startDismissAnimation(final int progress) {
        // Fades pb from alpha 1 to 0 over 1500 ms, while the update listener below fills the bar
        // toward 100.
        ObjectAnimator anim = ObjectAnimator.ofFloat(pb, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500);  // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        // 关键, 添加动画进度监听器
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                // Fills the remaining gap in step with the fade: with progress 70 and fraction
                // 0.5, offset is 30 and the bar shows 85.
                int offset = 100 - progress;
                pb.setProgress((int) (progress + offset * fraction));
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the fade ends the bar is reset to 0 and made invisible, and isAnimStart is
                // cleared so a later load can fade again.
                pb.setProgress(0);
                pb.setVisibility(View.INVISIBLE);
                isAnimStart = false;
            }
        });
        anim.start();
    }

    /**
     * Shows the shared dialog from the bottom with the comment layout, then wires its send button
     * through the convert listener.
     */
    private void showCommentDialog() {
        niceDialog
                .setLayoutId(R.layout.write_comment_layout)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                //初始化
                editText=holder.getView(R.id.edit_input);
                tvComemnt=holder.getView(R.id.tv_fs);
                tvComemnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank or whitespace-only input is refused with a toast; otherwise the
                        // untrimmed text is sent.
                        if(StringUtils.isEmpty(editText.getText().toString().trim())){
                            ToastUtils.showToast("请输入评论内容");
                            return;
                        }
                        // The keyboard is hidden after 300 ms, while the request starts at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SoftKeyboardUtil.hideSoft(NewsDetailsActivity.this);
                            }
                        },300);
                        sumitComment(newsBean.getNewsId(),editText.getText().toString());
                    }
                });
            }
        });
    }
    //发送评论
    private void sumitComment(String id, String content) {
        // The loading dialog closes in both callbacks, but the comment dialog closes only on
        // success, so the typed text is still there after a failure.
        showLoadingDialog();
        // An empty id is sent when no user is stored.
        String custom_id="";
        User user= SpUtils.getBean("user_info",User.class);
        if(user!=null){
            custom_id=user.getUser_id();
        }
        Call<JSONObject>  call=RetrofitApi.getService(NewMediaApi.class).sumitComment(custom_id,id,content,null);
        call.enqueue(new BaseCallBack<JSONObject>(){
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                dismissLoadingDialog();
                niceDialog.dismiss();
                ToastUtils.showToast(object.getString("content"));
            }
            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }



    //判断是否收藏
    private void isStore(String id) {
        // Sends an empty id when no user is stored. The favourite flag is read from the
        // "judgecollect" field, where "1" means favourited.
        String card_id="";
        User user= SpUtils.getBean("user_info",User.class);
        if(user!=null){
            card_id=user.getUser_id();
        }
        Call<JSONObject>  call=RetrofitApi.getService(NewMediaApi.class).isStore(id,card_id);
        call.enqueue(new BaseCallBack<JSONObject>(){

            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                if (object.getString("judgecollect").equals("1")){//已收藏
                    isStore=true;
                    ivStore.setImageResource(R.mipmap.icon_red_xin);
                    tvStore.setText("已收藏");
                }else{
                    isStore=false;
                    ivStore.setImageResource(R.mipmap.icon_gray_xin);
                    tvStore.setText("收藏");
                }
            }
            // A failure leaves the icons, the text and isStore as they were.
            @Override
            protected void onFail(String errorMsg) {
            }
        });
    }

    //判断是否点赞
    private void isZan(String id) {
        // Unlike isStore, the like flag is read from "content", where "1" means liked; failures
        // leave the current state unchanged.
        String card_id="";
        User user= SpUtils.getBean("user_info",User.class);
        if(user!=null){
            card_id=user.getUser_id();
        }
        Call<JSONObject>  call=RetrofitApi.getService(NewMediaApi.class).isZan(id,card_id);
        call.enqueue(new BaseCallBack<JSONObject>(){

            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                if (object.getString("content").equals("1")){//已点赞
                    isZan=true;
                    ivZan.setImageResource(R.mipmap.icon_red_zan);
                    tvZan.setText("已点赞");
                }else{
                    isZan=false;
                    ivZan.setImageResource(R.mipmap.icon_gray_zan);
                    tvZan.setText("点赞");
                }
            }
            @Override
            protected void onFail(String errorMsg) {
            }
        });
    }
    //获取点赞数量
    private void getZanNum(String id){
        Call<JSONObject>  call=RetrofitApi.getService(NewMediaApi.class).getZanNum(id);
        call.enqueue(new BaseCallBack<JSONObject>(){

            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                // The count arrives as text in "content"; non-numeric text makes Integer.parseInt
                // throw.
                zanNum=Integer.parseInt(object.getString("content"));
                setZanNumView(zanNum);
            }
            @Override
            protected void onFail(String errorMsg) {
            }
        });
    }

    private void getCommentNum(String newsId) {
        // Requests page 1 of the comment list only to read its total.
        Call<JSONObject> call=RetrofitApi.getService(NewMediaApi.class).getCommentList(newsId,1);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                // The fastjson JSONObject is written back to a string and parsed into
                // CommentListBean to reach the typed total.
                CommentListBean commentListBean=JSON.parseObject(JSON.toJSONString(object), CommentListBean.class);
                if(commentListBean!=null&&commentListBean.getContent()!=null){
                    int commentNum= Integer.parseInt(commentListBean.getContent().getTotal());
                    tvCommentTotal.setVisibility(commentNum>0?View.VISIBLE:View.GONE);
                    // A total of zero hides the badge, totals up to 99 show the number, and larger
                    // totals show "99+", e.g. 150 becomes "99+" and 7 stays "7".
                    tvCommentTotal.setText(commentNum>99?"99+":(""+commentNum));
                }
            }

            @Override
            protected void onFail(String errorMsg) {

            }
        });
    }

    private void setZanNumView(int zanNum) {
        // Zero shows nothing; any other count is shown in brackets, e.g. 12 as "(12)".
        if (zanNum==0){
            tvZanNum.setText("");
        }else{
            tvZanNum.setText("("+zanNum+")");
        }
    }

    //点击收藏
    private void store(String id,boolean isCancel,String cid){
        // isCancel is the isStore value at click time; the callback uses the same captured value,
        // so the icon and text follow the request that was actually sent.
        showLoadingDialog();
        Call<JSONObject>  call;
        if (isCancel){
            call=RetrofitApi.getService(NewMediaApi.class).cancelStore(id,cid);
        }else{
            call=RetrofitApi.getService(NewMediaApi.class).store(id,cid);
        }
        call.enqueue(new BaseCallBack<JSONObject>(){
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                dismissLoadingDialog();
                ToastUtils.showToast(object.getString("content"));
                if (isCancel){
                    isStore=false;
                    tvStore.setText("收藏");
                    ivStore.setImageResource(R.mipmap.icon_gray_xin);
                }else{
                    isStore=true;
                    tvStore.setText("已收藏");
                    ivStore.setImageResource(R.mipmap.icon_red_xin);
                }
            }
            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }
    //点赞
    private void clickZan(String tid,boolean isCancel,String cid){
        // Same toggle as store. zanNum moves by one locally and is redrawn through setZanNumView,
        // e.g. 4 becomes 5 after a like and shows "(5)".
        showLoadingDialog();
        Call<JSONObject>  call;
        if (isCancel){
            call=RetrofitApi.getService(NewMediaApi.class).cancelZan(tid,cid);
        }else{
            call=RetrofitApi.getService(NewMediaApi.class).clickZan(tid,cid);
        }
        call.enqueue(new BaseCallBack<JSONObject>(){
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                dismissLoadingDialog();
                ToastUtils.showToast(object.getString("content"));
                if (isCancel){
                    isZan=false;
                    tvZan.setText("点赞");
                    ivZan.setImageResource(R.mipmap.icon_gray_zan);
                    zanNum--;
                }else{
                    isZan=true;
                    tvZan.setText("已点赞");
                    ivZan.setImageResource(R.mipmap.icon_red_zan);
                    zanNum++;
                }
                setZanNumView(zanNum);
            }
            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's history; the activity handles the key only when
        // that history is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /*
    *  type: 0弹窗选择，1微信，2朋友圈，3qq，4QQ空间
    * */
    private void toShare(String newsShareUrl,String detailsUrl,String title,String txt,int type) {
        // A non-empty share URL is used in place of the article URL.
        if (!StringUtils.isEmpty(newsShareUrl)){
            detailsUrl=newsShareUrl;
        }
        UMWeb web = new UMWeb(detailsUrl);
        web.setTitle(title);
        // The article image becomes the thumbnail when present; otherwise the app launcher icon is
        // used.
        if (!StringUtils.isEmpty(newsBean.getNewsImg())){
            UMImage image = new UMImage(this, newsBean.getNewsImg());
            web.setThumb(image);
        }else{
            UMImage image = new UMImage(NewsDetailsActivity.this, R.mipmap.ic_launcher);
            web.setThumb(image);
        }

        web.setDescription(title);
        ShareAction shareAction=new ShareAction(this)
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
        // Type 0 opens a panel listing the four platforms, 1 to 4 share directly, and any other
        // value shares nothing.
        switch (type){
            case 0://弹窗选择
                shareAction
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .open();
                break;
            case 1:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                break;
            case 2:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                break;
            case 3:
                shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                break;
            case 4:
                shareAction.setPlatform(SHARE_MEDIA.QZONE).share();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI, so the share SDK can finish flows that return
        // through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void refreshViews(Object event) {
        super.refreshViews(event);
        // Only refresh events whose project id equals this article's non-empty project id change
        // focusOn; events for other projects are ignored.
        if (event instanceof RefreshMsgEvent){
            RefreshMsgEvent msgEvent= (RefreshMsgEvent) event;
            if (msgEvent.isRefresh()){
                if (newsBean!=null&&!StringUtils.isEmpty(newsBean.getProject_id())&&newsBean.getProject_id().equals(msgEvent.getProjectId())){
                    focusOn=msgEvent.getFocusType();
                    setFocusType(focusOn);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is detached from its parent, stopped, has JavaScript switched off, and has
        // its history and child views cleared before destroy is called.
        if (webView!=null){
            ViewParent parent=webView.getParent();
            if (parent!=null){
                ((ViewGroup)parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // Releases the share SDK's hold on this activity before the base class teardown runs.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}

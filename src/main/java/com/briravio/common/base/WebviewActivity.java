/*
 * Web page screen that takes its url, title and sharing options from the starting intent, loads
 * the page through the base web activity, and shows a TopBar with optional share and login
 * actions. Back, from the bar or the hardware key, first steps back in the web history and closes
 * the screen only when back() fails. Sharing builds a link card from the intent values and opens
 * the Umeng share panel, whose outcome reaches shareListener, with onActivityResult forwarding
 * returns. The web view lifecycle and the share API are ended in onDestroy.
 */
package com.briravio.common.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.briravio.common.R;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.widget.TopBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 描述: 使用腾讯x5内核加载webview
 */
public class WebviewActivity extends BaseWebActivity {

    /**
     * Filled from intent extras in initView; with no extras each keeps its default, so url is null
     * and no share button appears.
     */
    private String title;
    private String url;
    private String shareUrl;
    private String img;
    private String id;
    private String note;
    private boolean isFromWM = false;
    private String childUrl;
    private int shareType = -1;
    private boolean isHD = false;


    @Override
    protected void initView() {

        // The extras are read before super.initView(), so url and the other fields are set before
        // the base class setup runs.
        if (getIntent().getExtras() != null) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
            shareUrl = getIntent().getStringExtra("shareUrl");
            img = getIntent().getStringExtra("img");
            id = getIntent().getStringExtra("id");
            note = getIntent().getStringExtra("note");
            isFromWM = getIntent().getBooleanExtra("fromWM", false);
            childUrl = getIntent().getStringExtra("childUrl");
            shareType = getIntent().getIntExtra("shareType", -1);
            isHD = getIntent().getBooleanExtra("hd", false);
        }

        super.initView();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        LogUtils.d("title:" + title);
        LogUtils.d("url:" + url);

        StatusBarUtil.setLightMode(this);
        topBar.setTitle(title)
                .setWhiteModel(true).setContentBackgroundColor(R.color.theme_color)
                .hideSpace()
                .setLeftClickListener(new TopBar.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        // Goes back a page first; the activity finishes only when back() returns
                        // false.
                        if (!mAgentWebX5.back()) {
                            finish();
                        }
                    }
                })
                .setVisibility(View.VISIBLE);
        if (isFromWM) {
            topBar.setBgDrawable(R.mipmap.bg_img_wmtitle);
        }
        // Any shareType other than -1 adds the share button, but toShare fills in title, thumbnail
        // and description only for 0 and 1; other values share the bare link.
        if (shareType != -1) {
            topBar.addRightText("分享", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toShare();
                }
            });
        }

        // The login action loads childUrl in the same web view rather than opening another screen.
        if (!StringUtils.isEmpty(childUrl)) {
            topBar.addRightText("登录", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAgentWebX5.getLoader().loadUrl(childUrl);
                }
            });
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {

    }


    @Override
    public String getUrl() {
        return url;
    }


    /**
     * 分享到QQ、QQ空间、微信、微信朋友圈
     */
    private void toShare() {

        // shareUrl is used when it is non-empty; otherwise the page url is shared.
        UMWeb web = new UMWeb(StringUtils.isEmpty(shareUrl) ? url : shareUrl);

        if (shareType == 0) {
            web.setTitle("我的泾县APP下载");//标题
            web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));  //缩略图
            web.setDescription("关注我的泾县APP,了解最美的泾县!");//描述
        } else if (shareType == 1) {
            // Type 1 takes the title of the page the web view currently shows, not the intent
            // title, so after navigating, the card carries the new page's title but still the
            // original link.
            String shareTitle = mAgentWebX5.getWebCreator().get().getTitle();
            web.setTitle(shareTitle);//标题

            // The img extra is used as an image address; without it the launcher icon becomes the
            // thumbnail.
            if (!StringUtils.isEmpty(img)) {
                web.setThumb(new UMImage(mContext, img));  //缩略图
            } else {
                web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));  //缩略图
            }

            web.setDescription("点击可查看更多");//描述
        }

        ShareAction shareAction = new ShareAction(this);
        shareAction.withText("我的泾县")
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The failure message is appended, and it shows as the text null when the throwable
            // carries none.
            Toast.makeText(mContext, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI, which needs it to finish shares that return from
        // another app's activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed only when the web view could go back; otherwise normal
        // handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mAgentWebX5.back()) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:   //竖屏
                //显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:   //横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                //隐藏状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;

        }
    }


    @Override
    protected void onDestroy() {
        // Stops the web view and frees the share API's hold on this activity before the base
        // teardown.
        mAgentWebX5.getWebLifeCycle().onDestroy();
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

}

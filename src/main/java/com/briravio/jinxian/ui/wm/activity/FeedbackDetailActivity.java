/*
 * Shows one feedback entry as a web page. actionStart packs a FeedbackListBean into the intent,
 * and initView reads it back, builds a NoScrollWebView at runtime inside llWeb and loads the
 * entry's URL. onDestroy tears that web view down before the base teardown. getHtml wraps an HTML
 * body fragment in a full page.
 */
package com.briravio.jinxian.ui.wm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.order.bean.FeedbackListBean;
import com.briravio.jinxian.view.NoScrollWebView;

public class FeedbackDetailActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;

    private NoScrollWebView webView;
    private FeedbackListBean feedbackListBean;

    /**
     * The bean travels under the key intent_param, which initView reads back with
     * getSerializableExtra, so both sides must use the same key.
     */
    public static void actionStart(Context context, FeedbackListBean feedbackListBean) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra("intent_param", feedbackListBean);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar.setTitle("点单详情").setBgDrawable(R.mipmap.bg_img_wmtitle);
        // Expects the extra that actionStart puts in the intent, because the bean is used right
        // below without a null check.
        feedbackListBean = (FeedbackListBean) getIntent().getSerializableExtra("intent_param");

        // The web view is built in code rather than in the layout and is owned by this activity,
        // which is why onDestroy removes and destroys it itself.
        webView = new NoScrollWebView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);
        llWeb.addView(webView);

        // With an empty URL nothing is loaded and the page stays blank.
        if(!StringUtils.isEmpty(feedbackListBean.getUrl())){
            webView.loadUrl(feedbackListBean.getUrl());
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is detached from llWeb and stopped before destroy, all before
        // super.onDestroy, so it is never destroyed while still in the view tree.
        llWeb.removeView(webView);
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Builds a UTF-8 page with a white background, 24px text and no body margin or padding, and
     * inserts body as given between the body tags.
     */
    private String getHtml(String body) {
        return "<!DOCTYPE html><html>\n" +
                "\n" +
                "<head><meta charset=\"utf-8\" />\n" +
                "\n" +
                "</head>\n" +
                "\n" +
                "<body style=\"background-color: #ffffff;" +
                "font-size:24px;" +
                "margin: 0px;" +
                " padding: 0px;\">\n" +
                "\n" +
                body +
                "\n" +
                "</body></html>";
    }

}

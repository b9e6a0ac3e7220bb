/*
 * Shows the comments of one short video on a dark screen and lets a signed-in user add one.
 * initView reads the video id, styles the top bar and list, and calls requestData. That call loads
 * the current page into dataList and turns the comment count into a page count. The top bar's
 * "写评论" action opens a bottom dialog, and sending from it posts the text through sumitComment with
 * the stored user id. A successful post calls refresh to reload the list.
 */
package com.briravio.jinxian.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.ListActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.ui.rmedia.adapter.CommentListAdapter;
import com.briravio.jinxian.ui.rmedia.bean.CommentListBean;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 短视频评论列表(深色)，可写评论
 */
public class DYCommentListActivity extends ListActivity {
    private CommentListAdapter mAdapter;
    private List<CommentListBean.ContentBean.RslistBean> dataList = new ArrayList<>();
    private String id;

    /**
     * The video id is the only extra, stored under "intent_param".
     */
    public static void actionStar(Context context, String id) {
        Intent intent = new Intent(context, DYCommentListActivity.class);
        intent.putExtra("intent_param", id);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    public void initView() {
        super.initView();
        id = getIntent().getStringExtra("intent_param");
        setBgColor(R.color.black);
        // The "写评论" text in the top bar opens showCommentDialog, which checks for a stored user
        // before showing anything.
        mTopBar.setTitle("评论").setTitleColor(R.color.white).setLeftImage(R.mipmap.ic_arrow_white).hideSpace()
                .setContentBackgroundColor(R.color.black).addRightText("写评论", R.color.white, v -> showCommentDialog());
        mAdapter = new CommentListAdapter(mContext, dataList);
        // Switches the shared comment adapter into its DY comment list mode for this dark screen.
        mAdapter.setDYCommentlist(true);
        mRvData.setAdapter(mAdapter);
        mLoading.showLoading();
        requestData();
    }

    @Override
    protected void requestData() {
        super.requestData();
        // This request sends only the video id and page, with no user id.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getCommentList(id, page);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                onRefreshAndLoadComplete();
                mLoading.showContent();
                CommentListBean bean = JSON.parseObject(JSON.toJSONString(object), CommentListBean.class);
                if (isRefresh) {
                    dataList.clear();
                }
                if (bean.getContent() != null) {
                    dataList.addAll(bean.getContent().getRslist());
                    // total 是评论条数，按每页条数换算成页数
                    int total = StringUtils.isEmpty(bean.getContent().getTotal()) ? 0 : Integer.parseInt(bean.getContent().getTotal());
                    // Ceiling division: with a pageSize of 10, a total of 0 gives 0 pages, 10
                    // gives 1, and 11 gives (11 + 9) / 10 = 2.
                    totalPage = (total + pageSize - 1) / pageSize;
                }
                if (dataList.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onRefreshAndLoadComplete();
                // The error view shows only when no comments are loaded, so a failed load-more
                // keeps the current rows.
                if (dataList.isEmpty()) {
                    mLoading.showError();
                }
            }
        });
    }

    /**
     * Signed-out users are sent to LoginActivity instead of seeing the dialog; the user read here
     * is captured by the send button's listener.
     */
    private void showCommentDialog() {
        User user = SpUtils.getBean("user_info", User.class);
        if (user == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        NiceDialog.init()
                .setLayoutId(R.layout.write_comment_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        EditText editText = holder.getView(R.id.edit_input);
                        TextView tv = holder.getView(R.id.tv_fs);
                        tv.setOnClickListener(v -> {
                            // Trimmed, so input made only of whitespace counts as empty and gets
                            // the toast instead of a request.
                            String content = editText.getText().toString().trim();
                            if (StringUtils.isEmpty(content)) {
                                ToastUtils.showToast("请输入评论内容");
                                return;
                            }
                            // The dialog closes as soon as the request is queued, not when it
                            // completes; sumitComment reports the outcome.
                            sumitComment(user.getUser_id(), content);
                            dialog.dismiss();
                        });
                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Posts one comment on this activity's video id, with an empty string as the last argument. A
     * loading dialog covers the call until either callback dismisses it.
     */
    private void sumitComment(String userId, String content) {
        showLoadingDialog();
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).sumitComment(userId, id, content, "");
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                dismissLoadingDialog();
                // The server's "content" field is used as the toast text.
                ToastUtils.showToast(object.getString("content"));
                // Reloads the list so the new comment appears.
                refresh();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }
}

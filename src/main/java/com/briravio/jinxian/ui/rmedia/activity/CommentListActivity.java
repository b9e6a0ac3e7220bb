/*
 * Shows the paged comments of a NewsBean and lets a logged-in user post a new one. actionStar puts
 * the bean into the intent, and initView reads it back, wires the top bar and adapter, and starts
 * the first request. requestData relies on the inherited page, isRefresh and totalPage state and
 * fills dataList in place. A posted comment triggers the inherited refresh().
 */
package com.briravio.jinxian.ui.rmedia.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.ListActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.bean.NewsBean;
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
 * 新闻/视频的评论列表，分页加载，右上角写评论
 */
public class CommentListActivity extends ListActivity {

    private CommentListAdapter mAdapter;
    private List<CommentListBean.ContentBean.RslistBean> dataList = new ArrayList<>();
    private NewsBean newsBean;
    private NiceDialog niceDialog;

    /**
     * The extra key "intent_param" must match the one initView reads. The bean goes in as a
     * Serializable.
     */
    public static void actionStar(Context mContext, NewsBean bean) {
        Intent intent = new Intent(mContext, CommentListActivity.class);
        intent.putExtra("intent_param", bean);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        newsBean = (NewsBean) getIntent().getSerializableExtra("intent_param");
        // One dialog instance is reused for every write-comment tap, so sumitComment can dismiss
        // it later.
        niceDialog = new NiceDialog();
        mTopBar.setTitle("评论")
                .addRightText("写评论", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is judged only by a stored "user_info" User. Without it the login
                        // screen opens and no dialog is shown.
                        if (SpUtils.getBean("user_info", User.class) != null) {
                            showCommentDialog();
                        } else {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    }
                });
        // The adapter keeps this same list, so dataList must be changed in place and never
        // reassigned for notifyDataSetChanged to show the rows.
        mAdapter = new CommentListAdapter(mContext, dataList);
        mRvData.setAdapter(mAdapter);
        mLoading.showLoading();
        requestData();
    }

    @Override
    protected void requestData() {
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getCommentList(newsBean.getNewsId(), page);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                mLoading.showContent();
                onRefreshAndLoadComplete();
                // The JSONObject is written out and parsed back to get a typed CommentListBean.
                CommentListBean bean = JSON.parseObject(JSON.toJSONString(response), CommentListBean.class);
                // A refresh replaces the rows. A load-more keeps them and appends the new page.
                if (isRefresh) {
                    dataList.clear();
                }
                // content.total is the comment count; the page count is content.totalpage.
                totalPage = response.getJSONObject("content").getIntValue("totalpage");
                if (bean.getContent().getRslist() != null) {
                    dataList.addAll(bean.getContent().getRslist());
                }
                // showContent already ran, so an empty result switches the view to the empty
                // state. For example, a refresh that returns no rslist leaves dataList empty and
                // shows that state.
                if (dataList.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onRefreshAndLoadComplete();
                // A failed load-more keeps the rows already shown. The error view appears only
                // when nothing is listed.
                if (dataList.isEmpty()) {
                    mLoading.showError();
                }
            }
        });
    }

    private void showCommentDialog() {
        niceDialog.setLayoutId(R.layout.write_comment_layout)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                EditText editText = holder.getView(R.id.edit_input);
                holder.getView(R.id.tv_fs).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Whitespace-only input is rejected. Trimming is used only for this check,
                        // and the untrimmed text is what gets sent.
                        if (StringUtils.isEmpty(editText.getText().toString().trim())) {
                            ToastUtils.showToast("请输入评论内容");
                            return;
                        }
                        sumitComment(editText.getText().toString());
                    }
                });
            }
        });
    }

    private void sumitComment(String comment) {
        showLoadingDialog();
        User user = SpUtils.getBean("user_info", User.class);
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).sumitComment(user.getUser_id(), newsBean.getNewsId(), comment, null);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                dismissLoadingDialog();
                // On success, both the loading dialog and the comment dialog close, and the
                // server's content string is shown as a toast.
                niceDialog.dismiss();
                ToastUtils.showToast(response.getString("content"));
                refresh();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // On failure only the loading dialog closes, so the comment dialog stays open.
                dismissLoadingDialog();
            }
        });
    }
}

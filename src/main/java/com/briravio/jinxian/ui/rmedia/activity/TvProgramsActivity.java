/*
 * Shows a paged list of TV programs loaded from a URL given in the intent, with the intent's title
 * in the top bar. `ListActivity` owns the `page`, `pageSize`, `totalPage` and `isRefresh` state
 * and calls `requestData` for refresh and load-more; this class also calls it once when the screen
 * opens. Each reply overwrites `page` and `totalPage` from the server. Rows are either replaced or
 * appended into the list the adapter holds. The subscriber string is passed on to the adapter.
 */
package com.briravio.jinxian.ui.rmedia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.ListActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.ui.rmedia.adapter.TvProgramsAdapter;
import com.briravio.jinxian.ui.rmedia.bean.TvProgramResult;
import com.briravio.jinxian.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TvProgramsActivity extends ListActivity {

    private TvProgramsAdapter mAdapter;
    private List<TvProgramResult.ContentBean.RslistBean> dataList = new ArrayList<>();
    private String title;
    private String url;
    private String subscriber;

    /**
     * The extra keys must match the ones read in `initView`.
     */
    public static void actionStar(Context mContext, String title, String url,String subscriber) {
        Intent intent = new Intent(mContext, TvProgramsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("subscriber", subscriber);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        setBgColor(R.color.color_bg);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        subscriber = getIntent().getStringExtra("subscriber");
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(mContext, R.color.theme_color));
        mTopBar.setTitle(title)
                .setWhiteModel(true).setContentBackgroundColor(R.color.theme_color);
        mAdapter = new TvProgramsAdapter(mContext, dataList,subscriber);
        // The spacing is given in dp and converted to pixels, so 15 and 10 scale with screen
        // density.
        mRvData.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 10)));
        mRvData.setAdapter(mAdapter);
        // The loading view shows until the first reply or failure switches it.
        mLoading.showLoading();
        requestData();
    }

    @Override
    protected void requestData() {
        // A user who is not logged in is sent with an empty user id.
        User user = SpUtils.getBean("user_info", User.class);
        String userId = "";
        if (user != null) {
            userId = user.getUser_id();
        }
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).load(url, page, pageSize, userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                LogUtils.d(response);
                mLoading.showContent();
                dismissLoadingDialog();
                onRefreshAndLoadComplete();
                TvProgramResult result = JSON.parseObject(JSON.toJSONString(response), TvProgramResult.class);
                // A refresh replaces the rows; a load-more keeps them and appends.
                if (isRefresh) {
                    dataList.clear();
                }
                // The server's page id and total replace the local counters that `ListActivity`
                // pages with.
                page = result.getContent().getPageid();
                totalPage = result.getContent().getTotal();

                if (result.getContent().getRslist() != null) {
                    dataList.addAll(result.getContent().getRslist());
                }
                // The empty view shows only when nothing has been collected, so a blank later page
                // keeps the earlier rows.
                if (dataList.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // A failure shows the error view and still ends the refresh or load indicator.
                mLoading.showError();
                onRefreshAndLoadComplete();
            }
        });
    }
}

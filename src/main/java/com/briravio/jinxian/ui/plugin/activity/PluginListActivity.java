/*
 * Loads pages of news items from the URL it was opened with and shows each one in a plain or
 * one-image row through the home news adapter. The paging fields page, totalPage and isRefresh
 * come from ListActivity, along with mRvData, mLoading and the completion callbacks. requestData
 * sends the current page, and each reply overwrites page and totalPage with the server's values.
 * initView starts the first request after the title, status bar and adapter are set up.
 */
package com.briravio.jinxian.ui.plugin.activity;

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
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.adapter.HomeNewAdapter;
import com.briravio.jinxian.ui.home.bean.HomeNewEntity;
import com.briravio.jinxian.ui.home.bean.NewslistBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class PluginListActivity extends ListActivity {

    private HomeNewAdapter mAdapter;
    private List<HomeNewEntity> dataList = new ArrayList<>();
    /**
     * One map is reused for every request and cleared each time, so only "pageid" is sent.
     */
    private Map<String, Object> paramMap = new HashMap<>();
    private String url, title;

    /**
     * The url extra is the endpoint that requestData calls, and the title extra goes on the top
     * bar.
     */
    public static void actionStar(Context context, String title, String url) {
        Intent intent = new Intent(context, PluginListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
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
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(mContext, R.color.theme_color));
        mTopBar.setTitle(title).setWhiteModel(true).setContentBackgroundColor(R.color.theme_color);
        mAdapter = new HomeNewAdapter(mContext, dataList);
        mRvData.setAdapter(mAdapter);
        mLoading.showLoading();
        requestData();

    }

    @Override
    protected void requestData() {
        paramMap.clear();
        paramMap.put("pageid", page);
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(url, paramMap);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                mLoading.showContent();
                dismissLoadingDialog();
                onRefreshAndLoadComplete();
                JSONObject jsonObject = object.getJSONObject("content");
                // A refresh replaces the list, while any other request appends the new page after
                // the rows already shown.
                if (isRefresh) {
                    dataList.clear();
                }
                // page is set from the reply's "pageid" and not counted up here, so the next
                // request uses whatever the server reported as advanced by ListActivity.
                page = jsonObject.getIntValue("pageid");
                totalPage = jsonObject.getIntValue("total");
                List<NewslistBean> rslist = JSON.parseArray(jsonObject.getString("rslist"), NewslistBean.class);
                if (rslist != null && !rslist.isEmpty()) {
                    for (NewslistBean bean : rslist) {
                        int type;
                        // Rows without a thumbnail get the plain layout. A bean whose thumb is ""
                        // becomes ITEM_NEWS_NORMAL, and one with any thumb becomes
                        // ITEM_NEWS_ONE_IMAGE.
                        if (StringUtils.isEmpty(bean.getThumb())) {
                            type = HomeNewEntity.ITEM_NEWS_NORMAL;
                        } else {
                            type = HomeNewEntity.ITEM_NEWS_ONE_IMAGE;
                        }
                        dataList.add(new HomeNewEntity(type, null, bean, null));
                    }
                }
                if (dataList.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
                // After a failed load-more, earlier pages stay visible, and the error view appears
                // only when there is nothing to show.
                if (dataList.isEmpty()) {
                    mLoading.showError();
                }
                onRefreshAndLoadComplete();
            }
        });

    }
}

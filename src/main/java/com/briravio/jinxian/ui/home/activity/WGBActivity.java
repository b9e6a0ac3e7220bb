/*
 * Shows one paged news feed whose endpoint and title come from the launching intent. initView
 * reads those extras, styles the bar, wires the adapter to the shared dataList and triggers the
 * first requestData. Each response rewrites the paging state (page, totalPage) from the server,
 * appends rows built by getItemType, and switches the loading view between content, empty and
 * error. Subclasses change only how each row's type is picked, so paging and state handling stay
 * here.
 */
package com.briravio.jinxian.ui.home.activity;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

/**
 * 微广播：按页加载 url 的列表
 */
public class WGBActivity extends ListActivity {

    private HomeNewAdapter mAdapter;
    /**
     * Backing list owned by this activity and handed to the adapter by reference, so the callbacks
     * change it in place and then call notifyDataSetChanged.
     */
    private List<HomeNewEntity> dataList = new ArrayList<>();
    /**
     * Endpoint passed to baseQuest on every page request; it is read once in initView, so
     * requestData must not run before initView.
     */
    private String url;

    /**
     * Both extras are required by initView: "title" goes to the top bar and "url" is the endpoint
     * every page request is sent to.
     */
    public static void actionStar(Context context, String title, String url) {
        context.startActivity(new Intent(context, WGBActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    public void initView() {
        super.initView();
        setBgColor(R.color.color_bg);
        url = getIntent().getStringExtra("url");
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(mContext, R.color.theme_color));
        mTopBar.setTitle(getIntent().getStringExtra("title")).setWhiteModel(true).setContentBackgroundColor(R.color.theme_color);
        mAdapter = new HomeNewAdapter(mContext, dataList);
        mRvData.setAdapter(mAdapter);
        // The loading view is shown before the first request so the list area is not blank while
        // the first page loads.
        mLoading.showLoading();
        requestData();
    }

    /**
     * 行类型：有图为单图，否则普通
     */
    protected int getItemType(NewslistBean bean) {
        // An empty thumb gives a plain text row and any thumb gives a single-image row, e.g. thumb
        // "" maps to ITEM_NEWS_NORMAL.
        return StringUtils.isEmpty(bean.getThumb()) ? HomeNewEntity.ITEM_NEWS_NORMAL : HomeNewEntity.ITEM_NEWS_ONE_IMAGE;
    }

    @Override
    protected void requestData() {
        Map<String, Object> paramMap = new HashMap<>();
        // The current page counter goes to the server as "pageid"; the response's own "pageid"
        // then overwrites it.
        paramMap.put("pageid", page);
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(url, paramMap);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                onRefreshAndLoadComplete();
                // The page payload sits under "content", which carries "pageid", "total" and the
                // "rslist" array.
                JSONObject content = object.getJSONObject("content");
                // A refresh drops the old rows before adding the new page; a load-more keeps them,
                // so pages add up.
                if (isRefresh) {
                    dataList.clear();
                }
                page = content.getIntValue("pageid");
                // "total" becomes totalPage, which the base list class holds for its paging.
                totalPage = content.getIntValue("total");
                List<NewslistBean> rslist = JSON.parseArray(content.getString("rslist"), NewslistBean.class);
                // A missing or unparseable "rslist" adds no rows, so an empty first page ends in
                // the empty state below.
                if (rslist != null) {
                    for (NewslistBean bean : rslist) {
                        dataList.add(new HomeNewEntity(getItemType(bean), null, bean, null));
                    }
                }
                // Only an empty list overall shows the empty view; a later empty page keeps the
                // rows already shown.
                if (dataList.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
                // An error replaces the list only when nothing is shown yet; a failed load-more
                // leaves earlier pages visible.
                if (dataList.isEmpty()) {
                    mLoading.showError();
                }
                // Completing the refresh or load-more on failure too keeps the pull indicator from
                // staying active.
                onRefreshAndLoadComplete();
            }
        });
    }
}

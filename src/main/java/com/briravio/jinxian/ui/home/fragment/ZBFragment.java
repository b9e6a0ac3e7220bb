/*
 * Shows a paged list of live-broadcast activities fetched from a caller-supplied URL with a bearer
 * token. getInstance stores the URL and token in the arguments, and initView reads them back
 * before building a vertical list with 10dp spacing. lazyLoad starts the first request only while
 * isLoaded is false. After that, requestData runs with the current page from ListFragment. Each
 * response either replaces the list (isRefresh) or appends to it, drops entries whose name
 * contains 测试, and updates page and totalPage from the response meta. Tapping an item opens
 * WebviewActivity on that activity's mobile watch URL.
 */
package com.briravio.jinxian.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.ListFragment;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.utils.ToastUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.adapter.ZBListAdapter;
import com.briravio.jinxian.ui.home.bean.ZBResponseBean;
import com.briravio.jinxian.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZBFragment extends ListFragment {
    private String loadUrl;
    private String accesstoken;
    /**
     * This list is also the adapter's backing list; it is mutated in place and followed by
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private List<ZBResponseBean.ActivitiesBean> data = new ArrayList<>();
    private ZBListAdapter mAdapter;

    public static ZBFragment getInstance(String loadUrl,String accesstoken) {
        ZBFragment zbFragment = new ZBFragment();
        Bundle bundle = new Bundle();
        // The URL uses the literal key "intent_param", while the token uses INTENT_PARAM1;
        // initView must read them back with the same keys.
        bundle.putString("intent_param", loadUrl);
        bundle.putString(Constant.INTENT_PARAM1, accesstoken);
        zbFragment.setArguments(bundle);
        return zbFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        loadUrl = getArguments().getString("intent_param");
        accesstoken = getArguments().getString(Constant.INTENT_PARAM1);
        rlBg.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvData.setLayoutManager(linearLayoutManager);
        mRvData.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(mContext, 10)));
        mAdapter = new ZBListAdapter(mContext, data);
        mRvData.setAdapter(mAdapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes data directly, so positions match because the adapter was built on this
                // same list. shareType is fixed at 1 and the image is the page's live_img.
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("title", data.get(position).getName());
                intent.putExtra("shareType", 1);
                intent.putExtra("img", data.get(position).getPage().getLive_img());
                intent.putExtra("url", data.get(position).getWatch_url().getMobile());
                ActivityUtils.startActivity(mContext, intent);
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    @Override
    protected void requestData() {
        LogUtils.d("直播");
        // The token is sent as "Bearer <token>" together with the current page, so the value of
        // page at call time decides which page is fetched.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getZBList(loadUrl,"Bearer " + accesstoken,page);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Loading and refresh indicators are cleared before parsing, so they stop even
                // when parsing then fails.
                mLoading.showContent();
                onRefreshAndLoadComplete();
                JSONObject jsonObject = response.body();
                try {
                    // A null body or unexpected JSON throws inside this try and lands in the catch
                    // below.
                    ZBResponseBean zbResponseBean = JSONObject.parseObject(jsonObject.toJSONString(), ZBResponseBean.class);
                    // A refresh clears old rows only after a response arrives, so the list stays
                    // on screen while the request is in flight.
                    if (isRefresh) {
                        data.clear();
                    }
                    List<ZBResponseBean.ActivitiesBean> list = zbResponseBean.getActivities();
                    if(list!=null&&!list.isEmpty()){
                        // The filter removes entries through the iterator from the response's own
                        // list, so the later addAll over getActivities() adds only what survived.
                        // For example, three activities with one name containing 测试 add two rows.
                        Iterator<ZBResponseBean.ActivitiesBean> zbIterator = list.iterator();
                        while (zbIterator.hasNext()) {
                            ZBResponseBean.ActivitiesBean activityBean = zbIterator.next();
                            // Assumes every activity has a non-null name; a null name would throw
                            // and be handled by the catch.
                            if (activityBean.getName().contains("测试")) {
                                zbIterator.remove();
                            }
                        }
                        data.addAll(zbResponseBean.getActivities());
                    }
                    // Without meta, page and totalPage keep their earlier values.
                    if(zbResponseBean.getMeta()!=null){
                        page = zbResponseBean.getMeta().getCurrent();
                        totalPage = zbResponseBean.getMeta().getPage();
                    }
                    // An empty state appears only if nothing is shown at all, including when every
                    // entry was filtered out.
                    if (data.isEmpty()) {
                        mLoading.showEmpty();
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Parse errors show the error state only when no rows are displayed; otherwise
                    // pages already loaded stay visible and nothing is reported.
                    if(data.isEmpty()){
                        ToastUtils.showToast("数据解析错误");
                        mLoading.showError();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtils.showToast("请求失败");
                onRefreshAndLoadComplete();
                // A network failure always shows a toast, but it replaces the list with the error
                // view only when the list is empty.
                if(data.isEmpty()){
                    mLoading.showError();
                }
            }
        });
    }
}

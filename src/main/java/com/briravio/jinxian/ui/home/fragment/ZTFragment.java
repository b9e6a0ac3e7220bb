/*
 * Shows a paged two-column grid of topic news for one category id. getInstance stores a URL and
 * the category id in the arguments, and initView reads them back, builds the grid and hands the id
 * to ZTAdapter. lazyLoad starts the first request only while isLoaded is false, and requestData
 * asks NewMediaApi.getZTList for the current page. On success the JSON is mapped to ZTListBean,
 * and the list is replaced on refresh or appended to otherwise. page and totalPage then come from
 * pageid and total.
 */
package com.briravio.jinxian.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.DensityUtil;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.adapter.ZTAdapter;
import com.briravio.jinxian.ui.home.bean.ZTListBean;
import com.briravio.jinxian.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ZTFragment extends ListFragment {

    private ZTAdapter mAdapter;
    /**
     * Shared with ZTAdapter as its backing list, so rows change by mutating it in place and then
     * calling notifyDataSetChanged.
     */
    private List<ZTListBean.NewslistBean> data = new ArrayList<>();
    private String loadUrl = "";
    private String cateId;


    public static ZTFragment getInstance(String url,String cate_id) {
        ZTFragment ztFragment = new ZTFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", url);
        bundle.putString(Constant.INTENT_PARAM1, cate_id);
        ztFragment.setArguments(bundle);
        return ztFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rlBg.setBackgroundColor(getResources().getColor(R.color.color_bg));
        loadUrl = getArguments().getString("intent_param");
        cateId = getArguments().getString(Constant.INTENT_PARAM1);
        // Two columns per row; the decoration gets 15dp and 10dp spacing values.
        GridLayoutManager layout = new GridLayoutManager(mContext, 2);
        mRvData.setLayoutManager(layout);
        mRvData.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 10)));
        mAdapter = new ZTAdapter(mContext, data,cateId);
        mRvData.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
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
        LogUtils.d("专题");
        // Only the category id and page go into the request.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getZTList(cateId, page);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                onRefreshAndLoadComplete();
                // The callback object is serialised back to a JSON string and parsed into
                // ZTListBean.
                ZTListBean ztListBean = JSON.parseObject(JSON.toJSONString(object), ZTListBean.class);
                // Old rows are cleared only once the new page has arrived, so the grid stays
                // filled during a pull-to-refresh.
                if (isRefresh) {
                    data.clear();
                }
                // The server's pageid and total overwrite the paging state that the next
                // requestData call will use.
                page = ztListBean.getPageid();
                totalPage = ztListBean.getTotal();
                // Appended after the optional clear, so a non-refresh load extends the grid. For
                // example, 10 rows plus a 10-item page gives 20.
                data.addAll(ztListBean.getNewslist());
                if (data.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // Unlike the success path, a failure switches to the error view even when rows
                // from earlier pages are present.
                mLoading.showError();
                onRefreshAndLoadComplete();
            }
        });

    }
}

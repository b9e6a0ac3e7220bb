/*
 * Shows one page of plugin entries fetched from a URL passed in as a fragment argument, and sends
 * a tap on each entry to a screen chosen by the entry's subscriber code. newInstance stores the
 * URL, and initView reads it back and builds the adapter on the shared dataList. getItemList is
 * the only loader. It runs from lazyLoad on the first visit, from the loading view's retry button
 * and from pull-to-refresh, and each success replaces the whole list. The click handler reads from
 * that same list, so its contents decide where each row leads.
 */
package com.briravio.jinxian.ui.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.order.activity.OrderActivity;
import com.briravio.jinxian.ui.plugin.activity.PluginListActivity;
import com.briravio.jinxian.ui.plugin.adapter.PluginAdapter;
import com.briravio.jinxian.ui.plugin.bean.PluginBean;
import com.briravio.jinxian.ui.wm.activity.WMHomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class PluginFragment extends LazyLoadFragment {

    /**
     * initClick attaches the item click listener to this adapter, so initView must have created it
     * by then.
     */
    private PluginAdapter mAdapter;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * getItemList fills this list in place with clear and addAll and then notifies mAdapter, which
     * was built on this list.
     */
    private List<PluginBean> dataList = new ArrayList<>();
    private String loadUrl;

    /**
     * The URL goes in under "intent_param", the key initView reads back. A fragment built without
     * these arguments has no arguments bundle for initView to read.
     */
    public static PluginFragment newInstance(String url) {
        PluginFragment fragment = new PluginFragment();
        Bundle args = new Bundle();
        args.putString("intent_param", url);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_plugin_layout;
    }

    @Override
    protected void initView(View parentView) {
        wrap(R.id.rl);
        loadUrl = getArguments().getString("intent_param");
        // The whole list comes back in one request, so only pull-to-refresh is offered and there
        // is no paging.
        refreshLayout.setEnableLoadMore(false);
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PluginAdapter(mContext, dataList);
        rvData.setAdapter(mAdapter);

    }

    @Override
    public void lazyLoad() {
        // Once isLoaded is true, the spinner and request are skipped, and later loads come only
        // from retry or pull-to-refresh.
        if (!isLoaded) {
            mLoading.showLoading();
            getItemList();
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Retry puts the spinner back before reloading, because the loading view is showing its
        // error state at that point.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                getItemList();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getItemList();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dataList directly because the adapter displays that same
                // list in the same order.
                PluginBean pluginBean = dataList.get(position);
                // A null subscriber takes the default branch, since a switch on a String needs a
                // non-null value.
                switch (String.valueOf(dataList.get(position).getSubscriber())) {
                    //开放订单
                    case "qunzhongdiandan":
                        OrderActivity.actionStart(mContext, pluginBean.getTitle());
                        break;
                    //新时代文明实践中心
                    case "wenmingshijian":
                        WMHomeActivity.actionStart(mContext, false);
                        break;
                    //志愿者中心
                    case "zhiyuanfuwu":
                        ActivityUtils.startActivity(mContext, com.briravio.wmlib.activity.WMHomeActivity.class);
                        break;
                    //小程序
                    case "dianshangfupin":
                        // An entry with an empty appid does nothing when tapped.
                        if (!StringUtils.isEmpty(pluginBean.getAppid())) {
                            toApplet(pluginBean.getAppid());
                        }
                        break;
                    //司法考试
                    case "sifakaoshi":
                        // This branch also passes "hd" as true to the web view, which the default
                        // branch's web link does not.
                        if (!StringUtils.isEmpty(dataList.get(position).getLinkurl())) {
                            Intent mIntent = new Intent(mContext, WebviewActivity.class);
                            mIntent.putExtra("url", pluginBean.getLinkurl());
                            mIntent.putExtra("title", pluginBean.getTitle());
                            mIntent.putExtra("hd", true);
                            ActivityUtils.startActivity(mContext, mIntent);
                        }
                        break;
                    default:
                        //跳转子栏目
                        if (!StringUtils.isEmpty(pluginBean.getDatalinker())) {
                            // The datalinker value becomes the URL that PluginListActivity sends
                            // its paged requests to.
                            PluginListActivity.actionStar(mContext, pluginBean.getTitle(),pluginBean.getDatalinker());
                        } else if (!StringUtils.isEmpty(pluginBean.getLinkurl())) {
                            Intent mIntent = new Intent(mContext, WebviewActivity.class);
                            mIntent.putExtra("url", pluginBean.getLinkurl());
                            mIntent.putExtra("title", pluginBean.getTitle());
                            ActivityUtils.startActivity(mContext, mIntent);
                        } else {
                            ToastUtils.showToast("该功能正在建设中，敬请期待");
                        }
                        break;
                }

            }
        });
    }

    //微信小程序
    private void toApplet(String WeChatId) {
        String APP_ID = "YOUR_WECHAT_APP_ID";  //申请的id
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), APP_ID); //第一步注册到自己的微信
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = WeChatId; // 小程序原始id
        req.miniprogramType = 0; //0 正式，1测试，2体验版
        api.sendReq(req);
    }

    /**
     * Sends an empty parameter map to loadUrl and expects the reply's "content" field to hold a
     * JSON array of PluginBean.
     */
    private void getItemList() {
        Call<JSONObject> quest = RetrofitApi.getService(NewMediaApi.class).baseQuest(loadUrl, new HashMap<>());
        quest.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                // The content view is shown first so that showEmpty below can still replace it
                // when nothing was returned.
                mLoading.showContent();
                refreshLayout.finishRefresh();
                // Clearing before parsing makes a refresh replace the old entries instead of
                // appending. A null or empty parse result leaves the list empty, which leads to
                // the empty view.
                dataList.clear();
                List<PluginBean> plugins = JSON.parseArray(response.getString("content"), PluginBean.class);
                if (plugins != null && !plugins.isEmpty()) {
                    dataList.addAll(plugins);
                }
                if (dataList.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
                refreshLayout.finishRefresh();
                // The error view is shown even if earlier items are still in dataList.
                mLoading.showError();
            }
        });
    }

}

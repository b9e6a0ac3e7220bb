/*
 * Shows the stored user's saved articles as a paged list and opens a tapped one in the news
 * details screen. initView attaches MyStoreAdapter to dataList, shows the loading view and calls
 * requestData, which hands off to getDataList. That method fetches a page with getMyStore and maps
 * the response onto MyStoreListBean. The page number comes from the server, while the page count
 * is worked out from the saved-item count at ten per page. Taps arrive through the adapter's
 * ItemClickBack and turn the saved entry into a NewsBean for the details screen.
 */
package com.briravio.jinxian.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.ListActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.NewsDetailsActivity;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.briravio.jinxian.ui.mine.adapter.MyStoreAdapter;
import com.briravio.jinxian.ui.mine.bean.MyStoreListBean;
import com.briravio.jinxian.ui.mine.bean.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyStoreActivity extends ListActivity {
    private MyStoreAdapter mAdapter;
    /**
     * The adapter and the click handler both read this list, so an item position maps straight to
     * an index here.
     */
    private List<MyStoreListBean.ContentBean.RsListBean> dataList = new ArrayList<>();

    public static void actionStar(Context mContext) {
        Intent intent = new Intent(mContext, MyStoreActivity.class);
        ActivityUtils.startActivity(mContext, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        super.initView();
        mTopBar.setTitle("我的收藏").setWhiteModel(true).setContentBackgroundColor(R.color.theme_color).hideSpace();
        StatusBarUtil.setLightMode(this);
        mAdapter = new MyStoreAdapter(mContext, dataList);
        mRvData.setAdapter(mAdapter);
        mLoading.showLoading();
        requestData();
    }

    @Override
    protected void initClick() {
        super.initClick();
        mAdapter.setItemClickBack(new MyStoreAdapter.ItemClickBack() {
            @Override
            public void itemClick(int position) {
                MyStoreListBean.ContentBean.RsListBean listBean = dataList.get(position);
                // The bean takes tid, title, dateline, source, thumb and collect_link from the
                // saved entry; the last three constructor arguments are empty strings.
                NewsBean bean = new NewsBean(listBean.getTid(), listBean.getTitle(), listBean.getDateline(), listBean.getSource(),
                        listBean.getThumb(), listBean.getCollect_link(), "", "", "");
                // Fields a saved entry does not carry are set to empty strings, so the details
                // screen gets explicit values for them.
                bean.setProject_id("");
                bean.setArticlesource("");
                bean.setUnitico("");
                bean.setJudegeproject("");
                bean.setIdentifierdate("");
                NewsDetailsActivity.actionStar(mContext, bean);
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        getDataList();
    }


    public void getDataList() {
        // With no stored user, an empty id is sent.
        User userInfo = SpUtils.getBean("user_info", User.class);
        String userid = "";
        if (userInfo != null) {
            userid = userInfo.getUser_id();
        }
        Call<JSONObject> post = RetrofitApi.getService(NewMediaApi.class).getMyStore(userid, page);
        post.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                mLoading.showContent();
                onRefreshAndLoadComplete();
                MyStoreListBean myStoreListBean = JSON.parseObject(JSON.toJSONString(object), MyStoreListBean.class);
                // A refresh replaces the list; a load-more keeps the earlier entries.
                if (isRefresh) dataList.clear();
                // The next load-more continues from the pageid the server returns.
                page = myStoreListBean.getContent().getPageid();
                // Dividing by 10.0 keeps the fraction so ceil can round up. For example,
                // collectnums "25" gives 2.5, so 3 pages; "20" gives 2 and "0" gives 0. parseInt
                // throws on a string that is not a number.
                totalPage = (int) Math.ceil((Integer.parseInt(myStoreListBean.getContent().getCollectnums()) / 10.0));
                // A null rs_list adds nothing; the empty check below then decides the view.
                if (myStoreListBean.getContent().getRs_list() != null)
                    dataList.addAll(myStoreListBean.getContent().getRs_list());
                if (dataList.isEmpty()) mLoading.showEmpty();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onRefreshAndLoadComplete();
                // The error view appears only when the list is empty, so entries already loaded
                // stay on screen.
                if (dataList.isEmpty()) mLoading.showError();
            }
        });
    }


}

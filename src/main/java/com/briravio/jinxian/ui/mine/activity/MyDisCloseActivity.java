/*
 * Shows the stored user's exposure posts as a paged list. Each page is fetched from NewMediaApi
 * and added to one list that backs the adapter. initView builds the top bar, whose right action
 * opens the upload screen, attaches the adapter and makes the first request. requestData shows the
 * loading state and calls getDisClose. That method's callback sets the inherited page and
 * totalPage counters from the response, and uses isRefresh to decide whether the list is cleared
 * first. Tapping an item's media area plays its video if it has one; otherwise it opens the first
 * picture full screen.
 */
package com.briravio.jinxian.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.ListActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.community.activity.PlayVideoActivity;
import com.briravio.jinxian.ui.community.activity.ShowBigImgActivity;
import com.briravio.jinxian.ui.community.activity.UploadPaiKeActivity;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.ui.order.adapter.ExposureAdapter;
import com.briravio.jinxian.ui.order.bean.ExposureListBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyDisCloseActivity extends ListActivity {

    private ExposureAdapter mAdapter;
    /**
     * The adapter is built on this list and told to redraw after each change, so the callbacks
     * change it in place rather than replacing it.
     */
    private List<ExposureListBean> data=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void initView() {
        super.initView();
        mTopBar.setTitle("我的爆料").addRightText(R.string.disclose ,new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                //我要爆料
                ActivityUtils.startActivity(mContext,UploadPaiKeActivity.class);
            }
        }).setWhiteModel(true).setContentBackgroundColor(R.color.theme_color);
        StatusBarUtil.setLightMode(this);

        llBg.setBackgroundColor(getResources().getColor(R.color.color_bg));
        mAdapter = new ExposureAdapter(mContext, data);
        mRvData.setAdapter(mAdapter);
        // The first page loads as soon as the view is built.
        requestData();
    }

    @Override
    protected void initClick() {
        super.initClick();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> imgs = new ArrayList<>();
                // Only taps on the rl_vedio child react; clicks on other child views are ignored.
                if(view.getId() == R.id.rl_vedio) {
                    if (!StringUtils.isEmpty(data.get(position).getVideo())) {
                        PlayVideoActivity.actionStar(mContext, data.get(position).getVideo(), "");
                    } else {
                        // With no pictures, a single empty string is passed, so the viewer still
                        // gets a one-item list opened at index 0.
                        imgs.add(!data.get(position).getPictures().isEmpty() ? data.get(position).getPictures().get(0) : "");
                        ShowBigImgActivity.actionStar(mContext, imgs, 0, false);
                    }
                }
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        mLoading.showLoading();
        getDisClose();
    }

    private void getDisClose() {
        User user = SpUtils.getBean("user_info", User.class);
        // With no stored user_info, an empty user id is sent; page is the inherited paging
        // counter.
        Call<JSONObject> quest = RetrofitApi.getService(NewMediaApi.class).getDisClose(user != null ? user.getUser_id() : "", page);
        quest.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                LogUtils.d(object);
                onRefreshAndLoadComplete();
                JSONObject contentObject = object.getJSONObject("content");
                // The server's pageid and total replace the local counters, so the next load-more
                // continues from what the server reported.
                page = contentObject.getInteger("pageid");
                totalPage = contentObject.getInteger("total");
                List<ExposureListBean> dataList = JSONObject.parseArray(contentObject.getString("rslist"), ExposureListBean.class);
                // A refresh clears the old items so the new page replaces them; a load-more
                // appends to them.
                if(isRefresh) data.clear();
                if(dataList != null && !dataList.isEmpty()) {
                    data.addAll(dataList);
                }
                // The empty view appears only when nothing at all is left after merging, not when
                // a load-more brings no new items.
                if(data.isEmpty()) mLoading.showEmpty();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onRefreshAndLoadComplete();
                // The list stays in view, so a failed load-more steps the page back for the next one.
                if(!isRefresh) page--;
                // The error view is used only when there is nothing to show; otherwise the loaded
                // items stay visible.
                if(data.isEmpty()) mLoading.showError(); else mLoading.showContent();
            }
        });
    }
}

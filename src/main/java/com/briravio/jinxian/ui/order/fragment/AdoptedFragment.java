/*
 * Shows a paged list of adopted exposure items loaded through the shared baseQuest call.
 * requestData sends the current page, writes the returned page and total back into the inherited
 * paging fields, and then replaces or extends the list depending on isRefresh before redrawing.
 * Child taps on a row open the reply screen, or a video or image viewer for that row.
 */
package com.briravio.jinxian.ui.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.community.activity.PlayVideoActivity;
import com.briravio.jinxian.ui.community.activity.ShowBigImgActivity;
import com.briravio.jinxian.ui.order.activity.QuestionFeedbackActivity;
import com.briravio.jinxian.ui.order.adapter.AdoptedAdapter;
import com.briravio.jinxian.ui.order.bean.ExposureListBean;
import com.briravio.jinxian.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

//已采用
public class AdoptedFragment extends ListFragment {

    private List<ExposureListBean> data = new ArrayList<>();

    private AdoptedAdapter mAdapter;

    @Override
    protected void initView(View view) {
        super.initView(view);

        rlBg.setBackgroundColor(getResources().getColor(R.color.color_bg));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvData.setLayoutManager(linearLayoutManager);

        mRvData.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(mContext, 10)));

        mAdapter = new AdoptedAdapter(mContext, data);

        mRvData.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initClick() {
        super.initClick();

        // Child clicks are told apart by view id, and position indexes data directly, so adapter
        // rows and this list must stay one to one.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> imgs = new ArrayList<>();

                switch (view.getId()) {
                    case R.id.ll_feedback:
                        // The reply screen opens only once the item has non-empty content; until
                        // then a toast says the reply is still pending.
                        if (!StringUtils.isEmpty(data.get(position).getContent())) {
                            QuestionFeedbackActivity.actionStart(mContext, data.get(position));
                        } else {
                            ToastUtils.showToast("暂未回复，请耐心等待");
                        }

                        break;
                    case R.id.rl_vedio:
                        // A non-empty video link wins; otherwise the first picture is shown on its
                        // own in the image viewer, starting at index 0.
                        if (!StringUtils.isEmpty(data.get(position).getVideo())) {
                            PlayVideoActivity.actionStar(mContext, data.get(position).getVideo(), "");
                        } else {
                            imgs.add(data.get(position).getPictures().get(0));
                            ShowBigImgActivity.actionStar(mContext, imgs, 0, false);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The loading view and the first request happen only while the inherited isLoaded is still
        // false after the base lazyLoad runs.
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    @Override
    protected void requestData() {
        LogUtils.d("已采用");
        Map<String, Object> paramMap = new HashMap<>();
        // This fixed id is what sets the request apart from the sibling list fragments, which call
        // the same baseQuest method with other ids.
        paramMap.put("id", "zhengwuzixun");
        paramMap.put("pageid", page);

        Call<JSONObject> quest = RetrofitApi.getService(NewMediaApi.class).baseQuest(paramMap);
        quest.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                onRefreshAndLoadComplete();

                // The content field is read as a string and parsed again, and its pageid and total
                // then overwrite page and totalPage.
                JSONObject contentObject = JSON.parseObject(object.getString("content"));
                page = contentObject.getInteger("pageid");
                totalPage = contentObject.getInteger("total");
                List<ExposureListBean> list = JSON.parseArray(contentObject.getString("rslist"), ExposureListBean.class);
                // A refresh replaces the rows and a load-more appends them: a refresh returning 10
                // rows leaves 10, and a load-more of 10 after it leaves 20.
                if (isRefresh) {
                    data.clear();
                }
                if (list != null && !list.isEmpty()) {
                    data.addAll(list);
                }
                // This check runs after merging, so an empty load-more page keeps the rows already
                // shown.
                if (data.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onRefreshAndLoadComplete();
                // The error view appears only when nothing has loaded yet, so rows from earlier
                // pages stay visible after a failed load-more.
                if (data.isEmpty()) {
                    mLoading.showError();
                }
            }
        });
    }

}

/*
 * Shows a two-column grid of the tab entries passed in through the arguments, leaving out any
 * entry whose subscriber is "quanbu", and reports taps to a listener. getInstance stores the list
 * in the arguments bundle. initView reads that list and binds the adapter to the separate data
 * list. requestData then fills data from list without any network call. A tap passes the tapped
 * entry's subscriber to the ItemClickBack that the host has set.
 */
package com.briravio.jinxian.ui.rmedia.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.ListFragment;
import com.briravio.common.utils.DensityUtil;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.rmedia.adapter.RMAllAdapter;
import com.briravio.jinxian.ui.rmedia.bean.RMTabBean;
import com.briravio.jinxian.view.SpacesItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RMAllFragment extends ListFragment {

    /**
     * Full list from the arguments. data holds the filtered copy that the adapter shows, so tap
     * positions index data, not list.
     */
    private List<RMTabBean> list;
    private RMAllAdapter mAdapter;
    private List<RMTabBean> data = new ArrayList<>();

    public static RMAllFragment getInstance(List<RMTabBean> data) {
        RMAllFragment rmAllFragment = new RMAllFragment();
        Bundle bundle = new Bundle();
        // The cast requires the passed list to be Serializable at runtime, such as an ArrayList;
        // any other List type throws ClassCastException here.
        bundle.putSerializable("intent_param", (Serializable) data);
        rmAllFragment.setArguments(bundle);
        return rmAllFragment;
    }
    private ItemClickBack itemClickBack;
    public interface ItemClickBack{
        void clickBack(String id);
    }
    public void setItemClickBack(ItemClickBack itemClickBack){
        this.itemClickBack = itemClickBack;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rlBg.setBackgroundColor(getResources().getColor(R.color.color_bg));
        list = (List<RMTabBean>) getArguments().getSerializable("intent_param");
        GridLayoutManager layout = new GridLayoutManager(mContext, 2);
        mRvData.setLayoutManager(layout);
        mRvData.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10)));
        mAdapter = new RMAllAdapter(mContext, data);
        mRvData.setAdapter(mAdapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickBack != null){
                    itemClickBack.clickBack(data.get(position).getSubscriber());
                }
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
        mLoading.showContent();
        onRefreshAndLoadComplete();
        // Rebuilds data from list on every call. For example, list [quanbu, A, B] shows A and B. A
        // null list leaves the grid empty, although the content view is still shown.
        if (list != null) {
            data.clear();
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getSubscriber().equals("quanbu")) {
                    data.add(list.get(i));
                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }

}

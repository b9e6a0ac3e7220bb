/*
 * Shows a fixed two-column grid of order-category tiles, each pairing a tag with an image
 * resource. getInstance stores a url and a category id in the arguments, and initView reads them
 * back. requestData rebuilds the five tiles locally and redraws, which lazyLoad triggers only
 * while the inherited isLoaded flag is false.
 */
package com.briravio.jinxian.ui.order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.ListFragment;
import com.briravio.common.utils.DensityUtil;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.ui.order.adapter.OrderAdapter;
import com.briravio.jinxian.ui.order.bean.OrderCateBean;
import com.briravio.jinxian.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends ListFragment {

    private List<OrderCateBean> data = new ArrayList<>();

    private OrderAdapter mAdapter;

    private String cateId;

    private String loadUrl = "";

    /**
     * The url goes under "intent_param" and the category id under Constant.INTENT_PARAM1, matching
     * the keys initView reads back.
     */
    public static OrderFragment getInstance(String url, String cateId) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", url);
        bundle.putString(Constant.INTENT_PARAM1, cateId);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rlBg.setBackgroundColor(getResources().getColor(R.color.color_bg));

        loadUrl = getArguments().getString("intent_param");
        cateId = getArguments().getString(Constant.INTENT_PARAM1);

        // The grid uses two columns, and the decoration gets 10dp on both axes, converted to
        // pixels for the screen density.
        GridLayoutManager layout = new GridLayoutManager(mContext, 2);
        mRvData.setLayoutManager(layout);
        mRvData.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10)));
        mAdapter = new OrderAdapter(mContext, data);

        mRvData.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initClick() {
        super.initClick();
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void requestData() {
        LogUtils.d("点单");
        // Nothing here is asynchronous, so the content view is shown and the refresh and load-more
        // indicators are finished before the tiles are filled.
        mLoading.showContent();
        onRefreshAndLoadComplete();

        // fixed set of order categories, no network request
        data.clear();
        // Because the list is cleared first, every refresh leaves exactly these five tiles in this
        // order.
        data.add(new OrderCateBean("zyfw", R.mipmap.img_zyfw));
        data.add(new OrderCateBean("xwbl", R.mipmap.img_xwbl));
        data.add(new OrderCateBean("bgt", R.mipmap.img_bgt));
        data.add(new OrderCateBean("zczx", R.mipmap.img_zczx));
        data.add(new OrderCateBean("qzdd", R.mipmap.img_qzdd));
        // The redraw is needed after refilling the list, or the grid keeps showing the old tiles.
        mAdapter.notifyDataSetChanged();
    }

}

/*
 * Lets the user pick a township from an alphabet-indexed list and returns the chosen name to the
 * calling screen. initView styles the title bar, builds the RecyclerView, index bar and
 * sticky-header decoration around one shared allUnits list, and starts the request. getUnitData
 * fetches the sections and refills allUnits from the section titled "乡镇". refreshData pushes that
 * list to the three views. initClick adds a retry that reruns the request and a row click that
 * sends the unit name back as the result.
 */
package com.briravio.jinxian.ui.order.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.order.adapter.UnitAdapter;
import com.briravio.jinxian.ui.order.bean.GovListBean;
import com.briravio.jinxian.ui.order.bean.UnitBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SelectUnitActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.rv_unit_list)
    RecyclerView rvUnit;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSide;

    private LinearLayoutManager mManager;
    private UnitAdapter mUnitAdapter;
    private SuspensionDecoration suspensionDecoration;
    /**
     * Shared by the adapter, the index bar and the decoration, and refilled in place so all three
     * keep the same reference.
     */
    private List<UnitBean> allUnits = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_unit;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setTitle("选择乡镇")
                .setBgDrawable(R.mipmap.bg_img_wmtitle);
        wrap(R.id.rl);

        mManager = new LinearLayoutManager(this);
        rvUnit.setLayoutManager(mManager);
        mUnitAdapter = new UnitAdapter(this, allUnits);
        rvUnit.setAdapter(mUnitAdapter);
        suspensionDecoration = new SuspensionDecoration(this, allUnits);
        rvUnit.addItemDecoration(suspensionDecoration);


        indexBar.setmPressedShowTextView(tvSide)
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager);

        // Started last, because the callback refreshes the adapter and decoration created above.
        getUnitData();
    }

    @Override
    protected void initClick() {
        super.initClick();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                getUnitData();
            }
        });

        // Relies on mUnitAdapter existing, so initView must run before this.
        mUnitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position maps straight into allUnits, the adapter's own list. The name is
                // returned under "intent_param" with RESULT_OK before the screen closes.
                intent.putExtra("intent_param", allUnits.get(position).getUnitName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * Shows loading, then fetches the sections asynchronously; the callback chooses between the
     * content, empty and error states.
     */
    private void getUnitData() {
        mLoading.showLoading();
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getGovList();
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                List<GovListBean> list = JSON.parseArray(object.getString("content"), GovListBean.class);
                // A missing or empty "content" array returns after content was already shown,
                // without refreshing the views or showing the empty state, so allUnits and the
                // views keep what they had.
                if (list == null || list.isEmpty()) return;
                // Uses only the first section titled "乡镇". allUnits is replaced only when that
                // section exists; otherwise the old units remain and refreshData reapplies them.
                for (int i = 0; i < list.size(); i++) {
                    if ("乡镇".equals(list.get(i).getTitle())) {
                        allUnits.clear();
                        for (int j = 0; j < list.get(i).getOtherst().size(); j++) {
                            UnitBean bean = new UnitBean(list.get(i).getOtherst().get(j));
                            allUnits.add(bean);
                        }
                        break;
                    }
                }
                refreshData();
                // Reached only when at least one section arrived, so the empty state appears only
                // when no township entries were loaded.
                if (allUnits.isEmpty()) {
                    mLoading.showEmpty();
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                mLoading.showError();
            }
        });
    }

    /**
     * Hands allUnits to the adapter, the index bar and the decoration and redraws the adapter and
     * bar. It must follow every change to allUnits.
     */
    private void refreshData() {
        mUnitAdapter.setDatas(allUnits);
        mUnitAdapter.notifyDataSetChanged();
        indexBar.setmSourceDatas(allUnits)
                .invalidate();
        suspensionDecoration.setmDatas(allUnits);
    }
}

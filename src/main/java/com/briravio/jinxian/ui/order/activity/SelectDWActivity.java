/*
 * Lets the user pick a consulting unit from an alphabet-indexed list and hands the chosen name
 * back to the screen that opened it. initView builds the RecyclerView, index bar and sticky-header
 * decoration around one shared allUnits list, then starts the request. getGovList fetches the
 * server's sections and refills allUnits from the section titled "政府部门". refreshData then pushes
 * that list to all three views. initClick adds a retry that reruns the request and a row click
 * that returns the unit name as the activity result.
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
import com.apkfuns.logutils.LogUtils;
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

public class SelectDWActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.head)
    TextView tvHead;
    @BindView(R.id.rv_unit_list)
    RecyclerView rvUnit;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSide;

    /**
     * The same instance is handed to the index bar in initView, so the bar and the RecyclerView
     * work on one layout manager.
     */
    private LinearLayoutManager mManager;
    private UnitAdapter mUnitAdapter;
    private SuspensionDecoration suspensionDecoration;
    /**
     * One list shared by the adapter, the index bar and the decoration. It is cleared and refilled
     * in place, so every holder keeps seeing the current units.
     */
    private List<UnitBean> allUnits = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_unit;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setTitle("选择咨询单位");
        tvHead.setVisibility(View.GONE);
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

        // The request starts only after the adapter and decoration exist, because its success
        // callback refreshes both.
        getGovList();
    }

    @Override
    protected void initClick() {
        super.initClick();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                getGovList();
            }
        });

        // Relies on mUnitAdapter, so initView must have created the adapter before this runs.
        mUnitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes allUnits directly, which works because the adapter shows that
                // same list in the same order. The name goes back under the "intent_param" extra
                // with RESULT_OK, and the screen then closes.
                intent.putExtra("intent_param", allUnits.get(position).getUnitName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * Shows the loading state, then fetches the sections asynchronously; the callback chooses
     * between the content, empty and error states.
     */
    private void getGovList() {
        mLoading.showLoading();
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getGovList();
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                // Content is shown before parsing, and the empty checks below may switch to the
                // empty state. A missing or empty "content" array shows it and returns here,
                // leaving the list unchanged.
                mLoading.showContent();
                List<GovListBean> list = JSON.parseArray(object.getString("content"), GovListBean.class);
                if (list == null || list.isEmpty()) {
                    mLoading.showEmpty();
                    return;
                }
                // Only the first section whose title equals "政府部门" is used; break stops after it.
                // allUnits is cleared only when such a section is found. With no match the
                // previous units stay, and on a first load the list stays empty, so the check
                // below switches to the empty state.
                for (int i = 0; i < list.size(); i++) {
                    if ("政府部门".equals(list.get(i).getTitle())) {
                        allUnits.clear();
                        for (int j = 0; j < list.get(i).getOtherst().size(); j++) {
                            // Each entry of the section's getOtherst() list becomes one UnitBean
                            // in server order; three entries give three rows.
                            UnitBean bean = new UnitBean(list.get(i).getOtherst().get(j));
                            allUnits.add(bean);
                        }
                        break;
                    }
                }
                refreshData();
                if (allUnits.isEmpty()) {
                    mLoading.showEmpty();
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // Any failure reported by the callback shows the error state, whose retry listener
                // from initClick reruns this request.
                mLoading.showError();
            }
        });
    }

    /**
     * Hands allUnits again to the adapter, the index bar and the decoration, then redraws the
     * adapter and the bar. Call this after every change to allUnits so all three stay aligned.
     */
    private void refreshData() {
        mUnitAdapter.setDatas(allUnits);
        mUnitAdapter.notifyDataSetChanged();
        indexBar.setmSourceDatas(allUnits)
                .invalidate();
        suspensionDecoration.setmDatas(allUnits);
    }
}

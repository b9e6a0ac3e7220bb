/*
 * Fills the grid of projects inside each group of the outer matrix list and lets the user follow
 * or unfollow a project from its tile. Tapping the top part of a tile opens the detail screen
 * whatever the login state. Tapping the follow label reads the stored user: a logged-out user is
 * sent to login, otherwise focusMatrix runs. focusMatrix sends a toggle request and, only when it
 * succeeds, flips the bean's flag, redraws that one row and posts a RefreshMsgEvent with the
 * project id and new flag on the default EventBus.
 */
package com.briravio.jinxian.ui.matrix.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.imageloader.ImageLoader;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.bean.RefreshMsgEvent;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.matrix.activity.MatrixDetailsActivity;
import com.briravio.jinxian.ui.matrix.bean.MatrixBean;
import com.briravio.jinxian.ui.mine.bean.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MatrixInnerAdapter extends BaseQuickAdapter<MatrixBean, BaseViewHolder> {

    private Context mContext;
    private ImageLoader imageLoader;
    private List<MatrixBean> dataList;

    public MatrixInnerAdapter(Context context, List<MatrixBean> data) {
        super(R.layout.layout_matrix_item, data);
        mContext = context;
        dataList = data;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatrixBean bean) {

        TextView tvFocus = helper.getView(R.id.tv_focus);
        // Captured at bind time. The success callback later uses it to redraw this row.
        int position = helper.getLayoutPosition();

        // This is the same rule focusMatrix applies later: only "1" means followed, and a null or
        // empty flag short-circuits before equals.
        Boolean focusOn = !TextUtils.isEmpty(bean.getFocus_on()) && bean.getFocus_on().equals("1");//"":关注,"1":已关注
        tvFocus.setSelected(focusOn);
        tvFocus.setText(focusOn ? R.string.focused : R.string.focus);

        helper.setText(R.id.tv_title, bean.getPro_title());
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        imageLoader.displayImage(bean.getPro_ico(), ivIcon);

        LinearLayout ll_top = helper.getView(R.id.ll_top);
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已登录/未登录，都可以跳转至应用详情页面
                ActivityUtils.startActivity(mContext, new Intent(mContext, MatrixDetailsActivity.class)
                        .putExtra("title", bean.getPro_title())
                        .putExtra("url", bean.getPro_date())
                        .putExtra("id", bean.getMatrixpid()).putExtra("focusOn", bean.getFocus_on()));
            }
        });
        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at tap time, not bind time, so a user who logs in after the row
                // was drawn can follow without a rebind.
                User mUser = SpUtils.getBean("user_info", User.class);
                //true:登录
                if (mUser != null) {
                    String user_id = mUser.getUser_id();
                    // The bean itself is passed so the callback can change its flag in place; the
                    // list entry at that position is the same object.
                    focusMatrix(bean.getMatrixpid(), user_id, bean, position);
                } else {
                    ActivityUtils.startActivity(mContext,new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Chooses follow or unfollow from the bean's current flag and updates the row only after the
     * server answers. The flag is read again here rather than taken from convert, so it reflects
     * any change made since the row was bound.
     */
    protected void focusMatrix(String pid, String user_id, MatrixBean bean, int position) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("c", "matrix");
        paramMap.put("pid", pid);
        paramMap.put("user_id", user_id);
        Boolean focusOn = !TextUtils.isEmpty(bean.getFocus_on()) && bean.getFocus_on().equals("1");//"":关注,"1":已关注
        // Example: focus_on "1" sends f=deselect_focus and on success stores ""; focus_on null or
        // "" sends f=attentionmatrix and on success stores "1".
        paramMap.put("f", focusOn ? "deselect_focus" : "attentionmatrix");

        // The request runs asynchronously, and the bean is untouched until onSuccessful. A failed
        // request therefore leaves the label as it was.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(paramMap);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                // The tapped item's flag changes only after the server succeeds: "1" becomes ""
                // and anything else becomes "1". Then only that row is redrawn.
                bean.setFocus_on(focusOn ? "":"1");
                notifyItemChanged(position);
                // The event carries the same value just stored, computed again from the captured
                // flag.
                sendRefreshMsg(bean.getMatrixpid(), focusOn ? "":"1");
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }
        });
    }

    /**
     * Wraps the project id and the new flag, "" or "1", in a RefreshMsgEvent constructed with true
     * and posts it on the default EventBus, where every registered subscriber for that type
     * receives it.
     */
    private void sendRefreshMsg(String id, String focusType) {
        RefreshMsgEvent refreshMsgEvent = new RefreshMsgEvent(true);
        refreshMsgEvent.setProjectId(id);
        refreshMsgEvent.setFocusType(focusType);
        EventBus.getDefault().post(refreshMsgEvent);
    }
}

/*
 * Binds the right-hand matrix list: each row shows a project title, a description built from its
 * project count, an icon and a follow label. Tapping the content area opens the detail screen.
 * Tapping the label either sends a logged-out user to login or calls focusMatrix. focusMatrix
 * shows a loading dialog and sends the follow toggle. Only on success does it update the bean's
 * flag, redraw that row and post a RefreshMsgEvent. The dialog is dismissed on both success and
 * failure.
 */
package com.briravio.jinxian.ui.matrix.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.briravio.common.widget.dialog.LoadingDialog;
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

public class RightAdapter extends BaseQuickAdapter<MatrixBean,BaseViewHolder> {

    //粘性布局类型
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    private Context context;
    private LoadingDialog mloadingDialog;
    private ImageLoader imageLoader;
    private List<MatrixBean> dataList;

    public RightAdapter(Context context,List<MatrixBean> dataList) {
        super(R.layout.layout_matrix_right_item, dataList);
        this.dataList = dataList;
        this.context = context;
        // One dialog is created per adapter and reused for every follow request made from its
        // rows.
        mloadingDialog = new LoadingDialog(context);
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatrixBean bean) {
        helper.setText(R.id.tv_title,bean.getPro_title());
        // A missing count is replaced by an empty string before formatting, so the description
        // never shows the word "null" that String.format would print for a null argument.
        helper.setText(R.id.tv_desc,String.format(context.getString(R.string.matrix_hit), TextUtils.isEmpty(bean.getProject_nums())?"":bean.getProject_nums()));

        TextView tvHead = helper.getView(R.id.tv_matrix_head);
        tvHead.setText(bean.getPartentTitle());

        TextView tvFocus = helper.getView(R.id.tv_focus);
        // Captured at bind time. The success callback redraws the row at this position.
        int position = helper.getLayoutPosition();

        // Only the exact string "1" means followed; null or empty stops before equals. focusMatrix
        // applies the same rule when it picks the request.
        Boolean focusOn = !TextUtils.isEmpty(bean.getFocus_on()) && bean.getFocus_on().equals("1");//"":关注,"1":已关注
        tvFocus.setSelected(focusOn);
        tvFocus.setText(focusOn ? R.string.focused : R.string.focus);

        helper.getView(R.id.rl_matrix_parent);
        ImageView ivIcon = helper.getView(R.id.civ_avatar);
        imageLoader.displayImage(bean.getPro_ico(), ivIcon);

        LinearLayout ll_matrix_content = helper.getView(R.id.ll_matrix_content);
        // The parent title stays reachable through the item view's content description, while the
        // heading text view is hidden on every bind on the next line.
        helper.itemView.setContentDescription(bean.getPartentTitle());
        tvHead.setVisibility(View.GONE);
        // This listener sits on the content area and the follow label has its own listener, so a
        // tap on the label does not also open the detail screen.
        ll_matrix_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(mContext, new Intent(mContext, MatrixDetailsActivity.class)
                        .putExtra("title", bean.getPro_title())
                        .putExtra("url", bean.getPro_date())
                        .putExtra("id", bean.getMatrixpid()).putExtra("focusOn", bean.getFocus_on()));
            }
        });
        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked when the label is tapped, so logging in after the row was drawn
                // is enough; no rebind is needed.
                User mUser = SpUtils.getBean("user_info", User.class);
                //true:登录
                if (mUser != null) {
                    String user_id = mUser.getUser_id();
                    // The bean is passed by reference so the success callback changes the list
                    // entry itself.
                    focusMatrix(bean.getMatrixpid(), user_id, bean, position);
                } else {
                    ActivityUtils.startActivity(mContext,new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Chooses follow or unfollow from the bean's current flag, rereading it rather than trusting
     * bind-time state. Example: focus_on "1" sends f=deselect_focus and on success stores "";
     * focus_on "" or null sends f=attentionmatrix and on success stores "1".
     */
    protected void focusMatrix(String pid, String user_id, MatrixBean bean , int position) {
        // The dialog opens before the request is built, and each callback dismisses it, so both
        // outcomes close it once.
        mloadingDialog.show();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("c", "matrix");
        paramMap.put("pid", pid);
        paramMap.put("user_id", user_id);
        Boolean focusOn = !TextUtils.isEmpty(bean.getFocus_on()) && bean.getFocus_on().equals("1");//"":关注,"1":已关注
        paramMap.put("f", focusOn ? "deselect_focus" : "attentionmatrix");

        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(paramMap);
        // Together with the end log in onSuccessful, these timestamps go to logcat under the tag
        // "right". Their difference is the request time in milliseconds.
        Log.i("right","startTime>>"+System.currentTimeMillis());
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                Log.i("right","endTime>>"+System.currentTimeMillis());
                // The dialog is dismissed before the row redraw, so the updated label is not drawn
                // behind it.
                mloadingDialog.dissMissLoadingDialog();
                // The tapped item's flag changes only on success: "1" becomes "" and anything else
                // becomes "1". Then only that row is redrawn.
                bean.setFocus_on(focusOn ? "":"1");
                notifyItemChanged(position);
                // The event carries the same new flag just stored on the bean, together with its
                // matrixpid.
                sendRefreshMsg(bean.getMatrixpid(), focusOn ? "":"1");
            }

            @Override
            protected void onFail(String errorMsg) {
                // After the base failure handling the dialog closes, and the bean's flag and the
                // row stay as they were.
                super.onFail(errorMsg);
                mloadingDialog.dissMissLoadingDialog();
            }
        });
    }

    /**
     * Wraps the project id and the new flag, "" or "1", in a RefreshMsgEvent constructed with true
     * and posts it on the default EventBus for any subscriber registered for that event type.
     */
    private void sendRefreshMsg(String id, String focusType) {
        RefreshMsgEvent refreshMsgEvent = new RefreshMsgEvent(true);
        refreshMsgEvent.setProjectId(id);
        refreshMsgEvent.setFocusType(focusType);
        EventBus.getDefault().post(refreshMsgEvent);
    }
}

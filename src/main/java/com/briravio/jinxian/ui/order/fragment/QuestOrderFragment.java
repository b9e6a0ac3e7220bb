/*
 * Runs an order form where the user enters a name and phone, picks a unit on another screen, picks
 * an activity type from a list loaded from the server, and writes two free-text fields. initView
 * creates the selector popup around the shared serviceTypes list, so it must run before initClick
 * attaches the selector callback. lazyLoad fetches the types once and fills that same list in
 * place. On submit, the form is validated, a stored user is looked up (or the login screen is
 * opened), and the fields are posted as a map; the form is cleared only when the server reports
 * success.
 */
package com.briravio.jinxian.ui.order.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SoftKeyboardUtil;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.SingleSelectorView;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.ui.order.activity.SelectUnitActivity;
import com.briravio.jinxian.ui.order.bean.GovListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The BindView fields are filled by QuestOrderFragment_ViewBinding from the inflated layout, so
 * they are null before binding and again after unbind.
 */
public class QuestOrderFragment extends LazyLoadFragment {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_zhendi)
    EditText etZhendi;
    @BindView(R.id.et_activity_type)
    EditText etActivity;
    @BindView(R.id.et_suggestion)
    EditText etSuggestion;
    @BindView(R.id.et_liuyan)
    EditText etLiuYan;
    @BindView(R.id.tv_sumit)
    TextView tvSumit;
    private ArrayList<String> allUnits=new ArrayList<>();
    /**
     * This same list instance is handed to the selector in initView and later filled in place by
     * getServiceTypeList, so it must not be reassigned.
     */
    private List<String> serviceTypes=new ArrayList<>();//服务类型
    /**
     * Created in initView and used by initClick and the network callback, so it has to exist
     * before either of those runs.
     */
    private SingleSelectorView singleSelectorView;

    @Override
    protected int setContentView() {
        return R.layout.fragment_questorder_layout;
    }

    @Override
    protected void initView(View view) {
        // Pans the host activity's window so the focused field stays visible above the keyboard,
        // instead of resizing the layout; this affects the whole activity, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        singleSelectorView=new SingleSelectorView(mContext, serviceTypes);

    }

    @Override
    protected void initClick() {
        super.initClick();
        // The chosen entry's text goes into etActivity, and isInputEmpty checks that field.
        singleSelectorView.setSelectCallBack(new SingleSelectorView.selectorCallBack() {
            @Override
            public void selectCondition(String condition, int postion) {
                etActivity.setText(condition);
            }
        });
        etUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, SelectUnitActivity.class);
                // Request code 33 must match the check in onActivityResult, or the picked unit is
                // never written back.
                startActivityForResult(intent,33);
            }
        });
        etZhendi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtil.hideSoft(getActivity());
            }
        });
        etActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtil.hideSoft(getActivity());
                // The keyboard is hidden before the popup is shown, because this field is filled
                // only from the selector.
                singleSelectorView.showConditionalSelectorView();
            }
        });
        // When the text overflows the field, the parent is told not to intercept touches, so a
        // drag scrolls the text rather than the outer container; this is released on ACTION_UP.
        // Returning false lets the EditText still handle the event normally.
        etSuggestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_suggestion) {
                    if (canVerticalScroll(etSuggestion)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // Same scrolling handling as etSuggestion, applied to the message field.
        etLiuYan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_liuyan) {
                    if (canVerticalScroll(etLiuYan)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        tvSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first; with no stored user the login screen opens and the form
                // keeps its input.
                if(!isInputEmpty()){
                    User user= SpUtils.getBean("user_info",User.class);
                    if(null!=user){
                        sumitOrder();
                    }else{
                        ActivityUtils.startActivity(mContext,LoginActivity.class);
                    }
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Each fetch appends to serviceTypes, so skipping it once isLoaded is set avoids duplicate
        // entries in the selector.
        if(!isLoaded){
            getServiceTypeList();
        }
    }
    /**
     * Checks fields in form order and stops at the first failure, returning true and showing a
     * toast for that field only. The phone field is checked with isPhone, so a non-empty but badly
     * formed number also fails.
     */
    private boolean isInputEmpty(){
        if(StringUtils.isEmpty(etName.getText().toString().trim())){
            ToastUtils.showToast("请输入姓名");
            return true;
        }else if(!StringUtils.isPhone(etPhone.getText().toString().trim())){
            ToastUtils.showToast("电话号码格式不正确");
            return true;
        }else if(StringUtils.isEmpty(etUnit.getText().toString().trim())){
            ToastUtils.showToast("请选择乡镇区");
            return true;
        }else if(StringUtils.isEmpty(etActivity.getText().toString().trim())){
            ToastUtils.showToast("请选择志愿服务需求类型");
            return true;
        }else if(StringUtils.isEmpty(etSuggestion.getText().toString().trim())){
            ToastUtils.showToast("请输入活动建议");
            return true;
        }else if(StringUtils.isEmpty(etLiuYan.getText().toString().trim())){
            ToastUtils.showToast("请输入点单留言");
            return true;
        }
        return false;
    }

    /**
     * -1 tests scrolling up and 1 tests scrolling down, so this is true only when the text is
     * taller than the field. For example, a one-line entry gives false for both, and the parent
     * keeps its normal touch handling.
     */
    private boolean canVerticalScroll(EditText editText) {
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }
    /**
     * 获取志愿服务需求分类
     */
    private void getServiceTypeList(){
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getGovList();
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                LogUtils.d(response);
                // The "content" string of the response is parsed as an array of GovListBean.
                List<GovListBean> list = JSON.parseArray(response.getString("content"), GovListBean.class);
                // On a null or empty list the method returns without notifying, so the selector
                // keeps whatever it already holds.
                if(null==list || list.isEmpty()){
                    return;
                }
                // Only the first entry whose title equals the fixed label contributes its
                // getOtherst items; later matches are ignored.
                for(int i=0;i<list.size();i++){
                    if("活动类型".equals(list.get(i).getTitle())){
                        serviceTypes.addAll(list.get(i).getOtherst());
                        break;
                    }
                }
                // Called even when no entry matched, in which case the selector is refreshed with
                // an unchanged list.
                singleSelectorView.notifyBindArrayList(serviceTypes);

            }

            @Override
            protected void onFail(String message) {
                super.onFail(message);
            }
        });
    }

    /**
     * 提交点单
     */
    private void sumitOrder(){
        // Disabling the button blocks repeat taps while the request is in flight; both callbacks
        // re-enable it.
        tvSumit.setEnabled(false);
        showLoadingDialog();
        Map<String,Object> map=new HashMap<String, Object>();
        // The fixed "c" and "f" entries go along with the form fields in the same request map.
        // Name and phone are sent trimmed; the other fields are sent as typed.
        map.put("c","usercp");
        map.put("f","orderList");
        map.put("title",etName.getText().toString().trim());
        map.put("telephones",etPhone.getText().toString().trim());
        map.put("battlwefiled",etUnit.getText().toString());
        map.put("activitycontent",etActivity.getText().toString());
        map.put("activitysuggestions",etSuggestion.getText().toString());
        map.put("leaveword",etLiuYan.getText().toString());
        // The user is read again from preferences; this method is reached only after the click
        // handler has found it non-null.
        map.put("user_id", SpUtils.getBean("user_info",User.class).getUser_id());
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(map);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                dismissLoadingDialog();
                tvSumit.setEnabled(true);
                ToastUtils.showToast("提交成功");
              // The form is cleared only on success; on failure the input stays so the user can
              // resend it.
              clearData();
            }

            @Override
            protected void onFail(String message) {
                super.onFail(message);
                dismissLoadingDialog();
                tvSumit.setEnabled(true);
                ToastUtils.showToast(message);
            }
        });
    }


    /**
     * Empties the six fields that isInputEmpty checks, so the next submission needs fresh input.
     */
    private void clearData(){
        etName.setText("");
        etPhone.setText("");
        etUnit.setText("");
        etActivity.setText("");
        etSuggestion.setText("");
        etLiuYan.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 33 with a non-null result Intent is handled, and an empty
        // "intent_param" leaves the current unit unchanged.
        if(requestCode==33 && data!=null){
            String unitName=data.getStringExtra("intent_param");
            if(!StringUtils.isEmpty(unitName)){
                etUnit.setText(unitName);
            }
        }
    }
}

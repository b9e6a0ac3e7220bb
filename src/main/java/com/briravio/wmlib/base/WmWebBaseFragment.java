/*
 * Hosts a web page in a web fragment and sets up its header according to a tag read from the
 * fragment's arguments. getUrl pulls the title, URL and tag out of the Bundle. initView then
 * exposes a JavaScript bridge and, depending on the tag, hides or shows the top bar, inflates a
 * native header, or subscribes to a punch-refresh event. The login and logout hooks pass the
 * current member's session fields to the page through its logInOrOut function, and becoming
 * invisible calls the page's stopPlay. The sign action posts to the score endpoint and toasts the
 * server's message.
 */
package com.briravio.wmlib.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseWebX5Fragment;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.AppUtils;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.WmLoginActivity;
import com.briravio.wmlib.activity.WmNewsWebDetailActivity;
import com.briravio.wmlib.util.NetQuestUtil;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.WmAndroidInterface;

public class WmWebBaseFragment extends BaseWebX5Fragment {
    private WmAndroidInterface androidInterface;
    /**
     * These fields are filled only by getUrl. fragmentTag starts as an empty string, so the switch
     * in initView matches no case if getUrl has not yet run.
     */
    private String fragmentTag="",title,loadUrl;
    private boolean isFirst=true;

    /**
     * The bundle should carry param1 (title), param2 (URL) and param3 (tag), because these are the
     * keys getUrl reads.
     */
    public static WmWebBaseFragment getInstance(Bundle bundle) {
        WmWebBaseFragment webBaseFragment = new WmWebBaseFragment();
        webBaseFragment.setArguments(bundle);
        return webBaseFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        androidInterface = new WmAndroidInterface(mAgentWebX5, getActivity());
        // title is the value that getUrl stored, so it is still null here unless getUrl has
        // already run.
        topBar.setLeftVisibility(View.INVISIBLE).setBgDrawable(R.drawable.wm_bg_title).setTitleTxtColor(R.color.black).setTitle(title);
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("javaInterface", androidInterface);
        // An empty or unknown tag matches none of the cases and leaves the top bar as configured
        // on the line above.
        switch(fragmentTag){
            case BaseFragmentTag.FRAGMENT_TAG_WM_HOME:
                topBar.setVisibility(View.GONE);
                addHead();
                break;

            case BaseFragmentTag.FRAGMENT_TAG_WM_ORDER:
                topBar.setVisibility(View.GONE);
                addOrderHead();
                break;

            case BaseFragmentTag.FRAGMENT_TAG_WM_PUNCH:
                topBar.setVisibility(View.VISIBLE);
                // The observer is bound to this fragment's lifecycle, so a true posted on
                // refresh_punch reloads the page only while the fragment is active.
                LiveDataBus.get().with("refresh_punch", Boolean.class).observe(this, toRefreshPunch);
                break;

            case BaseFragmentTag.FRAGMENT_TAG_WM_HD:
                topBar.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * The sign button sends a logged-out user to login first, because toSign reads the member's
     * id.
     */
    private void addHead(){
        View headView= LayoutInflater.from(mContext).inflate(R.layout.wm_home_head_layout,null);
        LinearLayout llHead=headView.findViewById(R.id.ll_head);
        // On a notched screen the header keeps the standard title height in dp and gets a top
        // margin equal to the notch height, so it sits below the cutout.
        if(AppUtils.hasNotchInScreen(mContext)){
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(mContext.getResources().getInteger(com.briravio.common.R.integer.title_height)));
            lp.topMargin=AppUtils.getNotchSizeHight(mContext);
            llHead.setLayoutParams(lp);
        }
        ImageView ivToSign= headView.findViewById(R.id.iv_to_sign);
        TextView tvBack =headView.findViewById(R.id.tv_back);
        LinearLayout llSearch=headView.findViewById(R.id.ll_search);
        ivToSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PartyUserUtil.isMemberLogin()){
                    toSign();
                }else{
                    ActivityUtils.startActivity(mContext, WmLoginActivity.class);
                }
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity reports RESULT_OK to whatever started it and then closes.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search page opens in the detail activity with an empty title and isHideTitle
                // set to true.
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("url","http://203.0.113.10:10090/#/searchPage");
                jsonObject.put("title","");
                jsonObject.put("isHideTitle",true);
                WmNewsWebDetailActivity.actionStart(mContext,jsonObject.toJSONString());
            }
        });
        llTitle.setVisibility(View.VISIBLE);
        llTitle.addView(headView);
    }
    /**
     * llTitle is shown as a coloured strip with no content. It is as tall as the notch on notched
     * screens and 27 dp tall otherwise.
     */
    private void addOrderHead(){
        LayoutInflater.from(mContext).inflate(R.layout.wm_order_head_layout,null);
        llTitle.setVisibility(View.VISIBLE);
        llTitle.setBackground(mContext.getResources().getDrawable(R.drawable.wm_bg_title));
        if(AppUtils.hasNotchInScreen(mContext)){
            RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,AppUtils.getNotchSizeHight(mContext));
            llTitle.setLayoutParams(lp);
        }else{
            RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(27));
            llTitle.setLayoutParams(lp);
        }
    }
    /**
     * Reloads the page when true arrives. Only the punch tag registers this observer.
     */
    protected Observer<Boolean> toRefreshPunch = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean refresh) {
            if(refresh){
                mAgentWebX5.getLoader().reload();
            }
        }
    };
    /**
     * Whatever value arrives, this pushes the current session state to the page.
     */
    protected Observer<Boolean> isLoginOrLogout = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isLogin) {
                toH5MemberId();
        }
    };
    /**
     * Posts code 1 with the member id. The loading dialog is dismissed on both success and
     * failure, and a success toasts the message field. A member must be logged in, because
     * getMember() is dereferenced.
     */
    private void toSign(){
        showLoadingDialog();
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("code", 1);
        jsonObject.put("memberId",PartyUserUtil.getMember().getId());
        NetQuestUtil.questPost("http://api.example/v2/api/app/ad_user/score/add/score", true, null,jsonObject,new NetQuestUtil.QuestResponse() {
            @Override
            public void responseSuccess(JSONObject jsonObject) {
                dismissLoadingDialog();
                ToastUtils.showToast(jsonObject.getString("message"));
            }

            @Override
            public void responseFail(String errorMsg) {
                dismissLoadingDialog();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers calls that arrive before the web agent exists. Hiding the fragment
        // calls the page's stopPlay function.
        if (mAgentWebX5 != null && !isVisibleToUser) {
            mAgentWebX5.getJsEntraceAccess().quickCallJs("stopPlay");
        }
    }

    @Override
    public String getUrl() {
        title=getArguments().getString("param1");
        loadUrl=getArguments().getString("param2");
        fragmentTag=getArguments().getString("param3","");
        return loadUrl;
    }

    @Override
    protected void wmLoginSuccess() {
        super.wmLoginSuccess();
        toH5MemberId();
    }

    @Override
    protected void wmLogout() {
        super.wmLogout();
        toH5MemberId();
    }
    /**
     * The same four keys are sent either way. A logged-in member sends id, token, refresh token
     * and expire time; a logged-out state sends empty strings and 0L, so the page always gets the
     * same shape.
     */
    private void toH5MemberId() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", PartyUserUtil.isMemberLogin() ?PartyUserUtil.getMember().getId() : "");
        jsonObject.put("token", PartyUserUtil.isMemberLogin() ?PartyUserUtil.getMember().getToken() : "");
        jsonObject.put("refreshToken", PartyUserUtil.isMemberLogin() ?PartyUserUtil.getMember().getRefreshToken() : "");
        jsonObject.put("expireTime", PartyUserUtil.isMemberLogin() ?PartyUserUtil.getMember().getExpireTime() : 0L);
        mAgentWebX5.getJsEntraceAccess().quickCallJs("logInOrOut", jsonObject.toJSONString());
    }
}

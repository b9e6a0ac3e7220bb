/*
 * Shows the member's profile page: a header with avatar, name and hint, links to the points,
 * service-time, password, team and activity pages, and a sign button. Each resume redraws the
 * header from the locally saved member. If a member is logged in, it then fetches fresh member
 * info from the server, saves it and redraws. Pull-to-refresh runs the same fetch, and a
 * successful sign also refetches. Most links open the login screen instead when no member is
 * logged in.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gcssloop.widget.RCImageView;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.WmLoginActivity;
import com.briravio.wmlib.activity.WmNewsWebDetailActivity;
import com.briravio.wmlib.activity.WmPointsDetailActivity;
import com.briravio.wmlib.activity.WmRegisterActivity;
import com.briravio.wmlib.activity.WmServiceTimeDetailActivity;
import com.briravio.wmlib.activity.WmUpdatePwdActivity;
import com.briravio.wmlib.activity.WmUserInfoActivity;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.util.Config;
import com.briravio.wmlib.util.GlideUtil;
import com.briravio.wmlib.util.NetQuestUtil;
import com.briravio.wmlib.util.PartyUserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class WmMineFragment extends LazyLoadFragment {

    /**
     * The view fields below are assigned by WmMineFragment_ViewBinding and are null again after
     * unbind.
     */
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R2.id.iv_head)
    RCImageView ivHead;
    @BindView(R2.id.tv_user_name)
    TextView tvName;
    @BindView(R2.id.tv_leave_points)
    TextView tvDescribe;
    @BindView(R2.id.iv_to_register)
    ImageView ivToRegister;
    @BindView(R2.id.rl_to_view)
    RelativeLayout rlToViewPoints;
    @BindView(R2.id.rl_to_time)
    RelativeLayout rlToTime;
    @BindView(R2.id.iv_to_sign)
    ImageView ivToSign;
    @BindView(R2.id.iv_mine_join)
    ImageView ivMineJoin;
    @BindView(R2.id.iv_mine_manager)
    ImageView ivMineManager;
    @BindView(R2.id.rl_update_pwd)
    RelativeLayout rlUpdatePwd;
    @BindView(R2.id.rv_ysxy)
    RelativeLayout rlYSXY;

    @Override
    protected int setContentView() {
        return R.layout.wm_fragment_mine;
    }

    @Override
    protected void initView(View view) {
        // The two images share one row inside a 40 dp margin. Each is half of fullWidth wide, with
        // height = width*172/338. Example: a 1080 px screen at density 3 gives fullWidth 960, so
        // each image is 480 wide and 480*172/338 = 244 px high, because int multiplication happens
        // before the division.
        int fullWidth=DensityUtil.screenWidth(mContext)-DensityUtil.dip2px(mContext,40);//margin40
        LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(fullWidth/2,fullWidth/2*172/338);
        ivMineJoin.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2=new LinearLayout.LayoutParams(fullWidth/2,fullWidth/2*172/338);
        // Only the second image gets the 10 dp left gap.
        lp2.leftMargin=DensityUtil.dip2px(mContext,10);
        ivMineManager.setLayoutParams(lp2);
    }

    @Override
    public void onResume() {
        // Cached data is drawn first so the header fills at once, then refreshed from the server
        // when a member is logged in.
        super.onResume();
        showUser();
        if(PartyUserUtil.isMemberLogin()){
            getUserinfo();
        }
    }
    /**
     * Toggles the header between member mode (avatar, nickname, edit hint, sign button shown) and
     * guest mode (default avatar, login prompt, register button shown).
     */
    private void showUser(){
        if(PartyUserUtil.isMemberLogin()){
            MemberInfo memberInfo=PartyUserUtil.getMember();
            GlideUtil.load(mContext,R.mipmap.wm_icon_default_head, memberInfo.getAvatar(),ivHead);
            tvName.setText(memberInfo.getNickname());
            tvDescribe.setText("点击编辑修改个人信息");
            ivToRegister.setVisibility(View.GONE);
            ivToSign.setVisibility(View.VISIBLE);
        }else{
            ivHead.setImageResource(R.mipmap.wm_icon_default_head);
            tvName.setText("登录");
            tvDescribe.setText("登录后您可享受更多特权");
            ivToRegister.setVisibility(View.VISIBLE);
            ivToSign.setVisibility(View.GONE);
        }
    }
    @Override
    public void lazyLoad() {

    }

    @Override
    protected void initClick() {
        super.initClick();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // For a logged-out user the spinner stops at once. Otherwise getUserinfo stops it
                // in either callback.
                if (!PartyUserUtil.isMemberLogin()) {
                    refreshLayout.finishRefresh();
                    return;
                }
                getUserinfo();
            }
        });
        rlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is chosen at click time, so these links follow the login state
                // current at that moment.
                ActivityUtils.startActivity(mContext,PartyUserUtil.isMemberLogin() ? WmUserInfoActivity.class:WmLoginActivity.class);
            }
        });
        ivToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(mContext, WmRegisterActivity.class);
            }
        });
        ivToSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSign();
            }
        });
        rlToViewPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(mContext,PartyUserUtil.isMemberLogin() ? WmPointsDetailActivity.class:WmLoginActivity.class);
            }
        });
        rlToTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(mContext,PartyUserUtil.isMemberLogin() ? WmServiceTimeDetailActivity.class:WmLoginActivity.class);
            }
        });
        rlUpdatePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(mContext,PartyUserUtil.isMemberLogin() ? WmUpdatePwdActivity.class:WmLoginActivity.class);
            }
        });
        // Team and activity pages open in the detail activity from a JSON string holding url and
        // title, plus titleRightTxt for the team page.
        ivMineJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PartyUserUtil.isMemberLogin()){
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("url","http://203.0.113.10:10090/#/myteam");
                    jsonObject.put("title","我的团队");
                    jsonObject.put("titleRightTxt","申请团队");
                    WmNewsWebDetailActivity.actionStart(mContext,jsonObject.toJSONString());
                }else{
                    ActivityUtils.startActivity(mContext, WmLoginActivity.class);
                }
            }
        });
        ivMineManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PartyUserUtil.isMemberLogin()){
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("url","http://203.0.113.10:10090/#/myactivity");
                    jsonObject.put("title","我负责的活动");
                    WmNewsWebDetailActivity.actionStart(mContext,jsonObject.toJSONString());
                }else{
                    ActivityUtils.startActivity(mContext, WmLoginActivity.class);
                }
            }
        });
        // The privacy agreement opens with no login check.
        rlYSXY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("url","http://203.0.113.10:10000/wm/yinsi.html");
                jsonObject.put("title","隐私协议");
                WmNewsWebDetailActivity.actionStart(mContext,jsonObject.toJSONString());
            }
        });
    }
    /**
     * Queries member info with empty regionId and id parameters. On success the parsed data
     * replaces the saved member, but the token, refresh token and expire time are copied from the
     * previously saved member, so the locally held session fields survive the replacement. The
     * header is then redrawn.
     */
    private void getUserinfo(){
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("regionId", "");
        paramMap.put("id", "");
        NetQuestUtil.questGet("http://api.example/v2/api/app/ap_member/member/query_info", true, paramMap, new NetQuestUtil.QuestResponse() {
            @Override
            public void responseSuccess(JSONObject jsonObject) {
                // finishRefresh runs on both paths, so a pull-to-refresh always stops its spinner.
                refreshLayout.finishRefresh();
                MemberInfo savedMember = PartyUserUtil.getMember();
                MemberInfo memberInfo = JSON.parseObject(jsonObject.getString("data"), MemberInfo.class);
                memberInfo.setToken(savedMember.getToken());
                memberInfo.setRefreshToken(savedMember.getRefreshToken());
                memberInfo.setExpireTime(savedMember.getExpireTime());
                PartyUserUtil.saveMember(memberInfo);
                showUser();
            }

            @Override
            public void responseFail(String errorMsg) {
                refreshLayout.finishRefresh();
            }
        });
    }
    /**
     * This is the same score post as in the web fragment, but a success also refetches member info
     * so the header updates. The sign button is shown only in member mode, when getMember() is
     * expected to be set.
     */
    private void toSign(){
        showLoadingDialog();
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("code", 1);
        jsonObject.put("memberId",PartyUserUtil.getMember().getId());
        NetQuestUtil.questPost("http://api.example/v2/api/app/ad_user/score/add/score", true, null,jsonObject, new NetQuestUtil.QuestResponse() {
            @Override
            public void responseSuccess(JSONObject jsonObject) {
                dismissLoadingDialog();
                ToastUtils.showToast(jsonObject.getString("message"));
                getUserinfo();
            }

            @Override
            public void responseFail(String errorMsg) {
                dismissLoadingDialog();
            }
        });
    }
    /**
     * Posts Config.APP_NAME to the config endpoint with the flag false. On success, type 0 opens
     * the privacyAgreement URL only when it is non-empty, and any other type just dismisses the
     * dialog.
     */
    private void toNextStep(int type) {
        showLoadingDialog();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("appName", Config.APP_NAME);
        NetQuestUtil.questPost("http://api.example/v2/api/app/ap_contribution/app/AppContribution/getAPPConfig", false, paramMap, null,new NetQuestUtil.QuestResponse() {
            @Override
            public void responseSuccess(JSONObject jsonObject) {
                dismissLoadingDialog();
                switch (type){
                    case 0:
                        String xyUrl=jsonObject.getString("privacyAgreement");
                        if(!StringUtils.isEmpty(xyUrl)){
                            JSONObject paramJason=new JSONObject();
                            paramJason.put("url",xyUrl);
                            paramJason.put("title","隐私协议");
                            WmNewsWebDetailActivity.actionStart(mContext,paramJason.toJSONString());
                        }
                        break;
                }

            }

            @Override
            public void responseFail(String errorMsg) {
                dismissLoadingDialog();
            }
        });
    }
}

package com.briravio.wmlib.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.util.GlideUtil;
import com.briravio.wmlib.util.NetQuestUtil;
import com.briravio.wmlib.util.PartyUserUtil;

/**
 * 志愿者个人信息：头像、昵称
 */
public class WmUserInfoActivity extends BaseActivity {

    private EditText mEtNickName;

    @Override
    protected int getLayoutId() {
        return R.layout.wm_activity_user_info;
    }

    @Override
    protected void initView() {
        super.initView();
        TopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle("个人信息").setBgDrawable(R.drawable.wm_bg_title).setTitleTxtColor(R.color.black);
        ImageView ivHead = findViewById(R.id.iv_head);
        mEtNickName = findViewById(R.id.et_nike_name);
        MemberInfo memberInfo = PartyUserUtil.getMember();
        GlideUtil.load(mContext, R.mipmap.wm_icon_default_head, memberInfo.getAvatar(), ivHead);
        mEtNickName.setText(memberInfo.getNickname());
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSave();
            }
        });
    }

    private void toSave() {
        String nickName = mEtNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast("请输入昵称");
            return;
        }
        showLoadingDialog();
        JSONObject body = new JSONObject();
        body.put("nickname", nickName);
        NetQuestUtil.questPost("http://api.example/v2/api/app/ap_member/member/update", true, null, body, new NetQuestUtil.QuestResponse() {
            @Override
            public void responseSuccess(JSONObject jsonObject) {
                dismissLoadingDialog();
                MemberInfo exitUser = PartyUserUtil.getMember();
                MemberInfo memberInfo = JSON.parseObject(jsonObject.getString("data"), MemberInfo.class);
                memberInfo.setToken(exitUser.getToken());
                memberInfo.setRefreshToken(exitUser.getRefreshToken());
                memberInfo.setExpireTime(exitUser.getExpireTime());
                PartyUserUtil.saveMember(memberInfo);
                ToastUtils.showToast(jsonObject.getString("message"));
                finish();
            }

            @Override
            public void responseFail(String errorMsg) {
                dismissLoadingDialog();
            }
        });
    }
}

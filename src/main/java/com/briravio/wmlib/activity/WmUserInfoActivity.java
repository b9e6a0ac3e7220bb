/*
 * Profile editor for the logged-in volunteer. It shows the stored avatar and nickname, lets the
 * user pick one gallery image as a new avatar, and saves a new nickname. The avatar goes through
 * OkHttp directly as a multipart form, while the nickname goes through NetQuestUtil. Both replies
 * are merged into the stored member by saveMember, which keeps the locally held session fields.
 * Upload callbacks arrive off the main thread and are posted back with runOnUiThread before
 * touching views.
 */
package com.briravio.wmlib.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.util.GlideEngine;
import com.briravio.wmlib.util.GlideUtil;
import com.briravio.wmlib.util.NetQuestUtil;
import com.briravio.wmlib.util.PartyUserUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 志愿者个人信息：头像、昵称
 */
public class WmUserInfoActivity extends BaseActivity {

    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    private static final int REQUEST_HEAD = 188;
    private ImageView mIvHead;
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
        mIvHead = findViewById(R.id.iv_head);
        mEtNickName = findViewById(R.id.et_nike_name);
        // A member must already be stored when this screen opens, since its fields are read
        // without a null check.
        MemberInfo memberInfo = PartyUserUtil.getMember();
        GlideUtil.load(mContext, R.mipmap.wm_icon_default_head, memberInfo.getAvatar(), mIvHead);
        mEtNickName.setText(memberInfo.getNickname());
    }

    @Override
    protected void initClick() {
        super.initClick();
        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // maxSelectNum(1) limits the picker to one image, which comes back to
                // onActivityResult under REQUEST_HEAD.
                PictureSelector.create(WmUserInfoActivity.this).openGallery(PictureConfig.TYPE_IMAGE)
                        .loadImageEngine(GlideEngine.createGlideEngine()).maxSelectNum(1).forResult(REQUEST_HEAD);
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSave();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests and a cancelled picker are ignored.
        if (requestCode == REQUEST_HEAD && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Only the first pick is used, and only when it has a real path. An empty list or a
            // null path uploads nothing.
            if (!list.isEmpty() && list.get(0).getRealPath() != null) {
                toUploadHead(new File(list.get(0).getRealPath()));
            }
        }
    }

    /**
     * 上传头像：multipart 文件 avatar，返回 code/message/data 同 NetQuestUtil
     */
    private void toUploadHead(File file) {
        showLoadingDialog();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)).build();
        // The stored token is sent unchanged as the Authorization header, with no prefix added
        // here.
        Request request = new Request.Builder().url("http://api.example/v2/api/app/ap_member/member/update")
                .header("Authorization", PartyUserUtil.getMember().getToken()).post(body).build();
        RetrofitApi.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread, so the dialog and toast are posted to the
                // UI thread.
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    ToastUtils.showToast("头像上传失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the callback thread before switching threads,
                // because reading it is blocking I/O.
                JSONObject result = JSON.parseObject(response.body().string());
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    ToastUtils.showToast(result.getString("message"));
                    // Only a code of 10000 updates the stored member and reloads the avatar. Any
                    // other code only shows the message.
                    if (result.getIntValue("code") == 10000) {
                        saveMember(result);
                        // Reloads from the newly saved member so the image uses the avatar URL the
                        // server returned.
                        GlideUtil.load(mContext, R.mipmap.wm_icon_default_head, PartyUserUtil.getMember().getAvatar(), mIvHead);
                    }
                });
            }
        });
    }

    /**
     * Builds the saved member from the reply's data for the profile fields, then copies token,
     * refresh token and expiry from the current member, so saving a profile reply keeps the
     * session.
     */
    private void saveMember(JSONObject jsonObject) {
        MemberInfo savedMember = PartyUserUtil.getMember();
        MemberInfo memberInfo = JSON.parseObject(jsonObject.getString("data"), MemberInfo.class);
        memberInfo.setToken(savedMember.getToken());
        memberInfo.setRefreshToken(savedMember.getRefreshToken());
        memberInfo.setExpireTime(savedMember.getExpireTime());
        PartyUserUtil.saveMember(memberInfo);
    }

    /**
     * Requires a non-empty trimmed nickname, posts only that field, and after merging the returned
     * member closes the screen.
     */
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
                saveMember(jsonObject);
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

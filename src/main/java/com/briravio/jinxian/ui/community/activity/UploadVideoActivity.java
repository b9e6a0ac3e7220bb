/*
 * Publishes a short video to a topic. The launcher passes the topic list, whose titles feed a
 * single-choice selector. The user records a clip or picks one from the gallery, and either path
 * reaches setVideo through onActivityResult. The "发布" action runs isAllFull and then upload, which
 * resolves content URIs, builds a multipart form with title, topic, video and an optional
 * thumbnail, and sends it with the stored user id. Success posts a RefreshMsgEvent on EventBus and
 * closes the screen.
 */
package com.briravio.jinxian.ui.community.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.FileUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.SingleSelectorView;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.community.bean.TopicListBean;
import com.briravio.jinxian.ui.home.bean.RefreshMsgEvent;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.utils.BitmapUtil;
import com.briravio.wmlib.util.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * 发布短视频到话题：录制或选择一个视频，写描述，选话题
 */
public class UploadVideoActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell the preview, recording and gallery results
     * apart.
     */
    private static final int WATCHVIDEO = 5;
    private static final int CAMERA_RQ = 6;
    private static final int CHOOSE_VIDEO = 188;

    private EditText etTitle;
    private TextView tvTopic;
    private View llVideoArea;
    private VideoView videoView;
    private List<TopicListBean.ContentBean.SublistBean> topicList = new ArrayList<>();
    private List<String> topicTitles = new ArrayList<>();
    private SingleSelectorView singleSelectorView;
    /**
     * -1 means no topic has been chosen; upload then sends an empty "cate".
     */
    private int topicPosition = -1;
    /**
     * Null while no video is attached; otherwise it may hold a file path or a content: URI.
     */
    private String videoPath;

    public static void actionStar(Context context, List<TopicListBean.ContentBean.SublistBean> topics) {
        Intent intent = new Intent(context, UploadVideoActivity.class);
        // Copied into an ArrayList so the list can travel as a Serializable extra, which requires
        // the topic beans themselves to be serializable.
        intent.putExtra("intent_param", new ArrayList<>(topics));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_video;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        super.initView();
        ((TopBar) findViewById(R.id.top_bar)).setTitle("发布视频").hideSpace().addRightText("发布", v -> {
            if (isAllFull()) {
                upload();
            }
        });
        etTitle = findViewById(R.id.et_title);
        tvTopic = findViewById(R.id.tv_topic);
        llVideoArea = findViewById(R.id.ll_video_selected);
        videoView = findViewById(R.id.video_selected);
        // Needs the extra set by actionStar, since addAll throws NullPointerException on a null
        // list.
        topicList.addAll((List<TopicListBean.ContentBean.SublistBean>) getIntent().getSerializableExtra("intent_param"));
        for (TopicListBean.ContentBean.SublistBean topic : topicList) {
            topicTitles.add(topic.getTitle());
        }
        // With no topics the picker is hidden and isAllFull skips the topic check.
        tvTopic.setVisibility(topicList.isEmpty() ? View.GONE : View.VISIBLE);
        // Built from topicTitles in the same order, so a selector position indexes topicList
        // directly.
        singleSelectorView = new SingleSelectorView(this, topicTitles);
    }

    @Override
    protected void initClick() {
        super.initClick();
        singleSelectorView.setSelectCallBack((condition, position) -> {
            // The position is kept for upload, and the label shows the chosen title with a "#".
            topicPosition = position;
            tvTopic.setText("#" + condition);
        });
        tvTopic.setOnClickListener(v -> singleSelectorView.showConditionalSelectorView());
        findViewById(R.id.tv_add_video).setOnClickListener(v -> showSelectedWindow());
        // Opens the preview with deletion enabled; a delete made there comes back under
        // WATCHVIDEO.
        llVideoArea.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PlayVideoActivity.class);
            intent.putExtra("intent_param", videoPath);
            intent.putExtra(Constant.INTENT_PARAM2, true);
            startActivityForResult(intent, WATCHVIDEO);
        });
    }

    private void showSelectedWindow() {
        NiceDialog.init()
                .setLayoutId(R.layout.selected_pic_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // The shared dialog's third option and its divider are hidden, leaving
                        // recording and local video.
                        holder.getView(R.id.tv_item3).setVisibility(View.GONE);
                        holder.getView(R.id.line3).setVisibility(View.GONE);
                        ((TextView) holder.getView(R.id.tv_item2)).setText("本地视频");
                        // Recording needs microphone and camera permissions; on denial the dialog
                        // stays open with a toast.
                        holder.setOnClickListener(R.id.tv_item1, v -> PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                dialog.dismiss();
                                startActivityForResult(new Intent(mContext, VideoRecordActivity.class), CAMERA_RQ);
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                ToastUtils.showToast("请打开录音相机权限");
                            }
                        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA));
                        holder.setOnClickListener(R.id.tv_item2, v -> {
                            dialog.dismiss();
                            // The gallery allows one video between 5 and 180 seconds long.
                            PictureSelector.create(UploadVideoActivity.this)
                                    .openGallery(PictureConfig.TYPE_VIDEO)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(1)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .videoMaxSecond(180)
                                    .videoMinSecond(5)
                                    .forResult(CHOOSE_VIDEO);
                        });
                        holder.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss());
                    }
                })
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch checks only the result code, so a recording result is taken whatever request
        // code it arrives with.
        if (resultCode == VideoRecordActivity.RESULT_RECORDED && data != null) {
            setVideo(data.getStringExtra("videouri"));
        } else if (requestCode == CHOOSE_VIDEO && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (!list.isEmpty()) {
                LocalMedia media = list.get(0);
                // Prefers the real file path and falls back to getPath, which may be a content:
                // URI that upload resolves.
                setVideo(media.getRealPath() != null ? media.getRealPath() : media.getPath());
            }
        } else if (requestCode == WATCHVIDEO && data != null && data.getIntExtra("delete", 0) == 1) {
            // A null path clears the preview and shows the add button again.
            setVideo(null);
        }
    }

    private void setVideo(String path) {
        videoPath = path;
        // Stops any earlier clip before swapping or clearing it.
        videoView.stopPlayback();
        llVideoArea.setVisibility(path == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_add_video).setVisibility(path == null ? View.VISIBLE : View.GONE);
        if (path != null) {
            videoView.setVideoPath(path);
            videoView.start();
        }
    }

    /**
     * Checks the description, the video and then the topic; the first failure shows its toast and
     * stops, so only one message appears.
     */
    private boolean isAllFull() {
        if (StringUtils.isEmpty(etTitle.getText().toString().trim())) {
            ToastUtils.showToast("请输入视频描述");
            return false;
        }
        if (videoPath == null) {
            ToastUtils.showToast("请添加视频");
            return false;
        }
        if (!topicList.isEmpty() && topicPosition == -1) {
            ToastUtils.showToast("请选择话题");
            return false;
        }
        return true;
    }

    private void upload() {
        // A content: URI is resolved to a filesystem path because the form needs a File; a null
        // result stops before the loading dialog appears.
        String path = videoPath.startsWith("content:") ? FileUtils.getRealPathFromURI(mContext, Uri.parse(videoPath)) : videoPath;
        if (path == null) {
            ToastUtils.showToast("无法读取视频文件");
            return;
        }
        showLoadingDialog();
        File videoFile = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("title", etTitle.getText().toString().trim());
        // Sends an empty string when no topic was chosen.
        builder.addFormDataPart("cate", topicPosition == -1 ? "" : topicList.get(topicPosition).getIdentifier());
        // The whole file goes as the "video" part under its own file name.
        builder.addFormDataPart("video", videoFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), videoFile));
        // The thumbnail is extracted synchronously here, before the request is queued.
        File thumb = getThumbFile(path);
        if (thumb != null) {
            builder.addFormDataPart("thumb", thumb.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), thumb));
        }
        User user = SpUtils.getBean("user_info", User.class);
        // Sends an empty user id when no user is stored.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).uploadShortVideo(user != null ? user.getUser_id() : "", builder.build());
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                dismissLoadingDialog();
                ToastUtils.showToast(object.getString("content"));
                // Lets screens subscribed to RefreshMsgEvent reload before this one closes.
                EventBus.getDefault().post(new RefreshMsgEvent(true));
                finish();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 取第一帧作封面；取不到时不传封面
     */
    private File getThumbFile(String path) {
        // Any failure, including an unreadable source or a missing external files directory,
        // returns null, so the upload proceeds without a thumbnail.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            String thumbPath = BitmapUtil.saveImageToSD(mmr.getFrameAtTime(), getExternalFilesDir("videoThumb").getAbsolutePath());
            return StringUtils.isEmpty(thumbPath) ? null : new File(thumbPath);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // Release is always attempted, and its own errors are swallowed so they cannot
                // replace the return value.
                mmr.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the preview when the screen is destroyed.
        videoView.stopPlayback();
    }
}

/*
 * Lets a user write a consultation question and submit it as a multipart form. The form holds a
 * required text body, an optional phone number, an optional location, a chosen unit, and up to
 * nine images and/or one video. Image paths live in mResults, which the grid adapter also reads;
 * it ends in a null placeholder for the "add" cell whenever it holds fewer than nine paths.
 * Pickers and screens are launched with request codes, and onActivityResult routes their results:
 * it fills mResults, sets uri/videourlpath and swaps the image grid for the video area. Submitting
 * needs a stored user and a passing isAllFull; upload resolves the video file and cover before
 * building the body, and clearView resets everything.
 */
package com.briravio.jinxian.ui.order.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.ashlikun.photo_hander.PhotoHander;
import com.ashlikun.photo_hander.bean.ImageSelectData;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.FileUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.SingleSelectorView;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.community.activity.NearbyLocationActivity;
import com.briravio.jinxian.ui.community.activity.PlayVideoActivity;
import com.briravio.jinxian.ui.community.activity.ShowBigImgActivity;
import com.briravio.jinxian.ui.community.activity.VideoRecordActivity;
import com.briravio.jinxian.ui.community.adapter.GridImgAdapter;
import com.briravio.jinxian.ui.community.bean.DeleteImgMsg;
import com.briravio.jinxian.ui.login.LoginActivity;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.ui.order.activity.SelectDWActivity;
import com.briravio.jinxian.ui.order.bean.GovListBean;
import com.briravio.jinxian.utils.BitmapUtil;
import com.briravio.jinxian.utils.GlideLoader;
import com.briravio.jinxian.view.CustomMarqueeView;
import com.briravio.wmlib.util.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.xiandan.mmrc.MediaMetadataRetrieverCompat;
import in.xiandan.mmrc.datasource.FileSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 问政咨询 --提交问题
 */
public class ToQuestionFragment extends LazyLoadFragment {
    @BindView(R.id.id_flowlayout)
    TagFlowLayout tagFlowLayout;//标签
    @BindView(R.id.gv_topic)
    GridView gvTopic;
    @BindView(R.id.gv_selected_img)
    GridView gvSelectedImg;
    @BindView(R.id.video_selected)
    VideoView videoView;
    @BindView(R.id.et_paike)
    EditText etPaiKe;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_upload_type)
    TextView tvType;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sumit)
    TextView tvSumit;
    /**
     * Shown in place of the image grid once a video is set; tapping it opens the player, whose
     * result can clear the video.
     */
    @BindView(R.id.ll_video_selected)
    LinearLayout llVedioArea;
    @BindView(R.id.marqueeview)
    CustomMarqueeView marqueeView;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_upload_type)
    LinearLayout llType;
    /**
     * Built over the same mResults list, so editing mResults and then calling notifyDataSetChanged
     * is how the grid is refreshed.
     */
    private GridImgAdapter adapter;
    /**
     * Last result from the image picker; passed back as origin so a new pick starts from it,
     * trimmed on image delete and nulled by clearView.
     */
    private ArrayList<ImageSelectData> mSelectPath;//选择的图片地址列表

    /**
     * Compressed image paths followed by a null placeholder while fewer than nine are held; a size
     * of 1 therefore means no images.
     */
    private List<String> mResults = new ArrayList<String>();//发布界面 九宫格
    /**
     * Set after an image delete to the index of the last entry.
     */
    private int mSelected = 0;
    /**
     * Set by any of the three video sources; together with isReplayVedio it makes onResume restart
     * playback.
     */
    private Uri uri;//选择的视频文件
    /**
     * Set only for recorded videos; when non-null it wins over uri in getVedioFile and
     * getVedioThumbFile.
     */
    private String videourlpath;//视频地址
    /**
     * Resolved by getVedioFile at upload time; a null value means no video part is sent.
     */
    private File vedioFile;//视频文件
    /**
     * Created in initView, used for the video cover frame, released in onDestroyView.
     */
    private MediaMetadataRetrieverCompat mmrc;

    /**
     * Request codes for onActivityResult; the local video picker uses the literal 188, and a
     * recorded video is recognised by result code 102 rather than by CAMERA_RQ.
     */
    private static final int PICK_PHOTO = 0x2;//选择图片
    private static final int DELETE_PHOTO = 0x3;//删除图片
    private static final int WATCHVIDEO = 0x5;//播放视频
    private static final int CAMERA_RQ = 0x6;//直接录制视频
    private static final int CHOOSE_VIDEO = 0x4;//选择视频
    private static final int LOCATION = 1;//选择地址
    private static final int SELECTED_DW_CODE = 0x45;

    private String[] tags;//标签
    private int topicItemClickPosition = -1; //跟随话题
    private String locationAddress = "";//地址
    private String uploadType = "";//咨询单位类型
    /**
     * True from starVideo until clearVideo; onResume only restarts playback while it is true.
     */
    private boolean isReplayVedio = false;
    private String selectedTags = "";//话题列表 多选
    /**
     * Shares the govList reference, so filling govList and notifying updates its options; its
     * callback writes uploadType.
     */
    private SingleSelectorView singleSelectorView;//政府部门 选择
    private List<String> govList = new ArrayList<>();//政府部门

    @Override
    protected int setContentView() {
        return R.layout.fragment_to_question;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    protected void initView(View view) {
        // Created before any upload so getVedioThumbFile can use it.
        mmrc = new MediaMetadataRetrieverCompat();

        //设置弹出窗口不上顶
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Starts the grid with only the add placeholder; getImgFiles and showBigImg rely on it
        // being the last entry.
        mResults.add(null);
        marqueeView.setContent(getString(R.string.warn_notice));
        adapter = new GridImgAdapter(mContext, mResults);
        gvSelectedImg.setAdapter(adapter);
        //选择政府部门
        singleSelectorView = new SingleSelectorView(mContext, govList);
    }


    /**
     * 获取政府列表
     * 只获取“政府部门”部分
     */
    private void getGovList() {
        // Parses the "content" array and copies the otherst list of the first entry whose title
        // equals the literal below into govList.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).getGovList();
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                List<GovListBean> list = JSON.parseArray(object.getString("content"), GovListBean.class);
                // Missing or empty content leaves govList and the selector as they were.
                if (list == null || list.isEmpty()) {
                    return;
                }

                for (int i = 0; i < list.size(); i++) {
                    if ("政府部门".equals(list.get(i).getTitle())) {
                        // addAll appends to whatever govList already holds rather than replacing
                        // it.
                        govList.addAll(list.get(i).getOtherst());
                        break;
                    }
                }
                // Notifies even when no entry matched, in which case the list is unchanged.
                singleSelectorView.notifyBindArrayList(govList);
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }
        });
    }


    /**
     * 判断是否合法
     *
     * @return
     */
    private boolean isAllFull() {
        // Checks run in order and the first failure shows its toast and returns false. The content
        // is trimmed, so whitespace alone fails. The phone may be empty, but a non-empty value
        // must pass isPhone: "" passes and "123" fails only if isPhone rejects it.
        if (StringUtils.isEmpty(etPaiKe.getText().toString().trim())) {
            ToastUtils.showToast("请输入咨询内容");
            return false;
        }
        if (!StringUtils.isEmpty(etPhone.getText().toString()) && !StringUtils.isPhone(etPhone.getText().toString())) {
            ToastUtils.showToast("手机号格式不正确");
            return false;
        }


        // uploadType is filled by the selector callback, the SelectDWActivity result or
        // showSelectedType.
        if (StringUtils.isEmpty(uploadType)) {
            ToastUtils.showToast("请选择咨询单位");
            return false;
        }
        return true;
    }


    @Override
    protected void initClick() {
        super.initClick();
        singleSelectorView.setSelectCallBack(new SingleSelectorView.selectorCallBack() {
            @Override
            public void selectCondition(String condition, int position) {
                uploadType = condition;
                tvType.setText(condition);
            }
        });


        gvSelectedImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A non-empty path is an image and opens the viewer; an empty entry is the add
                // placeholder.
                if (!StringUtils.isEmpty(mResults.get(position))) {

                    showBigImg(position);//放大查看照片
                } else {
                    // The placeholder sits at 0 only when no image is held, so only then is the
                    // user offered video or images. With two images it sits at 2 and goes straight
                    // to the image picker.
                    if (position == 0) {
                        //选择图片对话框
                        showSelectedWindow();

                    } else {
                        //去相册选择图片
                        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {
                                //申请的权限全部允许
                                toZhihu();//调用知晓插件
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {
                                //权限拒绝后的提示
                                ToastUtils.showToast("请打开手机相应权限");
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    }
                }
            }
        });


        llVedioArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 播放视频
                Intent videointent = new Intent(mContext, PlayVideoActivity.class);
                // The area is only visible after starVideo, so uri has been set by then.
                videointent.putExtra("intent_param", uri.toString());
                videointent.putExtra(Constant.INTENT_PARAM2, true);
                // The player can return a "delete" extra, which the WATCHVIDEO branch handles.
                startActivityForResult(videointent, WATCHVIDEO);
            }
        });

        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择地址
                Intent intent = new Intent(mContext, NearbyLocationActivity.class);
                // The picked address comes back in the "adree" extra.
                startActivityForResult(intent, LOCATION);
            }
        });


        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectDWActivity.class);
                // The chosen unit name comes back in the "intent_param" extra.
                startActivityForResult(intent, SELECTED_DW_CODE);
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearView();
            }
        });


        tvSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read from SpUtils under "user_info"; without one the form is not
                // validated and the login screen opens instead.
                User user = SpUtils.getBean("user_info", User.class);
                if (user != null) {
                    if (isAllFull()) {
                        upload();
                    }
                } else {
                    //跳转至登陆
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                }
            }
        });
    }

    /**
     * 清空内容
     */
    private void clearView() {
        // Restores the initial state: placeholder-only grid, no picker origin, default labels,
        // empty unit and address, and no video.
        etPaiKe.setText("");
        mResults.clear();
        mResults.add(null);
        mSelectPath = null;
        adapter.notifyDataSetChanged();
        etPhone.setText("");
        uploadType = "";
        tvType.setText("请选择咨询单位");
        locationAddress = "";
        tvLocation.setText("定位");
        clearVideo();
    }

    /**
     * 清空视频
     */
    private void clearVideo() {
        // Playback is stopped before the video area is hidden.
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
        }
        // Cleared so onResume no longer restarts the old video.
        isReplayVedio = false;
        uri = null;
        videourlpath = null;
        vedioFile = null;
        llVedioArea.setVisibility(View.GONE);
        gvSelectedImg.setVisibility(View.VISIBLE);
    }

    /**
     * 添加内容，点击+ 选择添加视频或图片
     */
    private void showSelectedWindow() {
        // Bottom dialog with three choices: record a video (audio, camera and storage), pick
        // images (storage and camera), or pick a local video (camera only). The dialog is
        // dismissed only after permission is granted, so a denial leaves it open with a toast.
        NiceDialog.init()
                .setLayoutId(R.layout.selected_pic_layout) // 设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.tv_item1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permissions) {
                                        dialog.dismiss();
                                        //申请的权限全部允许
                                        //直接录制视频
                                        startRecordVideo();

                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permissions) {
                                        //权限拒绝后的提示
                                        ToastUtils.showToast("请打开录音权限");
                                    }
                                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                            }
                        });
                        holder.setOnClickListener(R.id.tv_item2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permissions) {
                                        dialog.dismiss();
                                        //申请的权限全部允许
                                        toZhihu();//调用知晓插件

                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permissions) {
                                        //权限拒绝后的提示
                                        ToastUtils.showToast("请打开手机相应权限");
                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                            }
                        });
                        holder.setOnClickListener(R.id.tv_item3, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permissions) {
                                        //申请的权限全部允许
                                        dialog.dismiss();
                                        selectLocalVideo();
                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permissions) {
                                        //权限拒绝后的提示
                                        ToastUtils.showToast("请打开录音相机权限");
                                    }
                                }, Manifest.permission.CAMERA);

                            }
                        });

                        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.3f)     // 调节灰色背景透明度[0-1]，默认0.5f
                .setShowBottom(true)     // 是否在底部显示dialog，默认flase
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getActivity().getSupportFragmentManager());
    }


    /**
     * * 调用知晓的插件去相册选择图片
     */
    private void toZhihu() {
        // Opens the image picker for up to nine cropped, compressed images, preselecting
        // mSelectPath; the result returns under PICK_PHOTO.
        PhotoHander.create()
                .showCamera(true) // 是否显示拍照按钮
                .count(9)   // 最大选择图片数量
                .crop(true)  // 是否开启裁剪
                .multi()    // 多选 默认单选
                .compress(true)                       // 是否启动图片压缩
                .setImageLoader(new GlideLoader())    // 图片加载框架，传入此参数才能加载图片
                .origin(mSelectPath)  // 原始选中图片集合，为了继续上次选择
                .start(ToQuestionFragment.this, PICK_PHOTO); // 打开相册
    }

    /**
     * 查看大图
     *
     * @param position 当前选中index
     */
    private void showBigImg(int position) {
        ArrayList<String> imgs = new ArrayList<>();

        // A trailing null is the placeholder and is left out of the viewer list.
        if (mResults.get(mResults.size() - 1) == null) {
            for (int i = 0; i < mResults.size() - 1; i++) {
                imgs.add(mResults.get(i).toString());
            }
        } else {
            // With nine images there is no placeholder, so every entry is copied.
            for (int i = 0; i < mResults.size(); i++) {
                imgs.add(mResults.get(i).toString());
            }
        }
        // position is passed unchanged; because the placeholder is always last, grid indices and
        // viewer indices match.
        ShowBigImgActivity.actionStar(mContext, imgs, position, true);
    }


    /**
     * 直接录制视频
     */
    public void startRecordVideo() {
        // The recorded video comes back with result code 102, which onActivityResult checks
        // instead of the request code.
        Intent intent = new Intent(mContext, VideoRecordActivity.class);
        startActivityForResult(intent, CAMERA_RQ);
    }

    /**
     * 从相册选择视频
     */
    private void selectVideo() {
        // System picker for a video; the CHOOSE_VIDEO branch accepts it only if it is at most two
        // minutes long.
        Intent video = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(video, CHOOSE_VIDEO);
    }

    /**
     * 选择本地视频
     */
    private void selectLocalVideo() {
        // Picker limited to exactly one video between 5 and 180 seconds long; its result arrives
        // under request code 188.
        PictureSelector.create(getActivity())
                .openGallery(PictureConfig.TYPE_VIDEO)// 视频
                .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最少选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewVideo(true)// 是否可预览视频
                .isCamera(false)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .videoMaxSecond(180)//显示多少秒以内的视频
                .videoMinSecond(5)//显示至少多少秒的视频
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * 处理返回结果
     *
     * @param list
     */
    private void addResult(List<ImageSelectData> list) {
        // Rebuilds mResults from the picker's compressed paths and appends the placeholder only
        // when fewer than nine are held. Three images give 4 entries; nine give 9 entries and no
        // add cell.
        mResults.clear();
        for (int i = 0; i < list.size(); i++) {
            mResults.add(list.get(i).compressPath);
        }
        if (mResults.size() < 9) {
            mResults.add(null);
        }
        for (int i = 0; i < mResults.size() - 1; i++) {
            Log.d("选择图片地址：", mResults.get(i).toString());
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Branches are tested in order and only the first match runs. The location branch checks
        // only that data is present, not the result code; an empty address restores the default
        // label.
        if (requestCode == LOCATION && data != null) {
            //地址选择 <- NearbyLocationActivity
            locationAddress = data.getStringExtra("adree");
            if (locationAddress.length() > 0) {
                tvLocation.setText(locationAddress);
            } else {
                tvLocation.setText("定位");
            }
            //图片选择
        } else if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK) {

            // Kept both as the next picker origin and for matching deletions in refreshViews.
            mSelectPath = PhotoHander.getIntentResult(data);
            addResult(mSelectPath);
            LogUtils.d(mSelectPath);
            //视频选择
        } else if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_VIDEO) {
            // The duration metadata is in milliseconds and the limit is 1000*60*2 = 120000; for
            // example, 150000 is rejected with a toast and 90000 is played.
            uri = data.getData();

            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                //获取视频时长
                mmr.setDataSource(mContext, uri);
                long duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                if (duration > 1000 * 60 * 2) {
                    ToastUtils.showToast("请选择小于两分钟的视频！");
                } else {
                    if (uri != null) {
                        gvSelectedImg.setVisibility(View.GONE);
                        llVedioArea.setVisibility(View.VISIBLE);
                        starVideo(uri);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    // release runs whether or not the check succeeded.
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        } else if (resultCode == Activity.RESULT_OK && requestCode == 188) {//本地视频
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia != null && !localMedia.isEmpty()) {
                LocalMedia media = localMedia.get(0);
                // The real path is preferred and the plain path is the fallback; the string is
                // parsed into uri as is.
                uri = Uri.parse(!StringUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath());
                if (!StringUtils.isEmpty(uri)) {
                    gvSelectedImg.setVisibility(View.GONE);
                    llVedioArea.setVisibility(View.VISIBLE);
                    starVideo(uri);
                }
            }
        } else if (requestCode == WATCHVIDEO && data != null) {
            // 播放页返回
            int delete = data.getIntExtra("delete", 0);
            if (delete == 1) {
                // 取消选择视频
                clearVideo();
            }
        } else if (resultCode == 102 && data != null) {
            //录制视频
            try {
                // Both fields come from the same "videouri" extra, so upload later builds the file
                // directly from videourlpath.
                uri = Uri.parse(data.getStringExtra("videouri"));
                videourlpath = data.getStringExtra("videouri");
                if (uri != null) {
                    gvSelectedImg.setVisibility(View.GONE);
                    llVedioArea.setVisibility(View.VISIBLE);
                    starVideo(uri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            Toast.makeText(mContext, "请检查录音权限", Toast.LENGTH_SHORT).show();
        } else if (resultCode == Activity.RESULT_OK && requestCode == SELECTED_DW_CODE) {
            //点击部门
            String unitName = data.getStringExtra("intent_param");
            if (!StringUtils.isEmpty(unitName)) {
                uploadType = unitName;
                tvType.setText(unitName);
            }
        }
    }

    /**
     * 视频播放器
     *
     * @param uri
     */
    private void starVideo(Uri uri) {
        // Sets the replay flag, then plays; the completion listener re-sets the same uri and
        // starts again, so the preview loops.
        isReplayVedio = true;
        videoView.setVideoURI(uri);
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.setVideoURI(uri);
                videoView.start();
            }
        });

    }


    /**
     * 类型选择
     */
    private void showSelectedType() {
        // Reuses the layout of the add-content dialog with the third option and its divider
        // hidden, offering two fixed unit names that set both the label and uploadType.
        NiceDialog.init()
                .setLayoutId(R.layout.selected_pic_layout) // 设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvItem1 = holder.getView(R.id.tv_item1);
                        TextView tvItem2 = holder.getView(R.id.tv_item2);
                        TextView tvItem3 = holder.getView(R.id.tv_item3);
                        View line3 = holder.getView(R.id.line3);
                        tvItem3.setVisibility(View.GONE);
                        line3.setVisibility(View.GONE);
                        tvItem1.setText("电视台");
                        tvItem2.setText("县政府");
                        holder.setOnClickListener(R.id.tv_item1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                tvType.setText("电视台");
                                uploadType = "电视台";
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_item2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                tvType.setText("县政府");
                                uploadType = "县政府";
                                dialog.dismiss();
                            }
                        });


                        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.3f)     // 调节灰色背景透明度[0-1]，默认0.5f
                .setShowBottom(true)     // 是否在底部显示dialog，默认flase
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getActivity().getSupportFragmentManager());
    }


    /**
     * 获取视频文件
     */
    private void getVedioFile() {
        // A recorded path takes priority; otherwise the content uri is resolved to a file path. If
        // neither is set or the path cannot be resolved, vedioFile keeps its previous value.
        if (uri != null || videourlpath != null) {
            if (videourlpath != null) {
                Log.d("视频地址：", videourlpath);
                vedioFile = new File(videourlpath);
            } else {
                String videopath = FileUtils.getRealPathFromURI(mContext, uri);
                if (videopath != null) {
                    vedioFile = new File(videopath);
                }
            }

        }

    }

    /**
     * 获取视频封面文件
     *
     * @return
     */
    private File getVedioThumbFile() {
        // Uses the same source priority as getVedioFile. It takes a sync frame at time 0,
        // centre-cropped to 600x300, and saves it under the app's external "videoThumb" directory.
        // It returns null when there is no video or saving yields an empty path.
        if (vedioFile != null) {
            FileSource fileSource;
            if (videourlpath != null) {
                //录制视频地址
                fileSource = new FileSource(videourlpath);
            } else {
                //选择视频地址
                fileSource = new FileSource(FileUtils.getRealPathFromURI(mContext, uri));
            }

            mmrc.setDataSource(fileSource);
            mmrc.extractMetadataLong("duration", 0L);
            //取第一帧作为封面
            Bitmap bitmap = mmrc.getCenterCropFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, 600, 300);
            String thumeFilePath = BitmapUtil.saveImageToSD(bitmap, getActivity().getExternalFilesDir("videoThumb").getAbsolutePath());
            if (!StringUtils.isEmpty(thumeFilePath)) {
                return new File(thumeFilePath);
            }
        }
        return null;
    }


    /**
     * 获取图片集合
     *
     * @return
     */
    private List<File> getImgFiles() {
        // A size above 1 means at least one image beside the placeholder; empty entries such as
        // the placeholder are skipped. With no images it returns null rather than an empty list.
        if (mResults.size() > 1) {
            List<File> imgFiles = new ArrayList<>();
            for (int i = 0; i < mResults.size(); i++) {
                if (!StringUtils.isEmpty(mResults.get(i))) {
                    imgFiles.add(new File(mResults.get(i)));
                }
            }
            return imgFiles;
        } else {
            return null;
        }
    }


    private void upload() {
        // The loading dialog is dismissed in both callbacks below.
        showLoadingDialog();
        // Must run before the body is built, since vedioFile decides whether the video and cover
        // parts are added.
        getVedioFile();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The optional fields are sent as empty strings when left blank.
        builder.addFormDataPart("title", etPaiKe.getText().toString().trim());
        builder.addFormDataPart("teles", etPhone.getText().toString().trim());
        builder.addFormDataPart("address", locationAddress);
        builder.addFormDataPart("alldepartment", uploadType);

        if (vedioFile != null) {
            Log.i("视频大小", "视频>>: " + vedioFile.length());
            builder.addFormDataPart("video", vedioFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), vedioFile));
            //封面
            File videoThumbFile = getVedioThumbFile();
            // The cover is attached only if it was written and still exists; the video part does
            // not depend on it.
            if (videoThumbFile != null && videoThumbFile.exists()) {
                Log.i("视频大小", "封面>>: " + videoThumbFile.length());
                builder.addFormDataPart("thumb", videoThumbFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), videoThumbFile));
            }
        }

        if (getImgFiles() != null) {
            for (int i = 0; i < getImgFiles().size(); i++) {
                Log.i("file", "filename>> " + getImgFiles().get(i).getName());
                // Each image is added as its own part under the repeated name "picture[]".
                builder.addFormDataPart("picture[]", getImgFiles().get(i).getName(), RequestBody.create(MediaType.parse("multipart/form-data"), getImgFiles().get(i)));

            }
        }

        RequestBody requestBody = builder.build();
        User user = SpUtils.getBean("user_info", User.class);

        // An empty user id is sent if the stored user is missing at this point.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).toGovZX(Constant.UPLOAD_ZCZX, user != null ? user.getUser_id() : "", requestBody);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                dismissLoadingDialog();
                // The server's "content" text is shown and the form is cleared; on failure the
                // form keeps its contents so it can be sent again.
                ToastUtils.showToast(object.getString("content"));
                LogUtils.d(object);
                clearView();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        // Restarts the preview that onPause stopped, but only while a video is set and not
        // cleared.
        if (!StringUtils.isEmpty(uri) && isReplayVedio) {
            starVideo(uri);
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    protected void refreshViews(Object event) {
        super.refreshViews(event);
        // Removes the deleted path from mResults and from the picker origin, so the next pick no
        // longer preselects it. The placeholder is re-added if the list dropped below nine without
        // one: deleting one of nine images gives 8 paths plus null.
        if (event instanceof DeleteImgMsg){
            //删除图片
            mResults.remove(((DeleteImgMsg) event).getUri());
            for (int i = 0; i <mSelectPath.size() ; i++) {
                if (mSelectPath.get(i).compressPath.equals(((DeleteImgMsg) event).getUri())){
                    mSelectPath.remove(i);
                    break;
                }
            }
            if (mResults.size()<9&&!mResults.contains(null)){
                mResults.add(null);
            }
            mSelected = mResults.size()-1;
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onDestroyView() {
        // Stops playback and the marquee and releases the frame retriever when the view goes away.
        super.onDestroyView();

        if (videoView != null) {
            videoView.stopPlayback();
        }

        if (marqueeView!=null){
            marqueeView.stopRoll();
        }

        if (mmrc != null) {
            mmrc.release();
        }
    }
}

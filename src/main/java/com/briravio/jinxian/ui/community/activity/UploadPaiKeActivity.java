/*
 * Lets the user compose a post from text, an optional phone number, a location, a category and
 * either up to nine images or one video, then sends it all as one multipart form. initView sets up
 * the top bar and the image grid and fetches the category list, which fills the selector dialog.
 * Pickers, the recorder and the location screen are started for results, and onActivityResult
 * routes each result by its code into the image list or the video uri and path fields. The publish
 * button runs isAllFull and then upload, which builds file parts from those fields and takes the
 * category id from cateList at the selected position. The uri and isReplayVedio fields are shared
 * by starVideo, onResume and onPause to keep the preview playing across pauses.
 */
package com.briravio.jinxian.ui.community.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.ashlikun.photo_hander.PhotoHander;
import com.ashlikun.photo_hander.bean.ImageSelectData;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.FileUtils;
import com.briravio.common.utils.SoftKeyboardUtil;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.SingleSelectorView;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.community.adapter.GridImgAdapter;
import com.briravio.jinxian.ui.community.bean.DeleteImgMsg;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.ui.order.bean.ExposureTabBean;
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

import in.xiandan.mmrc.MediaMetadataRetrieverCompat;
import in.xiandan.mmrc.datasource.FileSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class UploadPaiKeActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar toolBar;
    @BindView(R.id.gv_selected_img)
    GridView gvSelectedImg;
    @BindView(R.id.marqueeview)
    CustomMarqueeView marqueeView;
    @BindView(R.id.video_selected)
    VideoView videoView;
    @BindView(R.id.et_paike)
    EditText etPaiKe;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_upload_type)
    TextView tvType;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_upload_type)
    LinearLayout llType;


    @BindView(R.id.ll_video_selected)
    LinearLayout llVedioArea;

    @BindView(R.id.ll_location)
    LinearLayout llLocation;

    private GridImgAdapter adapter;
    /**
     * Image paths in selection order, plus a trailing null entry that the grid shows as the add
     * cell while there are fewer than nine images; for example, three picks give size 4 with the
     * null last.
     */
    private List<String> mResults = new ArrayList<>();
    /**
     * Written only after a delete, as mResults.size() - 1, the entry count less the add slot; for
     * example, 4 entries give 3.
     */
    private int mSelected = 0;//之前已经选中的照片总数
    /**
     * Index into cateList chosen in the selector; -1 means none, and isAllFull refuses to publish
     * until it changes, because upload reads cateList at this index.
     */
    private int topicItemClickPosition = -1;
    /**
     * Sent as the "address" form part; stays empty until a location result arrives.
     */
    private String locationAddress = "";
    private String uploadType = "";
    /**
     * Set by starVideo and cleared when the video is deleted; onResume restarts playback only
     * while it is true.
     */
    private boolean isReplayVedio = false;
    private String[] tags;
    //选择标签对话框
    private SingleSelectorView singleSelectorView;
    private String selectedTags = "";
    /**
     * Uri of the chosen or recorded video, set by three different result branches and passed as a
     * string to PlayVideoActivity.
     */
    private Uri uri;
    /**
     * Created in initView and released in onDestroy; getVedioThumbFile uses it to grab a video
     * frame.
     */
    private MediaMetadataRetrieverCompat mmrc;

    //分类模块
    private List<ExposureTabBean> cateList = new ArrayList<>();
    /**
     * Category titles in the same order as cateList, so a selector position maps straight to a
     * cateList index.
     */
    private List<String> blTags = new ArrayList<>();
    /**
     * File path of a recorded video; when set, getVedioFile and getVedioThumbFile use it instead
     * of resolving uri.
     */
    private String videourlpath;


    /**
     * Starts the screen with no extras; everything is chosen on the screen itself.
     */
    public static void actionStar(Context context) {
        Intent intent = new Intent(context, UploadPaiKeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_pai_ke;
    }

    @Override
    protected void initView() {
        super.initView();
        mmrc = new MediaMetadataRetrieverCompat();

        // The right-hand "发布" text runs validation first; when isAllFull shows a toast and returns
        // false, nothing is sent.
        toolBar.setLeftText("取消").setLeftTxtColor(R.color.white).addStatusBarHeight().setTitle("我要爆料").setWhiteModel(true).setTitleColor(R.color.white).addRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断非空
                if (isAllFull()) {
                    upload();
                }
            }
        }).setBackgroundColor(ContextCompat.getColor(mContext, R.color.themeRed));

        // Seeds the add slot, so an empty grid shows one add cell, and a click on that null at
        // position 0 opens the choice dialog.
        mResults.add(null);

        marqueeView.setContent(getString(R.string.warn_notice));

        // mResults is handed to the adapter, and every later edit of the list is followed by
        // notifyDataSetChanged.
        adapter = new GridImgAdapter(mContext, mResults);

        gvSelectedImg.setAdapter(adapter);

        // Built while blTags is still empty; getCateList fills the titles later and calls
        // notifyBindArrayList.
        singleSelectorView = new SingleSelectorView(this, blTags);

        //标签数据调用
        getCateList();

    }

    /**
     * Posts c=data plus the data key through baseQuest and parses the response's "content" string
     * as a list of ExposureTabBean.
     */
    private void getCateList() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("c", "data");
        paramMap.put("data", "puguangtaifenleidiaoyong");

        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(paramMap);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                // When "content" parses to null or an empty list, cateList stays empty and the
                // loop below adds no titles.
                cateList.clear();
                List<ExposureTabBean> list = JSONObject.parseArray(object.getString("content"), ExposureTabBean.class);
                if (list != null && !list.isEmpty()) {
                    cateList.addAll(list);
                }
                //添加到标签选择数组中
                for (int i = 0; i < cateList.size(); i++) {
                    blTags.add(cateList.get(i).getTitle());
                }
                singleSelectorView.notifyBindArrayList(blTags);


            }

            // Only base handling; cateList stays empty, so the selector has no titles to offer.
            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);

            }
        });
    }


    /**
     * Checks, in order, non-blank text, the phone format only when a phone is typed, and a chosen
     * category; the first failure shows a toast and returns false.
     */
    private boolean isAllFull() {
        if (StringUtils.isEmpty(etPaiKe.getText().toString().trim())) {
            ToastUtils.showToast("请输入发布内容");
            return false;
        }

        // The phone is optional, so an empty field passes; the untrimmed text is checked here
        // while upload sends the trimmed value.
        if (!StringUtils.isEmpty(etPhone.getText().toString())) {
            if (!StringUtils.isPhone(etPhone.getText().toString())) {
                ToastUtils.showToast("手机号格式不正确");
                return false;
            }
        }

        if (topicItemClickPosition == -1) {
            ToastUtils.showToast("请选择爆料分类");
            return false;
        }


        return true;
    }


    @Override
    protected void initClick() {
        super.initClick();

        //话题分类
        singleSelectorView.setSelectCallBack(new SingleSelectorView.selectorCallBack() {
            @Override
            public void selectCondition(String condition, int position) {
                topicItemClickPosition = position;
                tvType.setText(condition);
            }
        });

        // Entries that hold a path open the viewer; the add slot opens the choice dialog at
        // position 0 and goes straight to the image picker elsewhere.
        gvSelectedImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!StringUtils.isEmpty(mResults.get(position))) {
                    showBigImg(position);
                } else {
                    //收起键盘
                    if (position == 0) {//上传图片的地方
                        SoftKeyboardUtil.hideSoft(UploadPaiKeActivity.this);
                        showSelectedWindow();
                    } else {
                        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                toZhihu();
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                ToastUtils.showToast("请打开手机相应权限");
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

                    }
                }

            }
        });

        // Opens the player with the uri string and INTENT_PARAM2 set to true; the answer comes
        // back under WATCHVIDEO, where delete=1 removes the video. The area is made visible only
        // next to a starVideo call with a non-null uri.
        llVedioArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent videointent = new Intent(mContext, PlayVideoActivity.class);
                videointent.putExtra("intent_param", uri.toString());
                videointent.putExtra(Constant.INTENT_PARAM2, true);
                startActivityForResult(videointent, WATCHVIDEO);
            }
        });

        // The chosen address comes back under LOCATION in the "adree" extra.
        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NearbyLocationActivity.class);
                startActivityForResult(intent, LOCATION);
            }
        });

        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not cover the selector dialog.
                SoftKeyboardUtil.hideSoft(UploadPaiKeActivity.this);
                //展示选择类型
                singleSelectorView.showConditionalSelectorView();
            }
        });
    }


    /**
     * Bottom dialog with three choices, recording, images and local video, each behind its own
     * permission request; the dialog is dismissed only once permissions are granted, and a denial
     * leaves it open with a toast.
     */
    private void showSelectedWindow() {
        NiceDialog.init()
                .setLayoutId(R.layout.selected_pic_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.tv_item1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Recording needs the microphone and camera as well as storage
                                // access.
                                PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permission) {
                                        dialog.dismiss();
                                        startRecordVideo();
                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permission) {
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
                                    public void permissionGranted(@NonNull String[] permission) {
                                        dialog.dismiss();
                                        toZhihu();
                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permission) {
                                        ToastUtils.showToast("请打开手机相应权限");
                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

                            }
                        });

                        holder.setOnClickListener(R.id.tv_item3, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The local-video choice asks only for the camera.
                                PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permission) {
                                        dialog.dismiss();
                                        selectLocalVideo();

                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permission) {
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
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());


    }


    /**
     * Opens the PhotoHander picker for up to nine cropped and compressed images, preselecting
     * mSelectPath so earlier picks stay checked; the result returns under PICK_PHOTO and replaces
     * the list in addResult.
     */
    private void toZhihu() {
        PhotoHander.create()
                .showCamera(true)//在首页是否显示相机
                .count(9)//选择照片最大数量
                .crop(true)//是否裁剪
                .multi()//是否多选
                .compress(true)//是否压缩
                .setImageLoader(new GlideLoader())//图片加载器
                .origin(mSelectPath)//已经选择的照片
                .start(this, PICK_PHOTO);//最后一个参数标记

    }

    /**
     * Copies mResults without the null slot and passes the position unchanged; the add slot is
     * only ever appended at the end, so real images have the same index in both lists.
     */
    private void showBigImg(int position) {
        ArrayList<String> imgs = new ArrayList<>();
        for (int i = 0; i < mResults.size(); i++) {
            if (mResults.get(i) != null) {
                imgs.add(mResults.get(i));
            }
        }
        ShowBigImgActivity.actionStar(mContext, imgs, position, true);
    }


    /**
     * Request codes matched in onActivityResult; the video library also uses the literal 188, and
     * a literal 103 has its own branch.
     */
    private static final int LOCATION = 1;
    private static final int PICK_PHOTO = 2;
    private static final int DELETE_PHOTO = 3;
    private static final int CHOOSE_VIDEO = 4;
    private static final int WATCHVIDEO = 5;
    private static final int CAMERA_RQ = 6;

    /**
     * The recorded video is recognised by the RESULT_RECORDED result code, not by CAMERA_RQ.
     */
    public void startRecordVideo() {
        Intent intent = new Intent(mContext, VideoRecordActivity.class);
        startActivityForResult(intent, CAMERA_RQ);
    }


    //选择本地视频
    private void selectVideo() {
        // Picks from the system video collection; the result is handled under CHOOSE_VIDEO, where
        // the duration is checked.
        Intent video = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(video, CHOOSE_VIDEO);
    }

    //使用PictureSelector库选择本地视频
    private void selectLocalVideo() {
        // Lets the user pick exactly one video between 5 and 180 seconds long, without a camera
        // button; the result returns under code 188.
        PictureSelector.create(this)
                .openGallery(PictureConfig.TYPE_VIDEO)// 视频
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewVideo(true)// 是否可预览视频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .compress(true)// 是否压缩 true or false
                .videoMaxSecond(180) // 显示多少秒以内的视频or音频也可适用 int
                .videoMinSecond(5) // 显示多少秒以上的视频or音频也可适用 int
                .forResult(188);
    }


    /**
     * Last result of the image picker; null until the first pick, fed back to the picker as
     * preselection and trimmed when an image is deleted.
     */
    private ArrayList<ImageSelectData> mSelectPath;

    /**
     * Rebuilds mResults from each pick's compressPath, then appends the add slot if under nine;
     * for example, nine picks give size 9 with no add cell and four picks give size 5.
     */
    private void addResult(List<ImageSelectData> list) {
        mResults.clear();//添加之前先清除，防止重复添加
        for (int i = 0; i < list.size(); i++) {
            mResults.add(list.get(i).compressPath);//这里的原图，大图其实就是压缩后图片的地址
        }
        if (mResults.size() < 9) {
            mResults.add(null);
        }
        for (int i = 0; i < mResults.size() - 1; i++) {
            Log.d("选择图片地址：", mResults.get(i).toString());
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Branches are tested in order and the first match wins; the LOCATION and WATCHVIDEO branches
     * need only non-null data, and the recorded-video branch matches on the result code alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //针对返回的标签，针对删除的回调
        if (requestCode == LOCATION && data != null) {
            String address = data.getStringExtra("adree");
            locationAddress = address;
            // An empty address sets the label back to "定位", while locationAddress becomes the
            // empty string.
            if (address.length() > 0) {
                tvLocation.setText(address);
            } else {
                tvLocation.setText("定位");
            }

        } else if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
            mSelectPath = PhotoHander.getIntentResult(data);
            addResult(mSelectPath);
            LogUtils.d(mSelectPath);
        } else if (resultCode == RESULT_OK && requestCode == CHOOSE_VIDEO) {
            // The uri is read before the duration check and is used both for metadata and for
            // playback.
            uri = data.getData();
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                //这里是路径或者文件描述符
                mmr.setDataSource(mContext, uri);
                //这里将时间限制在两分钟以内
                long duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                // The duration is in milliseconds, so the limit is 120000; a 150000 ms clip shows
                // a toast and is not played.
                if (duration > 2 * 60 * 1000) {
                    ToastUtils.showToast("请选择小于两分钟的视频！");
                } else if (uri != null) {
                    gvSelectedImg.setVisibility(View.GONE);
                    llVedioArea.setVisibility(View.VISIBLE);
                    starVideo(uri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // release runs in finally, so the retriever is freed after both a good read and a
                // failed parse.
                try {
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && !list.isEmpty()) {
                // Only the first item is used, since the picker allows one video; its path becomes
                // the uri for playback.
                LocalMedia localMedia = list.get(0);
                uri = Uri.parse(localMedia.getPath());
                if (!StringUtils.isEmpty(uri)) {
                    gvSelectedImg.setVisibility(View.GONE);
                    llVedioArea.setVisibility(View.VISIBLE);
                    starVideo(uri);
                }
            }
        } else if (requestCode == WATCHVIDEO && data != null) {
            // The player sets "delete" to 1 when the user removes the video; any other value
            // leaves everything as it is.
            int value = data.getIntExtra("delete", 0);
            if (value == 1) {//说明这里要删除
                if (videoView != null) {
                    //延迟停止播放
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoView.pause();
                            videoView.stopPlayback();
                        }
                    }, 500);
                }
                // Clearing the flag and uri stops onResume from restarting the removed video, and
                // clearing the path and file keeps it out of the upload. The
                // area is hidden at once, while playback itself stops 500 ms later on the main
                // thread.
                isReplayVedio = false;
                uri = null;
                videourlpath = null;
                vedioFile = null;
                llVedioArea.setVisibility(View.GONE);
                gvSelectedImg.setVisibility(View.VISIBLE);
            }
        } else if (resultCode == VideoRecordActivity.RESULT_RECORDED && data != null) {
            try {
                // The same string extra serves as the playback uri and as the file path, and
                // setting videourlpath makes upload send this file directly.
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
        } else if (resultCode == RESULT_OK && requestCode == 103) {
            Toast.makeText(mContext, "请检查录音权限", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sets the replay flag and starts playback, and on completion reloads the same uri and starts
     * again, so the preview loops until it is stopped.
     */
    private void starVideo(Uri uri) {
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
     * Reuses the picker layout with the third item and its divider hidden; each of the two choices
     * sets both the label and uploadType before dismissing.
     */
    private void showSelectedType() {
        NiceDialog.init()
                .setLayoutId(R.layout.selected_pic_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvItem1 = holder.getView(R.id.tv_item1);
                        TextView tvItem2 = holder.getView(R.id.tv_item2);
                        TextView tvItem3 = holder.getView(R.id.tv_item3);
                        View line3 = holder.getView(R.id.line3);
                        tvItem3.setVisibility(View.GONE);
                        line3.setVisibility(View.GONE);
                        tvItem1.setText("爆料");
                        tvItem2.setText("拍客");


                        holder.setOnClickListener(R.id.tv_item1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvType.setText("爆料");
                                uploadType = "爆料";
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.tv_item2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvType.setText("拍客");
                                uploadType = "拍客";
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
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());


    }


    private File vedioFile;

    /**
     * Prefers videourlpath; otherwise resolves uri through FileUtils, and when that gives null,
     * vedioFile keeps whatever it held before.
     */
    private void getVedioFile() {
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
     * Reads a frame from the same source the video part uses and saves it under the app's external
     * "videoThumb" folder; it returns null when no video file is set or when the save gives an
     * empty path.
     */
    private File getVedioThumbFile() {
        if (vedioFile != null) {
            FileSource fileSource;
            if (videourlpath != null) {
                fileSource = new FileSource(videourlpath);
            } else {
                fileSource = new FileSource(FileUtils.getRealPathFromURI(mContext, uri));
            }

            mmrc.setDataSource(fileSource);
            mmrc.extractMetadataLong("duration", 0L);
            Bitmap bitmap = mmrc.getFrameAtTime();
            String thumeFilePath = BitmapUtil.saveImageToSD(bitmap, getExternalFilesDir("videoThumb").getAbsolutePath());
            if (!StringUtils.isEmpty(thumeFilePath)) {
                return new File(thumeFilePath);
            } else {
                return null;
            }

        } else {
            return null;
        }
    }


    /**
     * Returns null when mResults holds a single entry, the add slot alone; otherwise it returns
     * one File per non-empty entry, so [a, b, null] gives two files.
     */
    private List<File> getImgFiles() {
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


    /**
     * Shows the loading dialog, resolves the video file, then builds a FORM body of title, teles
     * and address, plus optional video, thumb and picture[] parts; on success it shows the
     * server's "content" text and finishes, and on failure it only hides the loading dialog.
     */
    private void upload() {
        showLoadingDialog();
        getVedioFile();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("title", etPaiKe.getText().toString().trim());
        builder.addFormDataPart("teles", etPhone.getText().toString().trim());
        builder.addFormDataPart("address", locationAddress);

        // The thumb part is added only when a video is attached and its thumbnail file exists on
        // disk.
        if (vedioFile != null) {
            builder.addFormDataPart("video", vedioFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), vedioFile));
            File vedioThumb = getVedioThumbFile();
            if (vedioThumb != null && vedioThumb.exists()) {
                builder.addFormDataPart("thumb", vedioThumb.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), vedioThumb));
            }

        }

        if (getImgFiles() != null) {
            // Every image goes under the same "picture[]" field name, each with its own file name.
            for (int i = 0; i < getImgFiles().size(); i++) {
                Log.i("file","filename>> "+getImgFiles().get(i).getName());
                builder.addFormDataPart("picture[]", getImgFiles().get(i).getName(), RequestBody.create(MediaType.parse("multipart/form-data"), getImgFiles().get(i)));
            }
        }

        RequestBody requestBody = builder.build();
        // The user comes from the "user_info" preference entry; without one, an empty user id is
        // sent.
        User user = SpUtils.getBean("user_info", User.class);

        // cateList.get relies on isAllFull having rejected -1, and on blTags and cateList sharing
        // the same order.
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).uploadBaoLiao(Constant.UPLOAD_PAIKE, user != null ? user.getUser_id() : "", cateList.get(topicItemClickPosition).getId(), requestBody);

        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                dismissLoadingDialog();
                ToastUtils.showToast(object.getString("content"));
                LogUtils.d(object);
                finish();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the preview that onPause stopped, but only while a video is still set and was
        // not deleted.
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


    /**
     * Handles DeleteImgMsg by removing the path from mResults and the matching entry from
     * mSelectPath, so the next picker opens with matching preselection; nine images less one gives
     * eight plus a new add slot.
     */
    @Override
    protected void refreshViews(Object event) {
        super.refreshViews(event);
        if (event instanceof DeleteImgMsg) {// 删除图片
            mResults.remove(((DeleteImgMsg) event).getUri());
            for (int i = 0; i < mSelectPath.size(); i++) {
                if (mSelectPath.get(i).compressPath.equals(((DeleteImgMsg) event).getUri())) {
                    mSelectPath.remove(i);
                    break;
                }
            }
            if (mResults.size() < 9 && !mResults.contains(null)) {
                mResults.add(null);
            }
            mSelected = mResults.size() - 1;
            adapter.notifyDataSetChanged();
        }
    }

    /*********
     * 生命周期方法
     *****************/
    @Override
    protected void onDestroy() {
        // Stops playback and the marquee, and releases the retriever created in initView.
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if(marqueeView!=null){
            marqueeView.stopRoll();
        }
        mmrc.release();
    }
}

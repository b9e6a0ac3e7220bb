/*
 * Checks a server for a newer app version and downloads the new APK. The constructor starts an
 * asynchronous version request. On success it copies the first "content" entry into mHashMap and
 * posts message 3 to mHandler, which runs checkUpdate on the handler's thread. checkUpdate
 * compares that version with the installed versionCode and either shows the update dialog or calls
 * isNewest. The dialog's update button streams the APK through OkHttp into "yxApp.apk", posting
 * DOWNLOAD messages so the handler can move the progress bar, and reports the result through
 * OnDownloadListener.
 */
package com.briravio.jinxian.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.FileUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

public class UpdateManager {
    /**
     * 下载中
     */
    private static final int DOWNLOAD = 1;
    /**
     * 下载结束
     */
    private static final int DOWNLOAD_FINISH = 2;

    /**
     * 软件版本信息
     */
    HashMap<String, String> mHashMap;

    /**
     * 保存路径
     */
    private String mSavePath;
    /**
     * 进度
     */
    private int progress;
    /**
     * 是否取消更新
     */
    private boolean cancelUpdate = false;
    private File apkfile;

    private ProgressBar mProgressbar;
    private UpdataDialog dialog;
    private Context mContext;
    private OnDownloadListener mDownLoadListener;
    private ImageView iv_update_close;

    /**
     * Client used by downloadApk; the constructor replaces this first instance with a new one.
     */
    OkHttpClient okHttpClient=new OkHttpClient();

    /**
     * The Handler is bound to the looper of the thread that creates this UpdateManager. DOWNLOAD
     * copies the shared progress field into the bar, 3 runs checkUpdate, and other codes are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    //设置进度条
                    mProgressbar.setProgress(progress);
                    break;
                case 3:
                    //检查软件更新
                    checkUpdate();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 构造函数
     *
     * @param context context
     */
    public UpdateManager(Context context, OnDownloadListener downLoadListener) {
        this.mContext = context;
        this.okHttpClient=new OkHttpClient();
        this.mDownLoadListener = downLoadListener;
        try {
            // The request is asynchronous, so the constructor returns before mHashMap is filled
            // and checkUpdate runs later from the handler.
            UpdateInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查软件是否有更新版本
     */
    public void checkUpdate() {
        if (isUpdate()) {
            //显示提示对话框
            showNoticeDialog();
        } else {
            if (mDownLoadListener != null) {
                mDownLoadListener.isNewest();
            }
        }
    }

    /**
     * 获取版本信息
     */
    private void UpdateInfo() {
        final HashMap<String, String> hashMap = new HashMap<>();

        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).checkVersion();
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d("获取的版本信息=====" + object);
                JSONArray jsonArray = object.getJSONArray("content");
                if (jsonArray != null && !jsonArray.isEmpty()) {
                    // Only the first element of "content" is read: version_no becomes version,
                    // version_url url, version_name name, version_desc desc, and app_upload
                    // isForce.
                    hashMap.put("version", jsonArray.getJSONObject(0).getString("version_no"));
                    hashMap.put("url", jsonArray.getJSONObject(0).getString("version_url"));
                    hashMap.put("name", jsonArray.getJSONObject(0).getString("version_name"));
                    hashMap.put("desc", jsonArray.getJSONObject(0).getString("version_desc"));
                    hashMap.put("isForce", jsonArray.getJSONObject(0).getString("app_upload"));
                    // The map is published only after all five keys are put.
                    mHashMap = hashMap;
                    if (mHashMap.get("version") != null && !mHashMap.get("version").equals("")) {
                        // Posting to mHandler makes checkUpdate, which builds the dialog, run on
                        // the handler's thread.
                        mHandler.sendEmptyMessage(3);
                    } else {
                        // A blank version, an empty content array or a failed request all end
                        // here, with no dialog and no isNewest call.
                        onDestroy();
                    }
                } else {
                    onDestroy();
                }

            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                onDestroy();
            }
        });
    }

    /**
     * Clears the context and handler; afterwards this instance can no longer show the dialog or
     * post progress.
     */
    private void onDestroy() {
        mContext = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * 判断软件是否有最新版本
     *
     * @return true有 false没有
     */
    private boolean isUpdate() {
        //获取当前软件版本
        int versionCode = getVersionCode(mContext);
        if (mHashMap != null && mHashMap.size() != 0) {
            // The version string must parse as a decimal integer. For example, server "105"
            // against installed 104 gives true and shows the dialog, while 104 or lower gives
            // false.
            int serviceCode = Integer.valueOf(mHashMap.get("version"));
            //版本判断
            if (serviceCode > versionCode) {
                return true;
            }
        }

        return false;
    }

    /**
     * 获取软件版本号
     *
     * @param context context
     * @return 版本号
     */
    private int getVersionCode(Context context) {
        // Stays 0 when the package lookup fails, so any positive server version then counts as
        // newer.
        int versionCode = 0;
        try {
            //获取软件版本号
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 显示软件更新对话框
     */
    public void showNoticeDialog() {
        dialog = new UpdataDialog(mContext);
        mProgressbar = dialog.findViewById(R.id.progress_update);
        iv_update_close = dialog.findViewById(R.id.iv_update_close);
        TextView tvUpdateNow = dialog.findViewById(R.id.tv_update_now);
        TextView tvUpdateLater = dialog.findViewById(R.id.tv_update_later);
        LinearLayout llUpdate = dialog.findViewById(R.id.ll_update);

        //是否强制更新
        if (!StringUtils.isEmpty(mHashMap.get("isForce")) && "1".equals(mHashMap.get("isForce"))) {
            tvUpdateLater.setVisibility(View.GONE);
        } else {
            tvUpdateLater.setVisibility(View.VISIBLE);
        }
        //更新内容
        dialog.SetContent(mHashMap.get("desc"));
        dialog.show();

        tvUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL must be non-empty and contain "apk". For example, ".../app.apk" starts
                // the download, while ".../download" gets the invalid-address toast.
                if (mHashMap.get("url") != null && !mHashMap.get("url").equals("")) {
                    if (mHashMap.get("url").contains("apk")) {
                        // Swaps the button row and close icon for the progress bar during the
                        // download.
                        llUpdate.setVisibility(View.INVISIBLE);
                        mProgressbar.setVisibility(View.VISIBLE);
                        iv_update_close.setVisibility(View.INVISIBLE);
                        download();
                    } else {
                        Toast.makeText(mContext, "无效地址！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "下载地址调整中，请稍后！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 下载
     */
    private void download() {
        // Downloads only while cancelUpdate is false.
        if (!cancelUpdate) {
            downloadApk();
        }
    }

    /**
     * 下载apk文件
     */
    private void downloadApk() {
        try {
            // The save directory is resolved on each download.
            mSavePath = FileUtils.getDownloadApkPath(mContext);

            URL url = new URL(mHashMap.get("url"));
            final Request request = new Request.Builder().url(url).build();

            // OkHttp's enqueue runs these callbacks on its own worker threads, which is why
            // progress reaches the view through mHandler.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Called on the OkHttp thread, not the handler's thread.
                    mDownLoadListener.onDownloadFailed(e.getMessage());
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;

                    try {
                        is = response.body().byteStream();//准备好接数据
                        // A non-2xx status becomes an IOException and takes the same catch path as
                        // any other failure.
                        if (!response.isSuccessful()) {
                            throw new IOException("服务器开小差了");
                        }
                        long total = response.body().contentLength();
                        File apkFile = new File(mSavePath, "yxApp.apk");
                        fos = new FileOutputStream(apkFile);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Example: with total 4,000,000 and sum 1,000,000, the ratio is 0.25,
                            // giving progress 25.
                            progress = (int) ((sum * 1.0f / total) * 100);
                            // 下载中
                            mHandler.sendEmptyMessage(DOWNLOAD);
                        }
                        // Flushes before the listener receives the file.
                        fos.flush();
                        // 下载完成通知安装
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        mDownLoadListener.onDownloadSuccess(apkFile);
                    } catch (Exception e) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        mDownLoadListener.onDownloadFailed(e.getMessage());
                    } finally {
                        // Each stream is closed in its own try, so a failed close of one still
                        // closes the other; close errors are ignored.
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                }
            });


        } catch (MalformedURLException e) {
            // Thrown synchronously by new URL, before any request is sent, so failure is reported
            // on the caller's thread.
            e.printStackTrace();
            if (dialog != null) {
                dialog.dismiss();
            }
            mDownLoadListener.onDownloadFailed(e.getMessage());
        }

    }

    public static final int UNKNOW_APP_SOURCE_CODE = 9999;

    /**
     * Receives the update outcome. onDownloadSuccess and onDownloadFailed come from download
     * handling, including OkHttp's threads, and isNewest comes from checkUpdate.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         *
         * @param file file
         */
        void onDownloadSuccess(File file);

        /**
         * @param errorInfo 错误信息
         */
        void onDownloadFailed(String errorInfo);

        /**
         * 是最新版本
         */
        void isNewest();
    }
}

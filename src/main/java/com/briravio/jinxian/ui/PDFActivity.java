/*
 * Shows a PDF whose URL and title come from the launching Intent. `initData` calls `create`, which
 * either reuses a file RxDownload already holds for that URL or configures a downloader and starts
 * `download`. On completion the file goes to `loadPdf`, which renders it in the PDFView and
 * dismisses the loading dialog on load or error. `mDisposable` holds the download subscription so
 * `onDestroy` can cancel it.
 */
package com.briravio.jinxian.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.FileUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import zlc.season.rxdownload2.RxDownload;

public class PDFActivity extends BaseActivity {


    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.top_bar)
    TopBar mTopBar;

    private RxDownload mRxDownload;
    private String pdfUrl = "";
    private String title;
    private Disposable mDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        super.initView();
        // The two extras use different key styles ("pdf_url" and "PDF_TITLE"), so callers must
        // supply exactly these keys; a missing URL extra replaces the "" default with null.
        pdfUrl = getIntent().getStringExtra("pdf_url");
        title = getIntent().getStringExtra("PDF_TITLE");
        LogUtils.d(pdfUrl);
        mTopBar.setTitle(title)
                .setWhiteModel(true);

    }

    @Override
    protected void initData() {
        super.initData();
        create();

    }


    private void create() {
        showLoadingDialog("下载中...");
        // 已下载过则直接加载本地文件
        if (RxDownload.getInstance(mContext).getRealFiles(pdfUrl) != null) {
            LogUtils.d("文件已存在");
            // Only the first entry of the returned array is used as the PDF file.
            File file = RxDownload.getInstance(mContext).getRealFiles(pdfUrl)[0];
            loadPdf(file);
            return;
        }
        // One download at a time, one thread, and up to 5 retries before the error callback runs;
        // the file is saved under the app's download path.
        mRxDownload = RxDownload.getInstance(mContext)
                .defaultSavePath(FileUtils.getDownLoadPath(this))
                .maxDownloadNumber(1)
                .maxRetryCount(5)
                .maxThread(1);
        download();
    }

    /**
     * Requires `mRxDownload` to have been configured by `create` first. The work runs on the io
     * scheduler and the callbacks run on the main thread, so they can touch the dialog and the
     * view. Progress events are only logged; the file is located by URL after completion.
     */
    public void download() {
        mDisposable = mRxDownload.download(pdfUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadStatus -> {
                    LogUtils.d("下载进度PercentNumber" + downloadStatus.getPercentNumber());
                }
                ,throwable -> {
                    LogUtils.d("下载失败");
                    ToastUtils.showToast("下载失败");
                    dismissLoadingDialog();
                }, () -> {
                    File file = mRxDownload.getRealFiles(pdfUrl)[0];
                    loadPdf(file);
                    LogUtils.d("下载成功");
                });
    }

    /**
     * Opens on page 0. The dialog is dismissed in both the error and load-complete callbacks, so
     * it closes however loading ends.
     */
    private void loadPdf(File file) {
        showLoadingDialog("加载中...");
        pdfView.fromFile(file)
                .defaultPage(0)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        LogUtils.e(t);
                        ToastUtils.showToast("加载失败");
                        LogUtils.d("加载失败");
                        dismissLoadingDialog();
                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        LogUtils.d("loadComplete" + nbPages);
                        dismissLoadingDialog();
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        LogUtils.d("onPageChanged-----page" + page + ",pageCount:" + pageCount);
                    }
                })
                .load();
    }

    @Override
    protected void onDestroy() {
        // `mDisposable` stays null when a local file was found and no download started; disposing
        // stops callbacks after the activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

}

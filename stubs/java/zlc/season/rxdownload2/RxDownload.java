// Stand-in for RxDownload2's RxDownload: downloads a URL into the save path with OkHttp, one
// connection per file, emitting a DownloadStatus as bytes arrive, retrying a failed download up to
// maxRetryCount times. Finished downloads are remembered for the process (getRealFiles).
package zlc.season.rxdownload2;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {
    private static final Map<String, File> sDone = new ConcurrentHashMap<>();
    private static final OkHttpClient sClient = new OkHttpClient();

    private final String mFallbackPath;
    private String mSavePath;
    private int mMaxRetryCount;

    private RxDownload(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        mFallbackPath = (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** A downloader with its own settings; the finished downloads are shared by all. */
    public static RxDownload getInstance(Context context) {
        return new RxDownload(context);
    }

    /** The downloaded file first, or null when the URL has not been downloaded. */
    public File[] getRealFiles(String url) {
        File file = sDone.get(url);
        return file != null && file.exists() ? new File[]{file} : null;
    }

    public RxDownload defaultSavePath(String savePath) {
        mSavePath = savePath;
        return this;
    }

    /** No queue is kept: each download runs on its subscriber's scheduler, so the limit is taken as given. */
    public RxDownload maxDownloadNumber(int max) {
        return this;
    }

    public RxDownload maxRetryCount(int max) {
        mMaxRetryCount = max;
        return this;
    }

    /** One connection per file; the limit is taken as given. */
    public RxDownload maxThread(int max) {
        return this;
    }

    public Observable<DownloadStatus> download(String url) {
        final String dir = mSavePath != null ? mSavePath : mFallbackPath;
        return Observable.<DownloadStatus>create(emitter -> {
            String name = Uri.parse(url).getLastPathSegment();
            File file = new File(dir, name != null ? name : String.valueOf(url.hashCode()));
            file.getParentFile().mkdirs();
            try (Response response = sClient.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1 && !emitter.isDisposed()) {
                        out.write(buffer, 0, n);
                        done += n;
                        emitter.onNext(new DownloadStatus(done, total));
                    }
                }
                if (emitter.isDisposed()) {
                    file.delete();
                    return;
                }
            } catch (IOException e) {
                file.delete();
                throw e;
            }
            sDone.put(url, file);
            emitter.onComplete();
        }).retry(mMaxRetryCount);
    }
}

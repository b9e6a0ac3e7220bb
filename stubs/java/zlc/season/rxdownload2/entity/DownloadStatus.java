// Stand-in for RxDownload2's DownloadStatus: bytes received of the whole size.
package zlc.season.rxdownload2.entity;

public class DownloadStatus {
    private final long mDownloadSize;
    private final long mTotalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        mDownloadSize = downloadSize;
        mTotalSize = totalSize;
    }

    /** Percent done, 0 while the size is unknown. */
    public long getPercentNumber() {
        return mTotalSize > 0 ? mDownloadSize * 100 / mTotalSize : 0;
    }
}

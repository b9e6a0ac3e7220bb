// Stand-in for MediaMetadataRetrieverCompat: hands every call on to Android's
// MediaMetadataRetriever; the one metadata key the app reads, "duration", is METADATA_KEY_DURATION.
package in.xiandan.mmrc;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import in.xiandan.mmrc.datasource.FileSource;

import java.io.IOException;

public class MediaMetadataRetrieverCompat {
    private final MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();

    public void setDataSource(FileSource source) {
        mRetriever.setDataSource(source.getPath());
    }

    public long extractMetadataLong(String key, long defaultValue) {
        String value = mRetriever.extractMetadata(keyCode(key));
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public Bitmap getFrameAtTime() {
        return mRetriever.getFrameAtTime();
    }

    /** The frame nearest timeUs, scaled and cropped from its centre to width x height; null if none. */
    public Bitmap getCenterCropFrameAtTime(long timeUs, int option, int width, int height) {
        Bitmap frame = mRetriever.getFrameAtTime(timeUs, option);
        return frame == null ? null : ThumbnailUtils.extractThumbnail(frame, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    public void release() {
        try {
            mRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static int keyCode(String key) {
        switch (key) {
            case "duration":
                return MediaMetadataRetriever.METADATA_KEY_DURATION;
            default:
                throw new IllegalArgumentException("unknown metadata key " + key);
        }
    }
}

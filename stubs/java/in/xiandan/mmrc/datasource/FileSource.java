// Stand-in for MediaMetadataRetrieverCompat's FileSource: a media file given by its path.
package in.xiandan.mmrc.datasource;

public class FileSource {
    private final String mPath;

    public FileSource(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}

// Stand-in for JiaoZiVideoPlayer (cn.jzvd.JZDataSource): the URL and title of what a player shows.
package cn.jzvd;

public class JZDataSource {

    public String url;
    public String title;
    public boolean looping = false;

    public JZDataSource(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getCurrentUrl() {
        return url;
    }
}

// Stand-in for PhotoHander's image loader: how the picker's own screens load an image into a view.
// The stand-in picker shows the system's screen, which loads its own images.
package com.ashlikun.photo_hander.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}

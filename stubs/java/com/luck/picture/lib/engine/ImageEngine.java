// Stand-in for PictureSelector's ImageEngine: how the picker's own screens load an image into a
// view. The stand-in picker shows the system's screen, which loads its own images.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}

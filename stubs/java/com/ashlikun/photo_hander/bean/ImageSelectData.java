// Stand-in for PhotoHander's ImageSelectData: one picked image, as a local file path.
package com.ashlikun.photo_hander.bean;

public class ImageSelectData {
    /** The local file the image was copied to, readable with new File(compressPath). */
    public String compressPath;

    public ImageSelectData(String compressPath) {
        this.compressPath = compressPath;
    }

    @Override
    public String toString() {
        return compressPath;
    }
}

// Stand-in for rclayout (com.gcssloop.widget): the app uses it as a plain ImageView; the corner
// clipping of the library is left out.
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RCImageView extends AppCompatImageView {

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

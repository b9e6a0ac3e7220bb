// Stand-in for melnykov FloatingActionButton (com.melnykov.fab), taking the AndroidX RecyclerView: an ImageButton
// that slides out while the attached list scrolls down and comes back when it scrolls up.
package com.melnykov.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0) {
                    setTranslationY(getHeight() * 2);
                } else if (dy < 0) {
                    setTranslationY(0);
                }
            }
        });
    }
}

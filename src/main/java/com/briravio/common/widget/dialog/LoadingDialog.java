/*
 * Builds its layout in code rather than from a resource: a padded, centered column on the
 * dialog_bg color, with the message in text_color. The message can be replaced while the dialog
 * shows, and dismissal goes through an isShowing check.
 */
package com.briravio.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briravio.common.R;

/**
 * 加载中对话框: 转圈加一行文字，点外面不消失。
 */
public class LoadingDialog extends Dialog {

    private final TextView mTvMessage;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);
        // 20dp converted to pixels by truncation; for example, 60px at density 3.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        ll.setPadding(padding, padding, padding, padding);
        ll.setBackgroundColor(ContextCompat.getColor(context, R.color.dialog_bg));
        ll.addView(new ProgressBar(context));
        mTvMessage = new TextView(context);
        mTvMessage.setText("加载中...");
        mTvMessage.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        ll.addView(mTvMessage);
        setContentView(ll);
        // Only outside taps are blocked; setCancelable is unchanged, so the back key can still
        // cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Can be called before or after show; the text stays until it is changed again.
     */
    public void setMessage(String message) {
        mTvMessage.setText(message);
    }

    /**
     * Safe to call when the dialog is not showing.
     */
    public void dissMissLoadingDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}

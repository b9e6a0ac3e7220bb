/*
 * Shows the update prompt from dialog_update. SetContent fills in the message text, and the later
 * button and the close button both dismiss the dialog.
 */
package com.briravio.jinxian.update;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briravio.jinxian.R;

/**
 * 版本更新弹框："立即更新"由 UpdateManager 处理，"以后再说"和关闭按钮关掉弹框
 */
public class UpdataDialog extends Dialog {

    private TextView mTvContent;

    public UpdataDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_update);
        // A touch outside does not cancel the dialog, so it closes only through a button or the
        // back key.
        setCanceledOnTouchOutside(false);
        mTvContent = findViewById(R.id.tv_update_content);
        // The same listener instance serves both dismiss buttons.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        findViewById(R.id.tv_update_later).setOnClickListener(dismiss);
        findViewById(R.id.iv_update_close).setOnClickListener(dismiss);
    }

    public void SetContent(String content) {
        mTvContent.setText(content);
    }
}

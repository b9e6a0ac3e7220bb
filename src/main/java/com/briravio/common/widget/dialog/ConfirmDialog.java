/*
 * A plain Dialog that only sets dialog_confirm as its content view when constructed and keeps no
 * state of its own.
 */
package com.briravio.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.briravio.common.R;

/**
 * 退出登录确认框: negativeButton 为"确定"，positiveButton 为"取消"，点击由调用方设置。
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
    }
}

/*
 * Shows a centered modal popup with a title and one text field, and passes the trimmed text to the
 * caller's BtnClickBack once the user confirms a non-empty value. Both button listeners hold the
 * same popup so either can dismiss it, and cancel closes it without calling back.
 */
package com.briravio.jinxian.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briravio.common.utils.ToastUtils;
import com.briravio.jinxian.R;

public class PopupWindowUtil {

    /**
     * 弹出输入框（口令/手机号），确定后回调输入内容
     */
    public static void showInputPhone(Activity activity, String title, final BtnClickBack btnClickBack) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_input_phone, null);
        // The final true makes the window focusable, so the EditText inside it can take keyboard
        // input.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ((TextView) view.findViewById(R.id.tv_popup_title)).setText(title);
        final EditText etInput = view.findViewById(R.id.et_popup_input);
        view.findViewById(R.id.tv_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_popup_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = etInput.getText().toString().trim();
                // An empty or whitespace-only entry keeps the popup open and toasts the title, so
                // the title also serves as the prompt.
                if (msg.isEmpty()) {
                    ToastUtils.showToast(title);
                    return;
                }
                // The popup is dismissed before the callback runs, so the callback always sees it
                // closed.
                popupWindow.dismiss();
                btnClickBack.click(msg);
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public interface BtnClickBack {
        void click(String msg);
    }
}

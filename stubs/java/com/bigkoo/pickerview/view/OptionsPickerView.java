// Stand-in for Android-PickerView (com.bigkoo.pickerview): a one-column chooser shown as a
// single-choice dialog; "确定" reports the chosen index as options1 (options2 and options3 are 0).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * setPicker here takes one list, and restoreItem only puts the selection back on row 0 at each
 * setPicker, whereas the library's setPicker also takes linked second and third lists and
 * restoreItem resets those columns when the first changes.
 */
public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final boolean mRestoreItem;
    private List<T> mItems = new ArrayList<>();
    private int mSelected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, boolean restoreItem) {
        mContext = context;
        mListener = listener;
        mRestoreItem = restoreItem;
    }

    public void setPicker(List<T> items) {
        mItems = items == null ? new ArrayList<T>() : items;
        if (mRestoreItem || mSelected >= mItems.size()) {
            mSelected = 0;
        }
    }

    public void show() {
        CharSequence[] rows = new CharSequence[mItems.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = String.valueOf(mItems.get(i));
        }
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(mContext)
                .setSingleChoiceItems(rows, mSelected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        mSelected = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (mListener != null) {
                            mListener.onOptionsSelect(mSelected, 0, 0, dialog[0].getListView());
                        }
                    }
                })
                .show();
    }
}

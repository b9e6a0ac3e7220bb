/*
 * Wraps a single-column options picker from the pickerview library around a list of strings. The
 * constructor builds and styles the picker at once and binds the list to it.
 * showConditionalSelectorView displays it. When the user confirms, the listener looks up the
 * chosen text by index in the current list and passes the text and index to the registered
 * callback. notifyBindArrayList replaces the list and rebinds the picker, so the wheel and the
 * listener read the same list. Without a callback, selections are dropped.
 */
package com.briravio.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.briravio.common.R;

import java.util.List;

public class SingleSelectorView {

    private int callBackTag = 0;

    /**
     * The list the listener indexes into; notifyBindArrayList replaces this reference without
     * copying the list.
     */
    private List<String> conditionaArray;
    private OptionsPickerView pvOptions;

    private selectorCallBack mCallBack; //回调实例


    /**
     * The listener calls isEmpty on this list when the user confirms, so it must not be null.
     */
    public SingleSelectorView(Context context, List<String> conditionalArray) {
        conditionaArray = conditionalArray;

        initOptionPickerView(context);
    }

    /*
     * 条件筛选
     */
    private void initOptionPickerView(Context context) {
        // Only options1, the first wheel's index, is used; the other two indices belong to wheels
        // this single-list picker does not show.
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // Guards an empty list, so confirming on an empty picker does nothing instead of
                // failing inside get.
                if (!conditionaArray.isEmpty()) {
                    String txt = conditionaArray.get(options1);
                    //返回的分别是三个级别的选中位置
                    if (mCallBack != null) {
                        mCallBack.selectCondition(txt, options1);
                    }
                }
            }
        })
                .setContentTextSize(context.getResources().getDimensionPixelOffset(R.dimen.text_tab_size))//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setBgColor(Color.WHITE)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(Color.parseColor("#cc0000"))
                .setSubmitColor(Color.parseColor("#cc0000"))
                .setTextColorCenter(context.getResources().getColor(R.color.black)) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原
                .isCenterLabel(false) //是否只显示中间的label 默认false
                .setLabels("", "", "")
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        // Passing only a first-level list gives the picker a single wheel.
        pvOptions.setPicker(conditionaArray);//选项数据

    }

    /**
     * 显示选择器
     */
    public void showConditionalSelectorView() {


        if (pvOptions != null) {
            pvOptions.show();
        }
    }


    /**
     * 更新选项数据
     */
    public void notifyBindArrayList(List<String> conditionaArray) {
        // The field is reassigned before the picker is rebound, so both use the new list. With
        // ["A","B"], choosing the second entry reports "B" and 1.
        this.conditionaArray = conditionaArray;
        if (pvOptions != null) {
            pvOptions.setPicker(this.conditionaArray);
        }
    }

    /* *
         * #####################################################
         * 提供对外的接口来让调用者实现具体函数，来处理函数回调据
         * #####################################################
         * */
    public interface selectorCallBack {

        /**
         * @param msg 选中的文本
         * @param pos 选中的位置
         */
        public void selectCondition(String msg, int pos);
    }

    /**
     * 设置回调标签
     * @param tag  ---标签
     */
    public void setCallBackTag(int tag) {
        this.callBackTag = tag;
    }


    /** 设置方法回调 子类通过该函数传递接口实例
     * @param callBack  ---实例
     */
    public void setSelectCallBack(selectorCallBack callBack) {
        // Passing null removes the callback; the listener checks for null before calling it.
        this.mCallBack = callBack;
    }



}

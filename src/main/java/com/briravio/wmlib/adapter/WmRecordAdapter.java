/*
 * Fills one row per JSON record and reads different keys depending on the isPoints flag set at
 * construction.
 */
package com.briravio.wmlib.adapter;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.DateUtils;
import com.briravio.wmlib.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 积分记录（reason/score）或服务时长记录（activity/hours）一行
 */
public class WmRecordAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    private boolean isPoints;

    public WmRecordAdapter(boolean isPoints) {
        super(R.layout.wm_item_record);
        this.isPoints = isPoints;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // time is read as seconds and multiplied by 1000 for the date formatter, e.g. 86400
        // becomes 86400000. Points show as "+" and the integer score, e.g. +5, while hours show
        // the raw string followed by 小时, e.g. 2.5小时.
        helper.setText(R.id.tv_title, item.getString(isPoints ? "reason" : "activity"))
                .setText(R.id.tv_time, DateUtils.YearMonthDay(item.getLongValue("time") * 1000))
                .setText(R.id.tv_value, isPoints ? "+" + item.getIntValue("score") : item.getString("hours") + "小时");
    }
}

/*
 * Wraps a unit name for the index-bar library. getTarget returns that name as the text the base
 * class indexes by, so a null name is passed straight through.
 */
package com.briravio.jinxian.ui.order.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class UnitBean extends BaseIndexPinyinBean {
    private String unitName;

    public UnitBean(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitName() { return unitName; }
    public void setUnitName(String unitName) { this.unitName = unitName; }

    @Override
    public String getTarget() {
        return unitName;
    }
}

package com.briravio.common.widget.douyin;

public interface OnViewPagerListener {

    /**
     * 第一页显示出来时
     */
    void onInitComplete();

    /**
     * 页面滑出时; isNext 为 true 表示向下一页翻
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 停在某一页时; isBottom 表示是否最后一页
     */
    void onPageSelected(int position, boolean isBottom);
}

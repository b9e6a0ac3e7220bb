/*
 * Builds a fragment pager adapter from fragments and titles, and passes the base class a read-only
 * view of the fragment list.
 */
package com.briravio.jinxian.ui.order.adapter;

import androidx.fragment.app.FragmentManager;

import com.briravio.common.base.BaseFragmentPagerAdapter;
import com.briravio.common.base.LazyLoadFragment;

import java.util.Collections;
import java.util.List;

/**
 * 标签页适配器：BaseFragmentPagerAdapter，按本模块调用方的参数顺序构造；页面列表按引用持有。
 */
public class BasePagerAdapter extends BaseFragmentPagerAdapter {

    public BasePagerAdapter(List<LazyLoadFragment> fragments, List<String> titles, FragmentManager fm) {
        // unmodifiableList throws NullPointerException if fragments is null.
        super(fm, Collections.unmodifiableList(fragments), titles);
    }
}

package com.briravio.jinxian.ui.order.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briravio.common.base.LazyLoadFragment;

import java.util.List;

/**
 * 标签页适配器：页面与标题按下标配对。旧的构造方式，切页时调 setUserVisibleHint，懒加载靠它。
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private List<LazyLoadFragment> mFragments;
    private List<String> mTitles;

    public BasePagerAdapter(List<LazyLoadFragment> fragments, List<String> titles, FragmentManager fm) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}

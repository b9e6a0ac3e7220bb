/*
 * Pages a fixed list of fragments in a ViewPager, with optional titles taken by position from a
 * parallel list.
 */
package com.briravio.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment的ViewPager适配器。用旧的构造方式，页面切换时会调 setUserVisibleHint，懒加载靠它。
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, so changes to the caller's list change the pages.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
        // Titles may be null or shorter than the fragment list; for example, with three fragments
        // and two titles, page 2 gets a null title.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}

/*
 * Supplies the home view pager with one page per channel, taking the page fragment and the tab
 * title from two lists that run in parallel.
 */
package com.briravio.jinxian.ui.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.briravio.jinxian.ui.home.bean.Channel;

import java.util.List;

/**
 * 首页频道页；每次编辑频道都会新建，所以不复用旧位置的页面
 */
public class HomePageAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's lists are stored without copying, so changes to them show up here; a position
     * indexes both lists, so channels needs at least as many entries as fragments.
     */
    private List<Fragment> fragments;
    private List<Channel> channels;

    public HomePageAdapter(FragmentManager fm, List<Fragment> fragments, List<Channel> channels) {
        super(fm);
        this.fragments = fragments;
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list alone; getPageTitle reads channels at the same
        // positions.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getTitle();
    }
}

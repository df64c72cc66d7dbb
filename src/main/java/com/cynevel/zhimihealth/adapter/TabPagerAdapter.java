/*
 * Serves a fixed list of fragments as pager pages, with an optional parallel list of titles.
 */
package com.cynevel.zhimihealth.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fixed fragments; titles may be null (tabs without text).
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    /**
     * When non-null, it needs an entry per fragment, or getPageTitle throws
     * IndexOutOfBoundsException.
     */
    private List<String> mTitles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instances, so callers holding them see the pages shown.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles == null ? null : mTitles.get(position);
    }
}

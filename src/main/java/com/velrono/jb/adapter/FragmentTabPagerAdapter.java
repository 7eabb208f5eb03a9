package com.velrono.jb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Tab pages over the caller's fragments, titled by the caller's titles at the same index.
 * A state pager removes the old pages when a new adapter is set, so the new fragments that
 * MyGoods/Order/MyEvaluate build on every onResume are the ones shown (a FragmentPagerAdapter
 * would find and re-attach the old fragments by their tags).
 */
public class FragmentTabPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

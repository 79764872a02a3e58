/*
 * Serves a fixed list of fragments as pages, with each page's tab title taken from titles at the
 * same index. The two lists must match in length: getCount follows fragments only, and
 * getPageTitle indexes titles directly, so a shorter titles list throws IndexOutOfBoundsException
 * for the missing pages.
 */
package com.zallero.insurance.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentManager fragmentManager;

    public TabFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments,
                                   List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}

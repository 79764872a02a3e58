/*
 * Holds an ordered list of fragments for a pager, with a separate list of tab titles. The add
 * methods append pages, and clearFragments empties both lists.
 */
package com.zallero.insurance.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
    }

    public void addFragmentWithTitle(Fragment fragment,String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    public void clearFragments() {
        this.fragments.clear();
        this.titles.clear();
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
        // Titles are matched to pages by index, so they line up only when every page was added
        // through addFragmentWithTitle.
        return titles.get(position);
    }
}

/*
 * Serves a pager's fragments from a list and its tab titles from an array at the same position.
 * titles must have at least as many entries as fragments, or getPageTitle throws for the missing
 * positions.
 */
package com.im.vt.ui.group;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class GroupReadAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments;

    public String[] titles;

    public GroupReadAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, String[] titles) {
        super(fm);
        this.fragments = mFragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, not from titles.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}

/*
 * Pages through the caller's fragment list and labels the tabs with four fixed titles: published,
 * liked, favourites and drafts.
 */
package com.im.vt.ui.discovery.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.im.vt.R;
import com.im.vt.app.App;

import java.util.ArrayList;

public class MyCircleInfoAdapter extends FragmentPagerAdapter {

    /**
     * The titles are resolved from the application context when the adapter is created.
     * getPageTitle indexes this array directly, so the fragment list must hold at most four
     * fragments, in this same tab order.
     */
    public String[] tabTitles = new String[]{
            App.getContext().getString(R.string.discover_my_pub_title),
            App.getContext().getString(R.string.discover_like_title),
            App.getContext().getString(R.string.discovery_fav_title),
            App.getContext().getString(R.string.discover_drafts_title)
    };

    /**
     * The caller's list is used as is, and the page count and pages are read from it on each call.
     */
    public ArrayList<Fragment> fragments;

    public MyCircleInfoAdapter(FragmentManager fm, ArrayList<Fragment> mFragments) {
        super(fm);
        fragments = mFragments;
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
        return tabTitles[position];
    }
}

package com.zenbetro.filepicker.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pager of the picker's top pages; titles may be empty, since radio buttons name the pages.
 */
public class TabPagerAdapter extends CommomFragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, fragments, titles);
    }
}

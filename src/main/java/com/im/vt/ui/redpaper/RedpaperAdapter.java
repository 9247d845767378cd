/*
 * Feeds a view pager from a caller-owned fragment list, with page titles taken from string
 * resources when the adapter is built. The page count follows the list, but titles has two
 * entries, so getPageTitle accepts positions 0 and 1 only.
 */
package com.im.vt.ui.redpaper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.im.vt.R;
import com.im.vt.app.App;

import java.util.ArrayList;

public class RedpaperAdapter extends FragmentPagerAdapter {
  /**
   * Resolved through the application context at construction time.
   */
  public String[] titles = {
      App.getContext().getString(R.string.second_packets),
      App.getContext().getString(R.string.exclusive_red)};
  public ArrayList<Fragment> fragments;

  public RedpaperAdapter(FragmentManager fm, ArrayList<Fragment> mFragments) {
    super(fm);
    this.fragments = mFragments;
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
    return titles[position];
  }
}

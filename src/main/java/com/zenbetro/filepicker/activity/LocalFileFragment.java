/*
 * Hosts five file-category tabs (pictures, video, files, music, other) in a ViewPager linked to a
 * SlidingTabLayout. Each page is a FileTypeListFragment built from the shared SelectOptions
 * settings; the fragment listens for page changes, but its handlers and lazyLoad are empty.
 */
package com.zenbetro.filepicker.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.common.component.tablayout.SlidingTabLayout;
import com.zenbetro.filepicker.BaseFileFragment;
import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.SelectOptions;
import com.zenbetro.filepicker.adapter.CommomFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地文件
 */
public class LocalFileFragment extends BaseFileFragment implements ViewPager.OnPageChangeListener {

    public SlidingTabLayout slidingTabLayout;
    public ViewPager viewPager;
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_main_local;
    }

    @Override
    public void initUI(View mView) {
        //选择本地文件
        slidingTabLayout = mView.findViewById(R.id.stl_tablayout);
        viewPager = mView.findViewById(R.id.vp_myfile);

        mTitleList.add("图片");
        mTitleList.add("视频");
        mTitleList.add("文件");
        mTitleList.add("音乐");
        mTitleList.add("其他");

        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < mTitleList.size(); i++) {
            // Page i gets file type String.valueOf(i), from 0 to 4, and loader id i + 3, from 3 to
            // 7.
            fragmentList.add(FileTypeListFragment.newInstance(String.valueOf(i), SelectOptions.getInstance().isSingle, SelectOptions.getInstance().maxCount, SelectOptions.getInstance().getSortType(),i + 3));
        }

        CommomFragmentPagerAdapter mPagerAdapter = new CommomFragmentPagerAdapter(getChildFragmentManager(), fragmentList, mTitleList);
        viewPager.setAdapter(mPagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
        // A limit of size - 1 = 4 keeps all five pages alive once they are created.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

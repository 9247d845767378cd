/*
 * Builds a pager of five file-list pages, one per category title (pictures, videos, files, music,
 * other), bound to a sliding tab strip. Each page is an AppFileListFragment whose file type is its
 * index as a string ("0" to "4") and whose selection settings come from SelectOptions. Each page's
 * loader id is its index plus 3; the list page compares this id with incoming sort-change events
 * to decide whether to rescan at once. The page-change callbacks and lazyLoad do nothing.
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

public class AppFileFragment extends BaseFileFragment implements ViewPager.OnPageChangeListener {
    public SlidingTabLayout slidingTabLayout;
    public ViewPager viewPager;
    private List<String> mTitleList=new ArrayList<>();

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_app_local;
    }

    @Override
    public void initUI(View view) {
        slidingTabLayout = view.findViewById(R.id.stl_tablayout);
        viewPager = view.findViewById(R.id.vp_myfile);

        // 2.初始化
        mTitleList.add("图片");
        mTitleList.add("视频");
        mTitleList.add("文件");
        mTitleList.add("音乐");
        mTitleList.add("其他");
        List<Fragment> mFragmentList=new ArrayList<>();
        for (int i = 0; i < mTitleList.size(); i++) {
            // The index string is the key into AppFileListFragment's extension map, so the title
            // order fixes which extensions each tab scans.
            String fileType=String.valueOf(i);
            mFragmentList.add(AppFileListFragment.newInstance(fileType,SelectOptions.getInstance().isSingle,
                    SelectOptions.getInstance().maxCount,SelectOptions.getInstance().getSortType(),i + 3));
        }

        // 3.准备适配器
        CommomFragmentPagerAdapter mAdapter=new CommomFragmentPagerAdapter(getChildFragmentManager(),mFragmentList,mTitleList);
        viewPager.setAdapter(mAdapter);
        // 4.将ViewPager和TabLayout绑定
        slidingTabLayout.setViewPager(viewPager);
        //防止左右滑动Tab时重新走initUI，offscreenPageLimit 设置为 size -1
        viewPager.setOffscreenPageLimit(mFragmentList.size() - 1);

        // 5.设置滑动事件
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

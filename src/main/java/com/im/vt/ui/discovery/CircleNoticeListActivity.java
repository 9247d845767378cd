/*
 * Shows circle notices of one type, read from the "type" extra and defaulting to 0. The type picks
 * the title and the argument of the CircleNoticeListFragment placed in fl_content. A tab bar with
 * four categories is built first. Selecting or reselecting a tab does not swap the fragment in
 * place; it starts this activity again with the type mapped from the tab. Only type 0 sets the tab
 * bar visible; other types leave it as the layout defines.
 */
package com.im.vt.ui.discovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.common.component.tablayout.CommonTabLayout;
import com.common.component.tablayout.listener.CustomTabEntity;
import com.common.component.tablayout.listener.OnTabSelectListener;
import com.framework.mvp.expansion.NavigationBarActivity;
import com.im.vt.R;
import com.im.vt.model.entity.TabEntity;

import java.util.ArrayList;

public class CircleNoticeListActivity extends NavigationBarActivity {

    public CommonTabLayout tabLayout;
    public int type; // 0 全部 1 关注 2 赞和猛推 3 @ 4 评论

    /**
     * Starts this screen from the given activity, passing the notice type in the "type" extra.
     */
    public static void startCircleNoticeListActivity(Activity activity, int type){
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(activity, CircleNoticeListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return View.inflate(CircleNoticeListActivity.this, R.layout.activity_circle_notice, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);

        // Must run before setTitle, which sets the visibility of tabLayout.
        initTabLayout();

        // Falls back to 0 when the extra is absent.
        type = getIntent().getIntExtra("type",0);
        setTitle();
        switchFragment(CircleNoticeListFragment.newInstance(type));
    }

    private void initTabLayout() {
        tabLayout = findViewById(R.id.tabLayout);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(getResources().getString(R.string.discover_follow)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.discover_notice_like_title)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.discover_ait_title)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.comment)));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 2, for example, maps to type 3 and starts a new screen showing that type.
                int type = mapPositionToType(position);
                CircleNoticeListActivity.startCircleNoticeListActivity(CircleNoticeListActivity.this, type);
            }

            @Override
            public void onTabReselect(int position) {
                int type = mapPositionToType(position);
                CircleNoticeListActivity.startCircleNoticeListActivity(CircleNoticeListActivity.this, type);
            }

            @Override
            public void onTabClick(int position) {

            }
        });
    }

    /**
     * Tab positions 0–3 map to types 1–4, shifted by one because type 0 has no tab of its own; any
     * other position maps to 0.
     */
    private int mapPositionToType(int position) {
        switch (position) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            default:
                return 0;
        }
    }

    private void setTitle() {
        // Types outside 0–4 leave the title and tab bar unchanged.
        switch (type) {
            case 0:
                setTitle(R.string.discover_notify);
                tabLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                setTitle(R.string.discover_follow);
                break;
            case 2:
                setTitle(R.string.discover_notice_like_title);
                break;
            case 3:
                setTitle(R.string.discover_ait_title);
                break;
            case 4:
                setTitle(R.string.comment);
                break;
        }
    }

    private void switchFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the replace go through even after the activity state is
        // saved, accepting that the change may be lost if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }
}

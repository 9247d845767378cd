/*
 * Red packet screen that hosts one or two RedpaperFragment pages in a ViewPager under a sliding
 * tab bar. startRedpaperActivity packs the packet type name and conversation id into the intent,
 * and onCreate reads them back. The SINGLE type builds one page, hides the tabs and adds a top
 * margin; any other type builds a TO_GROUP page and a TO_USER page. Every page gets the same
 * conversation id.
 */
package com.im.vt.ui.redpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.common.component.tablayout.SlidingTabLayout;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;

import java.util.ArrayList;

@RequiresPresenter(RedpaperActivityPresenter.class)
public class RedpaperActivity extends BaseNavigationBarActivity<RedpaperActivityPresenter> {

    @BindView(R.id.tl_2)
    SlidingTabLayout tl2;
    @BindView(R.id.vp_2)
    ViewPager vp2;

    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_CONVERSATIONID = "extra_conversationId";
    public static final int REDPAPER_REQUEST_CODE = 0x000B;

    /**
     * Launched with startActivity, so no result comes back from this path.
     */
    public static void startRedpaperActivity(Activity context, String type, String conversationId){
        Intent i = new Intent();
        i.putExtra(EXTRA_TYPE, type);
        i.putExtra(EXTRA_CONVERSATIONID,conversationId);
        i.setClass(context,RedpaperActivity.class);
        context.startActivity(i);
    }

    @Override
    public View onCreateView(Bundle state) {
        return View.inflate(this, R.layout.activity_redpaper, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(R.string.redpaper_title);
        // The type extra is required, since equals is called on it directly.
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        String conversationId = getIntent().getStringExtra(EXTRA_CONVERSATIONID);

        ArrayList<Fragment> fgs = new ArrayList<>();
        if (type.equals(RedpaperType.SINGLE.name())) {
            // The cast requires the ViewPager's layout params to be LinearLayout params; the 16dp
            // margin is set only in the single-page case, where the tabs are hidden.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vp2.getLayoutParams();
            layoutParams.topMargin = Utils.dip2px(16f);
            vp2.setLayoutParams(layoutParams);
            RedpaperFragment redpaperFragment = RedpaperFragment.newInstance(RedpaperType.SINGLE.name(),conversationId);
            fgs.add(redpaperFragment);
            tl2.setVisibility(View.GONE);
        } else {
            // Page order sets tab order: TO_GROUP is first and TO_USER second.
            RedpaperFragment redpaperfragment1 = RedpaperFragment.newInstance(RedpaperType.TO_GROUP.name(),conversationId);
            fgs.add(redpaperfragment1);
            RedpaperFragment redpaperfragment2 = RedpaperFragment.newInstance(RedpaperType.TO_USER.name(),conversationId);
            fgs.add(redpaperfragment2);
        }
        RedpaperAdapter redpaperAdapter = new RedpaperAdapter(getSupportFragmentManager(),fgs);
        vp2.setAdapter(redpaperAdapter);
        // The tab bar is tied to the pager after its adapter is set, and this happens even when
        // the tabs are hidden.
        tl2.setViewPager(vp2);
    }
}

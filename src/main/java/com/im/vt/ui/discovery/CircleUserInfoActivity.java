/*
 * Opens a user's circle profile for the identifier passed in the "identifier" extra. Quick
 * repeated launches are ignored. onCreate compares the identifier with the cached current user's.
 * It then places either the own-profile fragment or the other-user fragment directly into the
 * content root. On destroy, the own profile also triggers readDiscoveryRed.
 */
package com.im.vt.ui.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.framework.mvp.expansion.BaseActivity;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.CircleUserInfo;
import com.im.vt.ui.discovery.listener.CircleUserListener;
import com.im.vt.utils.ClickUtils;

public class CircleUserInfoActivity extends BaseActivity implements CircleUserListener {

    public static void startCircleUserInfoActivity(Context context, String identifier) {
        // A launch that comes as a fast double click returns without starting anything.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("identifier", identifier);
        intent.setClass(context, CircleUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String identifier = getIntent().getStringExtra("identifier");

        // The "identifier" extra must be non-null, since equals is called on it.
        if (identifier.equals(VtUserCache.getInstance().getIdentifier())) {
            switchFragment(MyCircleInfoFragment.newInstance(), false);
        } else {
            switchFragment(UserInfoFragment.newInstance(identifier), false);
        }
    }

    private void switchFragment(Fragment fragment, boolean animation) {
        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        if (animation){
            fTransaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right);
        }
        // The fragment replaces android.R.id.content, so the activity needs no layout of its own;
        // onCreate passes animation false, so no custom animation is used.
        fTransaction.replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    public void updateTitle(CircleUserInfo myCircleInfo) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String identifier = getIntent().getStringExtra("identifier");
        if(identifier.equals(VtUserCache.getInstance().getIdentifier())){
            // Only on leaving the user's own profile; the bare subscribe starts readDiscoveryRed
            // without handling its result.
            VtUserCache.getInstance().readDiscoveryRed().subscribe();
        }

    }
}

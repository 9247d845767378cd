/*
 * Hosts a blog list screen whose content depends on an action string. The static launcher puts
 * that string in the Intent's action and an "identify" value in an extra. onCreate reads both
 * back, picks a title from the action, and places a BlogListFragment built from the same two
 * values into the fragment_content container.
 */
package com.im.vt.ui.discovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.framework.mvp.expansion.NavigationBarActivity;
import com.im.vt.R;

public class BlogListActivity extends NavigationBarActivity {
    public static final String ACTION_GET_USER_LIST = "get_user_list";
    public static final String ACTION_GET_AIT_LIST = "get_ait_list";

    public static final String ACTION_GET_BLOG_INFO = "get_blog_info";
    public static final String ACTION_GET_BLOG_LIST = "get_blog_list";
    public static final String ACTION_GET_LIKE_LIST = "get_like_list";
    public static final String ACTION_GET_COLLECT_LIST = "get_collect_list";
    public static final String ACTION_GET_PRIVATE_LIST = "get_private_list";

    /**
     * Only four of the action constants set a title; blog info, blog list and private list fall
     * through and leave the existing title. A null action throws NullPointerException at the first
     * equals call.
     */
    private void setMyTitle(String action) {
        if (action.equals(ACTION_GET_LIKE_LIST)) {
            setTitle(R.string.discover_like_title);
        } else if (action.equals(ACTION_GET_COLLECT_LIST)) {
            setTitle(R.string.discovery_fav_title);
        } else if (action.equals(ACTION_GET_USER_LIST)) {
            setTitle(R.string.discover_publish_title);
        } else if (action.equals(ACTION_GET_AIT_LIST)) {
            setTitle(R.string.discover_notify);
        }
    }

    /**
     * @param action ACTION_GET_USER_LIST 获取用户的秀
     *               ACTION_GET_LIKE_LIST  获取喜欢的秀
     *               ACTION_GET_COLLECT_LIST 获取收藏的秀
     */
    public static void startBlogListActivity(Activity activity, String identify, String action) {
        // The action string becomes the Intent action, and onCreate reads it back through
        // getAction. setClass makes the intent explicit, so it starts this activity whatever the
        // action string is.
        Intent intent = new Intent(action);
        intent.setClass(activity, BlogListActivity.class);
        intent.putExtra("identify", identify);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        String action = getIntent().getAction();
        String identify = getIntent().getStringExtra("identify");
        setMyTitle(action);
        // Passing false shows the first fragment without the slide animation.
        switchFragment(BlogListFragment.newInstance(this, identify, action), false);
    }

    private void switchFragment(Fragment fragment, boolean isAnima) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (isAnima) {
            fragmentTransaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right);
        }
        // replace removes any fragment already in fragment_content. commitAllowingStateLoss lets
        // the commit go through even after state has been saved, but the change may then be lost
        // if the activity is restored.
        fragmentTransaction.replace(R.id.fragment_content, fragment).commitAllowingStateLoss();
    }

}

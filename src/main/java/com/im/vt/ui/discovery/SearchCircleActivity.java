/*
 * Search screen for moments that hides the navigation bar and hosts SearchCircleFragment in the
 * fl_search_content container.
 */
package com.im.vt.ui.discovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.framework.mvp.expansion.NavigationBarActivity;
import com.im.vt.R;

public class SearchCircleActivity extends NavigationBarActivity {


    public static void startSearchCircleActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchCircleActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return View.inflate(this, R.layout.activity_search_circle, null);
    }

    /**
     * Replaces whatever is in the container; commitAllowingStateLoss lets the commit go through
     * even after the state has been saved, at the cost of the change being lost if the activity is
     * then restored.
     */
    private void switchFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_search_content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationbar();
        // A fragment is added on each onCreate, including a re-creation, and the replace call puts
        // it in place of any fragment restored into the container.
        switchFragment(SearchCircleFragment.getInstance());
    }
}

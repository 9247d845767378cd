/*
 * Hosts ContactFragment under a navigation bar titled "my friends" and starts it with a plain
 * intent.
 */
package com.im.vt.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;

public class ContactActivity extends BaseNavigationBarActivity {

    public static void startContactActivity(Activity activity) {
        Intent it = new Intent(activity, ContactActivity.class);
        activity.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.contact_my_friend));
        setLeftDrawable(R.drawable.ic_back_black);
        hideBottomLine();
    }

    /**
     * The fragment is added only on a first launch, because after recreation the FragmentManager
     * restores it and a second add would duplicate it.
     */
    @Override
    public View onCreateView(Bundle savedInstanceState) {
        ContactFragment contactFragment = new ContactFragment();
        // Inflated without a parent; the base activity places the returned view.
        View view = getLayoutInflater().inflate(R.layout.activity_contact_list, null);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, contactFragment).commit();
        }
        return view;
    }
}

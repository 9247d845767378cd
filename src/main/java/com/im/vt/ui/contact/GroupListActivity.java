/*
 * Hosts a GroupListFragment for one organization. The id arrives in the "organizationid" extra, is
 * kept in a field and is passed to the fragment as an argument under the same key.
 */
package com.im.vt.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;

public class GroupListActivity extends BaseNavigationBarActivity {
    /**
     * Organization ID
     */
    public int organizationId = -1;

    public static void startGroupListActivity(Activity context, int organizationID) {
        Intent intent = new Intent(context, GroupListActivity.class);
        intent.putExtra("organizationid", organizationID);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        organizationId = getIntent().getIntExtra("organizationid", -1);
        setTitle(getString(R.string.group_list_title));
        setLeftDrawable(R.drawable.ic_back_black);
    }


    @Override
    public View onCreateView(Bundle savedInstanceState) {
        // The extra is read here too, so the fragment argument does not depend on onCreate having
        // set the field first.
        organizationId = getIntent().getIntExtra("organizationid", -1);
        Fragment fragment = new GroupListFragment();
        Bundle arg = new Bundle();
        arg.putInt("organizationid", organizationId);
        fragment.setArguments(arg);
        View view = getLayoutInflater().inflate(R.layout.activity_group_list, null);
        // The fragment is added only on first creation. After the activity is recreated, the
        // fragment manager restores the earlier fragment, and adding again would create a
        // duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
        return view;
    }
}

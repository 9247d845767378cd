/*
 * Screen that lists web apps to add. It sets the container layout, the back icon and the title,
 * and opens the app search screen when the search bar is tapped. The RequiresPresenter annotation
 * ties it to AddApplicationPresenter, which fills the list with a sectioned adapter. Leaving the
 * screen, by the back key or by the left toolbar icon, always reports RESULT_OK to the activity
 * that started it for a result.
 */
package com.im.vt.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.WebApp;

@RequiresPresenter(AddApplicationPresenter.class)
public class AddApplicationActivity extends NavigationListActivity<AddApplicationPresenter, WebApp> {
    /**
     * Request code that the starting activity can match to learn that this screen has closed.
     */
    public static final int ADD_APP_REQUEST_CODE = 1;

    @BindView(R.id.search_layout)
    RelativeLayout search_layout;

    public static void startAddApplicationActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, AddApplicationActivity.class);
        context.startActivityForResult(intent, ADD_APP_REQUEST_CODE);
    }

    @Override
    public ListConfig getConfig() {
        return super.getConfig().setContainerLayoutRes(R.layout.activity_add_application_list);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every exit, whether or not anything was favorited, so the caller
        // always gets a result it can react to.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Calls super first so that the base class still handles its own views before the search
        // bar check.
        super.onClick(v);
        if (v.getId() == R.id.search_layout){
            AppSearchListActivity.startAppSearchListActivity(AddApplicationActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(R.string.mine_application);
        // The activity itself is the listener, and onClick routes the tap by view id.
        search_layout.setOnClickListener(this);
    }

    @Override
    public void onLeftCLick() {
        // Reuses the back key path, so the toolbar icon also returns RESULT_OK.
        onBackPressed();
    }
}

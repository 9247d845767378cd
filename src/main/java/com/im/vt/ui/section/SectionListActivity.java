/*
 * Screen for the sectioned contact list. The list and its presenter wiring come from
 * NavigationListActivity, and the RequiresPresenter annotation attaches
 * SectionListActivityPresenter, which builds and fills the adapter. A static helper starts this
 * screen from any caller Activity with an explicit Intent.
 */
package com.im.vt.ui.section;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.NavigationListActivity;

@RequiresPresenter(SectionListActivityPresenter.class)
public class SectionListActivity extends NavigationListActivity<SectionListActivityPresenter,Object> {


    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static void startSectionListActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SectionListActivity.class);
        activity.startActivity(intent);
    }

}

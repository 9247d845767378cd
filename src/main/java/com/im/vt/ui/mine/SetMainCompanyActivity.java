/*
 * Opens a titled list screen for choosing the main company. Its presenter builds the sectioned
 * adapter and fills it. The static starter ignores a launch that follows too quickly after the
 * previous one.
 */
package com.im.vt.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.utils.ClickUtils;

@RequiresPresenter(SetMainCompanyActivityPresenter.class)
public class SetMainCompanyActivity extends NavigationListActivity<SetMainCompanyActivityPresenter, OrganizationDetail> {

    public static void startSetMainCompanyActivity(Activity context){
        // Drops repeated taps so that a double tap does not open two copies of the screen.
        if(ClickUtils.isFastDoubleClick()){
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, SetMainCompanyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen title reuses the same string as the presenter's "set main company" popup
        // item.
        setTitle(getString(R.string.main_company_title));
        setLeftDrawable(R.drawable.ic_back);
        hideBottomLine();
    }

}

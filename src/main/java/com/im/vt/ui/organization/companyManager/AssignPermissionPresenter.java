/*
 * Presenter for AssignPermissionActivity that only defers to BasePresenter; all permission state
 * lives in the activity.
 */
package com.im.vt.ui.organization.companyManager;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;

public class AssignPermissionPresenter extends BasePresenter<AssignPermissionActivity> {

    @Override
    public void onCreateView(@NonNull AssignPermissionActivity view) {
        super.onCreateView(view);
    }
}

/*
 * Presenter for AddContactActivity with no behaviour of its own; both lifecycle overrides only
 * forward to BasePresenter.
 */
package com.im.vt.ui.contact;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;

public class AddContactActivityPresenter extends BasePresenter<AddContactActivity> {


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateView(@NonNull AddContactActivity view) {
        super.onCreateView(view);

    }



}

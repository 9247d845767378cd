/*
 * Presenter for PushMomentAuthActivity that adds no behaviour beyond the base presenter.
 */
package com.im.vt.ui.discovery;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;

public class PushMomentAuthPresenter extends BasePresenter<PushMomentAuthActivity> {

    @Override
    public void onCreateView(@NonNull PushMomentAuthActivity view) {
        super.onCreateView(view);
    }
}

package com.im.vt.app;

import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.expansion.overlay.ViewExpansionDelegate;
import com.im.vt.ext.DialogExtKt;

/**
 * The app's overlays for BaseActivity screens: progress uses the app's shared loading dialog;
 * the error page and custom overlays are the framework's.
 */
public class BMViewExpansionDelegate extends ViewExpansionDelegate {

    public BMViewExpansionDelegate(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void showProgressDialog(String title, boolean cancelable) {
        DialogExtKt.showLoading(getActivity(), title, cancelable);
    }

    @Override
    public void dismissProgressDialog() {
        DialogExtKt.hideLoading(getActivity());
    }
}

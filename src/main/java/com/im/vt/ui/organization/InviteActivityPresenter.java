/*
 * Presenter for InviteActivity that declares only a log tag constant.
 */
package com.im.vt.ui.organization;

import com.framework.mvp.expansion.BasePresenter;

public class InviteActivityPresenter extends BasePresenter<InviteActivity> {
    private static final String TAG =  "InviteActivityPresenter";
}

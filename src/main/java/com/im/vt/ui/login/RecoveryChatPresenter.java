/*
 * Presenter attached to RecoveryChatActivity; onCreateView only forwards to the base presenter, so
 * nothing is loaded or shown when the view attaches.
 */
package com.im.vt.ui.login;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.im.vt.db.UserInfoRealm;

public class RecoveryChatPresenter extends BasePresenter<RecoveryChatActivity> {

    private UserInfoRealm userInfo;

    @Override
    public void onCreateView(@NonNull RecoveryChatActivity view) {
        super.onCreateView(view);
    }
}

/*
 * Screen whose presenter is RecoveryChatPresenter through the annotation; onCreate only runs the
 * base navigation-bar setup and adds no views or listeners of its own.
 */
package com.im.vt.ui.login;

import android.os.Bundle;

import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.NavigationBarActivity;

@RequiresPresenter(RecoveryChatPresenter.class)
public class RecoveryChatActivity extends NavigationBarActivity<RecoveryChatPresenter> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}

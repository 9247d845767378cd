/*
 * Feeds the cached current user into MineFragment.initView(VTUser), once when the view is created
 * and again whenever getUserInfo is called.
 */
package com.im.vt.ui.mine;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.im.vt.db.VtUserCache;

public class MineFragmentPresenter extends BasePresenter<MineFragment> {

    public void getUserInfo() {
        getView().initView(VtUserCache.getInstance().getVTUser());
    }

    @Override
    public void onCreateView(@NonNull MineFragment view) {
        super.onCreateView(view);
        getUserInfo();
    }
}

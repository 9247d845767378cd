/*
 * Presenter for LockScreenSettingActivity that adds nothing to BasePresenter.
 */
package com.im.vt.ui.mine;

import com.framework.mvp.expansion.BasePresenter;

public class LockScreenSettingPresenter extends BasePresenter<LockScreenSettingActivity> {
}

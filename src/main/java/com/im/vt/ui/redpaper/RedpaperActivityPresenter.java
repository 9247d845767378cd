/*
 * Presenter for RedpaperActivity, adding nothing to the base presenter.
 */
package com.im.vt.ui.redpaper;

import com.framework.mvp.expansion.BasePresenter;

public class RedpaperActivityPresenter extends BasePresenter<RedpaperActivity> {


}

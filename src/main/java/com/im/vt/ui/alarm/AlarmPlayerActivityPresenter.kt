/*
 * Empty presenter attached to AlarmPlayerActivity through its RequiresPresenter annotation.
 */
package com.im.vt.ui.alarm

import com.framework.mvp.expansion.BasePresenter

class AlarmPlayerActivityPresenter : BasePresenter<AlarmPlayerActivity>() {
}

/*
 * Presenter bound to MapLocationActivity, adding nothing to BasePresenter.
 */
package com.im.vt.ui.chat.location

import com.framework.mvp.expansion.BasePresenter

class MapLocationPresenter : BasePresenter<MapLocationActivity>()

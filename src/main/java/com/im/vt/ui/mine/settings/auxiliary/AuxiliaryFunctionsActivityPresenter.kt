/*
 * Empty presenter bound to AuxiliaryFunctionsActivity that adds nothing to BasePresenter.
 */
package com.im.vt.ui.mine.settings.auxiliary

import com.framework.mvp.expansion.BasePresenter

class AuxiliaryFunctionsActivityPresenter : BasePresenter<AuxiliaryFunctionsActivity>() {

}

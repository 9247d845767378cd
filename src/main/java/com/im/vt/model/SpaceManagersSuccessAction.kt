package com.im.vt.model

import com.common.util.CommonCallback

/**
 * Handler invoked after the space managers have been updated successfully.
 *
 * @property callback Handler notified of the successful update
 */
class SpaceManagersSuccessAction(private val callback: CommonCallback<Boolean>) : (Boolean?) -> Unit {

    /**
     * Notifies the callback of success.
     *
     * @param it Emitted value (not used; success is always reported as true)
     */
    override fun invoke(it: Boolean?) {
        // Always reports true, even when the emitted value is false or null.
        callback.onSuccess(true)
    }
}

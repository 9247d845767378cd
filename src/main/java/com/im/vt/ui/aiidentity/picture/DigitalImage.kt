/*
 * Tracks one image's url, upload state and model state; the image counts as given up when giveUpId
 * equals the id derived from its model state.
 */
package com.im.vt.ui.aiidentity.picture

class DigitalImage {
    var url: String? = null
    var uploadState: UploadState = UploadState.None
    var giveUpId: String? = null
    var modelState: ImageModelState? = null

    fun isGiveUp(): Boolean = modelState?.let { isGiveUp(it) } ?: false

    fun isGiveUp(state: ImageModelState): Boolean =
        !(giveUpId == null || giveUpId.isNullOrBlank()) && giveUpId == ImageModelState.toUniqueId(state)
}

/*
 * Umeng share callback that toasts failure on error and success on result, while start and cancel
 * do nothing.
 */
package com.im.vt.ui.discoverynew

import com.common.util.Utils
import com.im.vt.R
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareImgListener : UMShareListener {
    /**
     * A cancelled share shows no toast at all.
     */
    override fun onCancel(p0: SHARE_MEDIA?) {

    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
        Utils.toast(R.string.str_share_failed)
    }

    override fun onResult(p0: SHARE_MEDIA?) {
        Utils.toast(R.string.str_share_success)
    }

    override fun onStart(p0: SHARE_MEDIA?) {

    }
}

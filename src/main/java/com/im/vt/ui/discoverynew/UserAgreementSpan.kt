/*
 * Makes a span of text open the user agreement: a tap starts WebActivity with a blank title and
 * the URL from AppUtil.getUserAgreement.
 */
package com.im.vt.ui.discoverynew

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.im.vt.R
import com.im.vt.ui.common.WebActivity
import com.im.vt.utils.AppUtil

class UserAgreementSpan(
    val activity: Activity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.startActivity(
            Intent(
                activity,
                WebActivity::class.java
            ).putExtra("key_web_title", " ").putExtra("key_web_url", AppUtil.getUserAgreement(activity))
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base styling runs first, so the two lines below replace its underline and link
        // color.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = activity.getColor(R.color.colorBlueLight)
    }
}

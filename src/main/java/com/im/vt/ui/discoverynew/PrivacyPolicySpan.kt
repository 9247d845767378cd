/*
 * Makes a span of text open the privacy policy page: a tap starts WebActivity with a blank title
 * and the URL from AppUtil.getPrivacyPolicy.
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

class PrivacyPolicySpan(
    val activity: Activity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.startActivity(
            Intent(
                activity,
                WebActivity::class.java
            ).putExtra("key_web_title", " ").putExtra("key_web_url", AppUtil.getPrivacyPolicy(activity))
        )
    }

    /**
     * Does not call the base styling, so the span shows only the light-blue color set here, with
     * no underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = activity.getColor(R.color.colorBlueLight)
    }
}

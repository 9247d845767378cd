/*
 * Shows a fixed layout with a close icon set as the left drawable and a network-disconnect title
 * string, and is opened through a companion helper that filters rapid repeat taps.
 */
package com.im.vt.ui.old

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.im.vt.R
import com.im.vt.ui.login.VerificationActivityPresenter
import com.im.vt.utils.ClickUtils

class ExclamationActivity : BaseNavigationBarActivity<VerificationActivityPresenter>() {

    override fun onCreateView(savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.activity_exclamation, null)
    }

    var content: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLeftDrawable(R.drawable.icon_close)
        setTitle(R.string.disconnect_network)
    }

    companion object {
        /**
         * Returns without starting anything whenever ClickUtils.isFastDoubleClick() is true;
         * otherwise it starts the activity with the given context.
         */
        fun startVerificationActivity(context: Context) {
            if (ClickUtils.isFastDoubleClick()) {
                return
            }
            val intent = Intent(context, ExclamationActivity::class.java)
            context.startActivity(intent)
        }
    }
}

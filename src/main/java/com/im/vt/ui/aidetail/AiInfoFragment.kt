/*
 * Shows an AI bot's character text inside the bottom sheet held in the dialog field, which must be
 * assigned before the view is created. Tapping the text lets it grow to full height, fully opens
 * the sheet, hides the expand button and enables link clicks. Text of four lines or fewer gets the
 * same treatment at once, without opening the sheet.
 */
package com.im.vt.ui.aidetail

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.im.vt.R
import com.im.vt.ui.discoverynew.clickNoRepeat

class AiInfoFragment : Fragment(R.layout.fragment_ai_info_page) {

    lateinit var dialog: AiDetailPopDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout-id constructor makes super inflate fragment_ai_info_page.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val tvInfo = view?.findViewById<TextView>(R.id.tvInfo)
        val btnExpand = view?.findViewById<ImageView>(R.id.btnExpand)
        tvInfo?.clickNoRepeat {
            tvInfo.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            tvInfo.requestLayout()
            dialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            btnExpand?.visibility = View.GONE
            tvInfo.setMovementMethod(LinkMovementMethod.getInstance())
        }

        // Any exception while formatting the HTML is swallowed, leaving the text as the layout
        // defines it.
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvInfo?.setText(
                    Html.fromHtml(
                        getString(R.string.prefix_info, dialog.aiBotInfo.character),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                )
            } else {
                tvInfo?.setText(Html.fromHtml(getString(R.string.prefix_info, dialog.aiBotInfo.character)))
            }
        }

        // lineCount is only valid after layout, so the check is posted to run after the view has
        // been measured.
        tvInfo?.post {
            if (tvInfo.lineCount <= 4) {
                tvInfo.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tvInfo.requestLayout()
                btnExpand?.visibility = View.GONE
                tvInfo.setMovementMethod(LinkMovementMethod.getInstance())
            }
        }

        return view
    }
}

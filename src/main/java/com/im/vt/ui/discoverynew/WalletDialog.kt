/*
 * Dialog pinned to the bottom of the screen at full width that lists wallet apps. Its constructor
 * inflates the layout, fills a WalletAdapter with the given list and connects the callbacks.
 * Tapping an item or the cancel button dismisses the dialog before it calls clickItem or cancel.
 */
package com.im.vt.ui.discoverynew

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

import com.im.vt.R
import com.im.vt.databinding.DialogWalletBinding

class WalletDialog(
    activity: Activity,
    list: List<AppInfo>,
    val clickItem: (AppInfo)->Unit,
    val cancel: () -> Unit
) : Dialog(activity, R.style.DialogTheme) {

    init {
        val binding = DialogWalletBinding.inflate(layoutInflater)

        setContentView(binding.root)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.decorView.setPadding(0, 0, 0, 0)

            // The new width and height apply only once the attributes are assigned back to the
            // window.
            val layoutParams: WindowManager.LayoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
        }
        // A touch outside the dialog dismisses it without calling the cancel callback, which only
        // btnCancel calls.
        setCanceledOnTouchOutside(true)

        val adapter = WalletAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setNewData(list)
        adapter.setOnItemClickListener { adapter, view, position ->
            dismiss()
            clickItem(adapter.getItem(position) as AppInfo)
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
            cancel.invoke()
        }

    }
}

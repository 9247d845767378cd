/*
 * Shows a permission prompt built from PermissionDialogBinding, with a title, an info text and
 * complete/cancel buttons, in place of the standard AlertDialog content. Each Builder setter is
 * overridden to fill the binding directly and return this type so that calls can be chained. The
 * AlertDialog itself is made lazily from the Builder. show() displays it and then applies blur, a
 * transparent background and a reduced width to its window.
 */
package com.im.vt.ui.common

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import com.im.vt.databinding.PermissionDialogBinding
import com.im.vt.utils.PxUtil

class PermissionDialog(private val context: Activity,
                    message: String? = null):
    AlertDialog.Builder(context) {
    private val binding: PermissionDialogBinding = PermissionDialogBinding.inflate(context.layoutInflater)

    /**
     * Created on first access, by show() or by a button click. Builder settings made after that,
     * such as cancelability, no longer affect this instance.
     */
    private val dialog: AlertDialog by lazy {
        create()
    }

    override fun getContext(): Activity = context

    constructor(activity: Activity, message: Int) : this(activity, activity.getString(message))

    /**
     * Setting the view before create() runs makes the binding's layout the dialog content. The
     * message may be null, which shows no text.
     */
    init {
        setView(binding.root)
        binding.tvInfo.text = message
    }


    /**
     * Any id other than the positive or negative button constant does nothing.
     */
    fun setButtonEnabled(btnId: Int, enabled: Boolean) = when (btnId) {
        DialogInterface.BUTTON_POSITIVE -> binding.tvComplete.isEnabled = enabled
        DialogInterface.BUTTON_NEGATIVE -> binding.tvCancel.isEnabled = enabled
        else -> Unit
    }


    override fun show(): AlertDialog {
        dialog.show()
        // Background blur is applied only on API level S and above; older devices get only the
        // transparent background and width change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            dialog.window?.setBackgroundBlurRadius(10)
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width becomes the display width in pixels minus PxUtil.getDp(100), written back
        // through the attributes setter so that the window updates.
        dialog.window?.attributes?.apply {
            width = context.resources.displayMetrics.widthPixels - PxUtil.getDp(100)
            dialog.window?.attributes = this
        }
        return dialog
    }

    override fun setCancelable(cancelable: Boolean): PermissionDialog {
        super.setCancelable(cancelable)
        return this
    }

    override fun setMessage(@StringRes messageId: Int): PermissionDialog {
        binding.tvInfo.setText(messageId)
        return this
    }

    override fun setNegativeButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?): PermissionDialog {
        return setNegativeButton(context.getString(textId), listener)
    }

    override fun setPositiveButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?): PermissionDialog {
        return setPositiveButton(context.getString(textId), listener)
    }

    /**
     * A titleId of 0 hides the title view and keeps whatever text it had before.
     */
    override fun setTitle(@StringRes titleId: Int): PermissionDialog {
        if (titleId != 0) binding.tvTitle.setText(titleId)
        binding.tvTitle.visibility = if (titleId != 0) View.VISIBLE else View.GONE
        return this
    }

    override fun setMessage(message: CharSequence?): PermissionDialog {
        binding.tvInfo.text = message
        return this
    }

    override fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): PermissionDialog {
        binding.tvCancel.text = text
        binding.tvCancel.setOnClickListener {
            // When a listener is given, its Unit result stops the elvis from dismissing, so the
            // listener must close the dialog itself. Without one, a click simply dismisses.
            listener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)?:dialog.dismiss()
        }
        binding.tvCancel.visibility = View.VISIBLE
        return this
    }

    override fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): PermissionDialog {
        binding.tvComplete.text = text
        binding.tvComplete.setOnClickListener {
            listener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)?:dialog.dismiss()
        }
        binding.tvComplete.visibility = View.VISIBLE
        return this
    }

    override fun setTitle(title: CharSequence?): PermissionDialog {
        binding.tvTitle.text = title
        // The title is hidden only for null; empty text stays visible.
        binding.tvTitle.visibility = if (title != null) View.VISIBLE else View.GONE
        return this
    }


}

/*
 * Builds a custom-layout alert dialog whose title, message and two buttons live in an inflated
 * DialogMessageBinding instead of the stock AlertDialog views. The Builder setters are overridden
 * to write straight into the binding and to return this class for chaining. The real AlertDialog
 * is created lazily from the Builder on first use. show() displays that one dialog and then
 * restyles its window.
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

import com.im.vt.databinding.DialogMessageBinding
import com.im.vt.utils.PxUtil

class MessageDialog(private val context: Activity,
                    message: String? = null):
    AlertDialog.Builder(context) {
    private val binding: DialogMessageBinding = DialogMessageBinding.inflate(context.layoutInflater)

    /**
     * Created once, on first access by show() or by a button click. Builder options such as
     * setCancelable reach it only if they are set before that point.
     */
    private val dialog: AlertDialog by lazy {
        create()
    }

    override fun getContext(): Activity = context

    constructor(activity: Activity, message: Int) : this(activity, activity.getString(message))

    /**
     * The view is attached to the Builder here so that create() picks it up. A null message leaves
     * the text empty.
     */
    init {
        setView(binding.root)
        binding.message.text = message
    }


    /**
     * Ids other than BUTTON_POSITIVE and BUTTON_NEGATIVE are ignored.
     */
    fun setButtonEnabled(btnId: Int, enabled: Boolean) = when (btnId) {
        DialogInterface.BUTTON_POSITIVE -> binding.btnOk.isEnabled = enabled
        DialogInterface.BUTTON_NEGATIVE -> binding.btnCancel.isEnabled = enabled
        else -> Unit
    }


    override fun show(): AlertDialog {
        dialog.show()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            dialog.window?.setBackgroundBlurRadius(10)
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The attributes are edited in place and assigned back so that the window applies the new
        // width: the screen width minus PxUtil.getDp(100).
        dialog.window?.attributes?.apply {
            width = context.resources.displayMetrics.widthPixels - PxUtil.getDp(100)
            dialog.window?.attributes = this
        }
        return dialog
    }

    override fun setCancelable(cancelable: Boolean): MessageDialog {
        super.setCancelable(cancelable)
        return this
    }

    override fun setMessage(@StringRes messageId: Int): MessageDialog {
        binding.message.setText(messageId)
        return this
    }

    override fun setNegativeButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?): MessageDialog {
        return setNegativeButton(context.getString(textId), listener)
    }

    override fun setPositiveButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?): MessageDialog {
        return setPositiveButton(context.getString(textId), listener)
    }

    /**
     * A titleId of 0 hides the title and does not clear its earlier text.
     */
    override fun setTitle(@StringRes titleId: Int): MessageDialog {
        if (titleId != 0) binding.title.setText(titleId)
        binding.title.visibility = if (titleId != 0) View.VISIBLE else View.GONE
        return this
    }

    override fun setMessage(message: CharSequence?): MessageDialog {
        binding.message.text = message
        return this
    }

    override fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): MessageDialog {
        binding.btnCancel.text = text
        binding.btnCancel.setOnClickListener {
            // A non-null listener returns Unit, so the elvis branch is skipped and the dialog
            // stays open unless the listener dismisses it. Only a null listener dismisses
            // automatically.
            listener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)?:dialog.dismiss()
        }
        binding.layoutCancel.visibility = View.VISIBLE
        return this
    }

    override fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): MessageDialog {
        binding.btnOk.text = text
        binding.btnOk.setOnClickListener {
            listener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)?:dialog.dismiss()
        }
        binding.layoutOk.visibility = View.VISIBLE
        return this
    }

    override fun setTitle(title: CharSequence?): MessageDialog {
        binding.title.text = title
        // Only null hides the title; an empty string keeps it visible.
        binding.title.visibility = if (title != null) View.VISIBLE else View.GONE
        return this
    }


}

/*
 * Asks the user to confirm a delete. The confirm button runs the caller's action and then closes
 * the dialog, while cancel only closes it. The window is fixed at 300dp wide, with a transparent
 * background so that only the inflated layout is drawn.
 */
package com.im.vt.ui.createAi.chatStyle

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import com.blankj.utilcode.util.ConvertUtils
import com.im.vt.databinding.DialogChatStyleDeleteBinding
import com.im.vt.ui.discoverynew.clickNoRepeat

class ChatStyleDeleteDialog(context: Context, onClick: () -> Unit) : AlertDialog(context) {
    private val binding = DialogChatStyleDeleteBinding.inflate(LayoutInflater.from(context))

    init {
        setView(binding.root)
        binding.cancel.setOnClickListener {
            dismiss()
        }
        // The action runs before dismiss, so it executes even though the dialog is closing.
        binding.confirm.clickNoRepeat {
            onClick()
            dismiss()
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show() {
        super.show()
        // The size is applied after super.show(), once the window is showing, and the height wraps
        // the content.
        window?.setLayout(ConvertUtils.dp2px(300f), WindowManager.LayoutParams.WRAP_CONTENT)
    }
}

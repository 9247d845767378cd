@file:JvmName("ViewHolderBinding")

package com.im.vt.utils

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseViewHolder

/** Function form of [BaseViewHolder.getBinding]: the row's binding, created once and kept on the item view. */
fun <VB : ViewBinding> getBinding(holder: BaseViewHolder, bind: (View) -> VB): VB = holder.getBinding(bind)

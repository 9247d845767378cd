/*
 * Caches a ViewBinding on the holder's item view under tag key Int.MIN_VALUE, so bind runs once
 * per item view and later calls reuse it.
 */
package com.im.vt.utils

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseViewHolder

fun <VB : ViewBinding> BaseViewHolder.getBinding(bind: (View) -> VB): VB {
    val vb = itemView.getTag(Int.MIN_VALUE)
    if (vb != null && vb is ViewBinding) {
        return vb as VB
    } else {
        val vb2 = bind.invoke(itemView)
        itemView.setTag(Int.MIN_VALUE, vb2)
        return vb2
    }
}

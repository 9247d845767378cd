/*
 * Holds a ViewBinding as a RecyclerView holder on its root, running optional initRun once when
 * constructed.
 */
package com.im.vt.ui.view

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBindingHolder<T : ViewBinding>(val binding: T, initRun: ((holder: ViewBindingHolder<T>) -> Unit)? = null) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        initRun?.invoke(this)
    }
}

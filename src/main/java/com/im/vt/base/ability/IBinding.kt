package com.im.vt.base.ability

import androidx.viewbinding.ViewBinding

/**
 * A screen whose views come from a ViewBinding it inflates itself.
 */
interface IBinding<B : ViewBinding> {
    fun getViewBinding(): B
}

package com.im.vt.base.ability

import androidx.lifecycle.ViewModel

/**
 * A screen that builds its own ViewModel.
 */
interface IViewModel<V : ViewModel> {
    fun createViewModel(): V
}

/*
 * Base fragment that creates its ViewModel through createViewModel in onCreate, before the base
 * onCreate runs, and adds no teardown of its own.
 */
package com.im.vt.base.mvvm

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.im.vt.base.BaseFragment
import com.im.vt.base.ability.IViewModel

abstract class MvvmFragment<V : ViewModel> : BaseFragment(), IViewModel<V> {
    lateinit var viewModel: V

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = createViewModel()
        super.onCreate(savedInstanceState)
    }
}

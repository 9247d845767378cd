/*
 * Base activity that gets its ViewModel from createViewModel before the base onCreate, so
 * viewModel is already set when that call runs.
 */
package com.im.vt.base.mvvm

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.im.vt.base.BaseActivity
import com.im.vt.base.ability.IViewModel

abstract class MvvmActivity<V : ViewModel> : BaseActivity(), IViewModel<V> {
    lateinit var viewModel: V

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = createViewModel()
        super.onCreate(savedInstanceState)
    }

}

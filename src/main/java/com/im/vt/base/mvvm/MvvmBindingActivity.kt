/*
 * Base activity that creates its view binding, then its ViewModel, both before the base onCreate.
 * Any setContentView call made with a layout ID is redirected to the binding's root view.
 */
package com.im.vt.base.mvvm

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

import com.im.vt.base.BaseActivity
import com.im.vt.base.ability.IBinding
import com.im.vt.base.ability.IViewModel

abstract class MvvmBindingActivity<B : ViewBinding, V : ViewModel> : BaseActivity(), IBinding<B>,
    IViewModel<V> {
    lateinit var binding: B
    lateinit var viewModel: V

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = getViewBinding()
        viewModel = createViewModel()
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(layoutResID: Int) {
        // Whatever layout ID is passed in, the binding's root is shown instead.
        setContentView(binding.root)
    }
}

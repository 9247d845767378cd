/*
 * Base activity that creates its view binding and then its presenter, both before the base
 * onCreate. Any setContentView call made with a layout ID is redirected to the binding's root
 * view. The presenter is destroyed after super.onDestroy returns.
 */
package com.im.vt.base.mvp

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.im.vt.base.BaseActivity
import com.im.vt.base.BasePresenter
import com.im.vt.base.ability.IBaseView
import com.im.vt.base.ability.IBinding
import com.im.vt.base.ability.IPresenter

abstract class MvpBindingActivity<B : ViewBinding, P : BasePresenter<out IBaseView>> : BaseActivity(),
    IBinding<B>, IPresenter<P> {
    lateinit var binding: B
    lateinit var presenter: P
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = getViewBinding()
        presenter = createPresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun setContentView(layoutResID: Int) {
        // The layoutResID argument is ignored, and binding must already be set, which onCreate
        // ensures before the base call.
        setContentView(binding.root)
    }

}

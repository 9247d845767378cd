/*
 * Base fragment that builds its view binding and its presenter in onCreate, before the base
 * onCreate runs. It then hands the binding's root to the base class as the fragment's content
 * view.
 */
package com.im.vt.base.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.im.vt.base.BaseFragment
import com.im.vt.base.BasePresenter
import com.im.vt.base.ability.IBaseView
import com.im.vt.base.ability.IBinding
import com.im.vt.base.ability.IPresenter

abstract class MvpBindingFragment<B : ViewBinding, P : BasePresenter<out IBaseView>> : BaseFragment(),
    IBinding<B>, IPresenter<P> {
    lateinit var binding: B
    lateinit var presenter: P

    override fun getContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Returns the root of the binding made in onCreate; inflater and container are unused.
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = getViewBinding()
        presenter = createPresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released only after the base class has finished its own teardown.
        presenter.onDestroy()
    }
}

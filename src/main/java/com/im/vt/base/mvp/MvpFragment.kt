/*
 * Base fragment whose presenter is tied to the view, not the fragment: each onViewCreated destroys
 * any earlier presenter and then builds a fresh one.
 */
package com.im.vt.base.mvp

import android.os.Bundle
import android.view.View

import com.im.vt.base.BaseFragment
import com.im.vt.base.BasePresenter
import com.im.vt.base.ability.IBaseView
import com.im.vt.base.ability.IPresenter

abstract class MvpFragment<P : BasePresenter<out IBaseView>> : BaseFragment(),
    IPresenter<P> {

    lateinit var presenter: P

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onViewCreated(view: View,  savedInstanceState: Bundle?) {
        // The check is needed because presenter is still unset on the first view creation, and
        // reading it then would throw.
        if (::presenter.isInitialized) presenter.onDestroy()
        presenter = createPresenter()
        super.onViewCreated(view, savedInstanceState)
    }
}

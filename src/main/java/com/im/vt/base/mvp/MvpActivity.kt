/*
 * Base activity that holds one presenter, built by createPresenter in onCreate and sent onDestroy
 * once the activity's own teardown is done.
 */
package com.im.vt.base.mvp

import android.os.Bundle

import com.im.vt.base.BaseActivity
import com.im.vt.base.BasePresenter
import com.im.vt.base.ability.IBaseView
import com.im.vt.base.ability.IPresenter

abstract class MvpActivity<P : BasePresenter<out IBaseView>> : BaseActivity(), IPresenter<P> {

    lateinit var presenter: P

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so presenter is initialized for anything that base call
        // runs.
        presenter = createPresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}

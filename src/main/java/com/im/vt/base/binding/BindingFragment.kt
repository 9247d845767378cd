/*
 * Supplies a BaseFragment's view from a ViewBinding that the subclass builds in getViewBinding.
 */
package com.im.vt.base.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.im.vt.base.BaseFragment
import com.im.vt.base.ability.IBinding

/**
 * A BaseFragment without presenter whose view is binding.root.
 */
abstract class BindingFragment<B : ViewBinding> : BaseFragment(), IBinding<B> {
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        // Made before super.onCreate so that binding is ready when getContentView is asked for the
        // view; this one binding is reused each time the view is requested.
        binding = getViewBinding()
        super.onCreate(savedInstanceState)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }
}

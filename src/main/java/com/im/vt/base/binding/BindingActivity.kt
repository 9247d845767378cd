package com.im.vt.base.binding

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.im.vt.base.BaseActivity
import com.im.vt.base.ability.IBinding

/**
 * A BaseActivity without presenter whose content is binding.root.
 */
abstract class BindingActivity<B : ViewBinding> : BaseActivity(), IBinding<B> {
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, whose setContentView shows binding.root.
        binding = getViewBinding()
        super.onCreate(savedInstanceState)
    }

    /**
     * The layout id only says that there is content; binding.root is shown instead.
     */
    override fun setContentView(layoutResID: Int) {
        setContentView(binding.root)
    }
}

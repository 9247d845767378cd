/*
 * Hosts the confirm step fragment and must be launched through startForCreate or startForModify.
 * Those methods store FLAG_CREATE or FLAG_MODIFY under the method extra that getFlag reads back.
 */
package com.im.vt.ui.createAi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.databinding.ActivityCreateAiStep2Binding

class CreateAiImageConfirmActivity : BaseActivity<BasePresenter<*>?>() {
    /**
     * Inflated lazily on first access, which happens in setContentView during onCreate.
     */
    private val binding by lazy {
        ActivityCreateAiStep2Binding.inflate(layoutInflater)
    }

    companion object {
        private const val PARAM_METHOD = "method"
        const val FLAG_MODIFY = 0
        const val FLAG_CREATE = 1

        /**
         * Returns -1 when the extra is absent, which is the value onCreate rejects.
         */
        fun getFlag(intent: Intent): Int {
            return intent.getIntExtra(PARAM_METHOD, -1)
        }

        fun startForCreate(context: Context) {
            val intent = Intent(context, CreateAiImageConfirmActivity::class.java)
            intent.putExtra(PARAM_METHOD, FLAG_CREATE)
            context.startActivity(intent)
        }

        fun startForModify(context: Context) {
            val intent = Intent(context, CreateAiImageConfirmActivity::class.java)
            intent.putExtra(PARAM_METHOD, FLAG_MODIFY)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launching with a plain intent makes require throw IllegalArgumentException before any
        // layout is set.
        require(getFlag(intent) != -1) { "使用Companion方法启动" }
        setContentView(binding.root)
        // Skipped after recreation because the restored fragment is already in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, CreateAiImageConfirmFragment())
                .commit()
        }
    }
}

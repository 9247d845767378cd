/*
 * Shows a two-tab chat style picker in which the tabs drive a pager whose adapter receives the
 * conversation id. How the screen was started decides what applying a style does. When started
 * from the AI body, the chosen dialogues go back as the activity result. When started from a
 * conversation, the style is applied through the view model. Outside code switches tabs through a
 * shared LiveData via setPage, and the observer posts -1 after each switch so the same index can
 * be requested again. applyStyle moves to the main thread itself, so any coroutine can call it.
 */
package com.im.vt.ui.createAi.chatStyle

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.common.util.Utils
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityAiChatStyleBinding
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.permission.DialogManager
import com.im.vt.ui.aistyle.AiChatDialogue
import com.im.vt.ui.aistyle.AiStyleViewModel
import com.im.vt.ui.aistyle.PreviewAiStyleActivity
import com.im.vt.ui.createAi.AiSessionTemplateActivity
import com.im.vt.ui.createAi.removeOverScrollEffect
import com.im.vt.ui.discoverynew.clickNoRepeat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AiChatStyleActivity : BaseActivity<BasePresenter<Any>>() {

    private val viewModel by viewModels<AiStyleViewModel>()

    private lateinit var binding: ActivityAiChatStyleBinding

    /**
     * Stays empty when the extra is absent; startActivityFromAiBody passes no ids, so both ids are
     * empty on that path.
     */
    private var aiId = ""

    private var conversationId = ""


    private fun initObserver() {
        // Values outside 0..1, such as the -1 posted by resetPageIndex, are ignored. Because
        // postValue is asynchronous, the tab is selected first and the value turns to -1
        // afterwards.
        onPageChange.observe(this@AiChatStyleActivity) {
            if (it in 0..1) {
                resetPageIndex()
                binding.tabLayout.getTabAt(it)?.select()
            }
        }
    }

    private fun initTabs() {

        // The first tab is built in the selected look (white, 17) and the second in the unselected
        // look (translucent white, 15), so the tabs look right before the listener exists.
        val publicTab =
            binding.tabLayout.newTab().setCustomView(R.layout.layout_chat_style_tab_item)
                .setText(R.string.chat_style_chat_module).apply {
                    (customView as TextView).apply {
                        setTextColor(Color.WHITE)
                        setTextSize(17f)
                    }
                }

        val myTab =
            binding.tabLayout.newTab().setCustomView(R.layout.layout_chat_style_tab_item)
                .setText(R.string.chat_style_user_created).apply {
                    (customView as TextView).apply {
                        setTextColor(Color.parseColor("#99FFFFFF"))
                        setTextSize(15f)
                    }
                }
        // The listener is attached only after these calls, so this initial selection does not move
        // the pager, which already starts at item 0.
        binding.tabLayout.addTab(publicTab, true)
        binding.tabLayout.addTab(myTab, false)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    (customView as TextView).apply {
                        setTextColor(Color.WHITE)
                        setTextSize(17f)
                    }
                }
                // Page changes come only from here, because swiping is turned off in initView.
                binding.pager.setCurrentItem(binding.tabLayout.selectedTabPosition, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    (customView as TextView).apply {
                        setTextColor(Color.parseColor("#99FFFFFF"))
                        setTextSize(15f)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun initView() {
        aiId = intent.getStringExtra("aiId") ?: ""
        conversationId = intent.getStringExtra("conversationId") ?: ""

        // The reset button is hidden only for the AI body start; it shows for the conversation
        // start and also when no start code was given.
        binding.tvResetDefault.visibility = if (isFromAiBody()) View.GONE else View.VISIBLE

        binding.pager.removeOverScrollEffect()
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = ChatStylePagerAdapter(this, conversationId)

        binding.back.clickNoRepeat {
            onBackPressed()
        }

        initTabs()

        binding.tvResetDefault.clickNoRepeat {
            // Both handlers return true; the confirm handler starts the reset and shows the toast
            // only when the view model's callback runs.
            DialogManager.showCenterConfirmDialog(this,
                getString(R.string.reset_style_tips),
                getString(R.string.sure),
                getString(R.string.think_again),
                { _, _ ->
                    viewModel.resetDefaultStyle(aiId, conversationId) {
                        Utils.toast(R.string.save_success)
                    }
                    true
                },
                { _, _ ->
                    true
                })
        }
        binding.tvCreateTemplate.clickNoRepeat {
            AiSessionTemplateActivity.startActivity(this)
        }

    }

    /**
     * Order matters here. On the AI body path the result is set before anything else. On the
     * conversation path a false return from use shows a toast and leaves the screen open without
     * recording statistics. With no start code, it goes straight to statistics and finishes.
     */
    suspend fun applyStyle(item: ChatStyleItem) {
        withContext(Dispatchers.Main) {
            showLoading()
            if (isFromAiBody()) {
                setResult(
                    RESULT_OK, Intent().apply {
                        putExtra(
                            DATA_CHAT_STYLE,
                            item.dialogues.toTypedArray()
                        )
                    }
                )
            }
            if (isFromConversation()) {
                val ret = viewModel.use(conversationId, item)
                if (!ret) {
                    Utils.toast(R.string.chat_style_use_fail)
                    hideLoading()
                    return@withContext
                }
            }
            viewModel.useForStatistic(item.id)
            hideLoading()
            Utils.toast(R.string.chat_style_updated)
            finish()
        }
    }


    /**
     * getStartCode defaults to 0, so an intent without the extra matches neither check.
     */
    fun isFromAiBody() = getStartCode(intent) == CODE_START_FROM_AI_BODY

    fun isFromConversation() = getStartCode(intent) == CODE_START_FROM_CONVERSATION

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the preview is cancelled, this screen stays open. On success, the previewed list is
        // forwarded as this screen's result. A null list still finishes, but without result data.
        if (requestCode == 100001) {
            if (resultCode != RESULT_OK) {
                return
            }
            val list = PreviewAiStyleActivity.getData(data)
            list?.apply {
                setResult(
                    RESULT_OK,
                    Intent().apply {
                        putExtra(DATA_CHAT_STYLE, toTypedArray())
                    }
                )
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiChatStyleBinding.inflate(layoutInflater)
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()
        (binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            ImmersionBar.getStatusBarHeight(this)
        setContentView(binding.root)
        initView()
        initObserver()
    }


    companion object {
        const val PAGE_INDEX_PUBLIC = 0
        const val PAGE_INDEX_MINE = 1
        const val DATA_CHAT_STYLE = "dialogues"
        private const val START_CODE = "start_code"
        const val CODE_START_FROM_AI_BODY = 1001
        const val CODE_START_FROM_CONVERSATION = 1002

        /**
         * This lives in the companion, so it outlasts any single activity instance. Its last value
         * persists between launches.
         */
        private val onPageChange = MutableLiveData<Int>()

        private fun getStartCode(intent: Intent): Int = intent.getIntExtra(START_CODE, 0)

        // Clears the requested page so the same index can be requested again
        private fun resetPageIndex() {
            onPageChange.postValue(-1)
        }

        /**
         * The return inside runCatching exits the whole function. A null intent, a missing extra
         * or a failed cast throws, gets logged, and ends in null.
         */
        fun getDialogues(intent: Intent?): List<AiChatDialogue>? {
            kotlin.runCatching {
                return (intent?.getSerializableExtra(DATA_CHAT_STYLE) as Array<AiChatDialogue>).toList()
            }.onFailure {
                it.printStackTrace()
            }
            return null
        }

        fun setPage(index: Int) {
            // A request matching the current value is dropped. For example, if the value is 1,
            // setPage(1) does nothing until the observer has posted -1. The value read here can
            // lag behind a pending post.
            if (onPageChange.value == null || onPageChange.value != index) {
                if (index >= 0) {
                    onPageChange.postValue(index)
                }
            }
        }

        fun startActivityFromAiBody(activity: AppCompatActivity) {
            val intent = Intent(activity, AiChatStyleActivity::class.java).apply {
                putExtra(START_CODE, CODE_START_FROM_AI_BODY)
            }
            // The request code equals CODE_START_FROM_AI_BODY, so callers match 1001 in their
            // result handler and read the list with getDialogues.
            activity.startActivityForResult(intent, CODE_START_FROM_AI_BODY)
        }

        fun startActivityFromConversation(context: Context, aiId: String, conversationId: String) {
            val intent = Intent(context, AiChatStyleActivity::class.java).apply {
                putExtra("aiId", aiId)
                putExtra("conversationId", conversationId)
                putExtra(START_CODE, CODE_START_FROM_CONVERSATION)
            }
            // This start gets no result back, so the conversation path reports success only
            // through viewModel.use and toasts.
            context.startActivity(intent)
        }

    }
}

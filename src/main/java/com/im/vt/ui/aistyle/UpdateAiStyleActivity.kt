/*
 * Keeps the editable dialogue pairs in AiChatStyleAdapter and, on save, sends them one of two ways
 * chosen by the start code extra. startActivityFromAiBody sets CODE_START_FROM_AI_BODY and starts
 * for result, so save hands the filled pairs back under DATA_DIALOGUE for getData to read.
 * startActivity sets a conversation id instead, so save calls AiStyleViewModel.updateStyle under a
 * loading indicator. Both starters pass the initial pairs as an array that getDialogues reads
 * back.
 */
package com.im.vt.ui.aistyle

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.common.util.Utils
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.base.BaseActivity
import com.im.vt.databinding.ActivityUpdateAiStyleBinding
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.ui.discoverynew.clickNoRepeat
import kotlinx.coroutines.launch

/**
 * Edits the sample dialogues of an AI's chat style. From a conversation the change is saved to it;
 * from AI creation the dialogues go back as the result.
 */
class UpdateAiStyleActivity : BaseActivity() {

    private val binding by viewBinding<ActivityUpdateAiStyleBinding>()
    private val viewModel: AiStyleViewModel by viewModels()
    private val adapter = AiChatStyleAdapter()
    /**
     * Empty when started from AI creation; only the updateStyle path reads it.
     */
    private var conversationId = ""

    override fun getContentViewId(): Int = R.layout.activity_update_ai_style

    override fun initView() {
        conversationId = intent.getStringExtra(KEY_CONVERSATION_ID) ?: ""
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        binding.titleBar.tvTitle.setText(R.string.chat_style_chat_module)
        binding.recycler.adapter = adapter
    }

    override fun initData() {
        // With no readable dialogue extra, the list starts with one blank pair to fill in. The
        // copy is mutable because rows are added and removed later.
        adapter.setNewData(getDialogues(intent)?.toMutableList() ?: mutableListOf(AiChatDialogue("", "")))
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickNoRepeat { finish() }
        binding.addChat.clickNoRepeat { adapter.addData(AiChatDialogue("", "")) }
        // A click on a row's menu icon deletes that row.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_menu) adapter.remove(position)
        }
        binding.tvOk.clickNoRepeat { save() }
    }

    private fun save() {
        // Pairs with either side blank are dropped without a warning. Example: ("hi", "hello"),
        // ("hi", "") and (" ", "ok") leave only the first.
        val dialogues = adapter.data.filter { it.sendMsg.isNotBlank() && it.receiveMsg.isNotBlank() }
        if (dialogues.isEmpty()) {
            Utils.toast(R.string.please_check_the_required_fields)
            return
        }
        // From AI creation nothing goes to the server; the caller gets the pairs back as the
        // result.
        if (intent.getIntExtra(START_CODE, 0) == CODE_START_FROM_AI_BODY) {
            setResult(Activity.RESULT_OK, Intent().putExtra(DATA_DIALOGUE, dialogues.toTypedArray()))
            finish()
            return
        }
        lifecycleScope.launch {
            showLoading(this@UpdateAiStyleActivity)
            val isSuccess = viewModel.updateStyle(conversationId, dialogues)
            // Hidden before the branch so the indicator clears on both outcomes; on failure the
            // screen stays open with the edits.
            hideLoading(this@UpdateAiStyleActivity)
            if (isSuccess) {
                Utils.toast(R.string.chat_style_updated)
                finish()
            } else {
                Utils.toast(R.string.chat_style_use_fail)
            }
        }
    }

    companion object {
        const val DATA_DIALOGUE = "dialogues"
        private const val KEY_CONVERSATION_ID = "conversationId"
        private const val START_CODE = "start_code"
        /**
         * Serves both as the start code extra and as the request code of startActivityForResult.
         */
        const val CODE_START_FROM_AI_BODY = 10001

        /** Edits the dialogues of an AI being created; they come back through getData. */
        fun startActivityFromAiBody(context: Activity, data: List<AiChatDialogue>) {
            val intent = Intent(context, UpdateAiStyleActivity::class.java)
                .putExtra(START_CODE, CODE_START_FROM_AI_BODY)
                .putExtra(DATA_DIALOGUE, data.toTypedArray())
            context.startActivityForResult(intent, CODE_START_FROM_AI_BODY)
        }

        /** Edits the dialogues of a conversation and saves them to it. */
        fun startActivity(context: Context, conversationId: String, data: List<AiChatDialogue>) {
            // No start code is set here, so save reads the default 0 and takes the updateStyle
            // path.
            context.startActivity(
                Intent(context, UpdateAiStyleActivity::class.java)
                    .putExtra(KEY_CONVERSATION_ID, conversationId)
                    .putExtra(DATA_DIALOGUE, data.toTypedArray())
            )
        }

        /**
         * Null for a null intent or for a result without a readable dialogue array.
         */
        fun getData(intent: Intent?): List<AiChatDialogue>? = intent?.let { getDialogues(it) }

        /**
         * A missing extra or one of another type makes the cast throw, which runCatching turns
         * into null.
         */
        @Suppress("UNCHECKED_CAST")
        private fun getDialogues(intent: Intent): List<AiChatDialogue>? =
            runCatching { (intent.getSerializableExtra(DATA_DIALOGUE) as Array<AiChatDialogue>).toList() }.getOrNull()
    }
}

/*
 * Shows a chat style template taken from the launching intent: its name, description, round and
 * use counts, and its dialogues laid out as a chat preview list. initView fills dataList before
 * initData hands it to PreviewStyleAdapter, so the base class must call them in that order.
 * Confirming applies the template to the conversation through AiStyleViewModel when a conversation
 * id is present, then records usage. When launched through startActivityFromStyleList, it also
 * returns the dialogues as an array extra that callers read back with getData.
 */
package com.im.vt.ui.aistyle

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.common.util.Utils
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.base.BaseActivity
import com.im.vt.databinding.ActivityPreviewAiStyleBinding
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.ui.createAi.chatStyle.ChatAiController
import com.im.vt.ui.createAi.chatStyle.ChatStyleItem
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.TextStyleUtil
import kotlinx.coroutines.launch

class PreviewAiStyleActivity : BaseActivity() {

    private val binding by viewBinding<ActivityPreviewAiStyleBinding>()

    private val viewModel: AiStyleViewModel by viewModels()

    private lateinit var adapter: PreviewStyleAdapter
    /**
     * Filled in initView with two entries per dialogue and passed to the adapter in initData.
     */
    private val dataList = arrayListOf<PreviewStyle>()

    private lateinit var template: ChatStyleItem
    private lateinit var conversationId: String

    override fun getContentViewId(): Int = R.layout.activity_preview_ai_style

    override fun initView() {
        // A missing id becomes blank, which later skips applying the style to a conversation but
        // still records usage.
        conversationId = intent.getStringExtra("conversationId") ?: ""
        // The cast has no null check; both start helpers put this extra, so a launch without it
        // fails here.
        template = intent.getSerializableExtra("template") as ChatStyleItem
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        binding.titleBar.tvTitle.setText(R.string.session_style_detail)

        adapter = PreviewStyleAdapter()
        binding.recycler.adapter = adapter

        binding.tvName.text = template.name
        binding.tvDesc.text = template.content

        val roundStr = template.roundNumber.toString()
        val roundText =
            "$roundStr ${getString(R.string.chat_style_round_title)}"
        // Colours only the number part of the text, for example the "5" in "5 <round title>",
        // using the 60% white colour.
        binding.tvChatNum.text =
            TextStyleUtil.getColorText(R.color.transparent_white_60, roundText, roundStr)

        val useStr = template.useNumberStr()
        val useText = "$useStr ${getString(R.string.chat_style_use_title)}"
        binding.tvUseNum.text =
            TextStyleUtil.getColorText(R.color.transparent_white_60, useText, useStr)

        // Each dialogue yields the sent message followed by its reply, so a template with 3
        // dialogues gives 6 preview rows that alternate sides.
        template.dialogues.forEach {
            dataList.add(PreviewStyle(it.sendMsg, true))
            dataList.add(PreviewStyle(it.receiveMsg, false))
        }
    }

    override fun initData() {
        adapter.setNewData(dataList)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickNoRepeat { finish() }
        binding.tvOk.clickNoRepeat {
            // Runs in the lifecycle scope, so the suspending view-model calls are cancelled if the
            // activity is destroyed.
            lifecycleScope.launch {
                showLoading()
                // With a blank conversation id there is nothing to update, so only the statistics
                // call runs.
                if (conversationId.isNotBlank()) {
                    val isSuccess = viewModel.use(conversationId, template)
                    // On failure the loading indicator is hidden and the activity stays open, so
                    // the user can try again.
                    if (!isSuccess) {
                        Utils.toast(R.string.chat_style_use_fail)
                        hideLoading()
                        return@launch
                    }
                    // Notifies other listeners of the template change, keyed by its tag or by a
                    // blank key when the tag is null.
                    ChatAiController.postPublicItemChanged(template.tag ?: "", template)
                }

                viewModel.useForStatistic(template.id)

                hideLoading()
                Utils.toast(R.string.chat_style_updated)
                // Only the style-list launch waits for a result; the plain startActivity launch
                // has no caller to receive the dialogues.
                if (getStartCode(intent) == CODE_START_FROM_STYLE_LIST) {
                    val data = Intent().apply {
                        // Stored as an array because the extra must be Serializable; getDialogues
                        // turns it back into a list.
                        putExtra(DATA_DIALOGUE, template.dialogues.toTypedArray())
                    }
                    setResult(Activity.RESULT_OK, data)
                }
                finish()
            }
        }
    }

    companion object {

        const val DATA_DIALOGUE = "dialogues"

        private const val START_CODE = "start_code"

        /**
         * Used both as the request code for startActivityForResult and as the intent flag checked
         * on confirm.
         */
        const val CODE_START_FROM_STYLE_LIST = 100001


        private fun getStartCode(intent: Intent): Int {
            // Defaults to 0 when absent, which never matches CODE_START_FROM_STYLE_LIST.
            return intent.getIntExtra(START_CODE, 0)
        }

        fun getData(intent: Intent?): List<AiChatDialogue>? {
            // Returns null for a null intent, and also when the dialogue extra is missing or
            // unreadable.
            return intent?.let { getDialogues(it) }
        }

        /**
         * 从模版列表页面跳过来的，返回选中的对话
         */
        fun startActivityFromStyleList(
            activity: FragmentActivity, template: ChatStyleItem, conversationId: String
        ) {
            val intent = Intent(activity, PreviewAiStyleActivity::class.java) .apply {
                putExtra(START_CODE, CODE_START_FROM_STYLE_LIST)
                putExtra("conversationId", conversationId)
                putExtra("template", template)
            }
            // The request code lets the caller's onActivityResult recognise the result from this
            // screen.
            activity.startActivityForResult(intent, CODE_START_FROM_STYLE_LIST)
        }

        fun startActivity(context: Context, conversationId: String, template: ChatStyleItem) {
            context.startActivity(Intent(context, PreviewAiStyleActivity::class.java).apply {
                putExtra("conversationId", conversationId)
                putExtra("template", template)
            })
        }

        private fun getDialogues(intent: Intent): List<AiChatDialogue>? {
            // If the extra is missing or has another type, the cast throws and the catch returns
            // null instead of crashing the caller.
            return try {
                val arr = intent.getSerializableExtra(DATA_DIALOGUE)
                (arr as Array<AiChatDialogue>).toList()
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
    }

}

/*
 * Fills a template editor from an optional ChatStyleItem passed in the intent, lets the user edit
 * its fields and dialogue rows, and saves them through AiStyleViewModel. initView reads the item
 * and attaches the adapter. initData relies on that item to fill the views, and initListener wires
 * the clicks. On save, only complete rows are sent. The success callback shows a toast, calls
 * ChatAiController and closes the screen.
 */
package com.im.vt.ui.createAi

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.common.util.Utils
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.base.BaseActivity
import com.im.vt.databinding.ActivityAiSessionTemplateBinding
import com.im.vt.ui.aistyle.AiChatDialogue
import com.im.vt.ui.aistyle.AiChatStyleAdapter
import com.im.vt.ui.aistyle.AiStyleViewModel
import com.im.vt.ui.createAi.chatStyle.ChatAiController
import com.im.vt.ui.createAi.chatStyle.ChatStyleItem
import com.im.vt.ui.discoverynew.clickNoRepeat

/**
 * Creates a chat style template, or edits one of the user's own: title, description, whether it
 * is public, and its sample dialogues.
 */
class AiSessionTemplateActivity : BaseActivity() {

    private val binding by viewBinding<ActivityAiSessionTemplateBinding>()
    private val viewModel: AiStyleViewModel by viewModels()
    private val adapter = AiChatStyleAdapter()
    /**
     * Null when creating; save then passes an empty id.
     */
    private var template: ChatStyleItem? = null
    /**
     * Mirrors ivOpen's selected state; change it only through setPublic so the two stay in step.
     */
    private var isPublic = false

    override fun getContentViewId(): Int = R.layout.activity_ai_session_template

    override fun initView() {
        template = intent.getSerializableExtra(KEY_TEMPLATE) as? ChatStyleItem
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        binding.titleBar.tvTitle.setText(R.string.chat_style_user_created)
        binding.recycler.adapter = adapter
    }

    override fun initData() {
        val item = template
        binding.edtSessionTitle.setText(item?.name ?: "")
        binding.editDescription.setText(item?.content ?: "")
        setPublic(item?.isPublic ?: false)
        // Rows are copies, so edits in the list are not written into the passed item's dialogues.
        // With no item, the list starts with one empty row. An item whose dialogue list is empty
        // starts with no rows at all, since only null falls back.
        adapter.setNewData(item?.dialogues?.map { it.copy() }?.toMutableList() ?: mutableListOf(AiChatDialogue("", "")))
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickNoRepeat { finish() }
        binding.llOpen.clickNoRepeat { setPublic(!isPublic) }
        binding.addChat.clickNoRepeat { adapter.addData(AiChatDialogue("", "")) }
        // Only a click on a row's menu icon removes that row; other child clicks are ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_menu) adapter.remove(position)
        }
        binding.tvOk.clickNoRepeat { save() }
    }

    private fun setPublic(public: Boolean) {
        isPublic = public
        binding.ivOpen.isSelected = public
    }

    private fun save() {
        val title = binding.edtSessionTitle.text.toString().trim()
        // A row counts only when both its sent and its received text are non-blank. Half-filled
        // rows are dropped silently: three rows, one missing its reply, save two.
        val dialogues = adapter.data.filter { it.sendMsg.isNotBlank() && it.receiveMsg.isNotBlank() }
        // A title of spaces only is empty after trim and is refused like a missing one.
        if (title.isEmpty() || dialogues.isEmpty()) {
            Utils.toast(R.string.please_check_the_required_fields)
            return
        }
        val desc = binding.editDescription.text.toString().trim()
        viewModel.save(template?.id ?: "", title, desc, isPublic, dialogues) {
            Utils.toast(R.string.save_success)
            ChatAiController.postMineItemChanged()
            finish()
        }
    }

    companion object {
        private const val KEY_TEMPLATE = "template"

        /** With an item, edits that template; without, creates a new one. */
        fun startActivity(context: Context, item: ChatStyleItem? = null) {
            // A null item is still put as an extra; initView's safe cast then yields null and the
            // screen starts empty.
            context.startActivity(Intent(context, AiSessionTemplateActivity::class.java).putExtra(KEY_TEMPLATE, item))
        }
    }
}

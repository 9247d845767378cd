/*
 * Shows one AI creator's profile and the AI bots they have made, with actions to chat, favourite a
 * bot, or add the creator as a contact. Callers open it through start, which puts the creator
 * identifier into the intent. onCreate hands that identifier to the view model before initData
 * runs. initData binds the view model's LiveData to the screen and then starts both network loads.
 * Each user action runs in lifecycleScope behind a loading dialog and reports failure with a
 * toast.
 */
package com.im.vt.ui.aidetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.common.util.Utils
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.databinding.ActivityAiCreatorDetailBinding
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.model.entity.ChatInfo
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.chat.viewholder.JobAssistantViewHolder
import com.im.vt.ui.discoverynew.clickNoRepeat
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * AI 创建者详情
 */
class AiCreatorDetailActivity : BaseActivity<BasePresenter<Any>>() {
    companion object {
        /**
         * A missing extra throws IllegalArgumentException, so launching this screen any way other
         * than start crashes in onCreate.
         */
        private fun getIdentifier(intent: Intent): String {
            return intent.getStringExtra(PARAM_IDENTIFIER) ?: throw IllegalArgumentException("使用Companion.start启动");
        }

        fun start(context: Context, identifier: String) {
            val intent = Intent(context, AiCreatorDetailActivity::class.java)
            intent.putExtra(PARAM_IDENTIFIER, identifier)
            context.startActivity(intent)
        }

        private const val PARAM_IDENTIFIER = "identifier"
        private const val PARAM_AVATAR = "avatar"
        private const val PARAM_NAME = "name"
        private const val PARAM_UID = "uid"
    }

    private lateinit var binding: ActivityAiCreatorDetailBinding

    private val viewModel: AiCreatorDetailVM by viewModels()

    // First callback opens the chat, second toggles the favourite state
    private val listAdapter = AiListAdapter({ item ->
        NavigatorUtil.toMessageActivity(this, ChatInfo.toChatInfo(item.aiBodyRealm))
    }, { item ->
        lifecycleScope.launch {
            // The non-cancelable dialog blocks further taps until the request finishes. The
            // requested state is the inverse of the item's current flag, so a favourite item is
            // unfavourited.
            showLoading(cancelable = false)
            if (!viewModel.favorite(item.id, !item.favourite)) {
                Utils.toast(R.string.ai_favorite_fail)
            }
            // This runs whether or not the request succeeded, so the dialog is always dismissed.
            hideLoading()
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiCreatorDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()

        // The transparent status bar lets content draw beneath it. Pushing the toolbar down by the
        // status bar height keeps it visible below the bar.
        val params = binding.toolbar.root.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = ImmersionBar.getStatusBarHeight(this)
        initView()
        // This must be set before initData and before any click, because the loads, addContact and
        // the avatar click all read userIdentifier.
        viewModel.userIdentifier = getIdentifier(intent)
        initData()
    }

    private fun initData() {
        viewModel.list.observe(this) {
            listAdapter.update(it)
        }
        viewModel.creator.observe(this) {
            Glide.with(binding.avatar)
                .load(it.avatar)
                .placeholder(R.mipmap.ic_aibot_avatar)
                .into(binding.avatar)
            binding.name.text = it.name
            binding.uid.text = getString(R.string.ai_module_uid_title, it.uid)
            binding.illusionTitle.text = getString(R.string.ai_illusion_title, it.name)
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the
            // surrounding views do not shift once friendship is known.
            binding.addContact.visibility = if (it.isFriend) View.INVISIBLE else View.VISIBLE
        }
        lifecycleScope.launch {
            // Both async blocks are children of the same launch, so the list load and the creator
            // load run concurrently. Each failure shows its own toast, so if both fail the user
            // sees two toasts.
            async {
                if (!viewModel.updateAiList()) {
                    Utils.toast(R.string.get_qr_code_err)
                }
            }
            async {
                if (!viewModel.updateCreator()) {
                    Utils.toast(R.string.get_qr_code_err)
                }
            }
        }
    }

    private fun initView() {
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.itemAnimator = null
        binding.list.adapter = listAdapter
        // 20dp is converted to pixels for the current screen density before it is passed to the
        // decoration.
        binding.list.addItemDecoration(JobAssistantViewHolder.SpaceDecoration(ConvertUtils.dp2px(20f)))

        binding.addContact.clickNoRepeat {
            lifecycleScope.launch {
                showLoading(cancelable = false)
                // The contact request targets the creator identifier from the intent, not any bot
                // in the list.
                val result = viewModel.addContact(viewModel.userIdentifier)
                if (result) {
                    Utils.toast(App.mContext.getString(R.string.send_add_contact))
                } else {
                    Utils.toast(App.mContext.getString(R.string.ai_add_contact_fail))
                }
                hideLoading()
            }
        }
        binding.avatar.clickNoRepeat {
            NavigatorUtil.toPersonMain(this, viewModel.userIdentifier)
        }
        binding.toolbar.leftIcon.clickNoRepeat {
            finish()
        }
    }
}

/*
 * Shows details for the AI bot behind a conversation. startActivity passes the conversation id and
 * bot id as extras, and onCreate reads them before it runs initView, initListener and initData in
 * that order. initView embeds an AiDetailFragment built from the same ids and looks up the
 * session's ChatInfo. It then uses that ChatInfo to set the visibility of two labels and to load
 * the background and avatar images.
 */
package com.im.vt.ui.aidetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.blankj.utilcode.util.FragmentUtils
import com.bumptech.glide.Glide
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityAiDetailBinding
import com.im.vt.ext.getAiBackground
import com.im.vt.ext.getAiImage
import com.im.vt.manager.SessionManager
import com.im.vt.model.entity.ChatInfo
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ClickUtils

class AiDetailActivity : BaseActivity<BasePresenter<Any>>() {

    private lateinit var conversationId: String
    private var aiId: Int = 0

    companion object {
        fun startActivity(context: Context, conversationId: String, aiId: Int) {
            // A launch that ClickUtils.isFastDoubleClick reports as too soon returns without
            // starting anything.
            if (ClickUtils.isFastDoubleClick()) return
            context.startActivity(Intent(context, AiDetailActivity::class.java).apply {
                putExtra("conversationId", conversationId)
                putExtra("aiId", aiId)
            })
        }

    }



    private val binding: ActivityAiDetailBinding by lazy {
        ActivityAiDetailBinding.inflate(layoutInflater)
    }

    private lateinit var chatInfo: ChatInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Both extras must be read before initView, which passes them to the fragment and to the
        // session lookup; missing extras fall back to 0 and an empty string.
        aiId = intent.getIntExtra("aiId", 0)
        conversationId = intent.getStringExtra("conversationId") ?: ""
        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initView() {
        //设置状态栏文字颜色为亮白色
        ImmersionBar.with(this)
            .barColor("#FF161921")//设置状态栏和导航栏的颜色
            .statusBarDarkFont(false)
            .init()

        val fragment = AiDetailFragment.newInstance(conversationId, aiId)
        FragmentUtils.add(supportFragmentManager, fragment, R.id.container)

        chatInfo = SessionManager.getSession(conversationId)

        // Both labels show only when the session is not an AI mate and its aiBotId is not 3790;
        // for example, isAiMate false with aiBotId 12 shows them.
        binding.tvAiEye.isVisible = !chatInfo.isAiMate && chatInfo.aiBotId != 3790
        binding.tvAiFloating.isVisible = !chatInfo.isAiMate && chatInfo.aiBotId != 3790

        handleBg(chatInfo)
        handleAvatar(chatInfo)
    }

    private fun handleBg(chatInfo: ChatInfo) {
        val bgImage = chatInfo.getAiBackground()
        // A null or blank background sets the default drawable directly, and a URL that fails to
        // load shows that same drawable through error().
        if (bgImage.isNullOrBlank()) {
            binding.ivAiBg.setImageResource(R.drawable.ic_digital_identity_default)
        } else {
            Glide.with(this)
                .load(bgImage)
                .error(R.drawable.ic_digital_identity_default)
                .into(binding.ivAiBg)
        }
    }

    private fun handleAvatar(chatInfo: ChatInfo) {
        val avatarUrl = chatInfo.getAiImage()
        // This uses the same fallback rule as handleBg, with the theme foreground drawable as the
        // default.
        if (avatarUrl.isNullOrBlank()) {
            binding.ivAiImage.setImageResource(R.drawable.ic_ai_them_fg)
        } else {
            Glide.with(this)
                .load(avatarUrl)
                .error(R.drawable.ic_ai_them_fg)
                .into(binding.ivAiImage)
        }
    }

    private fun initListener() {
        binding.ivBack.clickNoRepeat { finish() }
        binding.tvAiFloating.clickNoRepeat {
        }
    }

    private fun initData() {


    }


}

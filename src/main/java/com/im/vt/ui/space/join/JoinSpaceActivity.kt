/*
 * Screen where the user pastes a space invite link and confirms it. A text watcher keeps the clear
 * icon and the confirm button in step with the field. Confirm accepts only an http URL and then
 * asks the presenter for the space's details. onSpaceInfo hands those details to
 * InviteJoinActivity.
 */
package com.im.vt.ui.space.join

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityJoinSpaceBinding
import com.im.vt.ext.isHttpUrl
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ClickUtils

@RequiresPresenter(JoinSpacePresenter::class)
class JoinSpaceActivity : NavigationBarActivity<JoinSpacePresenter>() {

    /**
     * Set in onCreateView. initView, the watcher and updateBtnState all read it, so none of them
     * can run before inflation without a lateinit failure.
     */
    lateinit var binding: ActivityJoinSpaceBinding

    /**
     * Trims characters up to and including space. An input of only spaces keeps the button
     * disabled with white text, while a link with any other character enables it with black text.
     */
    private fun updateBtnState() {
        val readLink = binding.etLink.text.toString().trim { it <= ' ' }
        binding.tvConfirm.isEnabled = !TextUtils.isEmpty(readLink)
        if (binding.tvConfirm.isEnabled) {
            binding.tvConfirm.setTextColor(Color.BLACK)
        } else {
            binding.tvConfirm.setTextColor(Color.WHITE)
        }
    }

    override fun initView() {
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_close)
        setTitle(R.string.join_space)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)

        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()

        binding.etLink.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = binding.etLink.text
                // This checks the untrimmed text, so a field holding only spaces shows the clear
                // icon while confirm stays disabled.
                binding.ivClear.visibility = if (text == null || text.isEmpty()) View.INVISIBLE else View.VISIBLE
                updateBtnState()
            }
        })

        binding.ivClear.clickNoRepeat {
            binding.etLink.setText("")
        }

        binding.tvConfirm.setOnClickListener {
            val link = binding.etLink.text.toString()
            // The raw, untrimmed text is validated and sent, and a failed check shows a toast and
            // stops before any presenter call.
            if (!link.isHttpUrl()) {
                Utils.toast(R.string.input_invite_link)
                return@setOnClickListener
            }
            presenter.querySpaceInfo(link)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivityJoinSpaceBinding.inflate(layoutInflater)
        return binding.root
    }

    fun onSpaceInfo(spaceId: String, spaceName: String, spaceAvatar: String, conversionId: String, inviterId: String) {
        InviteJoinActivity.startActivity(this, spaceId, spaceName, spaceAvatar, conversionId, inviterId)
    }

    companion object {
        fun startActivity(context: Activity) {
            // The key is the companion object's hashCode, so every call through this method shares
            // one double-click window.
            if (ClickUtils.isFastDoubleClick(hashCode())) { //防快速重复点击
                return
            }
            val intent = Intent(context, JoinSpaceActivity::class.java)
            context.startActivity(intent)
        }
    }
}

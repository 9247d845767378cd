/*
 * Lets the user pick one of three private-letter permission levels and returns the choice to the
 * caller. startActivity launches the screen for a result, passing the current level in the
 * "permission" extra. initView marks that level and wires the three items. A tap marks the item at
 * once and asks the presenter to save it; onUpdatePrivateLetter, called by the presenter on a
 * successful save, puts the level into the result and finishes. Until a save succeeds, the screen
 * stays open with the newly tapped item marked.
 */
package com.im.vt.ui.mine.privacy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.framework.mvp.core.RequiresPresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityPrivateLetterPermissionBinding
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.utils.ClickUtils

@RequiresPresenter(PrivateLetterPermissionPresenter::class)
class PrivateLetterPermissionActivity : BaseNavigationBarActivity<PrivateLetterPermissionPresenter>() {

    companion object {
        /**
         * Used as the request code in startActivityForResult, and also passed as the result code
         * in onUpdatePrivateLetter.
         */
        const val REQUEST_CODE = 4

        /**
         * Levels carried in the "permission" extra; the presenter maps each one to a
         * User.PrivacyValue.
         */
        const val OPEN = 1
        const val ONLY_FRIEND = 2
        const val CLOSE = 3

        fun startActivity(context: Activity, permission: Int) {
            // A fast repeat tap returns without launching anything.
            if (ClickUtils.isFastDoubleClick()) return
            val intent = Intent(context, PrivateLetterPermissionActivity::class.java)
            intent.putExtra("permission", permission)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Assigned in onCreateView, which has to run before initView because every item access goes
     * through it.
     */
    lateinit var binding: ActivityPrivateLetterPermissionBinding

    override fun onCreateView(savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.activity_private_letter_permission, null)
        binding = ActivityPrivateLetterPermissionBinding.bind(view)
        return view
    }

    override fun initView() {
        // A missing extra is treated as OPEN.
        switchItem(intent.getIntExtra("permission", OPEN))
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        setTitle(R.string.privateletter_chat_title)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        ImmersionBar.with(this).barColor(R.color.colorBgDarkPage).init()

        binding.itemOpen.setOnClickListener {
            updateItem(OPEN)
        }

        binding.itemFriend.setOnClickListener {
            updateItem(ONLY_FRIEND)
        }

        binding.itemClose.setOnClickListener {
            updateItem(CLOSE)
        }
    }

    /**
     * The result intent carries the saved level under the same "permission" key used for the
     * launch extra.
     */
    fun onUpdatePrivateLetter(permission: Int) {
        setResult(REQUEST_CODE, Intent().putExtra("permission", permission))
        finish()
    }

    /**
     * Shows the right arrow on exactly one item to mark the selection; a value other than the
     * three levels changes none of them.
     */
    fun switchItem(permission: Int) {
        when (permission) {
            OPEN -> {
                binding.itemOpen.showRightArrow(true)
                binding.itemFriend.showRightArrow(false)
                binding.itemClose.showRightArrow(false)
            }
            ONLY_FRIEND -> {
                binding.itemOpen.showRightArrow(false)
                binding.itemFriend.showRightArrow(true)
                binding.itemClose.showRightArrow(false)
            }
            CLOSE -> {
                binding.itemOpen.showRightArrow(false)
                binding.itemFriend.showRightArrow(false)
                binding.itemClose.showRightArrow(true)
            }
        }
    }

    /**
     * The arrow moves before the save is confirmed, so the marked item can differ from the stored
     * level if the request does not succeed.
     */
    fun updateItem(permission: Int) {
        switchItem(permission)
        presenter.updatePrivateLetter(permission)

    }
}

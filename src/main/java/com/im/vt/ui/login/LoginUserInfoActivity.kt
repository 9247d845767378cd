/*
 * Collects a nickname and an avatar and hands both to the presenter to update the user. The avatar
 * can come from the gallery, returned through onActivityResult, or from the preset list in the
 * recycler, and either way it is stored in iconPath. The public on* methods feed results back into
 * the screen and stop whichever loading indicator is running. Submission needs a non-blank
 * nickname, enforced through the button's enabled state, and a non-empty iconPath. A rotating icon
 * marks a pending random-nickname request, while an isLoading flag on a list item marks a pending
 * avatar-list refresh.
 */
package com.im.vt.ui.login

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.animation.LinearInterpolator
import com.common.util.ActivityUtil
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityLoginUserInfoBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.HeadPortrait
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.FileUtils
import com.im.vt.utils.GlideEngine
import com.im.vt.utils.ImageSelectorHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.qmuiteam.qmui.util.QMUIKeyboardHelper

@RequiresPresenter(LoginUserInfoPresenter::class)
class LoginUserInfoActivity : BaseActivity<LoginUserInfoPresenter>() {

    private lateinit var bind: ActivityLoginUserInfoBinding
    private lateinit var adapter: LoginHeadAdapter

    /**
     * Holds either a cropped local file path or a preset avatar URL. While it is empty, no avatar
     * has been chosen and the login click stops with a toast.
     */
    private var iconPath = ""

    /**
     * Non-null only while the rotation runs. It serves as the guard against starting a second
     * animator and is cleared when the rotation stops.
     */
    private var rotateAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityLoginUserInfoBinding.inflate(layoutInflater)
        setContentView(bind.root)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()
        // The status bar is made transparent, so this spacer view is given the system status bar
        // height to keep content below it.
        bind.statusBar.layoutParams = bind.statusBar.layoutParams.apply {
            height = ImmersionBar.getStatusBarHeight(this@LoginUserInfoActivity)
        }
        bind.aluEtNick.setMaxLen(20)

        bind.activityMain.setOnClickListener {
            QMUIKeyboardHelper.hideKeyboard(bind.aluEtNick)
        }

        bind.aluReturn.clickNoRepeat {
            onBackPressed()
        }
        bind.aluEtNick.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Text that is only whitespace, for example "  ", counts as blank and keeps the
                // button disabled.
                bind.btnLogin.isEnabled = !(s.isNullOrBlank())
            }
        })
        bind.btnLogin.clickNoRepeat {
            StatisticsUtil.postLoginClickUM(this, "登录成功")
            val nickname = bind.aluEtNick.text.toString()
            // The avatar is checked before the nickname. Without one, a toast is shown and nothing
            // is sent.
            if (TextUtils.isEmpty(iconPath)) {
                Utils.toast(R.string.str_register_avatar_tip)
                return@clickNoRepeat
            }
            if (!TextUtils.isEmpty(nickname)) {
                presenter.updateUserInfo(nickname, iconPath)
            }
        }

        // The rotation starts before the request and is stopped by onRandomNickname or onFaild.
        bind.changeOneLl.clickNoRepeat {
            startRotateAnimator()

            presenter.queryRandomNickname()
            StatisticsUtil.postLoginClickUM(this, "更换随机名字")
        }

        bind.aluHead.clickNoRepeat {
            selectImgFromLocal()
        }
        bind.ivChangeAvatar.clickNoRepeat {
            selectImgFromLocal()
        }

        adapter = LoginHeadAdapter()
        bind.recycler.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->

            QMUIKeyboardHelper.hideKeyboard(bind.aluEtNick)

            val data: MutableList<HeadPortrait> = adapter.data as MutableList<HeadPortrait>
            if (position < 0 || data.isEmpty()) {
                return@setOnItemClickListener
            }

            // Every flag is cleared first so that at most one preset is marked as selected
            // afterwards.
            data.forEach {
                it.isSelected = false
            }

            val headPortrait = adapter.getItem(position) as HeadPortrait
            // An item flagged isChange acts as a refresh button rather than an avatar. It shows a
            // loading state and asks for a new set of portraits instead of being selected.
            if (headPortrait.isChange) {
                startLoadingAnimator(headPortrait, position)
                presenter.queryHeadPortraits()
                StatisticsUtil.postLoginClickUM(this, "更换随机图片")
            } else {
                headPortrait.isSelected = true
                adapter.notifyDataSetChanged()
                onSelectedHead(headPortrait.url)
            }
        }
        QMUIKeyboardHelper.showKeyboard(bind.aluEtNick, true)
    }

    /**
     * Leaving this screen discards the cached user and goes back to LoginActivity, so a
     * half-finished profile is not kept.
     */
    override fun onBackPressed() {
        VtUserCache.clear()
        ActivityUtil.next(this, LoginActivity::class.java)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only the first picked media is used. Its cropped path replaces any preset URL,
                // and the preset selections are cleared so the list does not highlight an avatar
                // different from the header.
                PictureConfig.CHOOSE_REQUEST -> {
                    data?.apply {
                        val localMedias = PictureSelector.obtainMultipleResult(this)
                        if (localMedias.isNotEmpty()) {
                            val mediaInfo = localMedias[0]
                            iconPath = FileUtils.getCutPathByLocalMedia(mediaInfo)
                            GlideEngine.createGlideEngine().loadImage(this@LoginUserInfoActivity, iconPath, bind.aluHead)
                            adapter.data.forEach { it.isSelected = false }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    private fun selectImgFromLocal() {
        StatisticsUtil.postLoginClickUM(this, "从相册选取图片")
        ImageSelectorHelper.getInstance().takeGalleryByUserIcon(this)
    }

    fun onHeadList(data: List<HeadPortrait>) {
        adapter.setNewData(data)
    }

    /**
     * Lets a preset URL stand in for a local file path in iconPath, and shows it in the header
     * image.
     */
    fun onSelectedHead(url: String) {
        iconPath = url
        GlideEngine.createGlideEngine().loadImage(this, url, bind.aluHead) {
        }
    }

    fun onRandomNickname(nickname: String) {
        bind.aluEtNick.setText(nickname)
        // Puts the caret after the new text. For example, "abc" puts it at index 3.
        bind.aluEtNick.setSelection(nickname.length)
        stopRotateAnimator()
    }

    /**
     * Stops both indicators whatever request failed. The message is not shown.
     */
    fun onFaild(msg: String?) {
        stopLoadingAnimator()
        stopRotateAnimator()
    }

    private fun startLoadingAnimator(headPortrait: HeadPortrait, position: Int) {
        headPortrait.isLoading = true
        adapter.notifyItemChanged(position)
    }

    /**
     * Only the last item's isLoading is reset, so this matches startLoadingAnimator only while the
     * change item is the final entry of the list.
     */
    private fun stopLoadingAnimator() {
        val data = adapter.data
        if (data.isNotEmpty()) {
            val lastIndex = data.lastIndex
            data[lastIndex].isLoading = false
            adapter.notifyItemChanged(lastIndex)
        }
    }

    /**
     * 开始加载动画
     */
    private fun startRotateAnimator() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(
                bind.changeOneIv,
                "rotation",
                0f,
                -360f
            ).apply {
                // One full counter-clockwise turn every 500 ms at constant speed, repeated until
                // end() is called.
                duration = 500
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                start()
            }
        }
    }

    /**
     * 结束加载动画
     */
    private fun stopRotateAnimator() {
        rotateAnimator?.let {
            // end() jumps the view to -360°, which looks the same as its resting 0°, before the
            // reference is dropped so a later start creates a fresh animator.
            it.end()
            rotateAnimator = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animator repeats forever, so it is stopped here to keep it from running on a
        // destroyed view.
        stopRotateAnimator()
    }
}

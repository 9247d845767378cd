/*
 * Lets the user preview a new space built from a SpaceTemplate passed in the launching intent,
 * collecting name, avatar and an optional banner into a SpaceData that is handed with the template
 * id to the presenter. parseIntentData, called from initView, sets template and space, so the
 * listeners and onActivityResult rely on initView having run first. Picked images come back
 * through onActivityResult and are routed by request code. onCreateSpace opens the invite screen
 * and closes both creation screens.
 */
package com.im.vt.ui.space.create

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.bumptech.glide.Glide
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.app.ActivityUtils
import com.im.vt.databinding.ActivityCreatePreviewSpaceBinding
import com.im.vt.db.VtUserCache
import com.im.vt.ext.isHttpUrl
import com.im.vt.model.entity.SpaceData
import com.im.vt.ui.common.WebActivity
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.space.join.InviteMemberActivity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.FileUtils
import com.im.vt.utils.ImageSelectorHelper
import com.luck.picture.lib.PictureSelector
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import java.io.File

/**
 * Desc        : 创建空间预览
 */
@Suppress("KotlinConstantConditions")
@RequiresPresenter(CreatePreviewSpacePresenter::class)
class CreatePreviewSpaceActivity : NavigationBarActivity<CreatePreviewSpacePresenter>() {

    lateinit var binding: ActivityCreatePreviewSpaceBinding

    private lateinit var adapter: TemplateRoomAdapter
    private lateinit var template: SpaceTemplate
    private lateinit var space: SpaceData

    /**
     * 初始化条款
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initClause() {
        // Tapping the marked clause opens WebActivity on the community rules page, with its title
        // taken from resources.
        val clickableSpan = clickableSpan {
            val intent = Intent(this@CreatePreviewSpaceActivity, WebActivity::class.java)
            intent.putExtra("key_web_title", getString(R.string.community_rules))
            intent.putExtra("key_web_url", AppUtil.getCommunityRules(this))
            startActivity(intent)
        }
        val tipText = getString(R.string.space_info_tips)
        // Splitting on either bracket mark puts the text after the first 《 at index 1, so a tip
        // like "agree to 《Rules》 now" yields "Rules", which is rewrapped as "《Rules》"; the tip
        // string must contain such a pair.
        val text = "《" + tipText.split("[《》]".toRegex()).toTypedArray()[1] + "》"
        // indexOf finds that bracketed phrase, so only its characters, brackets included, become
        // clickable.
        val startPos = tipText.indexOf(text)
        val span = SpannableString(tipText)
        span.setSpan(clickableSpan, startPos, startPos + text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvCreateTips.text = span
        // The transparent highlight stops a tap from tinting the link, and LinkMovementMethod is
        // what lets the span receive clicks.
        binding.tvCreateTips.highlightColor = resources.getColor(android.R.color.transparent)
        binding.tvCreateTips.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 加载空间头像
     */
    private fun loadSpaceAvatar(spaceAvatar: String) {
        // The path is stored on space before it is shown, so the create checks see whichever
        // avatar was loaded last; Glide shows the default drawable while loading or on error.
        space.avatar = spaceAvatar
        Glide.with(this)
                .load(spaceAvatar)
                .placeholder(R.drawable.icon_space_default_avatar)
                .error(R.drawable.icon_space_default_avatar)
                .into(binding.ivAvatar)
    }

    /**
     * 解析意图数据
     */
    private fun parseIntentData() {
        // The cast needs the launcher to put a SpaceTemplate under this key, as startActivity in
        // the companion does.
        template = intent.getSerializableExtra("SpaceTemplate") as SpaceTemplate
        // A fresh SpaceData with spaceType 1; initView then fills in its name and avatar.
        space = SpaceData("").apply {
            spaceType = 1
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivityCreatePreviewSpaceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        parseIntentData()
        initClause()

        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        title = getString(R.string.str_create_xx_space, template.templateName)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        ImmersionBar
                .with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init()

        // Prefills the name from the cached user's last name and stores it on space as well as in
        // the field.
        val whoName = getString(R.string.who_space, VtUserCache.getInstance().vtUser.lastName)
        space.spaceName = whoName
        binding.etSpaceName.setText(whoName)

        // Starting from a remote default avatar means space.avatar is not empty even if the user
        // never picks an image.
        val defaultAvatar = "https://assets.example/template/spaceico.png"
        loadSpaceAvatar(defaultAvatar)

        adapter = TemplateRoomAdapter()
        binding.recycler.adapter = adapter
        // The template's rooms are only listed for preview; they are not copied into space.
        adapter.setNewData(template.templateRooms)
    }

    override fun initListener() {
        binding.cvSpaceAvatar.clickNoRepeat {
            // Request code 188 is the one onActivityResult sends to loadSpaceAvatar.
            ImageSelectorHelper.getInstance().takeOneGallery(this, true, false, 188, false)
        }
        binding.ivBanner.clickNoRepeat {
            // Results for any request code other than 188, such as this 189, are stored as the
            // banner.
            ImageSelectorHelper.getInstance().takeOneGallery(this, true, false, 189, true, 16, 9)
        }
        binding.ivEdt.clickNoRepeat {
            // 光标移到末尾并弹出键盘
            binding.etSpaceName.text?.let { binding.etSpaceName.setSelection(it.length) }
            QMUIKeyboardHelper.showKeyboard(binding.etSpaceName, false)
        }
        binding.etSpaceName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps space.spaceName in step with every edit, so the create checks read the
                // current text.
                space.spaceName = s.toString()
            }
        })
        binding.tvCreate.clickNoRepeat {
            // Checks run in order and stop at the first failure: empty name, empty avatar, a
            // non-URL avatar whose file is gone, then a non-blank, non-URL banner whose file is
            // gone; a null or blank banner passes.
            when {
                space.spaceName.isEmpty() -> {
                    Utils.toast(R.string.input_space_name)
                }
                space.avatar.isEmpty() -> {
                    Utils.toast(R.string.str_register_avatar_tip)
                }
                space.avatar.isHttpUrl().not() && File(space.avatar).exists().not() -> {
                    Utils.toast(R.string.avatar_file_absent)
                }
                space.banner.isNullOrBlank().not() && space.banner!!.isHttpUrl().not() && File(space.banner).exists().not() -> {
                    Utils.toast(R.string.banner_file_absent)
                }
                else -> {
                    // Only when every check passes does it send the template id with the filled
                    // SpaceData.
                    presenter.createSpace(template.templateId, space)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or an empty result leaves avatar and banner unchanged, and only the
        // first selected item is used.
        if (resultCode == Activity.RESULT_OK) {
            data?.let {
                val results = PictureSelector.obtainMultipleResult(data)
                if (results != null && results.size > 0) {
                    val localMedia = results[0]
                    // This path is what the create checks later test with File.exists when it is
                    // not a URL.
                    val cutPath = FileUtils.getCutPathByLocalMedia(localMedia)
                    if (requestCode == 188) {
                        loadSpaceAvatar(cutPath)
                    } else {
                        space.banner = cutPath
                        Glide.with(this).load(space.banner).into(binding.ivBanner)
                    }
                }
            }
        }
    }

    /**
     * 空间创建后跳转邀请成员并关闭创建页面
     */
    fun onCreateSpace(space: SpaceData) {
        // Opens the invite screen with the created space, then closes CreateSpaceActivity and this
        // screen through ActivityUtils.
        InviteMemberActivity.startActivity(this, space)
        ActivityUtils.getInstance().finishActivity(CreateSpaceActivity::class.java)
        ActivityUtils.getInstance().finishActivity(CreatePreviewSpaceActivity::class.java)
    }

    /**
     * 可点击跨度部分
     */
    private fun clickableSpan(onClick: () -> Unit): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke()
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Draws the clause without an underline and in the light blue colour instead of
                // the default link style.
                ds.isUnderlineText = false
                ds.color = this@CreatePreviewSpaceActivity.resources.getColor(R.color.colorBlueLight)
            }
        }
    }

    companion object {
        fun startActivity(context: Activity, template: SpaceTemplate) {
            // Skips the launch when ClickUtils reports a fast repeat click, so a double tap does
            // not open two previews.
            if (!ClickUtils.isFastDoubleClick(hashCode())) {
                val intent = Intent(context, CreatePreviewSpaceActivity::class.java)
                intent.putExtra("SpaceTemplate", template)
                context.startActivity(intent)
            }
        }
    }

}

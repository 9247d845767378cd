/*
 * Runs the AI identity screen: it shows the state of the user's digital image and AI character
 * from VtUserCache, and hosts character, background and voice tabs as fragments in one container.
 * onCreate registers for EventBus events, reads any cached model state, then calls initView,
 * initListener and initData in that order. initData creates the fragments that the tab listeners
 * and onActivityResult later use. The presenter's queue result arrives through onQueryStyleImage,
 * which stores modelState and redraws the page. Each tab switch pairs updateAiAction, which
 * highlights the tab, with switchFragment, which chooses the visible fragment.
 */
package com.im.vt.ui.aiidentity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.common.util.MMKVUtil
import com.common.util.Utils
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.im.vt.R
import com.im.vt.databinding.ActivityAiIdentityBinding
import com.im.vt.databinding.DialogAiVoiceAgreementBinding
import com.im.vt.db.VtUserCache
import com.im.vt.manager.SessionManager
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.aiidentity.background.AiBackgroundFragment
import com.im.vt.ui.aiidentity.background.AiBg
import com.im.vt.ui.aiidentity.character.AiCharacterFragment
import com.im.vt.ui.aiidentity.manage.ManageImageActivity
import com.im.vt.ui.aiidentity.picture.CreateAiImageActivity
import com.im.vt.ui.aiidentity.picture.ImageModelState
import com.im.vt.ui.aiidentity.picture.UploadState
import com.im.vt.ui.aiidentity.select.SelectImageActivity
import com.im.vt.ui.aiidentity.voice.AiVoiceFragment
import com.im.vt.ui.common.PermissionDialog
import com.im.vt.ui.common.WebActivity
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.TextStyleUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(AiIdentityPresenter::class)
class AiIdentityActivity : BaseActivity<AiIdentityPresenter>() {

    /**
     * Assigned in onCreate before any other method touches a view, so every later binding access
     * relies on onCreate having run first.
     */
    lateinit var binding: ActivityAiIdentityBinding

    /**
     * Read once from the launching intent. Only TYPE_AI_BG opens the background tab; any other
     * value opens the character tab.
     */
    private var actionType = 0

    /**
     * Set from the cache in onCreate only when a cached model state exists, and otherwise first
     * set by onQueryStyleImage. Readers must check isInitialized, as the tvGoSelect listener does.
     */
    lateinit var modelState: ImageModelState


    lateinit var aiCharacterFragment: AiCharacterFragment

    lateinit var aiBackgroundFragment: AiBackgroundFragment

    lateinit var aiVoiceFragment: AiVoiceFragment

    /**
     * Holds the three tab fragments in the order character, background, voice. switchFragment
     * hides every entry except the one it is given.
     */
    val fragments = mutableListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired with the unregister call in onDestroy, so onEvent only receives
        // events while the activity exists.
        EventBusUtil.register(this)
        binding = ActivityAiIdentityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val statusBarHeight: Int = ImmersionBar.getStatusBarHeight(this) // 状态栏高度
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()
        // The status bar is made transparent just above, so the title bar's top margin is set to
        // the status bar height to keep it from drawing under the bar.
        val lp = binding.titleLayout.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = statusBarHeight
        actionType = intent.getIntExtra("actionType", TYPE_CHARACTER)
        val modelDt = VtUserCache.getInstance().aiIdentity?.digitalImage?.modelState
        // When the cache has no model state, modelState stays uninitialized until the presenter
        // answers queryStyleImage.
        if (modelDt != null) modelState = modelDt
        initView()
        initListener()
        initData()
    }

    private fun initData() {
        aiCharacterFragment = AiCharacterFragment.newInstance()
        aiBackgroundFragment = AiBackgroundFragment.newInstance()
        aiVoiceFragment = AiVoiceFragment.newInstance()
        fragments.add(aiCharacterFragment)
        fragments.add(aiBackgroundFragment)
        fragments.add(aiVoiceFragment)
        // selectIndex is both the tab index for updateAiAction and the position in fragments:
        // 0 character, 1 background, 2 voice.
        var selectIndex = if (actionType == TYPE_AI_BG) 1 else 0
        updateAiAction(selectIndex)
        // Adds all three fragments to the container at once and passes selectIndex as the one to
        // show. Later tab changes only show or hide these instances and never recreate them.
        FragmentUtils.add(supportFragmentManager, fragments, R.id.container, selectIndex)
        // The answer is expected through onQueryStyleImage, which fills modelState and the queue
        // and wait-time texts.
        presenter.queryStyleImage()
    }

    private fun initListener() {
        ClickUtils.setOnSingleClickListener(binding.ivBack) {
            finish()
        }
        binding.uploadPicLl.clickNoRepeat {
            CreateAiImageActivity.startActivity(this@AiIdentityActivity)
        }
        ClickUtils.setOnSingleClickListener(binding.tvMakeCharacter) {
            switchAiCharacter()
        }
        ClickUtils.setOnSingleClickListener(binding.tvMakeBg) {
            updateAiAction(TYPE_AI_BG)
            switchFragment(aiBackgroundFragment)
        }
        ClickUtils.setOnSingleClickListener(binding.tvMakeVoice) {
            // The consent flag is stored as the string "true". Any other value, including the
            // empty default when it was never stored, shows the agreement dialog first.
            val allowAgreement = MMKVUtil.get("allow_ai_voice_agreement", "")
            if (allowAgreement != "true") {
                val bindView = DialogAiVoiceAgreementBinding.inflate(layoutInflater)
                var dialog = AlertDialog.Builder(this, R.style.FullScreenDialog)
                    .setView(bindView.root)
                    .show()
                // The dialog root only has layout params once show() has attached it. Its height
                // is then set to the window's full height, so the full-screen dialog covers the
                // whole page.
                var params = bindView.root.layoutParams
                if (params != null) {
                    params.height = window.decorView.height
                    bindView.root.layoutParams = params
                }
                ClickUtils.setOnSingleClickListener(bindView.btnBack) {
                    dialog.dismiss()
                }
                ClickUtils.setOnSingleClickListener(bindView.btnNext) {
                    // The consent is saved before the permission request, so a later tap goes
                    // straight to goVoiceFragment even if permission is then denied.
                    MMKVUtil.put("allow_ai_voice_agreement", "true")
                    goVoiceFragment()
                    // lifecycleScope cancels this coroutine if the activity is destroyed, so the
                    // delayed dismiss never runs on a dead activity. The dialog closes 200 ms
                    // after the permission request is started.
                    lifecycleScope.launch {
                        delay(200)
                        dialog.dismiss()
                    }
                }
                bindView.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    bindView.btnNext.isEnabled = isChecked
                }
                // The continue button starts disabled, and the checkbox listener above enables it
                // only while the agreement box is checked.
                bindView.btnNext.isEnabled = false

                // Link taps inside the checkbox text open the user agreement URL in WebActivity
                // with a blank title, instead of only toggling the box.
                ClickUtils.handleUrlClicks(bindView.checkBox) {
                    startActivity(
                        Intent(
                            this@AiIdentityActivity,
                            WebActivity::class.java
                        ).putExtra("key_web_title", " ")
                            .putExtra(
                                "key_web_url",
                                AppUtil.getUserAgreement(this@AiIdentityActivity)
                            )
                    )
                }
            } else {
                goVoiceFragment()
            }
        }
        ClickUtils.setOnSingleClickListener(binding.tvMakeExterior) {

        }
        binding.tvUpdateAiImg.clickNoRepeat {
            val aiIdentityBean = VtUserCache.getInstance().aiIdentity
            var uploadState = aiIdentityBean?.digitalImage?.uploadState
            // While the upload is still in the Wait state, the management screen is not opened; a
            // toast explains that the appearance is still being made.
            if (uploadState == UploadState.Wait) {
                Utils.toast(R.string.waiting_appearance)
                return@clickNoRepeat
            }
            ManageImageActivity.startActivity(this@AiIdentityActivity)
        }

        binding.tvAiChat.clickNoRepeat {
            var conversationId = VtUserCache.getInstance().aiIdentity.conversationId
            // The chat screen opens only if SessionManager already has a session for the cached
            // conversation id. Otherwise the tap does nothing.
            var session = SessionManager.getSession(conversationId)
            if (session != null) {
                NavigatorUtil.toMessageActivity(this@AiIdentityActivity, session)
            }
        }

        binding.tvGoSelect.clickNoRepeat {
            // modelState may still be unset if the cache had none and the query has not answered
            // yet. In that case the tap is ignored.
            if (::modelState.isInitialized) {
                SelectImageActivity.startActivity(this@AiIdentityActivity, modelState)
            }
        }
    }


    /**
     * Public so that code outside this class can return the screen to the character tab. It pairs
     * the tab highlight with the fragment switch.
     */
    fun switchAiCharacter() {
        updateAiAction(TYPE_CHARACTER)
        switchFragment(aiCharacterFragment)
    }

    private fun goVoiceFragment() {
        // The voice tab needs RECORD_AUDIO. The tab only switches when every requested permission
        // is granted.
        XXPermissions.with(this)
            .permission(
                Permission.RECORD_AUDIO
            )
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // An ordinary denial does nothing. Only a permanent "don't ask again" denial
                    // offers a dialog that opens the system permission settings for RECORD_AUDIO.
                    if (doNotAskAgain) {
                        PermissionDialog(
                            this@AiIdentityActivity,
                            R.string.add_audio_perminsson2
                        )
                            .setTitle(null)
                            .setPositiveButton(
                                R.string.go_to_settings
                            ) { dialog, _ ->
                                XXPermissions.startPermissionActivity(
                                    this@AiIdentityActivity, arrayOf(Permission.RECORD_AUDIO)
                                )
                                dialog.dismiss()
                            }
                            .setNegativeButton(
                                R.string.cancel
                            ) { dialog, _ -> dialog.dismiss() }
                            .show()
                    }
                }

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        // Index 2 is the voice entry in both updateAiAction and the fragments
                        // list.
                        updateAiAction(2)
                        switchFragment(aiVoiceFragment)
                    }
                }
            })
    }

    /**
     * Called from onCreate, from onEvent and from onQueryStyleImage, so it must set every view
     * state it owns each time. It must never depend on the previous visibility of the upload,
     * uploading, complete and shade views.
     */
    private fun initView() {
        val aiIdentityBean = VtUserCache.getInstance().aiIdentity
        // 处理页面上人物相关
        var digitalImage = aiIdentityBean.digitalImage
        if (digitalImage != null) {
            val giveUp = digitalImage.isGiveUp()
            val hasUploaded = !TextUtils.isEmpty(digitalImage.url)
            val uploadState = digitalImage.uploadState
            // Example: Success with giveUp true and an empty url shows the upload panel and hides
            // the complete panel and the head shade. Success with giveUp false shows the complete
            // panel and the head shade. Applied hides all four views, and any other state shows
            // only the upload panel.
            when (uploadState) {
                UploadState.Wait -> {
                    binding.uploadPicLl.visibility = View.GONE
                    binding.uploadingLl.visibility = View.VISIBLE
                    binding.completeLl.visibility = View.GONE
                    binding.aiHeadShade.visibility = View.VISIBLE

                }

                UploadState.Success -> {
                    binding.uploadPicLl.visibility =
                        if (giveUp && !hasUploaded) View.VISIBLE else View.GONE
                    binding.uploadingLl.visibility = View.GONE
                    binding.completeLl.visibility = if (!giveUp) View.VISIBLE else View.GONE
                    binding.aiHeadShade.visibility = if (!giveUp) View.VISIBLE else View.GONE
                }

                UploadState.Applied -> {
                    binding.uploadPicLl.visibility = View.GONE
                    binding.uploadingLl.visibility = View.GONE
                    binding.completeLl.visibility = View.GONE
                    binding.aiHeadShade.visibility = View.GONE
                }

                else -> {
                    binding.uploadPicLl.visibility = View.VISIBLE
                    binding.uploadingLl.visibility = View.GONE
                    binding.completeLl.visibility = View.GONE
                    binding.aiHeadShade.visibility = View.GONE
                }
            }
            this.binding.ivAiHead.visibility = if (hasUploaded) View.VISIBLE else View.GONE
            binding.tvUpdateAiImg.visibility = if (hasUploaded) View.VISIBLE else View.GONE
            binding.aiBgShade.visibility = if (hasUploaded) View.VISIBLE else View.GONE
            // A non-empty image url always hides the upload panel, whatever the state branch
            // chose. For example, a Fail state with a url set still ends with the panel hidden.
            if (hasUploaded) {
                binding.uploadPicLl.visibility = View.GONE
                Glide.with(this@AiIdentityActivity)
                    .load(digitalImage.url)
                    .into(binding.ivAiHead)
                Glide.with(this@AiIdentityActivity)
                    .load(digitalImage.url)
                    .into(binding.ivAiBg)
            }
            // The tip text depends on the final panel visibility, so it must come after the url
            // override above. Fail shows the retry message, and every other state shows the upload
            // prompt.
            if (binding.uploadPicLl.visibility == View.VISIBLE) {
                if (digitalImage.uploadState == UploadState.Fail) {
                    binding.tvUploadTips.text = getString(R.string.make_fail_retry)
                    binding.tvUploadTips.setTextColor(Color.parseColor("#FFEF4444"))
                } else {
                    binding.tvUploadTips.text = getString(R.string.upload_pic_to_identity)
                    binding.tvUploadTips.setTextColor(Color.parseColor("#b3e2e2e2"))
                }
            }
            // The background shade blurs the page root with radius 25, while the head shade below
            // uses radius 1. Both apply the same overlay color.
            if (binding.aiBgShade.visibility == View.VISIBLE) {
                binding.aiBgShade.setupWith(binding.root)
                    .setBlurRadius(25f)
                    .setOverlayColor(Color.parseColor("#77000000"))
                    .setBlurEnabled(true)
            }
            if (hasUploaded) {
                if (binding.aiHeadShade.visibility == View.VISIBLE) {
                    binding.aiHeadShade.setupWith(binding.root)
                        .setBlurRadius(1f)
                        .setOverlayColor(Color.parseColor("#77000000"))
                        .setBlurEnabled(true)
                }
            }
        } else {
            // With no digital image at all, only the upload panel is shown. aiBgShade and ivAiBg
            // are left as they were.
            binding.uploadPicLl.visibility = View.VISIBLE
            binding.uploadingLl.visibility = View.GONE
            binding.completeLl.visibility = View.GONE
            binding.tvUpdateAiImg.visibility = View.GONE
            binding.ivAiHead.visibility = View.GONE
            binding.aiHeadShade.visibility = View.GONE
        }
        //处理页面上信息
        val aiCharacter = aiIdentityBean.aiCharacter
        // Level and intimacy appear only once the AI character has been saved. Intimacy is shown
        // out of a fixed 1000, for example "…：350/1000".
        if (aiCharacter != null && aiCharacter.saved) {
            binding.digitalAiCl.visibility = View.VISIBLE
            binding.tvAiChat.visibility = View.VISIBLE
            binding.tvGrade.text = "LV." + aiIdentityBean.aiLevel
            binding.tvIntimacy.text =
                getString(R.string.intimacies) + "：" + aiIdentityBean.aiIntimacy + "/1000"
        } else {
            binding.digitalAiCl.visibility = View.GONE
            binding.tvAiChat.visibility = View.GONE
        }
    }


    /**
     * Resets tabs to their unselected look: no text, no background, not selected, and padding of 6
     * dp only at top and bottom. setChecked is its exact counterpart.
     */
    private fun clearChecked(vararg views: TextView) {
        views.forEach {
            it.text = ""
            it.background = null
            it.isSelected = false
            val padding = SizeUtils.dp2px(6f)
            it.setPadding(0, padding, 0, padding)
        }
    }

    /**
     * The label is passed as a lambda and read only after the background and padding are applied.
     * Only the selected tab shows a text label.
     */
    private fun setChecked(view: TextView, desc: () -> String) {
        view.isSelected = true
        val padding = SizeUtils.dp2px(6f)
        view.setPadding(padding, padding, padding, padding)
        view.setBackgroundResource(R.drawable.shape_round_383a41)
        view.text = desc.invoke()
    }

    fun switchFragment(fragment: Fragment) {
        val hideFragments = mutableListOf<Fragment>()
        for (frag in fragments) {
            if (frag != fragment) {
                hideFragments.add(frag)
            }
        }
        // The target is shown and all other fragments in the list are hidden. A fragment that is
        // not in fragments would be shown without being added.
        FragmentUtils.showHide(fragment, hideFragments)
    }

    /**
     * Index 0 is character, 1 background, 2 voice and 3 appearance. Each index selects one tab and
     * clears the other three, and any other value changes nothing.
     */
    fun updateAiAction(index: Int) {
        when (index) {
            TYPE_CHARACTER -> {
                setChecked(binding.tvMakeCharacter) {
                    getString(R.string.nature)
                }
                clearChecked(binding.tvMakeBg, binding.tvMakeVoice, binding.tvMakeExterior)
            }

            TYPE_AI_BG -> {
                setChecked(binding.tvMakeBg) {
                    getString(R.string.background)
                }
                clearChecked(binding.tvMakeCharacter, binding.tvMakeVoice, binding.tvMakeExterior)
            }

            2 -> {
                setChecked(binding.tvMakeVoice) {
                    getString(R.string.sound)
                }
                clearChecked(binding.tvMakeCharacter, binding.tvMakeBg, binding.tvMakeExterior)
            }

            3 -> {
                setChecked(binding.tvMakeExterior) {
                    getString(R.string.appearance)
                }
                clearChecked(binding.tvMakeCharacter, binding.tvMakeBg, binding.tvMakeVoice)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is always forwarded to the character fragment, whichever tab is showing. That
        // fragment is created in initData during onCreate.
        aiCharacterFragment.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        when (event.eventName) {
            "upload_ai_pic",
            "update_ai_identity" -> {
                // Upload and identity-update events rebuild the page from the cache and ask for
                // fresh queue data, which in turn calls initView again through onQueryStyleImage.
                initView()
                presenter.queryStyleImage()
            }

            "switch_ai_bg" -> {
                // The event's data is cast to AiBg, so senders of "switch_ai_bg" must attach one.
                // Only the background image changes; the shades are left as they are.
                var aiBg = event.data as AiBg
                Glide.with(this@AiIdentityActivity)
                    .load(aiBg.url).into(binding.ivAiBg)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    fun onQueryStyleImage(state: ImageModelState) {
        this.modelState = state
        initView()
        // The queue count is hidden when durationNum is zero or less, but its text is still set.
        binding.tvQueueNumber.isVisible = state.durationNum > 0
        val queueNum = state.durationNum.toInt()
        binding.tvQueueNumber.text = getString(R.string.line_up_num, queueNum)
        val sec = state.durationAt
        // Whole minutes are taken from durationAt in seconds. For example, 150 seconds gives 2
        // minutes, and anything under 60 gives 0.
        var min = (sec / 60).toInt()
        var predictWaitTime = getString(R.string.predict_wait_time, min)

        // The color span runs from the first occurrence of the minute digits to the end of the
        // text. If the localized string "wait about 2 min" is used, the span covers "2 min".
        var colorTextSpanned = TextStyleUtil.getColorTextSpanned(
            R.color.color_FFF9DFB4,
            predictWaitTime,
            predictWaitTime.indexOf(min.toString()),
            predictWaitTime.length
        )
        binding.tvWaitTime.text = colorTextSpanned
    }

    companion object {
        const val TYPE_CHARACTER = 0

        const val TYPE_AI_BG = 1

        fun startActivity(context: Activity, actionType: Int = TYPE_CHARACTER) {
            // Taps that come too soon after the last one are dropped, so a double tap cannot open
            // two copies of this screen.
            if (ClickUtils.isFastDoubleClick()) {
                return
            }
            val intent = Intent(context, AiIdentityActivity::class.java)
            intent.putExtra("actionType", actionType)
            context.startActivity(intent)
        }
    }
}

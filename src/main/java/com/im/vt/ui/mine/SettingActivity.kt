/*
 * Runs the settings screen. Taps on its rows open other screens, and the agreement and privacy
 * pages open in WebActivity. It also handles account deletion and logout. onCreateView inflates
 * the binding that initView then wires up, so onCreateView has to run first. Most rows share the
 * activity as click listener and are told apart by view id in onClick, while account deletion and
 * feedback use clickNoRepeat lambdas instead. The About row's red dot follows
 * DownloadUtils.hasNewUpData and is set both at setup and in onResume.
 */
package com.im.vt.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.model.AbsModel
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivitySettingBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.UserModel
import com.im.vt.model.event.ReadUpDataRedEvent
import com.im.vt.permission.DialogManager
import com.im.vt.ui.common.WebActivity
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.mine.settings.auxiliary.AuxiliaryFunctionsActivity
import com.im.vt.ui.mine.settings.general.GeneralActivity
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.DownloadUtils
import org.greenrobot.eventbus.EventBus

@RequiresPresenter(SettingActivityPresenter::class)
class SettingActivity : BaseNavigationBarActivity<SettingActivityPresenter>() {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySettingBinding

    override fun initView() {
        super.initView()
        setLeftDrawable(R.mipmap.icon_new_back)
        setTitle(R.string.mine_setting)
        setTitleViewColor(R.color.white)
        hideBottomLine()
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        ImmersionBar.with(this).statusBarDarkFont(false).init()

        binding.itemAccountSecurity.setOnClickListener(this)//账号与安全
        binding.itemQAndA.setOnClickListener(this)//常见问题
        binding.itemAgreement.setOnClickListener(this)//用户协议
        binding.itemPrivacy.setOnClickListener(this)//隐私政策
        binding.itemNotice.setOnClickListener(this)//声音与通知
        binding.itemGeneral.setOnClickListener(this)//通用设置
        binding.itemAuxiliaryFunctions.setOnClickListener(this)//辅助功能
        binding.itemAbout.setOnClickListener(this)//关于
        // The red dot takes the value of hasNewUpData at setup time. The subtitle below puts the
        // app version name into the about_app_version_info format string.
        binding.itemAbout.showNotify(DownloadUtils.hasNewUpData)
        binding.itemAbout.setSubTitle(
            String.format(
                getString(R.string.about_app_version_info),
                Utils.getAppVersionName()
            )
        )

        binding.tvLogout.setOnClickListener(this)//退出登录

        binding.deleteAccount.clickNoRepeat {
            // When onlyWcAccount holds, the user goes straight to LogoutActivity with an empty
            // argument. All other accounts must first pass VerifyCodeActivity with the
            // forget-logout action string.
            if (VtUserCache.getInstance().onlyWcAccount()) {
                LogoutActivity.startActivity(this, "")
            } else {
                VerifyCodeActivity.staticActivity(
                    this,
                    "verify_intent_action_forget_logout"
                )
            }
        }

        binding.itemFeedback.clickNoRepeat {
            FeedbackActivity.staticActivity(this)
        }
    }

    override fun onClick(v: View?) {
        // The base handler runs first, then the row is picked by id. A null view or an unknown id
        // matches no branch and does nothing.
        super.onClick(v)
        when (v?.id) {
            R.id.item_account_security -> {//账号与安全
                AccountSecurityActivity.startActivity(this)
            }

            R.id.item_q_and_a -> {//常见问题
                QAActivity.startActivity(this)
            }

            R.id.item_agreement -> {//用户协议
                // The title extra is a single space rather than an empty string, and the URL comes
                // from AppUtil. The privacy branch below differs only in which URL it passes.
                startActivity(
                    Intent(this, WebActivity::class.java)
                        .putExtra(
                            "key_web_title",
                            " "
                        )
                        .putExtra(
                            "key_web_url",
                            AppUtil.getUserAgreement(this)
                        )
                )
            }

            R.id.item_privacy -> {//隐私政策
                startActivity(
                    Intent(this, WebActivity::class.java)
                        .putExtra(
                            "key_web_title",
                            " "
                        )
                        .putExtra(
                            "key_web_url",
                            AppUtil.getPrivacyPolicy(this)
                        )
                )
            }

            R.id.item_notice -> {//声音与通知
                VoiceNoticeActivity.startActivity(this)
            }

            R.id.item_general -> {//通用设置
                GeneralActivity.startActivity(this)
            }

            R.id.item_auxiliary_functions -> {//辅助功能
                AuxiliaryFunctionsActivity.startActivity(this)
            }

            R.id.item_about -> {//关于
                // ReadUpDataRedEvent is posted before AboutActivity starts. When the user comes
                // back, onResume re-reads hasNewUpData for the red dot.
                EventBus.getDefault().post(ReadUpDataRedEvent())
                AboutActivity.staticActivity(this)
            }

            R.id.tv_logout -> {//退出登录
                DialogManager.showCenterConfirmDialog(
                    this,
                    getString(R.string.dilag_logout),
                    getString(R.string.dialog_cancel),
                    getString(R.string.dialog_sure_logout)
                ) {
                    // Runs only after the user confirms. The logout request is sent and a progress
                    // dialog is shown. After a fixed 2000 ms the dialog closes and AppUtil.logOut
                    // runs; nothing here waits on the request's own result.
                    AbsModel.getInstance(UserModel::class.java).userLogout()
                    expansion.showProgressDialog("")
                    AppUtil.doOnMainThreadDelay({
                        expansion.dismissProgressDialog()
                        AppUtil.logOut(this, true)
                    }, 2000L)
                }
            }
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View? {
        binding = ActivitySettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every return to this screen, so a change to hasNewUpData made while another
        // screen such as About was open is shown here.
        binding.itemAbout.showNotify(DownloadUtils.hasNewUpData)
    }

    companion object {
        fun startVerificationActivity(context: Context) {
            // A second call inside ClickUtils' fast-double-click window returns early, so one
            // quick double tap cannot open two copies.
            if (ClickUtils.isFastDoubleClick()) return
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

}

/*
 * Shows a user's badges in two grids, one for skill badges and one for KOL badges, under a
 * collapsing header with the user's avatar, pendant and name. The user arrives as a serialized
 * UserInfoRsp in the "data" extra, and the cached current user is used when that cannot be parsed.
 * onCreate must set userInfo, the binding and both adapters before loadData runs, because
 * fillData, fillMedalUrl and loadData all use them. Tapping a badge opens a dialog, and its answer
 * makes the presenter either wear or remove that badge.
 */
package com.im.vt.ui.mine.medal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityMedalBinding
import com.im.vt.db.VtUserCache
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.discoverynew.VlogUtil
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.PopupUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.vt.common.proto.User
import com.vt.common.proto.User.UserBadgeInfo
import com.vt.common.proto.User.UserInfoRsp
import kotlin.math.abs

@RequiresPresenter(MedalPresenter::class)
class MedalActivity : BaseActivity<MedalPresenter>() {

    private lateinit var kolAdapter: MedalAdapter
    private lateinit var skillAdapter: MedalAdapter

    private lateinit var userInfo: User.UserInfoRsp

    companion object {
        /**
         * A null userInfo leaves the extra empty, so parsing fails in onCreate and the cached
         * current user is shown instead.
         */
        fun startActivity(context: Context, userInfo: User.UserInfoRsp?) {
            val intent = Intent(context, MedalActivity::class.java)
            intent.putExtra("data", userInfo?.toByteArray())
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityMedalBinding

    private fun showTipPop() {
        val strings = arrayListOf(getString(R.string.str_see_medal_rule))
        // The popup width is the measured width of its single entry from PopupUtils.getMaxLen,
        // reduced by 20dp.
        val dp =
            PopupUtils.getMaxLen(this, strings) - QMUIDisplayHelper.dp2px(20)
        // The variable is declared before it is assigned so that the item-click lambda can capture
        // it and dismiss the popup before opening the rules screen.
        var popup: QMUINormalPopup? = null
        popup = PopupUtils.commonListBlack(
            this,
            dp,
            0,
            strings
        ) { _, _, _, _ ->
            popup?.dismiss()
            startActivity(Intent(this, MedalRulesActivity::class.java))
        }
        popup?.borderColor(resources.getColor(R.color.color_1b1b1b))
        popup?.bgColor(resources.getColor(R.color.color_1b1b1b))
        popup?.preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
        popup?.radius(QMUIDisplayHelper.dp2px(5))
        popup?.shadow(true)
        popup?.show(binding.ivMenu)
    }

    /**
     * An empty skill list hides the skill section. The KOL grid gets one column per badge up to
     * three: 2 badges give 2 columns and 5 badges give 3 columns. An empty KOL list hides that
     * section instead.
     */
    fun fillData(skillData: List<UserBadgeInfo>, kolData: List<UserBadgeInfo>) {
        skillAdapter.setNewData(skillData)
        binding.llSkillMedal.visibility = if (skillData.isNotEmpty()) View.VISIBLE else View.GONE
        if (kolData.isNotEmpty()) {
            binding.rvKolMedal.layoutManager =
                GridLayoutManager(this, if (kolData.size < 3) kolData.size else 3)
            kolAdapter.setNewData(kolData)
        } else {
            binding.llKolMedal.visibility = View.GONE
        }
    }

    fun fillMedalUrl(url: String) {
        binding.tvUserName.setMedalUrl(url)
    }

    fun loadData() {
        // This relies on the lateinit userInfo, so calling it before onCreate has assigned
        // userInfo throws.
        presenter?.getMedalList(userInfo.identifier)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMedalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()
        // The status bar is transparent, so this spacer view is given the system status bar height
        // to keep content below it.
        val statusBarParams = binding.statusBar.layoutParams
        statusBarParams.height = ImmersionBar.getStatusBarHeight(this)
        binding.statusBar.layoutParams = statusBarParams

        // Hide the avatar once the app bar is almost fully collapsed
        binding.appbarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val offsetAlpha =
                abs(verticalOffset).toFloat() / (binding.appbarLayout.height - binding.toolbar.height)
            if (offsetAlpha < 0.9f) {
                binding.ivAvatar.visibility = View.VISIBLE
            } else {
                binding.ivAvatar.visibility = View.GONE
            }
        }
        // Parsing failure, including a missing extra, falls back to a record built from the cached
        // user with only avatar, pendant, last name and identifier.
        userInfo = try {
            UserInfoRsp.parseFrom(intent.getByteArrayExtra("data"))
        } catch (e: Exception) {
            val user = VtUserCache.getInstance().user
            UserInfoRsp.newBuilder()
                .setAvatar(user.avatar)
                .setPendant(user.pendant)
                .setLastName(user.lastName)
                .setIdentifier(user.identifier)
                .build()
        }
        skillAdapter = MedalAdapter()
        binding.rvSkillMedal.adapter = skillAdapter
        kolAdapter = MedalAdapter()
        binding.rvKolMedal.adapter = kolAdapter

        binding.ivBack.clickNoRepeat {
            finish()
        }

        // Comparing identifiers tells the dialog whether the viewer is looking at their own
        // badges.
        val ownMedal = userInfo.identifier == VtUserCache.getInstance().identifier

        skillAdapter.setOnItemClickListener { _, view, position ->
            if (ClickUtils.isFastDoubleClick(view.id)) {
                return@setOnItemClickListener
            }
            val userBadgeInfo = skillAdapter.data[position] as UserBadgeInfo
            VlogUtil.showMedalDialog(this, ownMedal, userBadgeInfo) {
                // The dialog hands on "cancel": true removes the worn badge; false wears it (its icon is sent too).
                if (it) {
                    presenter?.cancelMedal(userBadgeInfo.badge.id, userBadgeInfo.badge.isKol)
                } else {
                    presenter?.setUserMedal(userBadgeInfo.badge.id, userBadgeInfo.badge.isKol, userBadgeInfo.badge.icon)
                }
            }
        }
        // KOL badges are handled the same way as skill badges, including the same badge fields
        // passed to the presenter.
        kolAdapter.setOnItemClickListener { _, view, position ->
            if (ClickUtils.isFastDoubleClick(view.id)) {
                return@setOnItemClickListener
            }
            val userBadgeInfo = kolAdapter.data[position] as UserBadgeInfo
            VlogUtil.showMedalDialog(this, ownMedal, userBadgeInfo) {
                if (it) {
                    presenter?.cancelMedal(userBadgeInfo.badge.id, userBadgeInfo.badge.isKol)
                } else {
                    presenter?.setUserMedal(userBadgeInfo.badge.id, userBadgeInfo.badge.isKol, userBadgeInfo.badge.icon)
                }
            }
        }

        binding.ivAvatar.loadAvatar(userInfo.avatar)
        binding.ivAvatar.setPendantUrl(userInfo.pendant)
        binding.tvUserName.text = getString(R.string.str_its_medal, userInfo.lastName)
        // This sets the worn badge icon from the passed user info, and fillMedalUrl can replace it
        // later.
        binding.tvUserName.setMedalUrl(userInfo.badgeinfo.icon)

        binding.ivMenu.clickNoRepeat {
            showTipPop()
        }

        // This is called last, once userInfo and both adapters exist.
        loadData()
    }
}

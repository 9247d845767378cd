package com.im.vt.ui.mine.privacy

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.framework.mvp.core.RequiresPresenter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.databinding.ActivityPrivacySettingBinding
import com.im.vt.databinding.DialogPaySubscribeBinding
import com.im.vt.databinding.DialogSelectPayPriceBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.CurrencyModel
import com.im.vt.model.entity.DataUnitEnum
import com.im.vt.model.entity.PayTakeOption
import com.im.vt.model.entity.PrivacySetting
import com.im.vt.permission.DialogManager
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ClickUtils
import com.im.vt.widget.bottomPopupDialog.BottomItem
import com.im.vt.widget.bottomPopupDialog.BottomPopupDialog
import com.vt.common.proto.User
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.IndicatorStayLayout
import java.util.EnumMap

@RequiresPresenter(PrivacySettingPresenter::class)
class PrivacySettingActivity : BaseNavigationBarActivity<PrivacySettingPresenter>() {

    /**
     * Local mirror of the privacy value shown for each key. A key that is missing reads as null,
     * and each dialog treats null as its non-public or non-open row.
     */
    private val stateMap = EnumMap<User.PrivacyKey, User.PrivacyValue>(User.PrivacyKey::class.java)

    /**
     * Placeholder used until onQueryPrivacy replaces it wholesale: zero counts, empty maps,
     * payment off, and a currency with code "CNY" whose description comes from a string resource.
     */
    private var setting = PrivacySetting(
        0,
        0,
        0,
        mapOf(), CurrencyModel(
            id = 0,
            code = "CNY",
            symbol = "\uffe5",
            desc = App.getContext().getString(R.string.RMB)
        ),
        false,
        mutableMapOf(),
        mapOf()
    )

    /**
     * Stays empty until onSupportCurrency supplies the list. While it is empty, showCurrencyDialog
     * returns without showing anything.
     */
    private var allCurrency: List<CurrencyModel> = ArrayList()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPrivacySettingBinding

    /**
     * 私信权限转换: 1-开放,2-仅仅关注和朋友,3-关闭
     */
    private fun getPrivateLetterState(privacyValue: User.PrivacyValue?): Int {
        // Maps a stored value to the 1/2/3 code used by onUpdatePrivateLetter and
        // PrivateLetterPermissionActivity. Null, CLOSE and any other value all give 3, so only
        // OPEN and FOLLOW_AND_FRIENDS survive a round trip unchanged.
        return when (privacyValue) {
            User.PrivacyValue.FOLLOW_AND_FRIENDS -> {
                2
            }
            User.PrivacyValue.OPEN -> {
                1
            }
            else -> {
                3
            }
        }
    }

    /**
     * 更新设置: 我喜欢的视频列表
     */
    fun onUpdateLikeList(isPublicVisible: Boolean) {
        // Each branch sets both the subtitle and stateMap, so the tick in showLikeListDialog
        // matches what the row displays.
        if (isPublicVisible) {
            binding.itemLikeList.setSubTitle(R.string.public_visible)
            stateMap[User.PrivacyKey.HOME_PAGE] = User.PrivacyValue.PUBLIC
        } else {
            binding.itemLikeList.setSubTitle(R.string.privacy)
            stateMap[User.PrivacyKey.HOME_PAGE] = User.PrivacyValue.PRIVATE
        }
    }

    /**
     * 更新设置: 关注和粉丝列表可见
     */
    fun onUpdateFanList(isPublicVisible: Boolean) {
        // Same pairing as the like list, here for FOLLOW_AND_FANS; false stores PRIVATE.
        if (isPublicVisible) {
            binding.itemFollowAndFanList.setSubTitle(R.string.public_visible)
            stateMap[User.PrivacyKey.FOLLOW_AND_FANS] = User.PrivacyValue.PUBLIC
        } else {
            binding.itemFollowAndFanList.setSubTitle(R.string.privacy)
            stateMap[User.PrivacyKey.FOLLOW_AND_FANS] = User.PrivacyValue.PRIVATE
        }
    }

    /**
     * 更新设置: 私信权限, 注意传1-开放,2-仅仅关注和朋友,3-关闭
     */
    private fun onUpdatePrivateLetter(permission: Int) {
        // Any code other than 1 or 2, such as 0 or 7, falls to CLOSE. For example, 2 shows the
        // only_watch_and_friend subtitle and stores FOLLOW_AND_FRIENDS.
        when (permission) {
            1 -> {
                binding.itemPrivateLetter.setSubTitle(R.string.open)
                stateMap[User.PrivacyKey.PRIVATE_LETTER] = User.PrivacyValue.OPEN
            }
            2 -> {
                binding.itemPrivateLetter.setSubTitle(R.string.only_watch_and_friend)
                stateMap[User.PrivacyKey.PRIVATE_LETTER] = User.PrivacyValue.FOLLOW_AND_FRIENDS
            }
            else -> {
                binding.itemPrivateLetter.setSubTitle(R.string.close)
                stateMap[User.PrivacyKey.PRIVATE_LETTER] = User.PrivacyValue.CLOSE
            }
        }
    }

    /**
     * 更新设置: 推荐给他人
     */
    fun onUpdateRecommendToOther(isOpen: Boolean) {
        // The off state here is CLOSE, whereas onUpdateRecommendToMe stores REDUCE for its off
        // state.
        if (isOpen) {
            binding.itemRecommendToOther.setSubTitle(R.string.open)
            stateMap[User.PrivacyKey.RECOMMEND_TO_PEOPLE] = User.PrivacyValue.OPEN
        } else {
            binding.itemRecommendToOther.setSubTitle(R.string.close)
            stateMap[User.PrivacyKey.RECOMMEND_TO_PEOPLE] = User.PrivacyValue.CLOSE
        }
    }

    /**
     * 更新设置: 被动推荐
     */
    fun onUpdateRecommendToMe(isOpen: Boolean) {
        // The off state is REDUCE with the little_recommend subtitle, not CLOSE.
        if (isOpen) {
            binding.itemToMeRecommend.setSubTitle(R.string.open)
            stateMap[User.PrivacyKey.BE_RECOMMENDED] = User.PrivacyValue.OPEN
        } else {
            binding.itemToMeRecommend.setSubTitle(R.string.little_recommend)
            stateMap[User.PrivacyKey.BE_RECOMMENDED] = User.PrivacyValue.REDUCE
        }
    }

    /**
     * 更新设置: 学历工作状态
     */
    fun onUpdateEduAndJob(privacyValue: User.PrivacyValue) {
        // Only PUBLIC and FOLLOW_AND_FRIENDS are kept as they are; every other value is stored as
        // PRIVATE, so stateMap holds only one of those three values for this key.
        val key = User.PrivacyKey.CAREER_EDU
        when (privacyValue) {
            User.PrivacyValue.PUBLIC -> {
                binding.experienceSiv.setSubTitle(R.string.public_visible)
                stateMap[key] = User.PrivacyValue.PUBLIC
            }
            User.PrivacyValue.FOLLOW_AND_FRIENDS -> {
                binding.experienceSiv.setSubTitle(R.string.friend_visible)
                stateMap[key] = User.PrivacyValue.FOLLOW_AND_FRIENDS
            }
            else -> {
                binding.experienceSiv.setSubTitle(R.string.privacy)
                stateMap[key] = User.PrivacyValue.PRIVATE
            }
        }
    }

    /**
     * 更新设置: 货币种类
     */
    fun onUpdateCurrency(currency: CurrencyModel) {
        // The currency is changed on the shared setting object and the whole object is written to
        // the cache before the subtitle is rebuilt. The subtitle reads as the name followed by the
        // symbol in parentheses.
        setting.currency = currency
        VtUserCache.getInstance().setPrivacySetting(setting)
        val str = setting.currency.name + "(" + AppUtil.getCurrencySymbol(currency.code) + ")"
        binding.monetaryUnitSiv.setSubTitle(str)
    }

    /**
     * 更新设置: 付费订阅
     */
    fun onUpdatePaySetting(open: Boolean, options: List<PayTakeOption>) {
        // Clearing the map before refilling it drops every unit that is not in the new list. If
        // two options share a unitEnum, the later one wins.
        setting.payOpen = open
        (setting.optionMap as MutableMap).clear()

        for (option in options) {
            (setting.optionMap as MutableMap)[option.unitEnum] = option
        }

        // The cache gets the updated setting before the subtitle changes, so a later read of the
        // cache sees the new payment state.
        VtUserCache.getInstance().setPrivacySetting(setting)

        if (setting.payOpen) {
            binding.payTakeSiv.setSubTitle(getString(R.string.open))
        } else {
            binding.payTakeSiv.setSubTitle(getString(R.string.close))
        }
    }

    /**
     * Replaces the currency list that showCurrencyDialog offers. Row positions in that dialog
     * index this list directly.
     */
    fun onSupportCurrency(models: List<CurrencyModel>) {
        allCurrency = models
    }

    /**
     * Adopts the queried setting as the current one, then copies each privacy entry into stateMap
     * and hands known keys to the matching onUpdate* method. Those methods overwrite the raw value
     * with a normalised one: a HOME_PAGE value of CLOSE, for example, is stored as PRIVATE. Keys
     * not listed in the when keep their raw value. A null CAREER_EDU value throws at the !! call.
     */
    fun onQueryPrivacy(setting: PrivacySetting) {
        this.setting = setting
        for ((key, value) in setting.privacyMap) {
            stateMap[key] = value
            when(key) {
                User.PrivacyKey.HOME_PAGE -> {
                    onUpdateLikeList(value == User.PrivacyValue.PUBLIC)
                }
                User.PrivacyKey.PRIVATE_LETTER -> {
                    onUpdatePrivateLetter(getPrivateLetterState(value))
                }
                User.PrivacyKey.RECOMMEND_TO_PEOPLE -> {
                    onUpdateRecommendToOther(value == User.PrivacyValue.OPEN)
                }
                User.PrivacyKey.BE_RECOMMENDED -> {
                    onUpdateRecommendToMe(value == User.PrivacyValue.OPEN)
                }
                User.PrivacyKey.FOLLOW_AND_FANS -> {
                    onUpdateFanList(value == User.PrivacyValue.PUBLIC)
                }
                User.PrivacyKey.CAREER_EDU -> {
                    onUpdateEduAndJob(value!!)
                }
                else -> {}
            }
        }

        // The three count rows use the scope_member_count format with the count as text, for
        // example "0" on the placeholder setting.
        binding.itemNotWatchTa.setSubTitle(getString(R.string.scope_member_count, setting.notSeeHimNum.toString()))
        binding.itemDisallowTaWatch.setSubTitle(getString(R.string.scope_member_count, setting.notHimSeeNum.toString()))
        binding.itemBlackList.setSubTitle(getString(R.string.scope_member_count, setting.blackListNum.toString()))
        val str = setting.currency.name + "(" + AppUtil.getCurrencySymbol(setting.currency.code) + ")"
        binding.monetaryUnitSiv.setSubTitle(str)

        // Reflects setting.payOpen on the payment row, matching what onUpdatePaySetting shows.
        if (setting.payOpen) {
            binding.payTakeSiv.setSubTitle(getString(R.string.open))
        } else {
            binding.payTakeSiv.setSubTitle(getString(R.string.close))
        }
    }

    /**
     * Two rows: position 0 is public and position 1 is private. The tick goes on public only when
     * the stored value is PUBLIC, so a missing value ticks private.
     */
    private fun showLikeListDialog() {
        val dataList: MutableList<BottomItem> = ArrayList()
        val item = BottomItem(getString(R.string.public_visible))
        item.setContentGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        item.setLeftResId(R.drawable.ic_visible)

        val item2 = BottomItem(getString(R.string.privacy), getString(R.string.visible_only))
        item2.setContentGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        item2.setLeftResId(R.drawable.ic_not_visible)

        val state = stateMap[User.PrivacyKey.HOME_PAGE]
        if (state == User.PrivacyValue.PUBLIC) {
            item.setRightResId(R.drawable.ic_tick)
        } else {
            item2.setRightResId(R.drawable.ic_tick)
        }
        dataList.add(item)
        dataList.add(item2)
        val dialog = BottomPopupDialog(this, dataList, getString(R.string.set_p))
        dialog.showCancelBtn(false)
        dialog.show()
        // Position 0 sends true (public) and any other position sends false.
        dialog.setOnItemClickListener { _, position ->
            presenter.updateLikeList(position == 0)
        }
    }

    private fun showRecommendToOtherDialog() {
        // A missing key counts as not open. The dialog's action text is the opposite of the
        // current state, and confirming it sends the negation, so each confirm flips the setting.
        val isOpen = stateMap[User.PrivacyKey.RECOMMEND_TO_PEOPLE] == User.PrivacyValue.OPEN
        val str = if(isOpen) {
            getString(R.string.close)
        } else {
            getString(R.string.open)
        }
        DialogManager.showBottomInfoDialog(
            this,
            getString(R.string.recommend_to_other),
            getString(R.string.recommend_to_other_tips),
            str,
            {
                presenter.updateRecommendToOther(!isOpen)
            },
            null
        )
    }

    /**
     * Two rows: position 0 turns recommendations on and position 1 reduces them. The tick is on
     * the first row only when the stored value is OPEN.
     */
    private fun showRecommendToMeDialog() {
        val dataList: MutableList<BottomItem> = ArrayList()
        val item = BottomItem(getString(R.string.open))
        item.setContentGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        item.setLeftResId(R.drawable.ic_visible)

        val item2 = BottomItem(getString(R.string.little_recommend), getString(R.string.little_recommend_tips))
        item2.setContentGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        item2.setLeftResId(R.drawable.ic_not_visible)

        val state = stateMap[User.PrivacyKey.BE_RECOMMENDED]
        if (state == User.PrivacyValue.OPEN) {
            item.setRightResId(R.drawable.ic_tick)
        } else {
            item2.setRightResId(R.drawable.ic_tick)
        }
        dataList.add(item)
        dataList.add(item2)
        val dialog = BottomPopupDialog(this, dataList)
        dialog.showCancelBtn(false)
        dialog.show()
        dialog.setOnItemClickListener { _, position ->
            presenter.updateRecommendToMe(position == 0)
        }
    }

    /**
     * Same two-row layout as the like list, here for FOLLOW_AND_FANS. Position 0 means public.
     */
    private fun showFanListDialog() {
        val dataList: MutableList<BottomItem> = ArrayList()
        val item = BottomItem(getString(R.string.public_visible))
        item.setContentGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        item.setLeftResId(R.drawable.ic_visible)

        val item2 = BottomItem(getString(R.string.privacy), getString(R.string.visible_only))
        item2.setContentGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        item2.setLeftResId(R.drawable.ic_not_visible)

        val state = stateMap[User.PrivacyKey.FOLLOW_AND_FANS]
        if (state == User.PrivacyValue.PUBLIC) {
            item.setRightResId(R.drawable.ic_tick)
        } else {
            item2.setRightResId(R.drawable.ic_tick)
        }
        dataList.add(item)
        dataList.add(item2)
        val dialog = BottomPopupDialog(this, dataList)
        dialog.showCancelBtn(false)
        dialog.show()
        dialog.setOnItemClickListener { _, position ->
            presenter.updateFanList(position == 0)
        }
    }

    /**
     * Three rows in the order public, friends, private. Any stored value that is neither PUBLIC
     * nor FOLLOW_AND_FRIENDS, including null, ticks the third row.
     */
    private fun showExperienceDialog() {
        val dataList: MutableList<BottomItem> = ArrayList()
        val item = BottomItem(getString(R.string.public_visible))
        item.setContentGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        item.setLeftResId(R.drawable.ic_visible)

        val item2 = BottomItem(getString(R.string.friend_visible), getString(R.string.friend_can_see_me))
        item2.setContentGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        item2.setLeftResId(R.drawable.ic_friends)

        val item3 = BottomItem(getString(R.string.privacy), getString(R.string.visible_only))
        item3.setContentGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        item3.setLeftResId(R.drawable.ic_not_visible)

        val state = stateMap[User.PrivacyKey.CAREER_EDU]

        when(state) {
            User.PrivacyValue.PUBLIC -> item.setRightResId(R.drawable.ic_tick)
            User.PrivacyValue.FOLLOW_AND_FRIENDS -> item2.setRightResId(R.drawable.ic_tick)
            else -> item3.setRightResId(R.drawable.ic_tick)
        }

        dataList.add(item)
        dataList.add(item2)
        dataList.add(item3)
        val dialog = BottomPopupDialog(this, dataList)
        dialog.showCancelBtn(false)
        dialog.show()
        // The raw position (0, 1 or 2) is passed on, so reordering the rows above changes what is
        // sent.
        dialog.setOnItemClickListener { _, position ->
            presenter.updateEduAndJob(position)
        }
    }

    private fun showCurrencyDialog() {
        // Without a supported-currency list there is nothing to choose from, so the tap does
        // nothing.
        if (allCurrency.isEmpty()) {
            return
        }

        val dataList: MutableList<BottomItem> = ArrayList()
        for (model in allCurrency) {
            val item = BottomItem(model.name)
            item.setContentGravity(Gravity.START or Gravity.CENTER_VERTICAL)

            // Only the codes AUD, CAD, HKD, NZD and USD get the ic_usd icon; every other code gets
            // ic_cny.
            when (model.code) {
                "AUD", "CAD", "HKD", "NZD", "USD" -> {
                    item.setLeftResId(R.drawable.ic_usd)
                }
                else -> {
                    item.setLeftResId(R.drawable.ic_cny)
                }
            }

            dataList.add(item)
            // Codes are compared with the current setting, so the tick follows the code and not
            // the object instance.
            if (setting.currency.code == model.code) {
                item.setRightResId(R.drawable.ic_tick)
            }
        }

        val dialog = BottomPopupDialog(this, dataList)
        dialog.showCancelBtn(false)
        dialog.show()
        // One row is added per model, in list order, so the tapped position indexes allCurrency
        // directly.
        dialog.setOnItemClickListener { _, position ->
            presenter.updateCurrency(allCurrency[position])
        }
    }

    private fun showPaySubscribeDialog() {

        val subscribeBind = DialogPaySubscribeBinding.bind(layoutInflater.inflate(R.layout.dialog_pay_subscribe, null))
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialog.setContentView(subscribeBind.root)
        dialog.setCancelable(true)
        subscribeBind.switchItem.isChecked = setting.payOpen
        // Switch changes only update this local value. They reach the presenter only through the
        // confirm button, and closing the dialog discards them.
        var isOpen = setting.payOpen

        // Each option is copied, so toggling enable or picking a price changes only this dialog's
        // map and not setting.optionMap. The edits take effect only when confirm hands them to the
        // presenter.
        val optionMap = mutableMapOf<DataUnitEnum, PayTakeOption>()
        for ((unitEnum, option) in setting.optionMap) {
            optionMap[unitEnum] = option.copy()
        }

        // 将各订阅选项显示到界面上
        for (option in optionMap.values) {
            // Only units present in optionMap are bound here; bindOptionView is what makes a
            // unit's card visible.
            bindOptionView(subscribeBind, this, option)
        }

        subscribeBind.switchItem.setOnCheckedChangeListener { buttonView, isChecked ->
            isOpen = isChecked
        }

        // 一个月
        subscribeBind.llOneMonth.setOnClickListener {
            // Assumes a MONTH entry exists, because the !! throws if it is absent.
            val option = optionMap[DataUnitEnum.MONTH]!!
            // Keeps at least one option enabled. With only MONTH enabled, tapping MONTH gives
            // enableSize 1 and enable true, so the tap is ignored. Tapping a disabled card in the
            // same state enables it.
            if (enableSize(optionMap) <= 1 && option.enable) {
                return@setOnClickListener
            }
            option.enable = !option.enable
            bindOptionView(subscribeBind, this, option)
        }

        // 三个月
        subscribeBind.llThreeMonth.setOnClickListener {
            val option = optionMap[DataUnitEnum.QUARTER]!!
            if (enableSize(optionMap) <= 1 && option.enable) {
                return@setOnClickListener
            }
            option.enable = !option.enable
            bindOptionView(subscribeBind, this, option)
        }

        // 六个月
        subscribeBind.llSixMonth.setOnClickListener {
            val option = optionMap[DataUnitEnum.HALF_A_YEAR]!!
            if (enableSize(optionMap) <= 1 && option.enable) {
                return@setOnClickListener
            }
            option.enable = !option.enable
            bindOptionView(subscribeBind, this, option)
        }

        // 一个月 编辑
        subscribeBind.flOneEdit.setOnClickListener {
            // Opens the price picker only when the unit has an option, has a configured price
            // list, and its edit text is enabled. bindOptionView enables that text only for
            // enabled options.
            val unitEnum = DataUnitEnum.MONTH
            val option = optionMap[unitEnum]
            val dataList = setting.configMap[unitEnum]
            if (option != null && dataList != null && subscribeBind.tvOneEdit.isEnabled) {
                showSelectPriceDialog(unitEnum, option, dataList) {
                    // The chosen amount is shown with ".00" removed, so "30.00" displays as "30".
                    // The whole map entry is then replaced by a copy of the picked configured
                    // option.
                    subscribeBind.tvOneAmount.text = it.amount.replace(".00", "")
                    optionMap[unitEnum] = it.copy()
                }
            }
        }

        //  三个月 编辑
        subscribeBind.flThreeEdit.setOnClickListener {
            // Same flow as the one-month editor, for QUARTER.
            val unitEnum = DataUnitEnum.QUARTER
            val option = optionMap[unitEnum]
            val dataList = setting.configMap[unitEnum]
            if (option != null && dataList != null && subscribeBind.tvThreeEdit.isEnabled) {
                showSelectPriceDialog(unitEnum, option, dataList) {
                    subscribeBind.tvThreeAmount.text = it.amount.replace(".00", "")
                    optionMap[unitEnum] = it.copy()
                }
            }
        }

        // 六个月 编辑
        subscribeBind.flSixEdit.setOnClickListener {
            // Same flow as the one-month editor, for HALF_A_YEAR.
            val unitEnum = DataUnitEnum.HALF_A_YEAR
            val option = optionMap[unitEnum]
            val dataList = setting.configMap[unitEnum]
            if (option != null && dataList != null && subscribeBind.tvSixEdit.isEnabled) {
                showSelectPriceDialog(unitEnum, option, dataList) {
                    subscribeBind.tvSixAmount.text = it.amount.replace(".00", "")
                    optionMap[unitEnum] = it.copy()
                }
            }
        }

        // Sends the switch state and a snapshot list of every option, enabled or not, then closes
        // the dialog.
        subscribeBind.tvConfirm.setOnClickListener {
            presenter.updatePaySetting(isOpen, ArrayList(optionMap.values))
            dialog.dismiss()
        }

        // 点击叉
        subscribeBind.closeIv.setOnClickListener {
            // Closing the dialog leaves both setting and the presenter untouched, so every toggle
            // and price change made in it is lost.
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun enableSize(map: Map<DataUnitEnum, PayTakeOption>): Int {
        // Counts the options whose enable flag is true; the card click handlers use it to keep at
        // least one option on.
        return map.filter { it.value.enable }.size
    }

    /**
     * Styles one unit's card from its option. Enabled options get the yellow background, selected
     * text and an enabled edit text; disabled ones get the dark background. The edit frame is
     * shown only when configMap lists more than one price for that unit, so one price or none
     * hides it. The activity parameter is used only for getColor.
     */
    private fun bindOptionView(subscribeBind: DialogPaySubscribeBinding, activity: PrivacySettingActivity, option: PayTakeOption) {
        when(option.unitEnum) {
            DataUnitEnum.MONTH -> {
                subscribeBind.llOneMonth.visibility = View.VISIBLE
                subscribeBind.tvOneSymbol.text = option.currencyModel.symbol
                subscribeBind.tvOneAmount.text = option.amount.replace(".00", "")
                subscribeBind.llOneMonth.setCardBackgroundColor(
                    if (option.enable) {
                        activity.getColor(R.color.colorYellow)
                    } else {
                        activity.getColor(R.color.color_202020)
                    }
                )
                subscribeBind.tvOneTitle.isSelected = option.enable
                subscribeBind.tvOneSymbol.isSelected = option.enable
                subscribeBind.tvOneAmount.isSelected = option.enable
                subscribeBind.tvOneEdit.isEnabled = option.enable
                subscribeBind.flOneEdit.visibility = if ((setting.configMap[DataUnitEnum.MONTH]?.size ?: 0) > 1) View.VISIBLE else View.GONE
            }
            DataUnitEnum.QUARTER -> {
                subscribeBind.llThreeMonth.visibility = View.VISIBLE
                subscribeBind.tvThreeSymbol.text = option.currencyModel.symbol
                subscribeBind.tvThreeAmount.text = option.amount.replace(".00", "")
                subscribeBind.llThreeMonth.setCardBackgroundColor(
                    if (option.enable) {
                        activity.getColor(R.color.colorYellow)
                    } else {
                        activity.getColor(R.color.color_202020)
                    }
                )
                subscribeBind.tvThreeTitle.isSelected = option.enable
                subscribeBind.tvThreeSymbol.isSelected = option.enable
                subscribeBind.tvThreeAmount.isSelected = option.enable
                subscribeBind.tvThreeEdit.isEnabled = option.enable
                subscribeBind.flThreeEdit.visibility = if ((setting.configMap[DataUnitEnum.QUARTER]?.size ?: 0) > 1) View.VISIBLE else View.GONE
            }
            DataUnitEnum.HALF_A_YEAR -> {
                subscribeBind.llSixMonth.visibility = View.VISIBLE
                subscribeBind.tvSixSymbol.text = option.currencyModel.symbol
                subscribeBind.tvSixAmount.text = option.amount.replace(".00", "")
                subscribeBind.llSixMonth.setCardBackgroundColor(
                    if (option.enable) {
                        activity.getColor(R.color.colorYellow)
                    } else {
                        activity.getColor(R.color.color_202020)
                    }
                )
                subscribeBind.tvSixTitle.isSelected = option.enable
                subscribeBind.tvSixSymbol.isSelected = option.enable
                subscribeBind.tvSixAmount.isSelected = option.enable
                subscribeBind.tvSixEdit.isEnabled = option.enable
                subscribeBind.flSixEdit.visibility = if ((setting.configMap[DataUnitEnum.HALF_A_YEAR]?.size ?: 0) > 1) View.VISIBLE else View.GONE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSelectPriceDialog(due: DataUnitEnum, defOpt: PayTakeOption, selectOptions: List<PayTakeOption>, callback: (PayTakeOption) -> Unit) {
        // With fewer than two prices there is nothing to choose, which matches bindOptionView
        // hiding the edit frame in that case.
        if (selectOptions.size < 2) {
            return
        }
        // The window is made full width, wrap-content height and bottom-aligned, and uses the
        // main_menu_animstyle animation.
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialog.window?.setWindowAnimations(R.style.main_menu_animstyle)
        dialog.window?.setGravity(Gravity.BOTTOM)
        val params = dialog.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = params

        val options = selectOptions.sortedBy { it.amount.toDouble() }
        val optionsStr = ArrayList<String>()
        for (option in options) {
            optionsStr.add(option.amount)
        }

        val binding = DialogSelectPayPriceBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)

        // The bar runs from 1 to the option count with one tick per option, so progress p stands
        // for options[p - 1]. The indicator texts are the sorted amounts in the same order.
        val seekBar = IndicatorSeekBar.with(this)
            .max(options.size)
            .min(1f)
            .indicatorTopContentViewLayoutId(R.layout.isb_indicator_top_content) // 设置显示指示器内容的

            .tickCount(options.size)
            .indicatorTextsArray(optionsStr.toTypedArray())
            .showIndicatorType(2)
            .thumbDrawable(resources.getDrawable(R.mipmap.bg_thumb_pay_sett))
            .thumbSize(22)
            .trackBackgroundColor(Color.parseColor("#2b2d37"))
            .trackBackgroundSize(8)
            .trackProgressColor(getColor(R.color.colorYellow))
            .trackProgressSize(8)
            .trackRoundedCorners(true)
            .indicatorColor(getColor(R.color.colorYellow))
            .build()

        val indicatorStayLayout = IndicatorStayLayout(this)
        indicatorStayLayout.attachTo(seekBar)
        binding.flSeek.addView(indicatorStayLayout)

        // Starts the bar on the option whose amount string equals the current one; for example,
        // "20.00" at sorted index 1 gives progress 2. Without a match, progress keeps the value
        // set by the builder.
        for (i in options.indices) {
            if (options[i].amount == defOpt.amount) {
                seekBar.progress = i + 1
                break
            }
        }

        // After the ascending sort, the first and last entries are the cheapest and dearest
        // prices, and each is labelled with its currency symbol.
        val miOpt = options.first()
        val maxOpt = options.last()
        binding.tvMinAmount.text = AppUtil.getCurrencySymbol(miOpt.currencyModel.code) + miOpt.amount
        binding.tvMaxAmount.text = AppUtil.getCurrencySymbol(maxOpt.currencyModel.code) + maxOpt.amount

        binding.tvConfirm.setOnClickListener {
            // Converts the 1-based progress back to an index; with three options, progress 2
            // returns options[1].
            callback.invoke(options[seekBar.progress - 1])
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Inflates the layout without a parent and keeps its binding; every binding.* access in this
     * class depends on this assignment.
     */
    override fun onCreateView(savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.activity_privacy_setting, null)
        binding = ActivityPrivacySettingBinding.bind(view)
        return view
    }

    /**
     * Sets up the dark navigation and status bars and wires each row to its dialog or target
     * screen. The subtitles are filled later by onQueryPrivacy.
     */
    override fun initView() {
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)

        setTitle(R.string.privacy_settings)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)

        ImmersionBar.with(this)
            .barColor(R.color.colorBgDarkPage)
            .init()

        binding.itemLikeList.setOnClickListener {
            showLikeListDialog()
        }

        // Passes the current 1/2/3 code to the permission screen. onActivityResult applies a
        // "permission" extra that comes back with request code 4.
        binding.itemPrivateLetter.setOnClickListener {
            val state = getPrivateLetterState(stateMap[User.PrivacyKey.PRIVATE_LETTER])
            PrivateLetterPermissionActivity.startActivity(this, state)
        }

        binding.itemRecommendToOther.setOnClickListener {
            showRecommendToOtherDialog()
        }

        binding.itemToMeRecommend.setOnClickListener {
            showRecommendToMeDialog()
        }

        binding.itemFollowAndFanList.setOnClickListener {
            showFanListDialog()
        }

        binding.itemNotWatchTa.setOnClickListener {
            // The three list rows open the same screen and differ only by the integer passed to
            // it.
            PrivacyListActivity.startActivity(this, 1)
        }

        binding.itemDisallowTaWatch.setOnClickListener {
            PrivacyListActivity.startActivity(this, 2)
        }

        binding.itemBlackList.setOnClickListener {
            PrivacyListActivity.startActivity(this, 3)
        }

        binding.monetaryUnitSiv.setOnClickListener {
            showCurrencyDialog()
        }

        binding.payTakeSiv.setOnClickListener {
            showPaySubscribeDialog()
        }

        binding.experienceSiv.setOnClickListener {
            showExperienceDialog()
        }
    }

    /**
     * A result without an Intent is ignored. For request code 4, a missing "permission" extra
     * defaults to 1 (OPEN). Only the subtitle and stateMap change here; the presenter is not
     * called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (requestCode == 4) {
            val result = data.getIntExtra("permission", 1)
            onUpdatePrivateLetter(result)
        }
    }

    override fun onResume() {
        super.onResume()
        // Querying on every resume rebuilds all subtitles, including the three counts, after
        // returning from any screen opened here.
        presenter.queryPrivacy()
    }

    companion object {
        fun startActivity(context: Context) {
            // Calls that isFastDoubleClick flags as a fast repeat return without starting the
            // screen.
            if (ClickUtils.isFastDoubleClick()) {
                return
            }
            context.startActivity(Intent(context, PrivacySettingActivity::class.java))
        }
    }
}

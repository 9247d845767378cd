/*
 * Builds and shows the app's modal dialogs for post pricing, bank cards, session menus, file
 * sources, pickers, languages, subscriptions, medals, rewards, wallet connection and the service
 * statement. It also turns Circle.Blog and comment data into lock flags and short count labels.
 * Most show methods create a BottomSheetDialog or AppCompatDialog, size its window, inflate a view
 * binding, wire buttons that dismiss the dialog before calling a caller-supplied lambda, and then
 * call show(). Where a choice must last until a confirm tap, it lives in a Ref holder that picker
 * or seek listeners write and the confirm listener reads. Wallet connection runs from
 * showWalletConnectDialog through openWalletApp to either an in-app list of matching apps or a
 * plain ACTION_VIEW intent, and methods taking a nullable Context do nothing when it is null.
 */
package com.im.vt.ui.discoverynew

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import com.common.component.easyrecycleview.decoration.DividerDecoration
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.common.component.tablayout.listener.OnTabSelectListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.AppManager
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.app.AppSettings
import com.im.vt.app.config.AppConfig
import com.im.vt.databinding.DialogDatePickerBinding
import com.im.vt.databinding.DialogItemPickerBinding
import com.im.vt.databinding.DialogMedalInfoBinding
import com.im.vt.databinding.DialogPaySettingBinding
import com.im.vt.databinding.DialogRewardBinding
import com.im.vt.databinding.DialogSelectBankCardBinding
import com.im.vt.databinding.DialogSelectLanguageToTranslateBinding
import com.im.vt.databinding.DialogSelectSendFileTypeBinding
import com.im.vt.databinding.DialogSelectSubscribeOrPayBinding
import com.im.vt.databinding.DialogSelectUpFileTypeBinding
import com.im.vt.databinding.DialogServiceStatementBinding
import com.im.vt.databinding.DialogSessionMenuBinding
import com.im.vt.databinding.DialogSubscribePayBinding
import com.im.vt.databinding.DialogVpassTipBinding
import com.im.vt.databinding.DialogWallectConnectBinding
import com.im.vt.db.VtUserCache
import com.im.vt.ext.showLoading
import com.im.vt.model.entity.CommentEntity
import com.im.vt.model.entity.LanguageBean
import com.im.vt.model.entity.UserBankInfo
import com.im.vt.model.helper.LanguageCode
import com.im.vt.ui.chat.SwitchLanguageAdapter
import com.im.vt.ui.mine.medal.LevelMedalAdapter
import com.im.vt.ui.wallet.AddBankCardActivity
import com.im.vt.ui.wallet.UserBankAdapter
import com.im.vt.utils.AppUtil
import com.king.zxing.util.CodeUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.vt.common.proto.Circle
import com.vt.common.proto.Contact
import com.vt.common.proto.User
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import kotlin.jvm.internal.Ref

object VlogUtil {

    /**
     * Finds every activity that resolves an Intent carrying only the wcUri as data, with no action
     * and no flags, and wraps each one as an AppInfo holding icon, label, activity class name and
     * package name. The list is empty when nothing resolves, and openWalletApp treats that as the
     * cue to fall back to the system intent.
     */
    private fun getWalletApps(wcUri: String): MutableList<AppInfo> {
        val intent = Intent()
        intent.data = Uri.parse(wcUri)
        val pm: PackageManager = App.getContext().packageManager
        val resolveInfoList = pm.queryIntentActivities(intent, 0)
        val apps = mutableListOf<AppInfo>()
        // Logs how many handlers were found, which helps when the in-app list comes back empty.
        LogUtil.i("getWalletApps --> size：${resolveInfoList.size}")
        for (resolveInfo in resolveInfoList) {
            val activity = resolveInfo.activityInfo
            val className = activity.name
            val packageName = activity.packageName
            // The label is converted to String for the AppInfo row.
            val appLabel = resolveInfo.loadLabel(pm).toString()
            val icon = resolveInfo.loadIcon(pm)
            apps.add(AppInfo(icon, appLabel, className, packageName))
        }
        return apps
    }

    /**
     * Hands the wcUri to whatever the system picks for ACTION_VIEW, with NEW_TASK so the target
     * starts in its own task. The loading indicator on the calling activity is shown only after
     * startActivity returns normally. If starting throws, for example because no installed app
     * handles the URI scheme, the exception is swallowed and the no-wallet toast is shown instead.
     */
    private fun openSystemWalletDialog(context: Activity, wcUri: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(wcUri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            context.showLoading(null)
        } catch (e: Exception) {
            Utils.toast(R.string.str_no_wallet_app_tip)
        }
    }

    /**
     * Picks how to open a wallet. Google Play builds go straight to the system intent. Other
     * builds first collect the matching apps and use the system intent only when that list is
     * empty.
     */
    internal fun openWalletApp(context: Activity, wcUri: String) {
        if (AppManager.isIsGooglePlay()) {
            openSystemWalletDialog(context, wcUri)
        } else {
            val emptyList = getWalletApps(wcUri)
            if (emptyList.isEmpty()) {
                openSystemWalletDialog(context, wcUri)
            } else {
                // emptyList holds the resolved apps here. WalletDialog gets them plus two
                // callbacks: one fires the same system intent for this wcUri, and the other only
                // shows the loading indicator on the calling activity.
                val dialog = WalletDialog(
                    context, emptyList, { openSystemWalletDialog(context, wcUri) },
                    { context.showLoading(null) }
                )
                dialog.show()
            }
        }
    }

    /**
     * Shows the bottom sheet where a post's pay switch and price are set. The switch starts from
     * needBuy and controls whether the price row is visible; the seek bar starts at amount parsed
     * as a float, or 0.5 when it does not parse. Three optional callbacks report changes:
     * openAction on each toggle, slidAction on each seek step, and confirmAction once on confirm
     * with the final switch state and amount string.
     */
    fun showPayInfoSett(
        context: Context?, needBuy: Boolean, symbol: String, amount: String,
        openAction: ((isShowPaid: Boolean, amount: String) -> Unit)? = null,
        slidAction: ((amount: String) -> Unit)? = null,
        confirmAction: ((isShowPaid: Boolean, amount: String) -> Unit)? = null,
    ) {
        // A null context shows nothing, and none of the callbacks run.
        context?.let {
            val bottomSheetDialog = BottomSheetDialog(it, R.style.BottomSheetDialog)
            bottomSheetDialog.apply {
                // Bottom gravity plus a screen-wide width makes the sheet span the display. The
                // edited attributes object is assigned back to the window so the window applies
                // the changes.
                window?.setWindowAnimations(R.style.main_menu_animstyle)
                window?.setGravity(Gravity.BOTTOM)
                val attributes = window?.attributes
                attributes?.width = it.resources.displayMetrics.widthPixels
                attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window?.attributes = attributes
            }
            val binding = DialogPaySettingBinding.inflate(bottomSheetDialog.layoutInflater)
            bottomSheetDialog.setContentView(binding.root)
            binding.switchItem.isChecked = needBuy
            // The tip is an HTML string resource, so Html.fromHtml renders its markup instead of
            // showing the tags.
            binding.tvBuyTip.text = Html.fromHtml(context.getString(R.string.pay_buy_tips))
            binding.apply {
                tvMinSymbol.text = symbol
                // The two range labels are fixed text, "0.5" and "50", and the currency symbol is
                // repeated beside each one.
                tvMinAmount.text = "0.5"
                tvMaxSymbol.text = symbol
                tvMaxAmount.text = "50"
                seekBar.setProgress(amount.toFloatOrNull() ?: 0.5f)
                // The seek bar indicator's top view must contain a TextView with id
                // isb_progress_symbol; otherwise findViewById returns null and this line throws.
                seekBar.indicator.topContentView.findViewById<TextView>(R.id.isb_progress_symbol).text = symbol
            }
            binding.llPrice.visibility = if (needBuy) View.VISIBLE else View.GONE
            // Holds the amount string shared by the switch, seek and confirm listeners. A blank
            // amount starts it at "0.5", so confirming without touching the bar reports "0.5".
            val trueAmount = Ref.ObjectRef<String>()
            trueAmount.element = amount.ifBlank { "0.5" }
            // A toggle reports the new state with the current amount before the price row is shown
            // or hidden.
            binding.switchItem.setOnCheckedChangeListener { buttonView, isChecked ->
                openAction?.invoke(isChecked, trueAmount.element)
                binding.llPrice.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
            binding.seekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) {
                    val params = seekParams ?: return
                    // Each seek step overwrites the shared amount with the float's text form and
                    // forwards it to slidAction; for example, progress 12.5 becomes "12.5".
                    trueAmount.element = params.progressFloat.toString()
                    slidAction?.invoke(trueAmount.element)
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                }
            })
            // Closing dismisses without calling confirmAction, so that session yields only the
            // openAction and slidAction updates already sent.
            binding.closeIv.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            binding.tvConfirm.setOnClickListener {
                // The sheet is dismissed first; then confirmAction receives the switch state read
                // at tap time and the last amount string.
                bottomSheetDialog.dismiss()
                confirmAction?.invoke(binding.switchItem.isChecked, trueAmount.element)
            }
            bottomSheetDialog.show()
        }
    }

    /**
     * Lists the user's bank cards plus a trailing add-card row in a bottom sheet. Picking a real
     * card updates the adapter's selection and calls confirmAction. Picking the add-card row opens
     * AddBankCardActivity without calling confirmAction. Every row tap dismisses the sheet.
     */
    fun showSelectBankCardDialog(
        context: Activity?, selectIndex: Int,
        userBankList: ArrayList<UserBankInfo>, confirmAction: (bankInfo: UserBankInfo, selectIndex: Int) -> Unit
    ) {
        context?.let {
            val bottomSheetDialog = BottomSheetDialog(it, R.style.BottomSheetDialog)
            bottomSheetDialog.apply {
                window?.setWindowAnimations(R.style.main_menu_animstyle)
                window?.setGravity(Gravity.BOTTOM)
                val attributes = window?.attributes
                attributes?.width = it.resources.displayMetrics.widthPixels
                attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window?.attributes = attributes
            }
            val binding = DialogSelectBankCardBinding.inflate(bottomSheetDialog.layoutInflater)
            bottomSheetDialog.setContentView(binding.root)
            //添加新卡选项
            val bankCardList = ArrayList<UserBankInfo>(userBankList)
            // The extra row is appended to a copy, so the caller's userBankList never gets it. Its
            // id -999 marks the add-card entry and must match the -999L checked in the click
            // listener.
            bankCardList.add(UserBankInfo(id = -999));
            val adapter = UserBankAdapter(selectIndex, bankCardList)
            binding.recyclerView.adapter = adapter
            // The item lookup may yield null; in that case nothing is reported, but the sheet is
            // still dismissed below.
            adapter.setOnItemClickListener { _, _, position ->
                val selectBankInfo = adapter.getItem(position)
                selectBankInfo?.let { info ->
                    if (info.id == -999L) {
                        context.startActivity(Intent(context, AddBankCardActivity::class.java))
                    } else {
                        adapter.setCurrSelectIndex(position)
                        // The confirmed card and index are read back from the adapter after
                        // setCurrSelectIndex, so confirmAction reflects whatever selection the
                        // adapter now holds.
                        confirmAction.invoke(adapter.data[adapter.selectIndex], adapter.selectIndex)
                    }
                }
                bottomSheetDialog.dismiss()
            }
            binding.ivClose.clickNoRepeat {
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.show()
        }
    }

    /**
     * 是否显示上锁
     */
    fun showLock(blog: Circle.Blog): Boolean {
        // A post whose contact identifier equals the cached current user's identifier is never
        // locked for its author.
        val self =
            blog.contactInfo.identifier == VtUserCache.getInstance().identifier
        if (self) {
            return false
        }
        // PAY locks unless the viewer has already subscribed, and PAID never locks. Any other
        // status locks only when the author's subscription is open and the viewer is not
        // subscribed. Example: a PAY post whose subscriberInfo status is not SUBSCRIBED returns
        // true.
        when (blog.blogStatus) {
            Circle.BlogStatusEnum.PAY -> {
                // 未支付，判断是否订阅
                return !alreadySubscribed(blog)
            }
            Circle.BlogStatusEnum.PAID -> {
                // 已经支付过的帖子 显示已解锁
                return false
            }
            else -> {
                if (needSubscribe(blog) && !alreadySubscribed(blog)) {
                    // 判断是否订阅该用户
                    return true
                }
            }
        }
        // Reached from the other-status branch when no subscription condition applies, which
        // leaves the post unlocked.
        return false
    }

    /**
     * Shows the confirm-payment sheet from the dialog_pay layout. Views are looked up by id, and
     * any lookup that returns null is skipped rather than failing. The currency code becomes a
     * symbol through AppUtil.getCurrencySymbol, and the amount string is shown unchanged. Go-pay
     * dismisses the sheet and then runs payAction; close runs nothing.
     */
    fun showPayDialog(context: Context, currency: String, amount: String, payAction: () -> Unit) {
        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(R.layout.dialog_pay)
        bottomSheetDialog.findViewById<View>(R.id.tv_goPay)?.apply {
            setOnClickListener {
                bottomSheetDialog.dismiss()
                payAction.invoke()
            }
        }
        bottomSheetDialog.findViewById<View>(R.id.iv_close)?.apply {
            setOnClickListener {
                bottomSheetDialog.dismiss()
            }
        }
        bottomSheetDialog.findViewById<TextView>(R.id.tv_symbol)?.apply {
            text = AppUtil.getCurrencySymbol(currency)
        }
        bottomSheetDialog.findViewById<TextView>(R.id.tv_price)?.apply {
            text = amount
        }
        bottomSheetDialog.show()
    }

    /**
     * 是否需要订阅
     */
    fun needSubscribe(blog: Circle.Blog): Boolean {
        // True only when subscriberInfo is non-null and its subscribeSetting reports open. A null
        // setting counts as not open through the elvis fallback.
        return blog.subscriberInfo != null && blog.subscriberInfo.subscribeSetting?.open ?: false
    }


    /**
     * 是否已订阅
     */
    fun alreadySubscribed(blog: Circle.Blog): Boolean {
        // True only when subscriberInfo is non-null and its status is SUBSCRIBED; every other
        // status counts as not subscribed.
        return blog.subscriberInfo != null && blog.subscriberInfo.subscribeStatus == Circle.SubscribeStatusEnum.SUBSCRIBED
    }

    /**
     * Shows a small centered menu for a chat session with top, delete and withdraw items. Each
     * item dismisses the dialog before passing its SessionMenuType to action. With onlyDel, the
     * top and withdraw items and their dividers are hidden, leaving delete as the only choice.
     */
    fun showSessionMenuDialog(
        context: Context?, onlyDel: Boolean, currIsTop: Boolean,
        action: ((type: SessionMenuType) -> Unit)
    ) {
        context?.let {
            val dialog = AppCompatDialog(it, R.style.DialogStatement).apply {
                window?.setGravity(Gravity.CENTER)
                window?.attributes?.dimAmount = 0.5f
                // The width comes from Utils.dip2px(120f) and the height wraps the content.
                // Content behind is dimmed by half, and the window background is transparent.
                // Reassigning attributes at the end applies the edits made through the getter.
                window?.attributes?.width = Utils.dip2px(120f)
                window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                window?.attributes = window?.attributes
            }
            val binding = DialogSessionMenuBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)
            if (onlyDel) {
                binding.apply {
                    tvTop.visibility = View.GONE
                    vTopDivider.visibility = View.GONE
                    tvWithdraw.visibility = View.GONE
                    vWithdrawDivider.visibility = View.GONE
                }
            }
            // The top item's label switches between cancel-top and to-top depending on currIsTop.
            // The reported type is SESSION_TOP either way, so the caller decides which direction
            // to toggle.
            binding.tvTop.text = if (currIsTop) context.getString(R.string.cancel_top)
            else context.getString(R.string.to_top)
            binding.tvTop.clickNoRepeat {
                dialog.dismiss()
                action.invoke(SessionMenuType.SESSION_TOP)
            }
            binding.tvDelete.clickNoRepeat {
                dialog.dismiss()
                action.invoke(SessionMenuType.SESSION_DELETE)
            }
            binding.tvWithdraw.clickNoRepeat {
                dialog.dismiss()
                action.invoke(SessionMenuType.SESSION_WITH_DRAW)
            }
            dialog.show()
        }
    }

    /**
     * 显示文件发送选择
     */
    fun showFileSendDialog(context: Context?, phoneAction: () -> Unit, appAction: () -> Unit) {
        // Offers two file sources in a full-width bottom sheet. One row dismisses and runs
        // phoneAction; the other dismisses and runs appAction.
        context?.let {
            val bottomSheetDialog = BottomSheetDialog(it, R.style.BottomSheetDialog)
            bottomSheetDialog.apply {
                window?.setWindowAnimations(R.style.main_menu_animstyle)
                window?.setGravity(Gravity.BOTTOM)
                val attributes = window?.attributes
                attributes?.width = it.resources.displayMetrics.widthPixels
                attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window?.attributes = attributes
                val dialogBinding: DialogSelectSendFileTypeBinding =
                    DialogSelectSendFileTypeBinding.inflate(layoutInflater)
                setContentView(dialogBinding.root)
                dialogBinding.vgPhoneFile.clickNoRepeat {
                    bottomSheetDialog.dismiss()
                    phoneAction.invoke()
                }
                dialogBinding.vgAppFile.clickNoRepeat {
                    bottomSheetDialog.dismiss()
                    appAction.invoke()
                }
            }
            bottomSheetDialog.show()
        }
    }

    /**
     * 底部选择
     */
    @JvmOverloads
    fun showItemPickerDialog(
        context: Context, title: String, datas: Array<String>, defaultStr: String? = null,
        defaultIndex: Int = 0, action: ((index: Int, value: String) -> Unit)
    ) {
        // Shows a titled bottom-sheet picker over datas and reports the confirmed index and value.
        // datas must be non-empty.
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val binding = DialogItemPickerBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        val currentIndex = Ref.IntRef()
        // When defaultStr is given, it is looked up in datas. A miss gives -1, which the next
        // check turns into 0 rather than falling back to defaultIndex. Example: datas
        // ["a","b","c"] with defaultStr "x" starts at 0, "a". A negative defaultIndex is also
        // clamped to 0, but an index past the end makes datas[...] throw.
        currentIndex.element = defaultStr?.let {
            datas.indexOf(defaultStr)
        } ?: defaultIndex
        if (currentIndex.element < 0) {
            currentIndex.element = 0
        }
        val currentStr = Ref.ObjectRef<String>()
        currentStr.element = datas[currentIndex.element]
        binding.apply {
            tvTitle.text = title
            itemPicker.setItemDatas(datas, currentIndex.element)
            // Every picker change updates both holders, so confirm reports the last shown item. If
            // the user never scrolls, it reports the start index and its value.
            itemPicker.setOnValueChangedListener { index, value ->
                currentIndex.element = index
                currentStr.element = value
            }
            ivClose.clickNoRepeat {
                dialog.dismiss()
            }
            // Confirm dismisses and then calls action; close only dismisses.
            tvConfirm.clickNoRepeat {
                dialog.dismiss()
                action.invoke(currentIndex.element, currentStr.element)
            }
        }
        dialog.show()
    }

    /**
     * Shows a bottom-sheet list of nine translation languages in a fixed order. Each row pairs a
     * localized name from string resources with its LanguageCode code. Tapping a row passes that
     * code to action and then dismisses the sheet.
     */
    fun showSwitchLanguageDialog(context: Context?, action: (code: String) -> Unit) {
        context?.let {
            val dialog = BottomSheetDialog(it, R.style.BottomSheetDialog)
            val binding = DialogSelectLanguageToTranslateBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)
            val data = arrayListOf<LanguageBean>()
            data.add(
                LanguageBean(
                    context.getString(R.string.str_chinese), LanguageCode.Chinese.code
                )
            )
            data.add(
                LanguageBean(
                    context.getString(R.string.str_english), LanguageCode.English.code
                )
            )
            data.add(
                LanguageBean(
                    context.getString(R.string.str_japnese), LanguageCode.Japanese.code
                )
            )
            data.add(
                LanguageBean(
                    context.getString(R.string.str_french), LanguageCode.French.code
                )
            )
            data.add(
                LanguageBean(
                    context.getString(R.string.str_spanish), LanguageCode.Spanish.code
                )
            )
            data.add(
                LanguageBean(
                    context.getString(R.string.str_portuguese), LanguageCode.Portuguese.code
                )
            )
            data.add(
                LanguageBean(
                    context.getString(R.string.str_russian), LanguageCode.Russian.code
                )
            )
            data.add(
                LanguageBean(
                    context.getString(R.string.str_italian), LanguageCode.Italian.code
                )
            )
            data.add(
                LanguageBean(
                    context.getString(R.string.str_arabic), LanguageCode.Arabic.code
                )
            )
            val adapter = SwitchLanguageAdapter(data)
            binding.recyclerView.adapter = adapter
            // Rows are separated by a DividerDecoration in colorDarkDivider; its size values pass
            // through Utils.dip2px.
            binding.recyclerView.addItemDecoration(
                DividerDecoration(
                    context.resources.getColor(R.color.colorDarkDivider),
                    Utils.dip2px(0.6f),
                    Utils.dip2px(16f), Utils.dip2px(16f)
                )
            )
            // The position indexes the same data list given to the adapter, so the reported code
            // matches the tapped row while the adapter keeps that order.
            adapter.setOnItemClickListener { adapter, view, position ->
                action.invoke(data[position].code)
                dialog.dismiss()
            }
            binding.ivClose.clickNoRepeat {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * 显示支付或订阅选择
     */
    fun showSelectPayOrSubscribeDialog(
        context: Context?, subscribePrice: String, payPrice: String,
        action: ((type: Int) -> Unit)
    ) {
        // Shows a bottom choice between subscribing and unlocking the single post. Both labels are
        // rebuilt from empty by appending the text resource, a space and the price string.
        // Subscribe reports 2 and pay reports 1; cancel only dismisses. Callers must treat those
        // two numbers as the meaning of type.
        context?.let {
            val bottomSheetDialog = AppCompatDialog(it, R.style.BottomPopupDialogStyle)
            bottomSheetDialog.apply {
                window?.setWindowAnimations(R.style.main_menu_animstyle)
                window?.setGravity(Gravity.BOTTOM)
                val attributes = window?.attributes
                // The window is full width at the bottom, and the attributes are assigned back so
                // the window applies them.
                attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window?.attributes = attributes
            }
            val binding = DialogSelectSubscribeOrPayBinding.inflate(bottomSheetDialog.layoutInflater)
            bottomSheetDialog.setContentView(binding.root)
            binding.tvSubscribe.text = ""
            binding.tvSubscribe.append(context.getString(R.string.subscribe))
            binding.tvSubscribe.append(" ")
            val spannableString1 = SpannableString(subscribePrice)
            binding.tvSubscribe.append(spannableString1)
            binding.tvPay.text = ""
            binding.tvPay.append(context.getString(R.string.str_unlock_blog))
            binding.tvPay.append(" ")
            val spannableString2 = SpannableString(payPrice)
            binding.tvPay.append(spannableString2)
            binding.btnSubscribe.setOnClickListener {
                bottomSheetDialog.dismiss()
                action.invoke(2)
            }
            binding.btnPay.setOnClickListener {
                bottomSheetDialog.dismiss()
                action.invoke(1)
            }
            binding.btnCancel.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.show()
        }
    }

    /**
     * 显示选择时间对话框
     */
    fun showSelectTimeDialog(
        context: Context, defaultMilli: Long = 0L, @LayoutRes enLayoutId: Int,
        @LayoutRes zhLayoutId: Int, okAction: (Long) -> Unit
    ) {
        // Shows a date or date-time picker in a bottom sheet and reports the chosen time in
        // milliseconds. enLayoutId and zhLayoutId are the picker layouts; the app language type
        // decides which one is used.
        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val binding = DialogDatePickerBinding.inflate(bottomSheetDialog.layoutInflater)
        bottomSheetDialog.setContentView(binding.root)
        // 语言类型为 3 时使用英文布局且不显示标签
        val language = AppUtil.getLanguageType(context) == 3
        binding.dtpTime.setLayout(
            if (language) {
                enLayoutId
            } else {
                zhLayoutId
            }
        )
        binding.dtpTime.showLabel(!language)
        // The change listener is empty; the time is read from the picker only when confirm is
        // tapped.
        binding.dtpTime.setOnDateTimeChangedListener { }
        // Only a positive defaultMilli overrides the picker's start time. 0, the default, leaves
        // the picker's own starting value.
        if (defaultMilli > 0L) {
            binding.dtpTime.setDefaultMillisecond(defaultMilli)
        }
        binding.ivClose.clickNoRepeat {
            bottomSheetDialog.dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            // Unlike most dialogs here, okAction runs before the sheet is dismissed. Closing
            // reports nothing.
            okAction.invoke(binding.dtpTime.getMillisecond())
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    /**
     * Year-month-day picker that forwards to the layout-taking overload with the ymd layouts.
     */
    fun showSelectDateDialog(context: Context, defaultMilli: Long, okAction: (Long) -> Unit) {
        showSelectTimeDialog(
            context, defaultMilli,
            R.layout.layout_date_picker_ymd_us, R.layout.layout_date_picker_ymd_zh,
            okAction
        )
    }

    /**
     * Year-month-day-hour-minute picker. A three-argument call resolves here, while the call
     * inside passes both layout ids and so reaches the general overload.
     */
    fun showSelectTimeDialog(context: Context, defaultMilli: Long, okAction: (Long) -> Unit) {
        showSelectTimeDialog(
            context, defaultMilli,
            R.layout.layout_date_picker_ymdhm_us, R.layout.layout_date_picker_ymdhm_zh,
            okAction
        )
    }

    /**
     * 服务声明对话框
     */
    fun showStatementDialog(activity: Activity, agreeAction: () -> Unit): Boolean {
        // Shows the service statement until the user agrees. Returns true when the dialog was
        // shown and false when agreement is already stored. In the false case the caller can
        // continue at once; in the true case agreeAction is the point to continue from.
        if (!AppSettings.getInstance(activity).isAgreeStatement()) {
            val bottomSheetDialog = AppCompatDialog(activity, R.style.DialogStatement)
            // Back presses and outside taps cannot close it; only agree or reject leave it. It is
            // centered, dimmed by half, and as wide as the screen minus 94dp.
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            bottomSheetDialog.window?.setGravity(Gravity.CENTER)
            val attributes = bottomSheetDialog.window?.attributes
            attributes?.dimAmount = 0.5f
            attributes?.width =
                activity.resources.displayMetrics.widthPixels - QMUIDisplayHelper.dp2px(94)
            attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bottomSheetDialog.window?.attributes = attributes
            val binding = DialogServiceStatementBinding.inflate(bottomSheetDialog.layoutInflater)
            bottomSheetDialog.setContentView(binding.root)
            val clauseStr = activity.getString(R.string.str_statement_service_tip)
            // The clause string is split on the two bracket characters and must yield at least
            // five pieces: text, first title, text, second title, tail. Example: "A《X》B《Y》C"
            // becomes ["A","X","B","Y","C"]. Fewer than two bracketed titles makes the index reads
            // below throw.
            val spString =
                clauseStr.split(Regex("《|》")).toTypedArray()
            // Each title is wrapped back in its brackets and made into one clickable span over the
            // whole piece. The first title opens UserAgreementSpan; the second opens
            // PrivacyPolicySpan.
            val string1 = "《${spString[1]}》"
            binding.tvClause.append(spString[0])
            val userSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    UserAgreementSpan(activity).onClick(widget)
                }
            }
            val spannableString1 = SpannableString(string1)
            spannableString1.setSpan(
                userSpan, 0,
                string1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvClause.append(spannableString1)
            binding.tvClause.append(spString[2])
            val string2 = "《${spString[3]}》"
            val secretSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PrivacyPolicySpan(activity).onClick(widget)
                }
            }
            val spannableString2 = SpannableString(string2)
            spannableString2.setSpan(
                secretSpan, 0,
                string2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvClause.append(spannableString2)
            binding.tvClause.append(spString[4])
            // A transparent highlight stops a tapped link from flashing a background color.
            // LinkMovementMethod is what lets the ClickableSpans receive taps.
            binding.tvClause.highlightColor = activity.getColor(android.R.color.transparent)
            binding.tvClause.movementMethod = LinkMovementMethod.getInstance()
            binding.tvContent.text =
                Html.fromHtml(activity.getString(R.string.str_statement_tip))
            // The main statement body scrolls inside its TextView.
            binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
            binding.tvAgree.clickNoRepeat {
                // The agreement is stored before the dismiss and agreeAction, so any later call
                // returns false.
                AppSettings.getInstance(activity).setAgreeStatement(true)
                bottomSheetDialog.dismiss()
                agreeAction.invoke()
            }
            binding.tvReject.clickNoRepeat {
                // Reject finishes the activity and stores nothing, so the statement appears again
                // on the next call.
                activity.finish()
            }
            bottomSheetDialog.show()
            return true
        }
        return false
    }

    /**
     * Shows the VPass tip sheet, which back presses and outside taps cannot cancel. Every
     * dismissal, whether from close or mint, goes through the dismiss listener, which calls
     * AppConfig.setAppVPassNotShow.
     */
    fun showVPassTipDialog(context: Context) {
        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setOnDismissListener {
            AppConfig.setAppVPassNotShow()
        }
        val binding = DialogVpassTipBinding.inflate(bottomSheetDialog.layoutInflater)
        bottomSheetDialog.setContentView(binding.root)
        binding.ivClose.clickNoRepeat {
            bottomSheetDialog.dismiss()
        }
        binding.tvMint.clickNoRepeat {
            bottomSheetDialog.dismiss()
            // The mint action is built from the context and the already dismissed dialog, and
            // receives the argument that clickNoRepeat passes to this lambda.
            VPassTipOpenAction(context, bottomSheetDialog).invoke(it)
        }
        bottomSheetDialog.show()
    }

    /**
     * Shows wallet-connect options for wcUri. The QR code encodes the full wcUri at 300dp with the
     * app icon, decoded from resources, passed in as an overlay. The deep-link button dismisses
     * and hands off to openWalletApp. The dialog is returned so the caller can dismiss it later.
     */
    fun showWalletConnectDialog(context: Activity, wcUri: String): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        val binding = DialogWallectConnectBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        val icon = BitmapFactory.decodeResource(
            context.resources, R.mipmap.app_icon
        )
        val qrCode = CodeUtils.createQRCode(
            wcUri, QMUIDisplayHelper.dp2px(300), icon,
            0.15F, Color.BLACK, 3
        )
        binding.ivUri.setImageBitmap(qrCode)
        binding.tabLayout.setTabData(
            arrayOf(
                context.getString(R.string.str_mobile_apps),
                context.getString(R.string.qr_code)
            )
        )
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Each tab selection sets the visibility of both views: tab 0 shows only the
                // deep-link button and tab 1 only the QR image. Reselecting a tab does nothing.
                binding.btnDeepLink.visibility = if (position == 0) View.VISIBLE else View.GONE
                binding.ivUri.visibility = if (position == 1) View.VISIBLE else View.GONE
            }

            override fun onTabReselect(position: Int) {
            }
        })
        binding.ivClose.clickNoRepeat {
            dialog.dismiss()
        }
        binding.btnDeepLink.clickNoRepeat {
            dialog.dismiss()
            openWalletApp(context, wcUri)
        }
        dialog.show()
        return dialog
    }

    /**
     * Circle.Blog 扩展
     */
    /**
     * 返回点赞数 字符串 1K,如果没有，返回点赞
     */
    fun Circle.Blog.likeQuantityStr(): String =
        quantity2Str(likeQuantity, App.getContext().getString(R.string.str_liked))

    fun Circle.Blog.getMaxScaleImg(): Float {
        imgInfoList.toMutableList().sortWith { o1, o2 ->
            (o2.height.toFloat() / o2.width).compareTo(o1.height.toFloat() / o1.width)
        }
        return 0f
    }

    /**
     * 返回评论数
     */
    fun Circle.Blog.commentQuantityStr(): String =
        quantity2Str(commentQuantity, App.getContext().getString(R.string.comment))

    /**
     * 返回收藏数
     */
    fun Circle.Blog.collectQuantityStr(): String =
        quantity2Str(collectQuantity, App.getContext().getString(R.string.collection))

    /** Callers also write these as VlogUtil.xxxQuantityStr(blog). */
    @JvmName("likeQuantityStrOf") fun likeQuantityStr(blog: Circle.Blog): String = blog.likeQuantityStr()
    @JvmName("commentQuantityStrOf") fun commentQuantityStr(blog: Circle.Blog): String = blog.commentQuantityStr()
    @JvmName("collectQuantityStrOf") fun collectQuantityStr(blog: Circle.Blog): String = blog.collectQuantityStr()

    /**
     * Widens the Int count to Long and uses the same formatting rules.
     */
    fun quantity2Str(quantity: Int, default: String) = quantity2Str(quantity.toLong(), default)

    /**
     * Above 9999 the count is divided by 10000, shown with one decimal and suffixed "w". From 1000
     * up it is divided by 1000 and suffixed "K". Any other non-zero count prints as is, and zero
     * returns default. Examples: 12345 gives "1.2w", 1500 gives "1.5K", 999 gives "999", 0 gives
     * default. Rounding can reach the next boundary: 9999 gives "10.0K".
     */
    fun quantity2Str(quantity: Long, default: String): String {
        var result = default
        when {
            quantity >= 10000L -> {
                // String.format uses the default locale, so the decimal separator can be a comma,
                // as in "1,2w". Float rounding applies too: 19999 / 10000f is 1.9999, which prints
                // as "2.0w".
                result = "${String.format("%.1f", quantity / 10000f)}" + "w"
            }
            quantity >= 1000L -> {
                result = "${String.format("%.1f", quantity / 1000f)}" + "K"
            }
            quantity != 0L -> {
                result = quantity.toString()
            }
        }
        return result
    }

    /**
     * 显示勋章信息
     */
    @JvmOverloads
    fun showMedalDialog(
        context: Context, mine: Boolean,
        userBadgeInfo: User.UserBadgeInfo, doAction: ((cancel: Boolean) -> Unit)? = null
    ) {
        // Shows a badge's details in a bottom sheet: icon, name, unlock condition, daily limit and
        // a wear/remove button. For the user's own obtained badge it also shows a level grid,
        // where tapping a level swaps in that level's details.
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val binding = DialogMedalInfoBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        val levelAdapter =
            LevelMedalAdapter(checkedBean = userBadgeInfo.badge, userBadgeInfo.allLevelList)
        val currBadge = userBadgeInfo.badge
        // Fills the detail views from one level. The condition uses the obtained or
        // not-yet-obtained format, and the button is enabled only for an obtained level. For an
        // obtained level the label depends on userBadgeInfo.wearing, which covers the whole badge
        // rather than the shown level; otherwise it reads not-have.
        fun fillBadgeInfo(info: User.BadgeInfo) {
            val condition = if (info.obtain) {
                context.getString(R.string.str_have_medal_unlock_condition, info.condition)
            } else {
                context.getString(R.string.str_medal_unlock_condition, info.condition)
            }
            binding.apply {
                ivMedalIcon.setImageUrl(info.icon)
                tvMedalName.text = info.name
                tvCondition.text = condition
                tvDayLimit.text = info.limit.toString()
                tvWearUnload.isEnabled = info.obtain
                tvWearUnload.setText(
                    when {
                        info.obtain -> {
                            if (userBadgeInfo.wearing) R.string.str_remove_medal
                            else R.string.str_wear_medal
                        }
                        else -> {
                            R.string.str_medal_not_have
                        }
                    }
                )
            }
        }
        fillBadgeInfo(currBadge)
        // Dismisses and passes userBadgeInfo.wearing as the cancel argument, whichever level is
        // shown.
        binding.tvWearUnload.clickNoRepeat {
            dialog.dismiss()
            doAction?.invoke(userBadgeInfo.wearing)
        }
        binding.ivClose.clickNoRepeat {
            dialog.dismiss()
        }
        // For other users' badges none of these visibility changes run, so the views keep their
        // layout visibility.
        if (mine) {
            val currBadge = userBadgeInfo.badge
            if (currBadge.obtain) {
                binding.llMedalLevel.visibility = View.VISIBLE
                binding.tvDayLimit.visibility = View.INVISIBLE
                // The grid has one column per level, at least 1 so GridLayoutManager gets a valid
                // span count. With no levels, the grid stays invisible.
                binding.rvMedalLevel.visibility =
                    if (userBadgeInfo.allLevelCount <= 0) View.INVISIBLE else View.VISIBLE
                binding.rvMedalLevel.layoutManager = GridLayoutManager(
                    context,
                    userBadgeInfo.allLevelCount.coerceAtLeast(1)
                )
                binding.rvMedalLevel.adapter = levelAdapter
                // Tapping a level refills the details from it, moves the adapter's check mark
                // there and redraws all rows.
                levelAdapter.setOnItemClickListener { adapter, view, position ->
                    val model = levelAdapter.data[position]
                    fillBadgeInfo(model)
                    levelAdapter.checkedBean = model
                    levelAdapter.notifyDataSetChanged()
                }
                // Resets the label after fillBadgeInfo, which gives the same remove or wear text
                // for the initial obtained badge. A later level tap can still change it through
                // fillBadgeInfo.
                binding.tvWearUnload.setText(
                    if (userBadgeInfo.wearing) R.string.str_remove_medal
                    else R.string.str_wear_medal
                )
            } else {
                // An unobtained own badge shows the not-unlocked note and hides the background,
                // the daily limit and the level row.
                binding.tvNotUnlock.visibility = View.VISIBLE
                binding.ivBg.visibility = View.INVISIBLE
                binding.tvDayLimit.visibility = View.INVISIBLE
                binding.llMedalLevel.visibility = View.INVISIBLE
            }
        }
        dialog.show()
    }

    /**
     * Returns the enabled option with the smallest durationValue. It returns the default
     * SubscribeOption when subscriberInfo is null, the list is empty or no option is enabled.
     * Example: durations 3 enabled, 1 disabled and 2 enabled sort to 1, 2, 3 and filter to 2, 3,
     * so the duration-2 option is returned. The sort runs on a mutable copy.
     */
    fun getMinSubscribeOption(blog: Circle.Blog): User.SubscribeOption {
        return if (blog.subscriberInfo != null) {
            val list =
                blog.subscriberInfo.subscribeSetting.subscribeOptionList.toMutableList()
            if (list.isNotEmpty()) {
                list.sortWith { o1, o2 -> o1.durationValue - o2.durationValue }
                val list2 = arrayListOf<User.SubscribeOption>()
                list.forEach {
                    if (it.enable) {
                        list2.add(it)
                    }
                }
                if (list2.isNotEmpty()) {
                    list2[0]
                } else {
                    User.SubscribeOption.getDefaultInstance()
                }
            } else {
                User.SubscribeOption.getDefaultInstance()
            }
        } else {
            User.SubscribeOption.getDefaultInstance()
        }
    }

    /**
     * Returns the option list in message order, with disabled options included, or an empty list
     * when there is no subscriberInfo.
     */
    fun getSubscribeOptionList(blog: Circle.Blog): List<User.SubscribeOption> {
        val options = if (blog.subscriberInfo != null) {
            blog.subscriberInfo?.subscribeSetting?.subscribeOptionList ?: listOf()
        } else {
            listOf<User.SubscribeOption>()
        }
        return options
    }

    /**
     * Shows up to three subscription cards and reports the chosen duration, its label and a
     * currency code. durationValue 1, 2 and 3 map to the one-, three- and six-month cards,
     * matching getSubscribeDurationDesc.
     */
    fun showSubscribeDialog(
        context: Context, optionList: List<User.SubscribeOption>,
        subscribeAction: (
            durationValue: Int, durationStr: String, currencyCode: String,
        ) -> Unit
    ) {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val binding = DialogSubscribePayBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        // setTabColor writes durationValue, card taps write durationStr, and go-pay reads both. If
        // no option is enabled, they stay 1 and "", and go-pay reports exactly that.
        val durationValue = Ref.IntRef().apply { element = 1 }
        val durationStr = Ref.ObjectRef<String>().apply { element = "" }
        // The currency comes from the first option in the given order, before sorting. An empty
        // list uses "CNY".
        val currencyCode = if (optionList.isEmpty()) "CNY" else {
            optionList.first().currencyInfo.code
        }
        val list = optionList.toMutableList()
        list.sortWith { o1, o2 -> o1.durationValue - o2.durationValue }
        // Options are visited in ascending duration, so the first enabled card shown becomes the
        // preselection. The three-month card is picked only when the one-month card is not
        // visible, and the six-month card only when neither is. Durations other than 1, 2 and 3
        // are ignored.
        list.forEach {
            when (it.durationValue) {
                1 -> {
                    if (it.enable) {
                        binding.llOneMonth.visibility = View.VISIBLE
                        binding.tvOneSymbol.text = it.currencyInfo.symbol
                        binding.tvOneAmount.text = it.amount
                        // The label is the period text followed by the symbol and amount; for
                        // example, symbol "$" and amount "9.9" append "$9.9" to the period text.
                        durationStr.element =
                            "1个月/" + binding.tvOneSymbol.text + binding.tvOneAmount.text
                        setTabColor(binding, context, durationValue, 1)
                    }
                }
                2 -> {
                    if (it.enable) {
                        binding.llThreeMonth.visibility = View.VISIBLE
                        binding.tvThreeSymbol.text = it.currencyInfo.symbol
                        binding.tvThreeAmount.text = it.amount
                        if (binding.llOneMonth.visibility == View.VISIBLE) {
                        } else {
                            durationStr.element =
                                "3个月/" + binding.tvThreeSymbol.text + binding.tvThreeAmount.text
                            setTabColor(binding, context, durationValue, 2)
                        }
                    }
                }
                3 -> {
                    if (it.enable) {
                        binding.llSixMonth.visibility = View.VISIBLE
                        binding.tvSixSymbol.text = it.currencyInfo.symbol
                        binding.tvSixAmount.text = it.amount
                        if (binding.llOneMonth.visibility == View.VISIBLE || binding.llThreeMonth.visibility == View.VISIBLE) {
                        } else {
                            durationStr.element =
                                "6个月/" + binding.tvSixSymbol.text + binding.tvSixAmount.text
                            setTabColor(binding, context, durationValue, 3)
                        }
                    }
                }
            }
        }
        // A card tap rebuilds the label from that card's current texts and moves the highlight to
        // it.
        binding.llOneMonth.setOnClickListener {
            durationStr.element =
                "1个月/" + binding.tvOneSymbol.text + binding.tvOneAmount.text
            setTabColor(binding, context, durationValue, 1)
        }
        binding.llThreeMonth.setOnClickListener {
            durationStr.element =
                "3个月/" + binding.tvThreeSymbol.text + binding.tvThreeAmount.text
            setTabColor(binding, context, durationValue, 2)
        }
        binding.llSixMonth.setOnClickListener {
            durationStr.element =
                "6个月/" + binding.tvSixSymbol.text + binding.tvSixAmount.text
            setTabColor(binding, context, durationValue, 3)
        }
        // Go-pay dismisses, then passes the last selection and the currency picked above.
        binding.tvGoPay.setOnClickListener {
            dialog.dismiss()
            subscribeAction.invoke(durationValue.element, durationStr.element, currencyCode)
        }
        binding.ivClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Highlights only the card matching value, with colorYellow and selected text, and resets any
     * other card to color_202020 and unselected. It then stores value in the shared holder, so the
     * reported duration matches the highlighted card.
     */
    private fun setTabColor(
        binding: DialogSubscribePayBinding, context: Context, durationValue: Ref.IntRef,
        value: Int,
    ) {
        binding.llOneMonth.setCardBackgroundColor(
            if (value == 1)
                context.getColor(R.color.colorYellow)
            else
                context.getColor(R.color.color_202020)
        )
        binding.tvOneTitle.isSelected = value == 1
        binding.tvOneSymbol.isSelected = value == 1
        binding.tvOneAmount.isSelected = value == 1
        binding.llThreeMonth.setCardBackgroundColor(
            if (value == 2)
                context.getColor(R.color.colorYellow)
            else
                context.getColor(R.color.color_202020)
        )
        binding.tvThreeTitle.isSelected = value == 2
        binding.tvThreeSymbol.isSelected = value == 2
        binding.tvThreeAmount.isSelected = value == 2
        binding.llSixMonth.setCardBackgroundColor(
            if (value == 3)
                context.getColor(R.color.colorYellow)
            else
                context.getColor(R.color.color_202020)
        )
        binding.tvSixTitle.isSelected = value == 3
        binding.tvSixSymbol.isSelected = value == 3
        binding.tvSixAmount.isSelected = value == 3
        durationValue.element = value
    }

    /**
     * Maps the enum's number to a label: 2 is three months and 3 is six months. Every other
     * number, including 1, reads one month.
     */
    fun getSubscribeDurationDesc(duration: User.SubscribeDurationEnum): String {
        return when (duration.number) {
            2 -> {
                App.getContext().getString(R.string.str_three_months)
            }
            3 -> {
                App.getContext().getString(R.string.str_six_months)
            }
            else -> {
                App.getContext().getString(R.string.str_one_months)
            }
        }
    }

    /**
     * 打赏
     */
    fun showRewardDialog(
        context: Context,
        contactInfo: Contact.ContactInfo,
        currency: String,
        minReward: Float,
        maxReward: Float,
        payAction: (reward: String) -> Unit
    ) {
        // Shows a reward sheet for a contact. The amount is capped at maxReward while typing and
        // checked against minReward on submit. The sheet cannot be cancelled by back or outside
        // taps, opens expanded, and snaps back to expanded whenever a drag starts. Submitting
        // opens showPayDialog on top; this sheet is dismissed and payAction runs only from that
        // pay dialog's go-pay.
        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomPopupDialogStyle)
        val binding = DialogRewardBinding.inflate(bottomSheetDialog.layoutInflater)
        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.apply {
            // The avatar URL is passed together with the default header drawable. The name comes
            // from AppUtil.getNickName with the remark and last name.
            ivAvatar.setImageUrl(contactInfo.avatar, R.drawable.ic_default_header)
            tvUserName.text =
                AppUtil.getNickName(contactInfo.remark, contactInfo.lastName)
        }
        QMUIKeyboardHelper.showKeyboard(binding.etAmount, true)
        // A typed value above maxReward is replaced by maxReward's text, and the cursor moves to
        // the end. The replacement fires this listener again, but the value now equals the max, so
        // it stops there. Example: with max 100, input "150" becomes "100.0". Non-numeric text
        // counts as 0 and is left alone.
        binding.etAmount.doAfterTextChanged {
            val input = it?.toString()?.toFloatOrNull() ?: 0f
            if (input > maxReward) {
                binding.etAmount.setText(maxReward.toString())
                binding.etAmount.setSelection(binding.etAmount.text.length)
            }
        }
        binding.ivClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        binding.tvReward.setOnClickListener {
            // The raw text is both checked and passed on. Empty or non-numeric text counts as 0,
            // so with minReward 1 it shows the minimum toast and the pay dialog does not open.
            val reward = binding.etAmount.text.toString()
            val rewardFloat = reward.toFloatOrNull() ?: 0f
            if (rewardFloat < minReward) {
                Utils.toast(context.getString(R.string.str_reward_min_tip, minReward.toString()))
                return@setOnClickListener
            }
            showPayDialog(context, currency, reward) {
                bottomSheetDialog.dismiss()
                payAction.invoke(reward)
            }
        }
        bottomSheetDialog.show()
    }

    /**
     * 评论
     */
    fun CommentEntity.likeQuantityStr(): String =
        quantity2Str(likeComment, App.getContext().getString(R.string.like))
    @JvmName("commentLikeQuantityStrOf") fun likeQuantityStr(comment: CommentEntity): String = comment.likeQuantityStr()

    /**
     * H5上传文件类型选择
     */
    fun showSelectH5UpFile(context: Context?, cameraAction: () -> Unit, albumAction: () -> Unit) {
        // Lets an H5 upload pick camera or album. Either choice dismisses the full-width bottom
        // sheet before its action runs.
        context?.let {
            val bottomSheetDialog = BottomSheetDialog(it, R.style.BottomSheetDialog)
            bottomSheetDialog.apply {
                window?.setWindowAnimations(R.style.main_menu_animstyle)
                window?.setGravity(Gravity.BOTTOM)
                val attributes = window?.attributes
                attributes?.width = it.resources.displayMetrics.widthPixels
                attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window?.attributes = attributes
                val dialogBinding: DialogSelectUpFileTypeBinding =
                    DialogSelectUpFileTypeBinding.inflate(layoutInflater)
                setContentView(dialogBinding.root)
                dialogBinding.tvCamera.clickNoRepeat {
                    bottomSheetDialog.dismiss()
                    cameraAction.invoke()
                }
                dialogBinding.tvAlbum.clickNoRepeat {
                    bottomSheetDialog.dismiss()
                    albumAction.invoke()
                }
            }
            bottomSheetDialog.show()
        }
    }
}

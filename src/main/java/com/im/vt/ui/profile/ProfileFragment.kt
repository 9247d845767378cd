/*
 * Shows a user profile screen, in an own-profile mode or a visitor mode chosen by comparing the
 * identifier argument with the cached identifier in VtUserCache. initView reads the arguments,
 * binds every view, wires the click handlers and registers with EventBus, the network-state
 * receiver and two observables; onDestroy undoes each of those registrations. Data is requested in
 * initData, onResume and onNetConnected. The public methods showUserInfo, showBlogUserInfo,
 * contactInfoRes and userVPassStatus take fetched user, vlog, contact and VPass data and fill the
 * views. Fields such as vtId, address, userName, prettyNum, vtIdTextStr and contactInfo are
 * written by those methods and read later by click handlers, popups and dialogs, so what a tap
 * does depends on which responses have already arrived.
 */
package com.im.vt.ui.profile

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.common.component.tablayout.SlidingTabLayout
import com.common.component.tablayout.listener.CustomTabEntity
import com.common.util.Utils
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.DialogConferMedalBinding
import com.im.vt.db.UserInfoRealm
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.entity.TabIconEntity
import com.im.vt.model.event.VlogFollowEvent
import com.im.vt.model.helper.UserHelper
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.helper.WCHelper
import com.im.vt.model.observe.ObservableManager
import com.im.vt.model.observe.Observer
import com.im.vt.model.observe.UserObservable
import com.im.vt.permission.DialogManager
import com.im.vt.recevier.NetStateChangeObserver
import com.im.vt.recevier.NetStateChangeReceiver
import com.im.vt.ui.chat.attachment.CardAttachment
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.discoverynew.ShareActionType
import com.im.vt.ui.discoverynew.ShareImgFragmentDialog
import com.im.vt.ui.discoverynew.ShareManager
import com.im.vt.ui.discoverynew.VlogUtil
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.forward.MsgForwardActivity
import com.im.vt.ui.mine.FeedbackActivity
import com.im.vt.ui.mine.ModifyInfoActivity
import com.im.vt.ui.mine.medal.MedalActivity
import com.im.vt.ui.mine.vpass.VPassTaskActivity
import com.im.vt.ui.organization.OrganizationContactToMessageUtils
import com.im.vt.ui.personal.PersonalActivity
import com.im.vt.ui.qrcode.QRCodeActivity
import com.im.vt.ui.view.FollowItemView
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.ImageSelectorHelper
import com.im.vt.utils.NetworkType
import com.im.vt.utils.PopupUtils
import com.im.vt.utils.TextStyleUtil
import com.im.vt.utils.VlogPrivacy
import com.im.vt.widget.MedalTextView
import com.im.vt.widget.PendantImageView
import com.im.vt.widget.bottomPopupDialog.BottomItem
import com.im.vt.widget.bottomPopupDialog.BottomMoreDialog
import com.im.vt.widget.profilescroll.AppBarLayoutOverScrollViewBehavior
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.vt.common.proto.Circle
import com.vt.common.proto.User
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个人资料界面
 * */
@RequiresPresenter(ProfilePresenter::class)
class ProfileFragment : BaseFragment<ProfilePresenter>(), NetStateChangeObserver {

    /**
     * Builds the fragment with its arguments. The keys "identifier", "noHomeMine" and
     * "group_remark" must stay identical to the keys initView reads back.
     */
    companion object{
        /**
         * Generates Java overloads, so Java callers can leave out the trailing defaulted
         * parameters, just as Kotlin callers can.
         */
        @JvmOverloads
        fun newInstance(identifier: String, noHomeMine: Boolean = true, groupRemark: String = ""): ProfileFragment {
            val args = Bundle()
            args.putString("identifier", identifier)
            args.putBoolean("noHomeMine", noHomeMine)
            args.putString("group_remark", groupRemark)
            val fragment = ProfileFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var appbarLayout: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var llBarUserName: View
    private lateinit var ivBack: ImageView
    private lateinit var ivQrCode:ImageView
    private lateinit var ivChat:ImageView
    private lateinit var ivMenu: ImageView
    private lateinit var tvWalletInfo: TextView
    private lateinit var tvVPassInfo: TextView
    private lateinit var tvBarName: TextView
    private lateinit var tvBarAction: TextView
    private lateinit var ivHead: ImageView
    private lateinit var statusBar: View
    /**
     * Assigned in initView from the arguments. Reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var identifier: String
    private lateinit var ivAvatar: PendantImageView
    private lateinit var tvUserName: MedalTextView
    /** 靓号标签 */
    private lateinit var ivPrettyNumTag: ImageView
    private lateinit var tvVtId:TextView
    private lateinit var tvLikeNum: FollowItemView
    private lateinit var tvFollowNum: FollowItemView
    private lateinit var tvFansNum:FollowItemView
    private lateinit var tvSubscription: FollowItemView
    private lateinit var tvSignature: TextView
    private lateinit var tvAction:TextView
    private lateinit var ivSendMedal:ImageView
    private lateinit var tvMedal: TextView
    private lateinit var llMedal: View
    private lateinit var rvProfileMedal: RecyclerView
    private lateinit var tvMore: TextView
    private lateinit var tvKolTag: TextView
    private lateinit var rvConsult: RecyclerView


    /**
     * Stays null until showUserInfo runs. Handlers read it with ?. and fall back, for example to a
     * walletAddressCount of 0.
     */
    private var userInfo: User.UserInfoRsp? = null
    /**
     * Holds lastName only, not the displayed nickname. The QR code screen, the share title and the
     * dialog titles use it.
     */
    private var userName = ""
    private var avatarUrl = ""
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: SlidingTabLayout
    private lateinit var viewBtmTip: ViewGroup
    private lateinit var btnVPassTask: ViewGroup
    private lateinit var viewVPassTask: ViewGroup
    private lateinit var ivVPassClose: ImageView
    /**
     * Becomes false once the VPass tip is closed, and nothing sets it back to true.
     * userVPassStatus checks it so later status updates do not show the tip again.
     */
    private var showVPassTip = true

    /**
     * Set by contactInfoRes. The friend action label, the chat permission, remark editing and the
     * blacklist entries in the more dialog all read it.
     */
    var contactInfo: ContactEntity? = null
    private var followDialog: BottomMoreDialog? = null
    private var circleUserInfo: Circle.CircleUserInfo? = null
    /**
     * Computed once in initView. It selects own-profile behavior throughout, such as hiding the
     * follow bar and allowing cover and info edits.
     */
    private var mySelf = false
    private var shareImgDialog: ShareImgFragmentDialog?=null
    /**
     * Copied from the latest showUserInfo. When true, every rebuilt ID line is passed to
     * TextStyleUtil.getColorText with the yellow color.
     */
    private var prettyNum = false

    //是否显示 粉丝和关注
    private var canSeeFansAndFollow = false

    /**
     * Overwritten by whichever runs last: initView's cache read, userObserver, showUserInfo or
     * showBlogUserInfo. The QR code actions do nothing while it is empty.
     */
    private var vtId = ""
    /**
     * Wallet address. For the own profile it starts from the cache, and showUserInfo later
     * replaces it with the first wallet address, or "" when there is none. While it is blank, the
     * ID tap toggle and the copy-address option are unavailable.
     */
    private var address = ""

    private var groupRemark = ""

    private lateinit var medalAdapter: ProfileMedalAdapter
    private lateinit var consultAdapter: ConsultAdapter

    /**
     * The last composed "ID: x (name)" line. The ID tap toggle uses it to restore the line after
     * showing the address.
     */
    private var vtIdTextStr = ""

    private lateinit var shareManager: ShareManager

    /**
     * Three states: not following shows the follow text in the primary color with the unlock
     * background; following shows the followed text; following plus followed shows the each-other
     * text with a down-arrow drawable. Both followed states use gray #D3D3D3 text and the followed
     * background.
     */
    private fun fillFollowBar(tvFollow: TextView, isFollow: Boolean, followed: Boolean) {
        tvFollow.text = if (isFollow) {
            if (followed) getString(R.string.discover_follow_eachother) else getString(R.string.discover_followed)
        } else {
            getString(R.string.discover_follow)
        }
        tvFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isFollow && followed) R.mipmap.ic_profile_arrow_down else 0, 0)
        tvFollow.setTextColor(if (isFollow) Color.parseColor("#D3D3D3") else resources.getColor(R.color.textPrimary))
        tvFollow.setBackgroundResource(if (isFollow) R.drawable.bg_click_list_followed else R.drawable.bg_click_list_unlock)
    }

    /**
     * Fills the avatar, pendant, names and ID line from a cached user record. The suffix rule: a
     * non-blank groupRemark adds " (firstName, or lastName when firstName is blank)"; otherwise a
     * non-blank firstName adds " (lastName)". Example: groupRemark "G", firstName "", lastName "L"
     * gives "<ID label>: 42 (L)".
     */
    private fun fillUserName(avatar:String?,lastName:String,firstName:String,identifier:String,autograph: String,pendant:String?){
        ivAvatar.loadAvatar(avatar)
        ivAvatar.setPendantUrl(pendant)
        userName = lastName
        avatarUrl = avatar ?: ""
        tvUserName.text = AppUtil.getNickName(groupRemark,firstName,lastName)

        tvBarName.text = AppUtil.getNickName(groupRemark,firstName,lastName)

        var remark = ""
        if(groupRemark.isNotBlank()){
            remark = " (${firstName.ifBlank { lastName }})"
        }else if(firstName.isNotBlank()){
            remark = " ($lastName)"
        }
        // Saved into the field so the tvVtId tap toggle can restore exactly this text.
        vtIdTextStr = "${getString(R.string.str_vt_id)}: $vtId${remark}"
        tvVtId.text = if(prettyNum) TextStyleUtil.getColorText(R.color.colorYellow,vtIdTextStr,vtId) else vtIdTextStr
        // An empty autograph keeps the current signature text, such as the default autograph set
        // for the own profile.
        if(autograph.isNotEmpty()){
            tvSignature.text = autograph
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_profile
    }

    /**
     * Requests both the profile and the vlog-side info. onNetConnected calls this again after
     * reconnecting.
     */
    override fun initData() {
        presenter?.getUserInfo(identifier)
        presenter.getUserBlogInfo(identifier)
    }

    /**
     * Sets up listeners, views and handlers. The true passed to both observable registrations here
     * is matched by false in onDestroy, which removes them.
     */
    override fun initView(view: View) {
        EventBusUtil.register(this)
        NetStateChangeReceiver.registerObserver(this)
        ObservableManager.getObservable(UserObservable::class.java).registerUserInfoOberver(userObserver, true)
        VTUIHelper.getInstance().myInfoChangeObservable.registerMyInfoChangebserver(myInfoChangeObservable,true)

        // Missing arguments fall back to an empty identifier, noHomeMine true and an empty group
        // remark.
        identifier = arguments?.getString("identifier") ?: ""
        val noHomeMine = arguments?.getBoolean("noHomeMine", true) ?: true
        groupRemark = arguments?.getString("group_remark") ?: ""
        // Decided once per view. Every later own-versus-other branch relies on this value.
        mySelf = identifier == VtUserCache.getInstance().identifier

        appbarLayout = view.findViewById(R.id.appbar_layout)
        toolbar = view.findViewById(R.id.toolbar)
        llBarUserName = view.findViewById(R.id.ll_bar_user_name)
        ivBack = view.findViewById(R.id.iv_back)
        ivSendMedal = view.findViewById(R.id.iv_send_medal)
        ivChat = view.findViewById(R.id.iv_chat)
        ivQrCode = view.findViewById(R.id.iv_qr_code)
        ivMenu = view.findViewById(R.id.iv_menu)
        tvWalletInfo = view.findViewById(R.id.tv_wallet_info)
        tvVPassInfo = view.findViewById(R.id.tv_vpass_info)
        tvBarName = view.findViewById(R.id.tv_bar_name)
        tvBarAction = view.findViewById(R.id.tv_bar_action)
        llMedal = view.findViewById(R.id.ll_medal)
        tvMedal = view.findViewById(R.id.tv_medal)
        rvProfileMedal = view.findViewById(R.id.rv_profile_badge)
        tvMore = view.findViewById(R.id.tv_more)
        tvKolTag = view.findViewById(R.id.tv_kol_tag)
        rvConsult = view.findViewById(R.id.rv_consult)


        ivHead = view.findViewById(R.id.iv_head)
        statusBar = view.findViewById(R.id.status_bar)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvUserName = view.findViewById(R.id.tv_user_name)
        ivPrettyNumTag = view.findViewById(R.id.iv_pretty_num_tag)
        tvVtId = view.findViewById(R.id.tv_vt_id)
        tvLikeNum = view.findViewById(R.id.fiv_like)
        tvFollowNum = view.findViewById(R.id.fiv_follow)
        tvFansNum = view.findViewById(R.id.fiv_fans)
        tvSubscription = view.findViewById(R.id.fiv_subscription)
        tvSignature = view.findViewById(R.id.tv_signature)
        tvAction = view.findViewById(R.id.tv_action)
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)
        viewBtmTip = view.findViewById(R.id.ll_btm_tip)
        ivVPassClose = view.findViewById(R.id.iv_close_vpass)
        viewVPassTask = view.findViewById(R.id.fl_vpass_task)
        btnVPassTask = view.findViewById(R.id.cl_vpass_task)



        if(mySelf){
            address = VtUserCache.getInstance().wcAddress
        }

        // Visitors see the follow bar action. Only the owner sees the QR code icon.
        tvBarAction.visibility = if(mySelf) View.GONE else View.VISIBLE
        ivQrCode.visibility = if(mySelf) View.VISIBLE else View.GONE

        tvMedal.setText(if(mySelf) R.string.str_mine_medal else R.string.str_his_medal)

        // Sizes the status bar spacer view to the real status bar height, so the content below
        // starts under the system bar.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        var params = statusBar.layoutParams
        params.height = statusBarHeight
        statusBar.layoutParams = params

        // The cast assumes the pager's parent is a LinearLayout; any other parent layout throws
        // ClassCastException here.
        if(noHomeMine){
            params = viewPager.layoutParams as LinearLayout.LayoutParams
            params.bottomMargin =0
            viewPager.layoutParams = params
        }

        // 滚动监听app bar展示隐藏对应的toolbar
        ((appbarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayoutOverScrollViewBehavior).run{
            // The behavior reports show=true or false as the app bar scrolls. With true, the
            // toolbar turns dark, the bar name appears and the avatar and pretty-number tag hide;
            // false reverses this. The bottom wallet tip toggles only on the own profile while no
            // wallet address is bound.
            setShowToolbarListener{ show ->
                context?.run{
                    toolbar.setBackgroundColor(resources.getColor(if(show) R.color.colorBgDarkPage else R.color.transparent))
                    if(mySelf && (userInfo?.walletAddressCount ?: 0) <= 0) {
                        viewBtmTip.visibility = if(show) View.GONE else View.VISIBLE
                    }
                    llBarUserName.visibility = if(show) View.VISIBLE else View.GONE
                    ivAvatar.visibility = if(show) View.GONE else View.VISIBLE
                    // The elvis operator binds tighter than &&, so this reads (prettyNum ?: false)
                    // && !show.
                    ivPrettyNumTag.visibility = if(userInfo?.prettyNum?:false && !show) View.VISIBLE else View.GONE
                }
            }
        }

        // Must run after address is read for the own profile (see 263), because NftFragment
        // receives the address when it is created. For other users the address is still empty at
        // this point, so showUserInfo builds the pages again once their address arrives.
        initViewPager()
        medalAdapter = ProfileMedalAdapter()
        rvProfileMedal.adapter = medalAdapter

        // Shared by showShareDialog for every share action.
        shareManager = ShareManager(activity)

        tvSubscription.visibility = if(mySelf) View.VISIBLE else View.GONE
        ivChat.visibility = if(mySelf) View.GONE else View.VISIBLE
        ivBack.visibility = if(noHomeMine) View.VISIBLE else View.GONE
        ivMenu.setImageResource(R.mipmap.ic_mine_menu)

        // On the own profile, the header is filled from the cached user right away, before any
        // network response. On another profile, if the cached viewer is a KOL, the send-medal
        // button appears and a one-time tip pops up 500 ms later.
        val vtUser = VtUserCache.getInstance().user
        if(mySelf){
            tvSignature.text = getString(R.string.def_autograph)
            if (!vtUser.identifier.isNullOrBlank()) {
                vtId = vtUser.vtId
                // firstName is passed as "", so fillUserName adds a suffix only when a group
                // remark exists.
                fillUserName(vtUser.avatar, vtUser.lastName, "",
                        vtUser.identifier, vtUser.autograph ?: "", vtUser.pendant)
            }
        }else if (vtUser.isKol){
            ivSendMedal.visibility = View.VISIBLE
            if(!VtUserCache.getInstance().getKolTipShow())
                ivSendMedal.postDelayed({ showKolTipPop() },500)
        }
        // Conferring a medal requires the profiled user to have a wallet address. With none, or
        // before userInfo loads, an info dialog opens instead of the medal sheet.
        ivSendMedal.clickNoRepeat {
            if((userInfo?.walletAddressCount ?: 0) <= 0){
                DialogManager.showCenterConfirmOkDialog(requireActivity(),getString(R.string.str_confier_wc_tip),
                    getString(R.string.str_got_it),{ })
            }else  showConferMedalDialog()
        }
        ivBack.setOnClickListener { activity?.finish() }

        // For visitors, a friend, or a user whom handleUserBanPrivateLetter does not flag, goes
        // straight to single chat. Otherwise a violation dialog opens, and its confirm button
        // opens feedback.
        ivChat.clickNoRepeat {
            if(mySelf){
                if (activity != null && vtId.isNotEmpty()) QRCodeActivity.startQRCodeActivity(
                    activity,
                    userName,
                    avatarUrl,
                    identifier,
                    vtId
                )
            }else{
                if ((contactInfo?.isFriend == true) || !UserHelper.getInstance().handleUserBanPrivateLetter())  {
                    OrganizationContactToMessageUtils.toSingleChat(activity, identifier)
                }else{
                    DialogManager.showCenterConfirmDialog(activity,getString(R.string.str_chat_violation),
                        getString(R.string.str_iknow),getString(R.string.confirm) ) {
                        FeedbackActivity.staticActivity(activity)
                    }
                }

            }
        }
        // contactInfo is normally still null at this point, so the add-friend label shows until
        // contactInfoRes updates it.
        tvAction.text = if(contactInfo != null && contactInfo!!.isFriend) getString(R.string.contact_info_more_del) else getString(R.string.str_add_friend)
        // Reads contactInfo at click time, so the action follows the latest contact response:
        // delete for friends, add otherwise.
        tvAction.setOnClickListener {
            if(contactInfo != null && contactInfo!!.isFriend){
                presenter.deleteFriend(identifier)
            }else {
                presenter.addContact(identifier)
            }
        }
        ivQrCode.clickNoRepeat {
            if (activity != null && vtId.isNotEmpty()) QRCodeActivity.startQRCodeActivity(
                activity,
                userName,
                avatarUrl,
                identifier,
                vtId
            )
        }
        ivAvatar.clickNoRepeat {
            if(mySelf)  ModifyInfoActivity.startActivity(requireContext(),userInfo)
        }
        // For visitors, remark editing is offered only to friends or mutual followers. The entered
        // remark is sent to presenter.updateRemark.
        tvUserName.clickNoRepeat {
            if(mySelf) {
                ModifyInfoActivity.startActivity(requireContext(),userInfo)
            } else{
                if(contactInfo != null && (contactInfo!!.isFriend || (contactInfo!!.isFollow && contactInfo!!.isFollowed))){
                    DialogManager.showBottomDialog(activity,getString(R.string.str_edit_remark),
                            true, false,
                            {DialogManager.showEditDialog(activity,getString(R.string.set_note_name),getString(R.string.str_input_nickname),contactInfo?.remark) { remark ->
                                presenter.updateRemark(identifier, remark)
                                true
                            }},
                            {})
                }
            }
        }

        // Toggles between the ID line and the wallet address. If the text currently equals
        // address, the ID line is restored with two lines; otherwise the address is shown on one
        // line. When vtIdTextStr is still empty, a fallback "label:vtId" without a space or suffix
        // is used.
        tvVtId.clickNoRepeat {
            if(address.isNotBlank()) {
                if (tvVtId.text.toString() == address) {
                    tvVtId.maxLines = 2
                    val str = vtIdTextStr.ifEmpty { "${getString(R.string.str_vt_id)}:$vtId" }
                    tvVtId.text = if(prettyNum) TextStyleUtil.getColorText(R.color.colorYellow,str,vtId) else str
                } else {
                    tvVtId.maxLines = 1
                    tvVtId.text = address
                }
            }
        }

        // The own-profile branch casts the host to ProfileActivity; any other host activity throws
        // ClassCastException.
        ivMenu.clickNoRepeat {
            if(mySelf){
                (activity as ProfileActivity).openDrawer()
            }else showMoreDialog()
        }

        // Only the owner may pick a cover image. takeCoverResult uploads the chosen path.
        ivHead.clickNoRepeat {
            if (mySelf) ImageSelectorHelper.getInstance().takeGalleryByCover(activity)
        }

        // Returning true consumes the long press, so the tap toggle does not also fire.
        tvVtId.setOnLongClickListener {
            showCopyPop(it)
            return@setOnLongClickListener true
        }

        // The VPass banner and the VPass info text both open the task screen with the current
        // address.
        btnVPassTask.clickNoRepeat {
            VPassTaskActivity.startActivity(requireActivity(), address)
        }
        // Hides the tip and records the choice, so userVPassStatus keeps it hidden.
        ivVPassClose.clickNoRepeat {
            showVPassTip = false
            viewVPassTask.isVisible = showVPassTip
        }
        tvVPassInfo.clickNoRepeat {
            VPassTaskActivity.startActivity(requireActivity(), address)
        }

        // Acts only for the owner with no bound address. After WCHelper reports back, the user
        // info is fetched again, so showUserInfo picks up the new address and wallet text.
        tvWalletInfo.clickNoRepeat {
            if(mySelf){
                if(address.isBlank()) {
                    WCHelper.startConnect(requireActivity() as BaseActivity<*>) {
                        presenter?.getUserInfo(identifier)
                    }
                }
            }
        }
        // The medal list items and the medal header both open MedalActivity with userInfo, which
        // may still be null.
        medalAdapter.setOnItemClickListener { _, _, _ ->
            MedalActivity.startActivity(requireContext(), userInfo)
        }
        llMedal.clickNoRepeat {
            MedalActivity.startActivity(requireContext(), userInfo)
        }
        tvMore.clickNoRepeat {
            PersonalActivity.startActivity(requireContext(), identifier)
        }
        tvKolTag.clickNoRepeat {
            PersonalActivity.startActivity(requireContext(), identifier)
        }
    }

    override fun loadData() {

    }

    /**
     * Builds two pages: vlogs for identifier, and NFTs for the address value at call time. The
     * fragments are created up front, and the adapter hands back those same instances. User
     * swiping is disabled, so only tab taps change pages. Calling this again installs a new
     * adapter with freshly created pages.
     */
    private fun initViewPager() {
        viewPager.isUserInputEnabled = false
        val titles = arrayListOf<CustomTabEntity>()
        val fragments = mutableListOf<Fragment>()
        titles.add(TabIconEntity(getString(R.string.str_mine_vlog)))
        fragments.add(VlogFragment.newInstance(identifier))

        titles.add(TabIconEntity("NFTs"))
        fragments.add(NftFragment.newInstance(address))

        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

        }
        // Binds the tab titles to the pager. Their order must match the fragments list.
        tabLayout.setViewPager2(viewPager, titles)

    }

    /**
     * Another screen changed the own user's info, so the profile is fetched again. Visitor
     * profiles ignore this signal.
     */
    private val myInfoChangeObservable:Observer<Boolean> = Observer{
        if(mySelf){
            presenter.getUserInfo(identifier)
        }
    }

    /**
     * Ignores updates for other users. For a match, vtId is refreshed before fillUserName so the
     * rebuilt ID line uses the new value.
     */
    private val userObserver = Observer<UserInfoRealm> {
        if (it.identifier != identifier) return@Observer
        vtId = it.vtId
        fillUserName(it.avatar,it.lastName,"",it.identifier,it.autograph,it.pendant)
    }

    /**
     * 添加好友弹窗
     */
    private fun showAddFriendDialog() {
        val items = mutableListOf<BottomItem>()
        BottomItem(getString(R.string.disallow_ta_watch)).apply {
            showSwitchBtn = true
            isSwitchChecked = false
        }
        BottomItem(getString(R.string.not_watch_ta)).apply {
            showSwitchBtn = true
            isSwitchChecked = false
        }
        BottomItem(getString(R.string.only_chat)).apply {
            showSwitchBtn = true
        }
        BottomItem(getString(R.string.set_note_name)).apply {
            rightResId = R.drawable.ic_change_remark
        }

        // The red bottom button sends the friend request through presenter.addContact and then
        // closes the dialog.
        val btn = BottomItem(getString(R.string.apply_friend)).apply {
            titleColor = requireContext().getColor(R.color.white)
            bgResId = R.drawable.selector_red_radius_12dp
        }
        val dialog = BottomMoreDialog(activity,null, items,btn)

        val tvTitle = dialog.titleTv
        tvTitle.text = userName
        // The title shows userName and the description line shows the ID.
        dialog.descTv.text = getString(R.string.str_vt_id) + ": $vtId"

        var nickName = userName

        dialog.setOnMenuItemClickListener{ _, position, _, _ ->
            if(position == 0){
                DialogManager.showEditDialog(activity,getString(R.string.set_note_name),getString(R.string.str_input_nickname),nickName) {
                    nickName = it
                    true
                }
            }
            dialog.dismiss()
        }
        dialog.setOnBottomClickListener { _, _, _ ->
            presenter.addContact(identifier)
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * 显示更多弹窗
     */
    private fun showMoreDialog() {
        val list = mutableListOf<BottomItem>()
        if(ivChat.visibility == View.VISIBLE){
            list.add(BottomItem(getString(R.string.send_private_msg), actionType = 2).apply {
                leftResId = R.mipmap.ic_profile_private_letter
            })
        }

        list.add(BottomItem(getString(R.string.str_report), actionType = 7).apply {
            leftResId = R.mipmap.ic_profile_report
        })

        contactInfo?.also {
            if(it.isFriend) {
                list.add(BottomItem(getString(if(it.isBlack) R.string.remove_defriend else R.string.defriend), actionType = when{
                    it.isBlack -> 4
                    else -> 3
                }).apply {
                    leftResId = R.mipmap.ic_profile_black
                })
            }
        }

        val listbtm = mutableListOf<BottomItem>()
        BottomItem(getString(R.string.set_note_name)).apply {
            rightResId = R.drawable.ic_circle_setting
        }
        BottomItem(getString(R.string.disallow_ta_watch)).apply {
            showSwitchBtn = true
        }
        BottomItem(getString(R.string.not_watch_ta)).apply {
            showSwitchBtn = true
        }
        BottomItem(getString(R.string.remove_followers)).apply {
            rightResId = R.drawable.ic_circle_setting
        }

        val dialog = BottomMoreDialog(activity, list, listbtm, null)

        val tvTitle = dialog.titleTv
        tvTitle.text = userName
        dialog.descTv.text = "${getString(R.string.str_vt_id)}:$vtId"

        dialog.show()
        dialog.setOnActionClickListener { v, position ->
            if (ClickUtils.isFastDoubleClick(v.id)) return@setOnActionClickListener
            // Positions change with the list's contents, so the branch is chosen by the item's
            // actionType, not by its position. Example: a non-friend whose chat is hidden gets
            // [report], so position 0 maps to actionType 7.
            when (list[position].actionType) {
                // 分享
                1 -> {
                    // Shares the vlog profile URL, or "" before showBlogUserInfo has run.
                    showShareDialog(circleUserInfo?.shareUrl ?: "")
                }
                // 私信
                2 -> {
                    if ((contactInfo?.isFriend == true) || !UserHelper.getInstance().handleUserBanPrivateLetter())  {
                        OrganizationContactToMessageUtils.toSingleChat(activity, identifier)
                    }else{
                        DialogManager.showCenterConfirmDialog(activity,getString(R.string.str_chat_violation),
                            getString(R.string.str_iknow),getString(R.string.confirm) ) {
                            FeedbackActivity.staticActivity(activity)
                        }
                    }
                }
                // 拉黑
                3 -> {
                    // Asks for confirmation first; presenter.updateBlackList(identifier, true)
                    // runs only on confirm.
                    showAddBlacklistDialog(identifier)
                }
                // 移出黑名单
                4 -> {
                    presenter.updateBlackList(identifier,false)
                }
                // 添加好友
                5 ->{
                    showAddFriendDialog()
                }
                // 删除好友
                6 ->{
                    presenter.deleteFriend(identifier)
                }
                // 举报
                7 -> {
                    FeedbackActivity.staticReportChatActivity(activity, "", identifier)
                }
            }
            dialog.dismiss()
        }
        dialog.setOnMenuItemClickListener { _, _, _, _ ->
            dialog.dismiss()
        }

        dialog.setOnBottomClickListener{ _, _, _ ->
            dialog.dismiss()
        }
    }

    /**
     * 添加黑名单弹窗
     */
    private fun showAddBlacklistDialog(identifier: String) {
        DialogManager.showDialog(requireActivity(),
                getString(R.string.dialog_to_black_title),
                getString(R.string.dialog_to_black_info),{presenter.updateBlackList(identifier, true)}, null)
    }


    /**
     * Kept in a field so the item callback can dismiss the popup it belongs to.
     */
    private var mListPopup:QMUIPopup? = null

    /**
     * 显示VDAOID、钱包地址复制弹窗
     */
    private fun showCopyPop(v:View){
        val items = arrayListOf<String>()
        items.add(getString(R.string.str_copy_vdao_id))
        if(address.isNotBlank()){
            items.add(getString(R.string.str_copy_wallet_addr))
        }
        mListPopup = PopupUtils.commonListBlack(context,QMUIDisplayHelper.dp2px(120),0,items){
            _, _, index, _ -> mListPopup?.dismiss()
            Utils.copyToClipboard(if(index == 0) vtId else address)
            Utils.toast(getString(R.string.copy_ok))
        }
        mListPopup?.borderColor(resources.getColor(R.color.color_chat_pop))
        mListPopup?.bgColor(resources.getColor(R.color.color_chat_pop))
        mListPopup?.preferredDirection(0)
        mListPopup?.radius(QMUIDisplayHelper.dp2px(5))
        mListPopup?.shadow(true)
        mListPopup?.show(v)
    }

    /**
     * 取关更多弹窗
     */
    private fun showFollowMoreDialog() {
        val list = mutableListOf<BottomItem>()
        list.add(BottomItem(getString(R.string.discover_follow_cancel)).apply {
            clickItemDismiss = true
        })

        followDialog = BottomMoreDialog(activity, emptyList(), list)

        val tvTitle = followDialog!!.titleTv
        tvTitle.text = userName
        followDialog!!.descTv.text = "${getString(R.string.str_vt_id)}:$vtId"

        followDialog!!.setOnMenuItemClickListener { _, _, _, _ ->
            presenter.followUser(identifier,false)
        }
        followDialog!!.show()
    }

    /**
     * The share text is the vlog autograph, or the default tip when it is blank or not loaded. The
     * title is userName plus the profile suffix, and the last argument flags whether this is the
     * own profile.
     */
    fun showShareDialog(shareUrl: String) {
        val content = circleUserInfo?.run{
            if(autograph.isNullOrBlank()) getString(R.string.str_share_default_tip) else circleUserInfo?.autograph
        } ?: getString(R.string.str_share_default_tip)
        val title = "$userName${getString(R.string.str_share_profile_suffix)}"
        shareManager.showShareDialog(title, content, avatarUrl, shareUrl, identifier ==  VtUserCache.getInstance().identifier) {
            when(it){
                ShareActionType.TYPE_PRIVATE_LETTER -> {
                    // Sends the profile as a card message: a CardAttachment with cardType 1 is
                    // serialized to JSON and passed to the forward screen as MsgType.card. Nothing
                    // happens before userInfo loads.
                    userInfo?.also {info ->
                        val card = CardAttachment().apply {
                            identifier = info.identifier
                            avatar = info.avatar
                            firstName = info.firstName
                            lastName = info.lastName
                            cardType = 1
                        }
                        activity?.also { act -> MsgForwardActivity.startActivity(act, card.toJson(), MsgType.card.value) }
                    }
                }
                ShareActionType.TYPE_GENERATE_IMAGE -> {
                    // shareImgDialog is created in showUserInfo; before that, this line does
                    // nothing.
                    shareImgDialog?.showNow(childFragmentManager,"shareImg")
                }
                ShareActionType.TYPE_REPORT -> {
                    FeedbackActivity.staticReportChatActivity(activity, "", identifier)
                }
                else ->{

                }
            }
        }
    }

    /**
     * Applies a full profile response: avatar, pendant, names, signature, cover, pretty tag,
     * wallet address, medals, KOL tag and consult grid. For the own profile, the pendant is also
     * written into the cached user.
     */
    fun showUserInfo(user:User.UserInfoRsp){
        userInfo = user
        vtId = user.vtId
        ivAvatar.loadAvatar(user.avatar)
        ivAvatar.setPendantUrl(user.pendant)
        userName = user.lastName
        avatarUrl = user.avatar ?: ""
        if (user.autograph.isNotEmpty()) tvSignature.text = user.autograph
        if (mySelf) VtUserCache.getInstance().vtUser.pendant = user.pendant
        //设置背景
        Glide.with(this@ProfileFragment)
                .load(user.bgWall)
                .placeholder(R.mipmap.ic_default_profile_banner)
                .error(R.mipmap.ic_default_profile_banner)
                .into(ivHead)

        // Matches the toolbar listener's rule: the tag is hidden while the bar name is visible in
        // the collapsed toolbar.
        val showTag = user.prettyNum && llBarUserName.visibility != View.VISIBLE
        ivPrettyNumTag.visibility = if(showTag) View.VISIBLE else View.GONE
        prettyNum = user.prettyNum
        tvUserName.setMedalUrl(user.badgeinfo.icon)
        // Keeps the previous address for comparison. Example for a visitor: the first response
        // with one wallet address changes "" to that address, so the pages are rebuilt; a later
        // response with the same address leaves them as they are.
        val nftAddress = address
        address = if(user.walletAddressCount > 0) user.getWalletAddress(0) else ""
        if (!mySelf && address != nftAddress) initViewPager()
        // The owner sees the bound address. Visitors, and owners without a wallet, see the
        // bind-wallet prompt.
        if (mySelf && user.walletAddressCount > 0){
            tvWalletInfo.text = user.getWalletAddress(0)
        }else tvWalletInfo.text = requireContext().getString(R.string.str_bind_wallet)
        tvVtId.visibility = View.VISIBLE
        // Rebuilt on every response, so a generated share image uses the latest data.
        shareImgDialog = ShareImgFragmentDialog.newProfileInstance(user)
        //勋章信息
        llMedal.visibility = if (user.userBadgeCount > 0 || mySelf) View.VISIBLE else View.GONE
        val list = user.userBadgeList
        medalAdapter.setNewData(list.take(5))

        // Shows the KOL tag for the badge with the largest stamp. Because of the strict <, ties
        // keep the earlier badge; for stamps [5, 9, 9], the second badge wins.
        val hasKol = user.kolBadgeCount > 0
        tvKolTag.visibility = if(hasKol) View.VISIBLE else View.GONE
        if(hasKol) {
            val kolList = user.kolBadgeList
            val iterator = kolList.iterator()
            var kol:User.BadgeInfo? = null
            if(iterator.hasNext()){
                kol = iterator.next()
                var max = kol.stamp

                while(iterator.hasNext()){
                    val item = iterator.next()
                    if(max < item.stamp){
                        max = item.stamp
                        kol = item
                    }
                }
            }
            // The !! relies on kolBadgeCount > 0 meaning the list is non-empty, so kol was
            // assigned above.
            val isCareer = kol!!.kolType == User.KolEnumType.KOL_ENUM_TYPE_CAREER
            tvKolTag.text = getString(if(isCareer) R.string.block_job_mentor else R.string.block_skill_mentor)
        }
        // The consult grid shows only on other users' profiles. Its span count equals the number
        // of items, so all items sit in one row. A tap sends consultKol with the item's type and
        // then opens single chat from the callback.
        val stuffList = user.stuffsList
        val hasConsultStuff = stuffList.isNotEmpty() && !mySelf
        rvConsult.visibility = if(hasConsultStuff) View.VISIBLE else View.GONE
        if(hasConsultStuff){

            consultAdapter = ConsultAdapter(stuffList)
            rvConsult.layoutManager = GridLayoutManager(requireContext(),stuffList.size)
            rvConsult.adapter = consultAdapter

            consultAdapter.setOnItemClickListener { adapter, view, position ->
                val type = (adapter.getItem(position) as User.ConsultStuff).type
                presenter.consultKol(identifier,type) {
                    OrganizationContactToMessageUtils.toSingleChat(activity, identifier)
                }
            }
        }

    }

    /**
     * Opens a bottom sheet that loads the confer list asynchronously through getConferMedalList.
     * Selecting an item marks it as checkedBean, redraws the list and sets the button background
     * by hasConfer. The confer button acts only when an item is selected and not yet conferred,
     * then closes the sheet.
     */
    private fun showConferMedalDialog() {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val binding = DialogConferMedalBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        val adapter = ConferMedalAdapter()
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            adapter.run {
                val info = data[position] as User.ConferBadgeInfo
                checkedBean = info
                notifyDataSetChanged()
                binding.llConfer.setBackgroundResource(if (info.hasConfer) R.drawable.shape_242424_14dp else R.drawable.bg_click_yellow_btn_14)
            }
        }
        binding.ivClose.clickNoRepeat { dialog.dismiss() }
        binding.llConfer.clickNoRepeat {
            val info = adapter.checkedBean
            if (info != null && !info.hasConfer) {
                presenter?.conferMedal(identifier, info.badge.id)
                dialog.dismiss()
            }
        }
        presenter?.getConferMedalList(identifier) { _, it -> adapter.setNewData(it) }
        dialog.show()
    }

    /**
     * 关注状态监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogFollowEvent(event: VlogFollowEvent) {
        presenter.getUserBlogInfo(identifier)
    }

    /**
     * After reconnecting, both initial requests are repeated.
     */
    override fun onNetConnected(type: NetworkType?) {
        initData()
    }

    override fun onNetDisconnected() {

    }

    /**
     * Reverses each registration made in initView; the false argument removes the observers.
     */
    override fun onDestroy() {
        super.onDestroy()
        NetStateChangeReceiver.unRegisterObserver(this)
        EventBusUtil.unregister(this)
        ObservableManager.getObservable(UserObservable::class.java).registerUserInfoOberver(userObserver, false)
        VTUIHelper.getInstance().myInfoChangeObservable.registerMyInfoChangebserver(myInfoChangeObservable,false)

    }

    /**
     * Refetches on every resume, so edits made on other screens show when returning. VPass status
     * is requested only for the own profile.
     */
    override fun onResume() {
        super.onResume()
        presenter?.getUserInfo(identifier)
        if (mySelf) presenter?.getUserVPassStatus()
    }

    /**
     * 修改昵称监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        when (event.eventName) {
            "update_nickname" -> {
                if(mySelf) {
                    userName = event.data as String
                    tvUserName.text = userName
                    tvBarName.text = userName
                }
            }
            "update_friend_remark" ->{
                val friendId = event.array[0] as String
                val newRemark = event.array[1] as String
                if(friendId == identifier) {
                    contactInfo?.apply {
                        remark = newRemark
                    }
                    // Re-renders through contactInfoRes. The names and ID line are rebuilt even
                    // while contactInfo is still null.
                    contactInfoRes(contactInfo)
                }
            }
        }
    }

    /**
     * With null info, the action label and follow bar keep their current state, and the names are
     * rebuilt with an empty remark. The suffix rule: a non-blank groupRemark adds " (remark, or
     * lastName when the remark is blank)"; otherwise a non-blank remark adds " (lastName)".
     * Example: groupRemark "", remark "R", lastName "L" gives "<ID label>: 42 (L)".
     */
    fun contactInfoRes(info: ContactEntity?) {
        var remark = ""
        if (info != null) {
            contactInfo = info
            remark = info.remark
            tvAction.setText(if (contactInfo?.isFriend == true) R.string.contact_info_more_del else R.string.str_add_friend)
            fillFollowBar(tvBarAction, info.isFollow, info.isFollowed)
        }
        tvUserName.text = AppUtil.getNickName(groupRemark, remark, userInfo?.lastName)
        tvBarName.text = AppUtil.getNickName(groupRemark, remark, userInfo?.lastName)

        var suffix = ""
        if (groupRemark.isNotBlank()) {
            suffix = " (${remark.takeIf { it.isNotBlank() } ?: userInfo?.lastName})"
        } else if (remark.isNotBlank()) {
            suffix = " (${userInfo?.lastName})"
        }
        vtIdTextStr = "${getString(R.string.str_vt_id)}: $vtId$suffix"
        tvVtId.text = if (prettyNum) TextStyleUtil.getColorText(R.color.colorYellow, vtIdTextStr, vtId) else vtIdTextStr
    }

    /**
     * Fills the counters, with "0" as the fallback text, and applies the visitor-side follow and
     * privacy state. The follow-bar click listener captures this call's userInfo, so it is
     * replaced on each response and only follows when not already following.
     */
    fun showBlogUserInfo(userInfo: Circle.CircleUserInfo, privacyMap: Map<User.PrivacyKey, User.PrivacyValue>) {
        circleUserInfo = userInfo
        vtId = userInfo.vtId
        tvLikeNum.value = VlogUtil.quantity2Str(userInfo.likeQuantity, "0")
        tvFollowNum.value = VlogUtil.quantity2Str(userInfo.followQuantity, "0")
        tvFansNum.value = VlogUtil.quantity2Str(userInfo.fansQuantity, "0")
        tvSubscription.value = VlogUtil.quantity2Str(userInfo.subscribeQuantity, "0")
        tvBarAction.setOnClickListener {
            if(!userInfo.follow){
                presenter.followUser(identifier, true)
            }
        }
        // Private letter: PUBLIC shows chat; FOLLOW_AND_FRIENDS shows it only on a mutual follow;
        // any other value, including a missing key, hides it. This visibility also decides whether
        // showMoreDialog offers a private letter.
        if(!mySelf) {
            // 是否关注
            fillFollowBar(tvBarAction, userInfo.follow, userInfo.followed)
            // 是否可以私聊
            val canPrivateLetter = privacyMap[User.PrivacyKey.PRIVATE_LETTER]
            when(canPrivateLetter){
                VlogPrivacy.PrivateLetterValue.PUBLIC -> {
                    ivChat.visibility = View.VISIBLE
                }

                VlogPrivacy.PrivateLetterValue.FOLLOW_AND_FRIENDS->{
                    ivChat.visibility = if(userInfo.follow && userInfo.followed) View.VISIBLE else View.GONE
                }

                else -> {
                    ivChat.visibility = View.GONE
                }
            }
            // 是否可以查看粉丝
            val canSee = privacyMap[User.PrivacyKey.FOLLOW_AND_FANS]
            // True only for the PUBLIC value. A missing key counts as not visible.
            canSeeFansAndFollow = canSee == VlogPrivacy.FollowAndFansValue.PUBLIC
        }
    }

    /**
     * Does nothing until userInfo has loaded. The presenter uploads the picked path, and the
     * callback loads its result into the header with a divider-color placeholder.
     */
    fun takeCoverResult(path: String) {
        val u = userInfo?:return
        presenter?.updateUserCover(u,path){
            Glide.with(this@ProfileFragment)
                .load(it)
                .placeholder(R.color.colorDivider)
                .error(R.color.colorDivider)
                .into(ivHead)
        }

    }

    /**
     * A closed tip stays hidden. Otherwise the tip shows only when there is no VPass. The info
     * text switches between progress and mint wording either way.
     */
    fun userVPassStatus(hasVPass: Boolean) {
        if(!showVPassTip){
            viewVPassTask.visibility = View.GONE
        }else viewVPassTask.visibility = if(hasVPass) View.GONE else View.VISIBLE
        tvVPassInfo.text = getString(if(hasVPass) R.string.str_vpass_progress else R.string.str_mint_vpass)
    }

    /**
     * Runs from a 500 ms delayed post, so isAdded guards against a detached fragment, where
     * getString and resources would throw. The width is the longest text's length minus 20 dp.
     * Saving the shown flag keeps initView from scheduling the tip again.
     */
    private fun showKolTipPop() {
        if (!isAdded) return

        val list = arrayListOf<String>()
        list.add(getString(R.string.str_confer_medal_tip))
        val width = PopupUtils.getMaxLen(context,list) - QMUIDisplayHelper.dp2px(20)
        val popup = PopupUtils.commonList(context,width, 0, list) {_,_,_,_ ->

        }
        popup.borderColor(resources.getColor(R.color.colorYellow))
        popup.bgColor(resources.getColor(R.color.colorYellow))
        popup.preferredDirection(1)
        popup.radius(QMUIDisplayHelper.dp2px(5))
        popup.shadow(true)
        popup.offsetYIfBottom(QMUIDisplayHelper.dp2px(-10))
        popup.show(ivSendMedal)

        VtUserCache.getInstance().setKolTipShow(true)
    }

}

/*
 * Screen for creating a room in a space. The form widgets write into the shared chatInfo, and the
 * right title button checks it before asking the presenter to create the room with param. The
 * space id arrives through the intent extra that startActivity sets. The room-type radio buttons
 * are kept mutually exclusive by hand and choose roomType 1 to 4, with the link field shown only
 * for type 3. The wallet-verify switch and the onWalletConnect callback drive the address row and
 * connect button.
 */
package com.im.vt.ui.space.room

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatRadioButton
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityCreateRoomBinding
import com.im.vt.db.VtUserCache
import com.im.vt.ext.isHttpUrl
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.ContractData
import com.im.vt.model.entity.RoomParam
import com.im.vt.model.helper.WCHelper
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ClickUtils

/**
 * 创建房间
 */
@RequiresPresenter(CreateRoomPresenter::class)
class CreateRoomActivity : NavigationBarActivity<CreateRoomPresenter>(){
    lateinit var binding: ActivityCreateRoomBinding
    /**
     * Starts at roomType 1, the value the room-type listener gives the chat button; the listeners
     * in initView overwrite these fields as the user edits.
     */
    val chatInfo : ChatInfo = ChatInfo().apply {
        type = 2
        roomType = 1
    }
    lateinit var adapter: ContractAdapter
    /**
     * Declared after chatInfo so its initializer sees the already-built object; the list starts
     * with the current user's identifier as its only entry, and spaceId is filled in initView.
     */
    var param : RoomParam = RoomParam(chatInfo, mutableListOf(VtUserCache.getInstance().identifier))

    ///////////////////////////////////////////////////////////////
    // brief View
    ///////////////////////////////////////////////////////////////

    companion object {
        fun startActivity(context: Activity, spaceId: String) {
            // Keyed on the class object's hash, so a fast repeat tap, as judged by ClickUtils,
            // does not start a second copy of the screen.
            if (!ClickUtils.isFastDoubleClick(CreateRoomActivity.hashCode())) {
                val intent = Intent(context, CreateRoomActivity::class.java)
                intent.putExtra("spaceId", spaceId)
                context.startActivity(intent)
            }
        }
    }

    override fun initView() {
        // The !! throws if the spaceId extra is absent, so the screen must be opened through
        // startActivity.
        param.spaceId = intent.getStringExtra("spaceId")!!
        hideBottomLine()

        setLeftDrawable(R.drawable.ic_arrow_square_left)
        setTitle(R.string.create_room)
        setTitleViewColor(R.color.white)
        setRightTitle(R.string.complete)
        setRightTitleColor(R.color.black)
        rightTextView.setBackgroundResource(R.drawable.bg_click_title_right_yellow)

        setNavigationBarBgColor(R.color.color_111111)
        ImmersionBar.with(this).barColor(R.color.color_111111).init()

        binding.etName.setMaxLen(20)
        binding.etRoomTheme.setMaxLen(500)

        adapter = ContractAdapter()
        binding.recycler.adapter = adapter

        // Each watcher copies the whole current text into chatInfo after every edit, so chatInfo
        // follows the field as typed.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                chatInfo.name = s.toString()
            }
        })

        binding.etRoomTheme.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                chatInfo.theme = s.toString()
            }
        })

        binding.etLink.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                chatInfo.linkAddress = s.toString()
            }
        })

        binding.btnPrivacyRoom.setOnCheckedChangeListener { buttonView, isChecked ->
            chatInfo.isPrivateRoom = isChecked
        }

        // Besides storing the flag, refreshes the address row and connect button through updateUI.
        binding.btnWallet.setOnCheckedChangeListener { buttonView, isChecked ->
            chatInfo.isWalletVerify = isChecked
            updateUI(isChecked)
        }

        binding.btnNft.setOnCheckedChangeListener { buttonView, isChecked ->
            chatInfo.isNftVerify = isChecked
        }

        // Existing rows and the add-new placeholder only show different toasts here.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ContractData
            if (item.isAddNew) {
                Utils.toast("新增合约")
            }else{
                Utils.toast("当前合约")
            }
        }

        // Exclusivity among these four buttons is enforced in setRoomTypeListener, not here.
        setRoomTypeListener(mutableListOf<AppCompatRadioButton>(binding.btnChat, binding.btnWeibo, binding.btnLink, binding.btnDynamic))

        initWalletConnectView()
    }

    private fun initWalletConnectView(){
        binding.btnConnect.clickNoRepeat {
            // The value delivered to the callback goes to presenter.phoneBindWallet; if presenter
            // is null, nothing is sent.
            WCHelper.startConnect(this@CreateRoomActivity){
                presenter?.phoneBindWallet(it)
            }
        }
    }

    private fun setRoomTypeListener(allBtn: List<AppCompatRadioButton>) {
        allBtn.forEach { btn ->
            btn.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked) {
                        // 获取除自身以外的其他RadioButton
                        val others = allBtn.filter { it != buttonView }
                        others.forEach { it.isChecked = false }

                        // Maps the checked button to roomType: Weibo 2, Link 3, Dynamic 4, and
                        // Chat through the else branch 1; onRightClick asks for a link only for 3.
                        chatInfo.roomType = when (btn) {
                            binding.btnWeibo -> 2
                            binding.btnLink -> 3
                            binding.btnDynamic -> 4
                            else -> 1
                        }

                        binding.etLink.visibility = when (btn) {
                            binding.btnLink -> View.VISIBLE
                            else -> View.GONE
                        }
                    }
                }
            })
        }
    }

    /**
     * With verification on, shows the cached address if there is one, otherwise the connect
     * button; with it off, the connect button is hidden but a cached address still shows. E.g.
     * checked with an empty address: address hidden, connect shown.
     */
    private fun updateUI(isChecked: Boolean){
        val address = VtUserCache.getInstance().wcAddress
        val isAddressEmpty = address.isNullOrEmpty()
        if (isChecked) {
            if(isAddressEmpty){
                binding.addressTv.visibility = View.GONE
                binding.btnConnect.visibility = View.VISIBLE
            }else{
                binding.addressTv.text = address
                binding.addressTv.visibility = View.VISIBLE
                binding.btnConnect.visibility = View.GONE
            }
        } else {
            binding.btnConnect.visibility = View.GONE
            if(isAddressEmpty){
                binding.addressTv.visibility = View.GONE
            }else{
                binding.addressTv.text = address
                binding.addressTv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Seeds the list with one fixed contract row using the user's avatar, then the add-new
     * placeholder, which must keep isAddNew set so ContractAdapter draws the add icon and hides
     * edit.
     */
    override fun initData() {
        val avatar = VtUserCache.getInstance().user.avatar
        val data11 = ContractData(avatar,"测试", "0x1111111111111111111111111111111111111111")
        val data12 = ContractData("", getString(R.string.add_contract_adr), getString(R.string.add_contract_adr_tips)).apply {
            isAddNew = true
        }
        adapter.setNewData(mutableListOf(data11, data12))
    }

    ///////////////////////////////////////////////////////////////
    // below View Impl
    ///////////////////////////////////////////////////////////////

    override fun onCreateView(savedInstanceState: Bundle?): View {
        // Assigns the lateinit binding that every other method in this class reads.
        binding = ActivityCreateRoomBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRightClick() {
        // Checks read chatInfo: the name must not be blank, and only roomType 3 also needs a link
        // that is non-blank and passes isHttpUrl, with the same prompt for both link failures.
        if (ClickUtils.isFastDoubleClick()) return
        if(chatInfo.name.isNullOrBlank()) {
            Utils.toast(R.string.input_room_name)
            return
        }

        if (chatInfo.roomType == 3) {
            val linkAddress = chatInfo.linkAddress
            if (linkAddress.isNullOrBlank()) {
                Utils.toast(R.string.input_link_adr)
                return
            }
            if (!linkAddress.isHttpUrl()) {
                Utils.toast(R.string.input_link_adr)
                return
            }
        }

        // Sends param, which was built from chatInfo in its initializer.
        presenter.createRoom(param)
    }

    ///////////////////////////////////////////////////////////////
    // below callback
    ///////////////////////////////////////////////////////////////

    fun onCreateRoom() {
        // Only closes the screen; nothing is returned to the calling activity.
        finish()
    }

    fun onWalletConnect(address: String) {
        // The new address is shown only while wallet verification is on; if it is off, nothing
        // changes here.
        if (binding.btnWallet.isChecked) {
            binding.addressTv.text = address
            binding.addressTv.visibility = View.VISIBLE
            binding.btnConnect.visibility = View.GONE
        }
    }
}

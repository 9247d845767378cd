/*
 * Screen that sets up a new group from the passed contacts, with a switch that requires a
 * connected wallet as a condition of the group. onCreateView inflates the layout and assigns
 * binding; initView reads binding, so it depends on that step having run first. The switch state
 * and the cached wallet address together decide whether the address row or the connect button is
 * visible. Confirming hands the contacts and the switch state to the presenter, unless the switch
 * is on and no wallet address is cached.
 */
package com.im.vt.ui.group.condition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityGroupConditionBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.helper.WCHelper
import com.im.vt.ui.discoverynew.clickNoRepeat
import java.io.Serializable

@RequiresPresenter(GroupConditionPresenter::class)
class GroupConditionActivity : NavigationBarActivity<GroupConditionPresenter>() {

    lateinit var contacts: List<ContactEntity>
    lateinit var binding: ActivityGroupConditionBinding
    /**
     * Stays 0 when the intent carries no CREATE_GROUP_TYPE, as with the first startActivity
     * overload.
     */
    var createGroupType = 0

    companion object {
        fun startActivity(context: Activity, contacts: List<ContactEntity>) {
            val intent = Intent(context, GroupConditionActivity::class.java)
            intent.putExtra("contacts", contacts as Serializable)
            context.startActivity(intent)
        }

        /**
         * Starts the screen for a result under request code 1002 so the caller can react when it
         * closes.
         */
        fun startActivity(context: Activity, contacts: List<ContactEntity>, createGroupType: Int) {
            val intent = Intent(context, GroupConditionActivity::class.java)
            intent.putExtra("contacts", contacts as Serializable)
            intent.putExtra("CREATE_GROUP_TYPE", createGroupType)
            context.startActivityForResult(intent, 1002)
        }


    }

    override fun initView() {
        hideNavigationbar()
        ImmersionBar.with(this@GroupConditionActivity).barColor(R.color.color_111111).init()
        this.contacts = intent.getSerializableExtra("contacts") as List<ContactEntity>
        this.createGroupType =intent.getIntExtra("CREATE_GROUP_TYPE",0)

        // Draws the initial state with the switch treated as off.
        updateUI(false)

        initWalletConnectView()

        binding.backIv.setOnClickListener {
            finish()
        }

        binding.rightTv.setOnClickListener {
            val isOpen = binding.switchItem.isChecked
            // With the switch on, creation is blocked until a wallet address exists in the user
            // cache.
            if (isOpen){
                val wcAddress = VtUserCache.getInstance().wcAddress
                if (wcAddress.isNullOrEmpty()){
                    Utils.toast(R.string.verify_bind_wallet)
                    return@setOnClickListener
                }
            }
            presenter.createGroupConversation( contacts, "",isOpen)
        }

        binding.switchItem.setOnCheckedChangeListener { buttonView, isChecked ->
            //  选中状态  检查是否绑定链接钱包
            updateUI(isChecked)
        }
    }


    private fun initWalletConnectView() {
        // The connected address is passed to the presenter's phoneBindWallet rather than shown
        // directly.
        binding.btnConnect.clickNoRepeat {
            WCHelper.startConnect(this){ addr ->
                 presenter?.phoneBindWallet(addr)
            }
        }
    }

    fun onWalletConnect(address: String){
        // Ignored while the switch is off. Turning it on later reads the address again from the
        // cache through updateUI.
        if (binding.switchItem.isChecked){
            binding.adrLl.visibility = View.VISIBLE
            binding.btnConnect.visibility = View.GONE
            binding.addressTv.text = address
        }
    }

    /**
     * 检查链接钱包
     * @param isChecked Boolean
     */
    private fun updateUI(isChecked: Boolean){
        val wcAddress = VtUserCache.getInstance().wcAddress
        // Switch on: the connect button shows if no address is cached, otherwise the address row
        // shows. Switch off: the connect button is always hidden, and the address row shows only
        // if an address exists.
        if (isChecked){
            if (wcAddress.isNullOrEmpty()){
                binding.adrLl.visibility = View.GONE
                binding.btnConnect.visibility = View.VISIBLE
            }else{
                binding.adrLl.visibility = View.VISIBLE
                binding.btnConnect.visibility = View.GONE
                binding.addressTv.text = wcAddress
            }
        }else{
            binding.btnConnect.visibility = View.GONE
            if (wcAddress.isNullOrEmpty()){
                binding.adrLl.visibility = View.GONE
            }else{
                binding.adrLl.visibility = View.VISIBLE
                binding.addressTv.text = wcAddress
            }
        }


    }

    override fun onCreateView(savedInstanceState: Bundle?): View? {
        val contentView = layoutInflater.inflate(R.layout.activity_group_condition, null)
        this.binding = ActivityGroupConditionBinding.bind(contentView)
        return contentView
    }


}

/*
 * Lets the user pick a bank from a list loaded by the presenter and returns the choice to the
 * caller as an activity result. The presenter fills the adapter through fillBankList. Tapping a
 * row packs that bank's protobuf bytes into the result and closes the screen.
 */
package com.im.vt.ui.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivitySelectBankBinding
import com.vt.common.proto.User

@RequiresPresenter(SelectBankPresenter::class)
class SelectBankActivity : NavigationBarActivity<SelectBankPresenter>() {

    companion object {
        /**
         * Request code for callers that start this screen for a result.
         */
        const val REQ_CODE_SELECT_BANK = 777
    }

    private lateinit var bind: ActivitySelectBankBinding

    private lateinit var adapter: BankAdapter

    override fun initView() {
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_close)
        setTitle(R.string.str_select_bank)
        setTitleViewColor(R.color.white)

        setNavigationBarBgColor(R.color.color_1b1b1b)

        ImmersionBar.with(this).barColor(R.color.color_1b1b1b).init()

        adapter = BankAdapter()
        bind.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { quickAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val item = adapter.data[position] as User.BankInfo
            val data = Intent()
            // Stored as serialized protobuf bytes under "bankInfo", so the caller must parse them
            // back into User.BankInfo.
            data.putExtra("bankInfo", item.toByteArray())
            setResult(Activity.RESULT_OK, data)
            finish()
        }

        // Requested after the adapter is attached, since fillBankList writes into it.
        presenter.getBankList()
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        bind = ActivitySelectBankBinding.inflate(layoutInflater)
        return bind.root
    }

    fun fillBankList(bankList: MutableList<User.BankInfo>) {
        adapter.setNewData(bankList)
    }
}

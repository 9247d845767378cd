package com.im.vt.ui.profile

/**
 * 手机绑定钱包
 */
internal class PhoneBindWalletCallback(private val fragment: ProfileFragment) :
    Function1<String, Unit> {

    /**
     * Passes the received address straight to the presenter's phoneBindWallet.
     */
    override fun invoke(address: String) {
        fragment.presenter.phoneBindWallet(address)
    }
}

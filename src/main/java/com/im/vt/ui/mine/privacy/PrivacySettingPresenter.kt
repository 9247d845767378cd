/*
 * Loads and changes the user's privacy and payment settings for PrivacySettingActivity.
 * queryPrivacy first shows any values cached in VtUserCache. It then fetches fresh privacy
 * settings and supported currencies through UserModel, stores the privacy result back into the
 * cache and shows it again. Each update method sends one change and reports it to the view only
 * when the call succeeds, so after a failure the view is never told of the new value.
 */
package com.im.vt.ui.mine.privacy

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.db.VtUserCache
import com.im.vt.model.UserModel
import com.im.vt.model.entity.CurrencyModel
import com.im.vt.model.entity.PayTakeOption
import com.im.vt.model.entity.PrivacySetting
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AppPurchases
import com.vt.common.proto.User

class PrivacySettingPresenter : BasePresenter<PrivacySettingActivity>() {

    fun queryPrivacy() {
        // Showing the cached setting before the network call lets the screen fill in at once; the
        // remote result replaces it later.
        val privacySetting = VtUserCache.getInstance().privacySetting
        if (privacySetting != null) {
            view?.onQueryPrivacy(privacySetting)
        }
        // The dialog is shown whether or not a cached value exists, and only the two getPrivacy
        // callbacks close it.
        view.expansion.showProgressDialog(null)
        AbsModel.getInstance(UserModel::class.java)
            .getPrivacy(object : BaseCallback<User.GetPrivacyRsp>() {
                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                    view?.expansion?.dismissProgressDialog()
                }

                override fun onSucc(rsp: User.GetPrivacyRsp) {
                    val setting = PrivacySetting.convert(rsp)
                    // Caching before notifying the view means the next queryPrivacy starts from
                    // this value.
                    VtUserCache.getInstance().privacySetting = setting
                    view?.onQueryPrivacy(setting)
                    view?.expansion?.dismissProgressDialog()
                }
            })
        //support currency query
        val supportCurrency = VtUserCache.getInstance().supportCurrency
        // Cached currencies are shown right away; the remote list below is passed to the view but
        // is not written to the cache here.
        if (supportCurrency != null) {
            view?.onSupportCurrency(supportCurrency)
        }
        AbsModel.getInstance(UserModel::class.java)
            .querySupportCurrency(object : BaseCallback<AppPurchases.GetSupportCurrencyRsp>() {
                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                }

                override fun onSucc(rsp: AppPurchases.GetSupportCurrencyRsp) {
                    // An empty currency list is ignored, so the view keeps whatever it showed
                    // before, such as the cached list.
                    if (rsp.currencyInfoListCount <= 0) {
                        return
                    }
                    val currency = mutableListOf<CurrencyModel>()
                    // Each proto currency entry is copied into a CurrencyModel by id, code, symbol
                    // and description, keeping the response order.
                    rsp.currencyInfoListList.forEach {
                        currency.add(
                            CurrencyModel(
                                it.id,
                                it.code,
                                it.symbol,
                                it.desc
                            )
                        )
                    }
                    view?.onSupportCurrency(currency)
                }

            })
    }

    fun updateFanList(isPublic: Boolean) {
        val key = User.PrivacyKey.FOLLOW_AND_FANS
        // The boolean switch maps to PUBLIC or PRIVATE for the follow-and-fans key.
        val value = if (isPublic) User.PrivacyValue.PUBLIC else User.PrivacyValue.PRIVATE
        AbsModel.getInstance(UserModel::class.java)
            .setPrivacy(key, value, object : BaseCallback<User.SetPrivacyRsp>() {
                // There is no onFaild override here, so a failure goes only to BaseCallback's own
                // handling and the view is not notified.
                override fun onSucc(rsp: User.SetPrivacyRsp) {
                    view?.onUpdateFanList(isPublic)
                }
            })
    }

    fun updateLikeList(isPublic: Boolean) {
        val key = User.PrivacyKey.HOME_PAGE
        val value = if (isPublic) User.PrivacyValue.PUBLIC else User.PrivacyValue.PRIVATE
        AbsModel.getInstance(UserModel::class.java)
            .setPrivacy(key, value, object : BaseCallback<User.SetPrivacyRsp>() {
                override fun onSucc(rsp: User.SetPrivacyRsp) {
                    view?.onUpdateLikeList(isPublic)
                }
            })
    }

    fun updateEduAndJob(pos: Int) {
        val key = User.PrivacyKey.CAREER_EDU
        // pos is the chosen option: 0 gives PUBLIC, 1 gives FOLLOW_AND_FRIENDS, and any other
        // value, such as 2 or -1, gives PRIVATE. The view receives the mapped value, not pos.
        val value = when (pos) {
            0 -> User.PrivacyValue.PUBLIC
            1 -> User.PrivacyValue.FOLLOW_AND_FRIENDS
            else -> User.PrivacyValue.PRIVATE
        }
        AbsModel.getInstance(UserModel::class.java)
            .setPrivacy(key, value, object : BaseCallback<User.SetPrivacyRsp>() {
                override fun onSucc(rsp: User.SetPrivacyRsp) {
                    view?.onUpdateEduAndJob(value)
                }
            })
    }

    fun updateRecommendToOther(isOpen: Boolean) {
        val key = User.PrivacyKey.RECOMMEND_TO_PEOPLE
        val value = if (isOpen) User.PrivacyValue.OPEN else User.PrivacyValue.CLOSE
        AbsModel.getInstance(UserModel::class.java)
            .setPrivacy(key, value, object : BaseCallback<User.SetPrivacyRsp>() {
                override fun onSucc(rsp: User.SetPrivacyRsp) {
                    view?.onUpdateRecommendToOther(isOpen)
                }
            })
    }

    fun updateRecommendToMe(isOpen: Boolean) {
        val key = User.PrivacyKey.BE_RECOMMENDED
        // Turning this off sends REDUCE, not CLOSE as updateRecommendToOther does.
        val value = if (isOpen) User.PrivacyValue.OPEN else User.PrivacyValue.REDUCE
        AbsModel.getInstance(UserModel::class.java)
            .setPrivacy(key, value, object : BaseCallback<User.SetPrivacyRsp>() {
                override fun onSucc(rsp: User.SetPrivacyRsp) {
                    view?.onUpdateRecommendToMe(isOpen)
                }
            })
    }

    fun updateCurrency(currency: CurrencyModel) {
        // updateCurrency and updatePaySetting both go through updateUserPaySetting: one passes the
        // chosen currency, the other the on/off flag and the take options.
        AbsModel.getInstance(UserModel::class.java)
            .updateUserPaySetting(currency, object : BaseCallback<User.UpdateUserPaySettingRsp>() {
                override fun onFaild(msg: String?) {
                    super.onFaild(msg)
                }

                override fun onSucc(rsp: User.UpdateUserPaySettingRsp) {
                    view?.onUpdateCurrency(currency)
                }

            })
    }

    fun updatePaySetting(isOpen: Boolean, options: MutableList<PayTakeOption>) {
        AbsModel.getInstance(UserModel::class.java).updateUserPaySetting(
            isOpen,
            options,
            object : BaseCallback<User.UpdateUserPaySettingRsp>() {
                override fun onFaild(msg: String?) {
                    super.onFaild(msg)

                }

                override fun onSucc(rsp: User.UpdateUserPaySettingRsp) {
                    // The same options list that was passed in is handed back to the view on
                    // success.
                    view?.onUpdatePaySetting(isOpen, options)
                }

            })
    }
}

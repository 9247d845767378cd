/*
 * Sends the phone screen's server requests: sending an SMS code, changing or binding the number,
 * and choosing a default country. After a successful change or bind, the new phone and country
 * code are written to the cached user and saved through updateUserPhone, and then the activity
 * finishes. Both paths dismiss the activity's progress dialog on success and on failure. loadData
 * matches the country list against the app's language setting and reports the match to the
 * activity.
 */
package com.im.vt.ui.mine;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.CoutryModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.Country;
import com.im.vt.network.BaseCallback;
import com.garmedor.multiLanguage.MultiLanguage;
import com.garmedor.multiLanguage.SPLanguageUtil;
import com.vt.common.proto.Common;
import com.vt.common.proto.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneActivity> {

    @Override
    public void onCreateView(@NonNull ChangePhoneActivity view) {
        super.onCreateView(view);
    }

    public void changePhone(String countryCode, String phone, String smsToken, String smsCode) {
        AbsModel.getInstance(UserModel.class).changePhone(countryCode, phone, smsToken, smsCode, new BaseCallback<User.ChangePhoneNumberRsp>() {
            @Override
            public void onFaild(String errMsg) {
                super.onFaild(errMsg);
                // The dialog is dismissed after the base class has handled the failure message.
                getView().getExpansion().dismissProgressDialog();
            }

            @Override
            public void onSucc(User.ChangePhoneNumberRsp result) {
                getView().getExpansion().dismissProgressDialog();
                // The in-memory user is updated first, so later reads, such as the screen's
                // same-number check, see the new phone at once; updateUserPhone then saves it, and
                // subscribe with no handlers ignores the outcome.
                VtUserCache.getInstance().getVTUser().setPhone(phone);
                VtUserCache.getInstance().getVTUser().setCountryCode(countryCode);
                VtUserCache.getInstance().updateUserPhone(phone, countryCode).subscribe();
                getView().finish();
            }
        });
    }

    public void loadData() {
        addDisposable(AbsModel.getInstance(CoutryModel.class).getCountryList(getView())
                .observeOn(Schedulers.io()).map(entities -> {
                    int language = SPLanguageUtil.getInstance(getView()).getSelectLanguage();
                    String country;
                    // Example: language 2 selects TW; 4, and any value not listed, falls back to
                    // the country of the system locale.
                    switch (language) {
                        case 1:
                            country = "CN";
                            break;
                        case 2:
                            country = "TW";
                            break;
                        case 3:
                            country = "US";
                            break;
                        case 4:
                        default:
                            country = MultiLanguage.getSystemLocal(getView()).getCountry();
                            break;
                    }
                    for (Country entity : entities) {
                        // The comparison ignores case, so a region code of cn still matches CN;
                        // the first match wins.
                        if (entity.getRegionCode().equalsIgnoreCase(country)) {
                            return entity;
                        }
                    }
                    // In RxJava 2 a map function must not return null, so when nothing matches the
                    // stream ends in the error handler and onCountryResult is never called.
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    getView().onCountryResult(entity);
                }, throwable -> {
                    // No matching country: the activity keeps its current selection.
                }));
    }

    public void sendCode(String countryCode, String phone) {
        AbsModel.getInstance(UserModel.class).getSmsCodeCall(countryCode, phone, 2, new BaseCallback<Common.Rsp>() {
            @Override
            public void onFaild(String errMsg) {
                super.onFaild(errMsg);
                // On failure the send button is reset through sendCodeFaild; on success only a
                // toast is shown and the countdown keeps running.
                getView().sendCodeFaild();
            }

            @Override
            public void onSucc(Common.Rsp result) {
                Utils.toast(getView().getString(R.string.sms_send_ok));
            }
        });
    }

    public void wcBindPhone(String countryCode, String phone, String smsCode) {
        AbsModel.getInstance(UserModel.class).wcBindPhone(countryCode, phone, smsCode, new BaseCallback<User.BindPhoneRsp>() {
            @Override
            public void onFaild(String errMsg) {
                super.onFaild(errMsg);
                getView().getExpansion().dismissProgressDialog();
            }

            @Override
            public void onSucc(User.BindPhoneRsp result) {
                getView().getExpansion().dismissProgressDialog();
                // Same cache update as changePhone; the request differs only in that it takes no
                // smsToken.
                VtUserCache.getInstance().getVTUser().setPhone(phone);
                VtUserCache.getInstance().getVTUser().setCountryCode(countryCode);
                VtUserCache.getInstance().updateUserPhone(phone, countryCode).subscribe();
                getView().finish();
            }
        });
    }
}

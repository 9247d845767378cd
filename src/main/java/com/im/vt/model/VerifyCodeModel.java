/*
 * Reads and writes VerifyInfoRealm records keyed by their identifier field. Each Realm operation
 * is wrapped in an Observable that runs on a new thread and delivers on the Android main thread.
 * getVerifyCodeInfo turns the first match into a VerifyCodeInfo. updateVerifyCodeInfo rebuilds the
 * record from the stored values and the new ones.
 */
package com.im.vt.model;

import android.text.TextUtils;

import com.framework.mvp.model.AbsModel;
import com.im.vt.db.VerifyInfoRealm;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.model.entity.VerifyCodeInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

public class VerifyCodeModel extends AbsModel {
    /**
     * 获取验证码
     */
    public Observable<VerifyCodeInfo> getVerifyCodeInfo(final String identifier) {
        return RealmObservable.createObservable(new Function<Realm, VerifyCodeInfo>() {
            @Override
            public VerifyCodeInfo apply(Realm realm) throws Exception {
                // findFirst yields null when no record matches, and that result still goes to the
                // VerifyCodeInfo constructor. The identifier is then set explicitly, so the
                // returned info always carries the requested identifier.
                VerifyInfoRealm codeRealm = realm.where(VerifyInfoRealm.class).equalTo("identifier", identifier).findFirst();
                VerifyCodeInfo info = new VerifyCodeInfo(codeRealm);
                info.setIdentifier(identifier);
                return info;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新验证信息
     */
    public Observable<Boolean> updateVerifyCodeInfo(final VerifyCodeInfo verifyCodeInfo) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                VerifyInfoRealm verifyInfoRealm = realm.where(VerifyInfoRealm.class).equalTo("identifier", verifyCodeInfo.getIdentifier()).findFirst();
                VerifyInfoRealm copyVerifyInfoRealm = new VerifyInfoRealm();
                // When a record exists, its conversation id, code and identifier are copied into
                // an unmanaged object before deletion, so they survive. Otherwise they come from
                // the argument.
                if (verifyInfoRealm != null) {//存在
                    //先拷贝验证码信息 会话ID

                    copyVerifyInfoRealm.setConversationId(verifyInfoRealm.getConversationId());
                    copyVerifyInfoRealm.setVerifyCode(verifyInfoRealm.getVerifyCode());
                    copyVerifyInfoRealm.setIdentifier(verifyInfoRealm.getIdentifier());
                    verifyInfoRealm.deleteFromRealm();
                } else {
                    copyVerifyInfoRealm.setConversationId(verifyCodeInfo.getConversationId());
                    copyVerifyInfoRealm.setIdentifier(verifyCodeInfo.getIdentifier());
                }
                copyVerifyInfoRealm.setVerify(verifyCodeInfo.isVerify());
                // An empty or null incoming code keeps the previous one. For example, a stored
                // code with an empty new code stays as it was, while a non-empty new code replaces
                // it.
                if (!TextUtils.isEmpty(verifyCodeInfo.getVerifyCode())) {
                    copyVerifyInfoRealm.setVerifyCode(verifyCodeInfo.getVerifyCode());
                }
                // The copy is written under the same identifier, and its verify flag always comes
                // from the argument.
                realm.insertOrUpdate(copyVerifyInfoRealm);
                return true;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }
}

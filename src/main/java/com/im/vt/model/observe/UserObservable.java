/*
 * Keeps two observer lists, one for UserInfoRealm records and one for UserStatus, each with a
 * register method that adds once or removes and ignores null. The two notify methods differ in
 * threading. Status changes are queued through AppUtil.doOnMainThread. Info changes call every
 * observer directly on the caller's thread before notifyUserInfoChange returns.
 */
package com.im.vt.model.observe;

import com.im.vt.db.UserInfoRealm;
import com.im.vt.model.entity.UserStatus;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class UserObservable {
    private List<Observer<UserInfoRealm>> userOberver = new ArrayList<>();

    private List<Observer<UserStatus>> userStatus = new ArrayList<>();

    public void notifyUserInfoChange(UserInfoRealm userInfoRealm) {
        // Runs synchronously, so an observer that throws stops delivery to the observers after it,
        // and the exception reaches the caller.
        for (Observer<UserInfoRealm> observer : userOberver
        ) {
            observer.onEvent(userInfoRealm);
        }


    }

    public void notifyUserStatusChange(UserStatus object) {
        // The lambda captures the argument, and every status observer gets that same UserStatus
        // reference.
        AppUtil.doOnMainThread(() -> {
            for (Observer<UserStatus> observer : userStatus
            ) {
                observer.onEvent(object);
            }
        });

    }

    public void registerUserInfoOberver(Observer<UserInfoRealm> msgList, boolean isRegister) {
        if (msgList != null) {
            if (isRegister) {
                if (!userOberver.contains(msgList)) {
                    userOberver.add(msgList);
                }
            } else {
                userOberver.remove(msgList);
            }

        }
    }

    public void registerUserStatusOberver(Observer<UserStatus> msgList, boolean isRegister) {
        if (msgList != null) {
            if (isRegister) {
                if (!userStatus.contains(msgList)) {
                    userStatus.add(msgList);
                }
            } else {
                userStatus.remove(msgList);
            }

        }
    }
}

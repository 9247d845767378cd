/*
 * Keeps a list of user-settings callbacks and hands each settings update to
 * AppUtil.doOnMainThread, which runs a loop calling every registered callback. Registering and
 * unregistering both go through one method that takes a flag.
 */
package com.im.vt.model.observe;

import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户配置信息观察者
 */
public class UserSettingsObservable {

    private List<Observer<VTUserSettings>> userSettingsOberver;

    public UserSettingsObservable() {
        userSettingsOberver =  new ArrayList<>();
    }

    /**
     * 刷新用户配置信息数据
     */
    public void notifyUserSettingsChange(VTUserSettings userSettings){
        // The whole loop is passed to AppUtil.doOnMainThread, so callbacks run in that context
        // rather than on the thread that sent the update.
        AppUtil.doOnMainThread(()->{
            for (Observer<VTUserSettings> observer : userSettingsOberver) {
                observer.onEvent(userSettings);
            }
        });
    }

    /**
     * 注册用户配置信息的观察者
     *
     * @param msgList  观察者回调
     * @param isRegister 是否注册
     */
    public void registerUserSettingsOberver(Observer<VTUserSettings> msgList,	boolean isRegister) {
        if (msgList != null) {
            // A null callback is ignored, and a callback already in the list is not added twice.
            // Unregistering one that was never added changes nothing.
            if (isRegister && !userSettingsOberver.contains(msgList)) {
                userSettingsOberver.add(msgList);
            } else if (!isRegister) {
                userSettingsOberver.remove(msgList);
            }
        }
    }
}

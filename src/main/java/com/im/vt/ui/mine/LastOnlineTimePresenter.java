/*
 * Keeps LastOnlineTimeActivity in step with the user's settings: when its view is created it
 * registers an observer and asks UserModel for the settings, and every settings event is passed to
 * the activity's initView. The observer is unregistered again on destroy.
 */
package com.im.vt.ui.mine;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.Observer;

public class LastOnlineTimePresenter extends BasePresenter<LastOnlineTimeActivity> {

    public Observer<VTUserSettings> settingsObserver = new Observer<VTUserSettings>() {
        @Override
        public void onEvent(VTUserSettings vtUserSettings) {
            getView().initView(vtUserSettings);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    /**
     * 注册或注销观察者
     */
    public void registerObserver(boolean register) {
        VTUIHelper.getInstance().getUserSettingsObservable().registerUserSettingsOberver(settingsObserver, register);
    }

    @Override
    public void onCreateView(@NonNull LastOnlineTimeActivity view) {
        super.onCreateView(view);
        registerObserver(true);
        // The request is sent with an empty argument and no callback, so the result only arrives
        // through settingsObserver.
        AbsModel.getInstance(UserModel.class).getUserSetting("", null);
    }
}

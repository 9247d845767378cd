/*
 * Connects SettingPhoneActivity to the user-settings observable. When the view is created, it
 * subscribes and asks UserModel for the settings, and each delivered VTUserSettings is passed to
 * the activity's initView. It unsubscribes on destroy; the activity also unsubscribes before it
 * saves.
 */
package com.im.vt.ui.mine;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.Observer;

public class SettingPhonePresenter extends BasePresenter<SettingPhoneActivity> {

    /**
     * true subscribes settingsObserver; false removes it.
     */
    public void registerObserver(boolean b) {
        VTUIHelper.getInstance().getUserSettingsObservable().registerUserSettingsOberver(settingsObserver, b);
    }

    @Override
    public void onCreateView(@NonNull SettingPhoneActivity view) {
        super.onCreateView(view);
        registerObserver(true);

        // No callback is passed, so this presenter sees the result only through settingsObserver.
        AbsModel.getInstance(UserModel.class).getUserSetting("",null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    public Observer<VTUserSettings> settingsObserver = new Observer<VTUserSettings>() {
        @Override
        public void onEvent(VTUserSettings vtUserSettings) {
            getView().initView(vtUserSettings);
        }
    };
}

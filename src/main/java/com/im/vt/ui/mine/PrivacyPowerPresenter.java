/*
 * Keeps the privacy screen in step with the user's settings. When the view is created it registers
 * settingsObserver on the shared user-settings observable and asks the user model for the
 * settings; each event is passed to the view's initView. updateUserSettings hands an edited
 * settings object to the model, and onDestroy unregisters the observer.
 */
package com.im.vt.ui.mine;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.Observer;

public class PrivacyPowerPresenter extends BasePresenter<PrivacyPowerActivity> {

    public Observer<VTUserSettings> settingsObserver = new Observer<VTUserSettings>(){

        @Override
        public void onEvent(VTUserSettings bmUserSettings) {
            // Runs on each settings event and assumes the view is still attached; the observer is
            // unregistered in onDestroy.
            getView().initView(bmUserSettings);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    public void registerObserver(boolean registerObserver){
        VTUIHelper.getInstance().getUserSettingsObservable().registerUserSettingsOberver(settingsObserver, registerObserver);
    }

    public void updateUserSettings(VTUserSettings bmUserSettings){
        AbsModel.getInstance(UserModel.class).updateUserSetting(bmUserSettings, null);
    }

    @Override
    public void onCreateView(@NonNull PrivacyPowerActivity view) {
        super.onCreateView(view);
        registerObserver(true);
        // No callback is passed, so this presenter sees the result only through the observer
        // registered on the line above.
        AbsModel.getInstance(UserModel.class).getUserSetting("", null);
    }
}

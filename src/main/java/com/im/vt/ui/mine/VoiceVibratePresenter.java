/*
 * Presenter that wires the settings screen to the user-settings observable. When its view is
 * created it registers settingsObserver and requests the user settings. Each event that reaches
 * the observer is forwarded to the view's initView. updateUserSettings hands an edited copy to
 * UserModel, and onDestroy unregisters the observer.
 */
package com.im.vt.ui.mine;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.Observer;

public class VoiceVibratePresenter extends BasePresenter<VoiceVibrateActivity> {
    public Observer<VTUserSettings> settingsObserver = new Observer<VTUserSettings>() {
        @Override
        public void onEvent(VTUserSettings userSettings) {
            getView().initView(userSettings);
        }
    };

    @Override
    public void onCreateView(@NonNull VoiceVibrateActivity view) {
        super.onCreateView(view);
        // Registration comes before the request, so a settings event raised by that request
        // reaches initView.
        registerObserver(true);
        AbsModel.getInstance(UserModel.class).getUserSetting("", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity's onBackPressed may already have unregistered, so registerObserver(false)
        // can run twice for one screen.
        registerObserver(false);
    }

    public void registerObserver(boolean isRegister) {
        VTUIHelper.getInstance().getUserSettingsObservable().registerUserSettingsOberver(settingsObserver, isRegister);
    }

    public void updateUserSettings(VTUserSettings bmUserSettings) {
        AbsModel.getInstance(UserModel.class).updateUserSetting(bmUserSettings, null);
    }
}

/*
 * Keeps the add-contact settings screen in step with the user's settings. When the view is created
 * it registers an observer on the shared settings observable and requests the settings. Each event
 * is passed to the view's initView, and onDestroy unregisters the observer.
 */
package com.im.vt.ui.mine;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.Observer;

public class SettingAddContactPresenter extends BasePresenter<SettingAddContactActivity> {

    public Observer<VTUserSettings> settingsObserver = new Observer<VTUserSettings>(){

        @Override
        public void onEvent(VTUserSettings bmUserSettings) {
            getView().initView(bmUserSettings);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity may already have unregistered this observer in its own onDestroy; both
        // calls pass false.
        registerObserver(false);
    }

    public void registerObserver(boolean registerObserver){
        VTUIHelper.getInstance().getUserSettingsObservable().registerUserSettingsOberver(settingsObserver, registerObserver);
    }

    @Override
    public void onCreateView(@NonNull SettingAddContactActivity view) {
        super.onCreateView(view);
        registerObserver(true);
        // No callback is passed, so the result reaches this screen only through the observer
        // registered just before.
        AbsModel.getInstance(UserModel.class).getUserSetting("", null);
    }
}

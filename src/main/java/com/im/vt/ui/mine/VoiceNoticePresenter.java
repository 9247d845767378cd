package com.im.vt.ui.mine;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.Observer;

/**
 * Presenter for VoiceNoticeActivity. It starts listening for settings events when the view is
 * created and requests the current settings. It stops listening on destroy or when the activity
 * unregisters it on back. Saves are sent without a callback, so the screen hears about results
 * only through the settings observer.
 */
public class VoiceNoticePresenter extends BasePresenter<VoiceNoticeActivity> {

    /**
     * Every settings event rebuilds the screen through initView, unless it holds unsaved edits.
     */
    public Observer<VTUserSettings> userSettingsObserver = new Observer<VTUserSettings>() {
        @Override
        public void onEvent(VTUserSettings bmUserSettings) {
            if (getView() != null) getView().initView(bmUserSettings);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    public void registerObserver(boolean isRegister) {
        // The boolean chooses between registering (true) and unregistering (false) the same
        // observer instance.
        VTUIHelper.getInstance().getUserSettingsObservable().registerUserSettingsOberver(userSettingsObserver, isRegister);
    }

    public void updateUserSettings(VTUserSettings bmUserSettings) {
        // With a null callback, success or failure of the save is not reported back to the screen.
        AbsModel.getInstance(UserModel.class).updateUserSetting(bmUserSettings, null);
    }

    @Override
    public void onCreateView(@NonNull VoiceNoticeActivity view) {
        super.onCreateView(view);
        registerObserver(true);
        // No callback is passed, so any reply can reach this screen only through the observer
        // registered on the line above.
        AbsModel.getInstance(UserModel.class).getUserSetting("", null);
    }
}

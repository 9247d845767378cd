/*
 * Presenter for AboutActivity. It registers a user-settings observer when the view attaches and
 * unregisters it on destroy, then asks UserModel for the user settings with an empty argument and
 * no callback. The observer's onEvent ignores every event.
 */
package com.im.vt.ui.mine;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.Observer;

public class AboutPresenter extends BasePresenter<AboutActivity> {
    public Observer<VTUserSettings> userSettingsObserver = new Observer<VTUserSettings>() {
        @Override
        public void onEvent(VTUserSettings event) {
            // do nothing
        }
    };


    /**
     * The flag chooses between adding and removing the observer. onCreateView passes true and
     * onDestroy passes false, so the shared observable drops its reference to this presenter.
     */
    private void registerObserver(boolean register) {
        VTUIHelper.getInstance().getUserSettingsObservable()
                .registerUserSettingsOberver(userSettingsObserver,
                        register);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);// 取消监听用户设置
    }

    @Override
    public void onCreateView(@NonNull AboutActivity view) {
        super.onCreateView(view);
        registerObserver(true);//监听用户设置

        AbsModel.getInstance(UserModel.class).getUserSetting("", null);


    }
}

/*
 * Keeps the circle privacy switches for the fans and follow lists in step with the server. On view
 * creation getCircleSetting fetches the saved values, records them in storedFans and storedFollow
 * and sets both switches; setCircleSetting sends new values and, on success, records them so a
 * later failed update can put the switches back to the last confirmed state.
 */
package com.im.vt.ui.mine;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.MomentModel;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Circle;

public class SettingCirclePresenter extends BasePresenter<SettingCircleActivity> {

    /**
     * Last values the server confirmed; both start false until a fetch or update succeeds.
     */
    private boolean storedFans;
    private boolean storedFollow;

    public void getCircleSetting(){
        AbsModel.getInstance(MomentModel.class).getCircleSetting(new BaseCallback<Circle.GetSettingRsp>() {
            // A failed fetch leaves the switches and stored values as they were.
            @Override
            public void onFaild(String error) {

            }

            @Override
            public void onSucc(Circle.GetSettingRsp rsp) {
                if(rsp.getCircleSetting()!=null){
                    storedFans = rsp.getCircleSetting().getFansList();
                    storedFollow = rsp.getCircleSetting().getFollowList();
                    getView().show_fans_list.setCheckedImmediatelyNoEvent(rsp.getCircleSetting().getFansList());
                    getView().show_follow_list.setCheckedImmediatelyNoEvent(rsp.getCircleSetting().getFollowList());
                }
            }
        });
    }

    public void setCircleSetting(final boolean fans, final boolean follow){
        AbsModel.getInstance(MomentModel.class).setCircleSetting(fans, follow, new BaseCallback<Circle.GetSettingRsp>() {
            @Override
            public void onFaild(String error) {
                // On failure both switches are set back to the last stored values, the
                // state from before the user's change.
                getView().show_fans_list.setCheckedImmediatelyNoEvent(storedFans);
                getView().show_follow_list.setCheckedImmediatelyNoEvent(storedFollow);
            }

            @Override
            public void onSucc(Circle.GetSettingRsp rsp) {
                // Only a successful update moves the stored values, so they keep holding the last
                // confirmed state.
                storedFans = fans;
                storedFollow = follow;
            }
        });
    }

    @Override
    public void onCreateView(@NonNull SettingCircleActivity view) {
        super.onCreateView(view);
        getCircleSetting();
    }
}

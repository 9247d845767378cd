/*
 * Loads and saves the moment setting for the current user: whether strangers can see moments and
 * which show type applies. getMomentSettingReq runs when the view is created, sets the stranger
 * switch and stores showType; setMomentSetting sends the switch value together with showType.
 */
package com.im.vt.ui.mine;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.MomentModel;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Moment;

public class SettingMomentPresenter extends  BasePresenter<SettingMomentActivity>{
    /**
     * Show-type number, compared with the picker's ids 1 to 4; stays 1 until a load succeeds.
     */
    public int showType = 1;

    /**
     * True once a load succeeds; until then switch changes are not sent.
     */
    private boolean momentSettingLoaded = false;

    public void getMomentSettingReq(){
        AbsModel.getInstance(MomentModel.class).getMomentSettingReq(VtUserCache.getInstance().getVtId(), new BaseCallback<Moment.GetMomentSettingRsp>() {
            @Override
            public void onFaild(String error) {

            }

            @Override
            public void onSucc(Moment.GetMomentSettingRsp rsp) {
                if(rsp.getMomentSetting() !=null){
                    momentSettingLoaded = true;
                    getView().fr_moment_set.setCheckedImmediatelyNoEvent(rsp.getMomentSetting().getStranger());
                    showType = rsp.getMomentSetting().getShowTypeValue();
                }
            }
        });
    }

    /**
     *
     * @param is  陌生人是是否可见
     * @param fromTimeSelect 时间选择
     */
    public void setMomentSetting(final boolean is, final boolean fromTimeSelect){
        // A switch change before the setting arrives is undone and the load retried, so the
        // unloaded default is not sent; time changes go through.
        if(!fromTimeSelect && !momentSettingLoaded){
            getView().fr_moment_set.setCheckedImmediatelyNoEvent(!is);
            getMomentSettingReq();
            return;
        }
        // showType is turned into the ShowType enum by its number.
        AbsModel.getInstance(MomentModel.class).setMomentSetting(is, Moment.ShowType.forNumber(showType), new BaseCallback<Moment.SetMomentSettingRsp>() {
            @Override
            public void onFaild(String error) {
                if(!fromTimeSelect){
                    getView().fr_moment_set.setCheckedImmediatelyNoEvent(!is);
                }
            }

            @Override
            public void onSucc(Moment.SetMomentSettingRsp rsp) {

            }
        });
    }


    @Override
    public void onCreateView(@NonNull SettingMomentActivity view) {
        super.onCreateView(view);
        getMomentSettingReq();

    }


}

/*
 * Singleton that fetches or receives a redpaper through ChatModel and hands the result to a
 * RedpaperOpenListener. Both requests share one path: on success the protobuf response is
 * converted to JSON, logged, parsed into RedpaperInfo and passed to the listener; on onFaild the
 * listener's onFail is called, without the error text. A null listener is accepted, and the result
 * is then dropped.
 */
package com.im.vt.model.helper;

import com.common.util.PBUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.ChatModel;
import com.im.vt.model.entity.RedpaperInfo;
import com.im.vt.network.BaseCallback;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.LuckMoney;

public class RedpaperHelper {
    public static RedpaperHelper redpaperInstance;
    public String redpaperTag = "RedpaperHelper";

    public static synchronized RedpaperHelper getInstance() {
        if (redpaperInstance == null) {
            redpaperInstance = new RedpaperHelper();
        }
        return redpaperInstance;
    }

    private RedpaperHelper() {

    }

    /**
     * Tolerates a null listener, and the failure is then silently ignored.
     */
    private void onFail(RedpaperOpenListener openListener){
        if(openListener != null){
            openListener.onFail();
        }
    }

    /**
     * Bridges protobuf and model by going through JSON: PBUtil formats the response, and
     * AppUtil.fromJson maps the fields onto RedpaperInfo by name.
     */
    private void onSuccess(LuckMoney.LuckMoneyInfoRsp luckMoneyInfoRsp,RedpaperOpenListener openListener){
        String json = PBUtil.getInstance().formatPbToJson(luckMoneyInfoRsp);
        LogUtil.d(redpaperTag,"onSuccess : "+json);
        RedpaperInfo redpaperInfo = AppUtil.fromJson(json,RedpaperInfo.class);
        if(openListener != null){
            openListener.onSuccess(redpaperInfo);
        }
    }

    /**
     * Sends the id to ChatModel.getRedpaperInfo; the response is handled in the same way as in
     * receiveRedpaper.
     */
    public void getRedpaperInfo(String redpaperId,final RedpaperOpenListener openListener){
        AbsModel.getInstance(ChatModel.class).getRedpaperInfo(redpaperId, new BaseCallback<LuckMoney.LuckMoneyInfoRsp>() {
            @Override
            public void onSucc(LuckMoney.LuckMoneyInfoRsp response) {
                LogUtil.d(redpaperTag,"getRedpaperInfo onSucc");
                RedpaperHelper.this.onSuccess(response,openListener);
            }

            @Override
            public void onFaild(String errMsg) {
                // The base callback's failure handling runs before the listener is told.
                super.onFaild(errMsg);
                LogUtil.d(redpaperTag,"getRedpaperInfo onFaild");
                onFail(openListener);
            }
        });
    }

    /**
     * Uses ChatModel.receiverRedpaper, and the response goes through the same conversion as in
     * getRedpaperInfo.
     */
    public void receiveRedpaper(String redpaperId,final RedpaperOpenListener openListener){
        AbsModel.getInstance(ChatModel.class).receiverRedpaper(redpaperId, new BaseCallback<LuckMoney.LuckMoneyInfoRsp>() {
            @Override
            public void onSucc(LuckMoney.LuckMoneyInfoRsp response) {
                LogUtil.d(redpaperTag,"receiveRedpaper onSucc");
                RedpaperHelper.this.onSuccess(response,openListener);
            }

            @Override
            public void onFaild(String errMsg) {
                super.onFaild(errMsg);
                LogUtil.d(redpaperTag,"receiveRedpaper onFaild");
                onFail(openListener);
            }
        });
    }


    /**
     * onFail carries no detail, so listeners cannot see why a request failed.
     */
    public interface RedpaperOpenListener{
        void onSuccess(RedpaperInfo redpaperInfo);
        void onFail();
    }

}

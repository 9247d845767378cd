/*
 * Singleton that handles user-side tasks. It caches the WebRTC ICE server list, which comes either
 * from the server or from entity objects. It checks the cached ban record before an action and
 * uploads Signal pre-key bundles. It also decides whether a login is needed, refreshes the ban
 * record, and zips and uploads the day's log. State shared across calls is the iceServers cache
 * and the isUploading flag. updateUserBan writes the record through VtUserCache that handleUserBan
 * and handleUserBanPrivateLetter later read, and an update of pre-keys only proceeds after an init
 * has stored some.
 */
package com.im.vt.model.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.common.util.DateUtil;
import com.common.util.TimeManager;
import com.common.util.Utils;
import com.common.util.ZipUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.app.config.AppConfig;
import com.im.vt.crypt.DeviceKeyBundle;
import com.im.vt.crypt.SignalHelper;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.OssUpload;
import com.im.vt.model.UserDeviceModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.BanStatusEnum;
import com.im.vt.model.entity.BanTypeEnum;
import com.im.vt.model.entity.FunctionEnum;
import com.im.vt.model.entity.IceServer;
import com.im.vt.model.entity.UserBanRecord;
import com.im.vt.model.entity.VTUser;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.MarsHelper;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.UploadloadUtils;
import com.vt.common.proto.User;
import com.vt.common.proto.UserBan;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.webrtc.PeerConnection;

public class UserHelper {


    /**
     * Log tag passed to LogUtil by most calls here; a few calls log without it.
     */
    public String TAG = "UserHelper";

    /**
     * Set lazily by getInstance; left as a public mutable field, so callers should go through
     * getInstance.
     */
    public static UserHelper instance;

    /**
     * Null until a fetch succeeds or setIceServiceList receives a non-empty list; both of those
     * replace it with a fresh list rather than appending.
     */
    public List<PeerConnection.IceServer> iceServers;

    /**
     * Guards uploadLog against starting a second upload while one is being zipped or sent.
     */
    private boolean isUploading = false;

    private UserHelper(){

    }

    /**
     * Appends to iceServers without creating it, so the caller must assign a list first, as the
     * fetch callback does.
     */
    private void addIceAddress(String uri, String userName, String password) {
        PeerConnection.IceServer peerAddress = PeerConnection.IceServer.builder(uri).setUsername(userName).setPassword(password).createIceServer();
        iceServers.add(peerAddress);
    }

    /**
     * Receives the ICE servers, or null when the server request fails.
     */
    public interface IceServceListener {
        void onResult(List<PeerConnection.IceServer> iceServers);
    }

    public interface InitOrUpdatePreKeyListener {
        void onSuccess();
        void onFaild();
    }

    /**
     * Synchronized so two threads calling first at the same time still end up sharing one
     * instance.
     */
    public static synchronized UserHelper getInstance() {
        if (instance == null) {
            instance = new UserHelper();
        }
        return instance;
    }

    /**
     * Builds the remote folder from the user id, e.g. vtid "abc" gives "client-log/Android/abc".
     * The file keeps its local name. Both callbacks clear isUploading so the next uploadLog call
     * can run.
     */
    private void uploadLogToOss(String vtid,String logPath){

        String remotePath= "client-log/Android"+ File.separator+vtid;

        UploadloadUtils.getInstance().uploadLog(logPath,

                remotePath, FileUtils.getFileNameByLocalPath(logPath), new OssUpload.OSSCompleted() {
                    @Override
                    public void onFailure() {
                        isUploading =false;
                        LogUtil.i(TAG,"uploadLog --> onFailure");
                    }

                    @Override
                    public void onSuccess(String successVauleUrl, String digest, String endValue) {
                        isUploading =false;
                        LogUtil.i(TAG,"uploadLog --> url:"+successVauleUrl);
                    }

                });
    }

    /**
     * A non-empty cache is returned synchronously; otherwise the result arrives later through the
     * callback. A failed request passes null and leaves the cache untouched. An empty server list
     * caches an empty list, so the next call fetches again.
     */
    public void getIceServiceList(IceServceListener listener){
        if (iceServers != null && !iceServers.isEmpty()) {
            LogUtil.d(TAG, "getIceServiceList --> iceServers:" + iceServers);
            listener.onResult(iceServers);
        } else {
            AbsModel.getInstance(UserModel.class)
                    .getIceServerList(VtUserCache.getInstance().getToken(), new BaseCallback<User.IceServerListRsp>() {

                        @Override
                        public void onFaild(String errMsg) {
                            listener.onResult(null);
                        }

                        @Override
                        public void onSucc(User.IceServerListRsp iceServerListRsp) {
                            // A new list is needed before the loop because addIceAddress only
                            // appends.
                            iceServers = new ArrayList<>();
                            for (User.IceServer iceServer : iceServerListRsp.getIceServerList()) {
                                String uri = iceServer.getUrl();
                                String userName = iceServer.getUsername();
                                String password = iceServer.getPassword();
                                addIceAddress(uri, userName, password);
                                LogUtil.i("ice --> uri:" + uri + " username:" + userName);
                            }
                            listener.onResult(iceServers);
                        }
                    });
        }
    }
    /**
     * 用户封禁
     * @param functionEnum 点赞，发布，私信等操作。
     */
    public boolean handleUserBan(FunctionEnum functionEnum){
        // Returns true, after showing a toast, only when a cached record exists, its status is
        // EFFECT, and its type blocks this function. With no record or an inactive one, every
        // function is allowed.
        UserBanRecord banRecord = VtUserCache.getInstance().getUserBanRecord();
        boolean isEffect = false;
        if(banRecord!=null){
            if(banRecord.getBanStatus()== BanStatusEnum.BANK_STATUS_EFFECT){
                isEffect = true;
            }
        }
        if(isEffect){//当前处于封禁状态
            LogUtil.e("封禁type:"+banRecord.getBanType());
            switch(banRecord.getBanType()){
                case BANK_TYPE_LIMITED_TIME:
                    // Server time is divided from milliseconds to seconds and compared
                    // inclusively. For example, with start 1000 and end 2000, a time of 2000 is
                    // blocked, while 2001 falls through to false.
                    long currentTimes = TimeManager.getInstance().getServiceTime()/1000;
                    if(currentTimes>=banRecord.getBanStartTimes()&&currentTimes<=banRecord.getBanEndTimes()){
                        Utils.toast(App.getContext().getString(R.string.ban_limit_time));
                        return true;
                    }
                    break;
                // A publishing ban blocks only FunctionEnum.Publish; likes, messages and other
                // functions pass.
                case PROHIBIT_PUBLISHING:
                    if(functionEnum==FunctionEnum.Publish){
                        Utils.toast(App.getContext().getString(R.string.ban_publishing));
                        return true;
                    }
                    break;
                // A permanent ban blocks every function regardless of functionEnum.
                case BANK_STATUS_FOREVER://2 永久 封禁
                    Utils.toast(App.getContext().getString(R.string.ban_forever));
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Private messages are blocked only by an effective permanent ban; time-limited and publishing
     * bans do not block them. No toast is shown here.
     */
    public boolean handleUserBanPrivateLetter(){
        UserBanRecord banRecord = VtUserCache.getInstance().getUserBanRecord();
        if(banRecord==null){
            return false;
        }
        return banRecord.getBanStatus() == BanStatusEnum.BANK_STATUS_EFFECT
                && banRecord.getBanType() == BanTypeEnum.BANK_STATUS_FOREVER;
    }

    /**
     * An init uses signed pre-key id 1, 500 keys, and the cached identifier and device id. An
     * update uses the stored count plus one, 200 keys, a null identifier and device 0, and applies
     * the new keys locally before sending. Any exception before the request is sent is reported as
     * onFaild.
     */
    public void initOrUpdatePreKeyBundle(boolean isInit, String token, InitOrUpdatePreKeyListener listener) {
        try {
            int signedPrekeyId = 1;
            if (!isInit) {
                signedPrekeyId = SignalHelper.getInstance().getPreKeyIdCount() + 1;
                // A count of zero means no init has stored keys yet. The method returns without
                // calling the listener in either direction.
                if (signedPrekeyId == 1) {
                    LogUtil.d(TAG, "initOrUpdatePreKeyBundle : update 应在 init 之后 : ");
                    return;
                }
            }
            int deviceId = VtUserCache.getInstance().getDeviceId();
            String identifier = VtUserCache.getInstance().getIdentifier();
            LogUtil.d(TAG, "initOrUpdatePreKeyBundle : signedPrekeyId : " + signedPrekeyId + " , isInit : " + isInit);
            DeviceKeyBundle keyBundle;
            if (!isInit) {
                keyBundle = SignalHelper.getInstance().getPreKeyBundle(null, 0, signedPrekeyId, 200);
                SignalHelper.getInstance().updatePrekey(keyBundle);
            } else {
                keyBundle = SignalHelper.getInstance().getPreKeyBundle(identifier, deviceId, signedPrekeyId, 500);
            }
            // Copied into a separate local so the anonymous callback can capture a variable that
            // is assigned once.
            DeviceKeyBundle bundle = keyBundle;
            AbsModel.getInstance(UserModel.class).initOrupdatePreKeyBundle(bundle, token, isInit,
                    new BaseCallback<User.InitPreKeyBundleRsp>() {

                        @Override
                        public void onSucc(User.InitPreKeyBundleRsp initPreKeyBundleRsp) {
                            LogUtil.d(TAG, "initOrUpdatePreKeyBundle : success ");
                            // After the server accepts an init, several steps follow in order. The
                            // method saves the server timestamp, persists the bundle locally,
                            // marks this device active and registers for push. Updates skip all of
                            // this.
                            if (isInit) {
                                VtUserCache.getAppSettings().setPreKeyTimestamp(identifier,initPreKeyBundleRsp.getTimestamp());
                                LogUtil.d(TAG, "initOrUpdatePreKeyBundle : success getTimestamp "+ VtUserCache.getAppSettings().getPreKeyTimestamp(identifier));
                                SignalHelper.getInstance().storePrekeyBundle(bundle);
                                List<String> vtIds = new ArrayList<>();
                                vtIds.add(identifier);
                                // The returned observable is subscribed only to trigger the
                                // request; its result is not used.
                                AbsModel.getInstance(UserDeviceModel.class).updateUserDeviceStatus(vtIds, true).subscribe();
                                MarsHelper.getInstance().registerPush(true);
                            }
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }

                        @Override
                        public void onFaild(String errMsg) {
                            LogUtil.d(TAG, "initOrUpdatePreKeyBundle : onFaild");
                            if (listener != null) {
                                listener.onFaild();
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtil.d(TAG, "initOrUpdatePreKeyBundle : Exception");
            LogUtil.d(TAG, "initOrUpdatePreKeyBundle : " + e.getMessage());
            if (listener != null) {
                listener.onFaild();
            }
        }

    }

    /**
     * A login is needed unless a cached user, a token and a non-empty last name all exist. A user
     * with a token but an empty last name is logged out here, and the method still returns true.
     */
    public boolean isNeedLogin(Activity activity) {
        VTUser vtUser = VtUserCache.getInstance().getVTUser();
        boolean needLogin = true;
        if (vtUser != null && !TextUtils.isEmpty(VtUserCache.getInstance().getToken())) {
            if (!TextUtils.isEmpty(vtUser.getLastName())) {
                needLogin = false;
            } else {
                AppUtil.logOut(activity, false);
            }
        }
        return needLogin;
    }

    /**
     * Null or empty input keeps the existing cache. Otherwise the cache is replaced, with each
     * entry's host used as the ICE URI.
     */
    public void setIceServiceList(List<IceServer> iceServiceList) {
        if (iceServiceList != null && iceServiceList.size() > 0) {
            iceServers = new ArrayList<>();
            for (IceServer iceServer : iceServiceList) {
                PeerConnection.IceServer peerAddress = PeerConnection.IceServer.builder(iceServer.getHost()).setUsername(iceServer.getUsername()).setPassword(iceServer.getPassword()).createIceServer();
                iceServers.add(peerAddress);
            }
        }
    }

    /**
     * Only success is handled: the response is converted into a UserBanRecord and cached for the
     * ban checks. A failure leaves the previously cached record in place.
     */
    public void updateUserBan() {
        AbsModel.getInstance(UserModel.class)
                .queryUserBanRecord(new BaseCallback<UserBan.QueryUserBanRecordRsp>() {

                    @Override
                    public void onSucc(UserBan.QueryUserBanRecordRsp data) {
                        long id = data.getId();
                        long banStartTime = data.getBanStartTime();
                        long banEndTime = data.getBanEndTime();
                        long userId = data.getUserId();
                        BanTypeEnum banType = getBanType(data);
                        String banReason = data.getBanReason();
                        String unsealReason = data.getUnsealReason();
                        BanStatusEnum banStatus = getBanStatus(data);
                        long operateId = data.getOperateId();
                        // The two constant zero values fill constructor fields that the response
                        // does not supply.
                        UserBanRecord userBanRecord = new UserBanRecord(id,0L,0L,
                                banStartTime,banEndTime,userId,banType,
                                banReason,unsealReason,banStatus,operateId);
                        VtUserCache.getInstance().setUserBanRecord(userBanRecord);
                    }
                });
    }

    /**
     * Does nothing without a cached user. The flag is set on the calling thread before the
     * background work starts, so a quick second call is rejected.
     */
    public void uploadLog() {
        LogUtil.d(TAG,"uploadLog");
        VTUser vtUser = VtUserCache.getInstance().getVTUser();
        // This prevents overlapping uploads. The flag is cleared in the OSS success or failure
        // callbacks, or when preparing the zip fails.
        if (vtUser == null || isUploading) return;
        isUploading = true;
        // Runs on the io scheduler. The source and zip names share the same day string, e.g. a day
        // value D gives "VT_D.log" and "D_<vtId>_<deviceId>.zip" in the log directory. The zip
        // must be written before the upload starts.
        Observable.just("").map(s->{
                    String fileName = "VT_" + DateUtil.getDay2(AppUtil.getTimeForMM()) + ".log";
                    String outFileName = DateUtil.getDay2(AppUtil.getTimeForMM())+"_"+vtUser.getVtId()+"_"+vtUser.getDeviceId()+".zip";
                    LogUtil.i(TAG,"uploadLog --> outFileName:"+outFileName);
                    String src = AppConfig.getLogPath() + File.separator + fileName;
                    String dest = AppConfig.getLogPath() + File.separator + outFileName;
                    File zipSrc = new File(src);
                    ZipUtil.doZipSingleFileWithPassword(zipSrc, dest,"LOG_ZIP_PASSWORD");
                    uploadLogToOss(vtUser.getVtId(),dest);
                    return "";
                })
                .subscribeOn(Schedulers.io()).subscribe(s -> {}, e -> {
                    isUploading = false;
                    LogUtil.i(TAG,"uploadLog --> error:"+e.getMessage());
                });

    }

    /**
     * Only the raw value 1 maps to EFFECT. Every other value becomes INVALID, which the ban checks
     * treat as not banned.
     */
    private BanStatusEnum getBanStatus(UserBan.QueryUserBanRecordRsp data){
        BanStatusEnum banStatus = BanStatusEnum.BANK_STATUS_INVALID;
        int dataBanStatus = data.getBanStatusValue();
        if(dataBanStatus == 1){
            banStatus = BanStatusEnum.BANK_STATUS_EFFECT;
        }
        return banStatus;
    }


    /**
     * Raw values 1, 2 and 3 map to limited-time, permanent and publishing bans. Any other value
     * becomes UNRECOGNIZED, which handleUserBan's default branch lets through.
     */
    private BanTypeEnum getBanType(UserBan.QueryUserBanRecordRsp data) {
        BanTypeEnum banType = null;
        int banStatus = data.getBanTypeValue();
        switch (banStatus) {
            default:
                banType = BanTypeEnum.UNRECOGNIZED;
                break;
            case 1:
                banType = BanTypeEnum.BANK_TYPE_LIMITED_TIME;
                break;
            case 2:
                banType = BanTypeEnum.BANK_STATUS_FOREVER;
                break;
            case 3:
                banType = BanTypeEnum.PROHIBIT_PUBLISHING;
                break;
        }
        return banType;
    }
}

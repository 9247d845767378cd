/*
 * Declares the account, user and contact requests: login by wallet or token, SMS codes, device and
 * key setup, privacy and settings, profile and pay settings, contacts, applications and blacklist,
 * and device management. Almost every method passes its result to a BaseCallback typed with a
 * protobuf response. The exceptions are getIdentityKey, which reports to a SafeCodeListener, and
 * getContactInfo, whose callback carries a ContactEntity.
 */
package com.im.vt.model.IModel;

import com.im.vt.crypt.DeviceKeyBundle;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.CurrencyModel;
import com.im.vt.model.entity.PayTakeOption;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.model.entity.VerifyCodeInfo;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.chat.listener.SafeCodeListener;
import com.vt.common.proto.AppPurchases;
import com.vt.common.proto.BaseAccount;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;
import com.vt.common.proto.User;

import java.util.List;

public interface IUser {

    void getRegisterCodeList(BaseCallback<User.GetRegisterCodeListRsp> callback);

    void addToBlackListReq(String identifier, boolean add, BaseCallback<Contact.AddToBlackListRsp> callback);

    void getBlackList(long timestamp, BaseCallback<Contact.BlacklistRsp> callback);

    void searchContacts(String text, BaseCallback<Contact.SearchContactRsp> callback);

    void getUserStatusList(BaseCallback<User.GetUserStatusListRsp> callback);

    void getPrivacy(BaseCallback<User.GetPrivacyRsp> callback);

    void setPrivacy(User.PrivacyKey privacyKey, User.PrivacyValue pv, BaseCallback<User.SetPrivacyRsp> callback);

    /**
     * One method serves both the first upload and later updates of the pre-key bundle, told apart
     * by isInit. The public pre-key travels as a String next to the DeviceKeyBundle.
     */
    void initOrupdatePreKeyBundle(DeviceKeyBundle deviceKeyBundle, String preKeyPublic,boolean isInit, BaseCallback<User.InitPreKeyBundleRsp> callback);

    void feedbackReq(String content, List<String> images, BaseCallback<User.FeedbackRsp> callback);

    void getTokenSmsCodeCall(String phone, String regionNumber, BaseCallback<BaseAccount.GetSmsRsp> callback);

    void distributePreKey(List<String> userIdentifiers,boolean force,BaseCallback<User.DistributePreKeyRsp> callback);

    /**
     * Identity key checks come in two styles. getIdentityKey reports through SafeCodeListener,
     * while verifyCode sends a VerifyCodeInfo and gets a VerifyIdentityKeyRsp.
     */
    void getIdentityKey(String identifier, SafeCodeListener listener);

    void verifyCode(VerifyCodeInfo info, BaseCallback<User.VerifyIdentityKeyRsp> callback);

    void getUserSetting(String identifier,BaseCallback<User.GetUserSettingRsp> callback);

    /**
     * Reuses GetUserSettingRsp as its response type, the same one getUserSetting returns.
     */
    void updateUserSetting(VTUserSettings settings, BaseCallback<User.GetUserSettingRsp> callback);

    void newDeviceInit(String userId, BaseCallback<Common.Rsp> callback);

    //联系人
    void getContactList(long time, BaseCallback<Contact.ContactListRsp> callback);

    void agreeForContact(long id, Contact.ContactApplyOperateType type, BaseCallback<Contact.ContactApplyOperateRsp> callback);

    void getContactInfo(String identifier, BaseCallback<ContactEntity> callback);

    void addContact(String identifier, int source, BaseCallback<Common.Rsp> callback);

    void applyContactList(long applyFlowId, BaseCallback<Contact.ContactApplyListRsp> callback);

    void setRemark(String id, String remark, BaseCallback<Contact.SetRemarkRsp> callback);

    void getPhoneContact(List<String> list,int code, BaseCallback<Contact.PhoneContactRsp> callback);

    void deleteContact(String id, BaseCallback<Contact.ContactDeleteRsp> callback);


    void walletLogin(String wallet, BaseCallback<BaseAccount.LoginRsp> callback);

    void userTokenLogin(String identifier, String token,String appId,String appVersion, BaseCallback<BaseAccount.LoginRsp> callback);

    void getServerHost(BaseCallback<BaseAccount.ServerHost> callback);

    void initUser(long deviceId, long encryptId, String regionCode, String wallet, String timezone, BaseCallback<User.InitRsp> callback);

    /**
     * There are two SMS requests. This one also takes encryptedPhone as an int and returns only
     * Common.Rsp, while getTokenSmsCodeCall returns GetSmsRsp.
     */
    void getSmsCodeCall(String phone, String regionNumber, int encryptedPhone, BaseCallback<Common.Rsp> callback);

    void queryPayConfig(AppPurchases.PayItemConfTypeEnum type,BaseCallback<AppPurchases.GetPayConfRsp> callback);

    void querySupportCurrency(BaseCallback<AppPurchases.GetSupportCurrencyRsp> callback);
    //获取用户信息
    void getUserInfo(String userId, BaseCallback<User.UserInfoRsp> callback);

    /**
     * Has the same parameters and response type as getUserInfo, so callers choose between them by
     * name only.
     */
    void getUserInfoById(String userId, BaseCallback<User.UserInfoRsp> callback);

    void getUserOnlineStatus(String userId, BaseCallback<User.GetUserOnlineStatusRsp> rsp);

    /**
     * Takes every profile field at once plus refreshVersion, so a caller must pass a value for
     * each field even when changing one. The result comes back as a UserInfoRsp.
     */
    void updateUserInfo(long refreshVersion, String name, String avatar, String signature, String birthday, String email, String address, String phone, String country, int gender, String province, String city, List<User.CareerExp> careerExps, List<User.EduExp> eduExps, BaseCallback<User.UserInfoRsp> rsp);

    /**
     * Two overloads: one takes a CurrencyModel, the other an enabled flag plus a PayTakeOption
     * list. Both report UpdateUserPaySettingRsp.
     */
    void updateUserPaySetting(CurrencyModel currencyBalance, BaseCallback<User.UpdateUserPaySettingRsp> callback);
    void updateUserPaySetting(boolean enabled, List<PayTakeOption> options, BaseCallback<User.UpdateUserPaySettingRsp> callback);

    void getGatewayInfo(String purchaseOrderId,BaseCallback<User.GetGatewayInfoRsp> callback);

    /**
     * Reads limits for one ContactLimit type with two int status arguments. setContactsLimit
     * toggles one limit for one identifier through enable.
     */
    void getContactsLimit(Contact.ContactLimit application_method, int authorizeStatus, int funcStatus, BaseCallback<Contact.GetContactLimitListRsp> callback) ;

    void setContactsLimit(String identifier, Contact.ContactLimit contactLimitType, boolean enable, BaseCallback<Contact.SetContactLimitRsp> callback);
    void quitDevice(int dId, String identifier, BaseCallback<User.QuitDeviceRsp> callback);

    void getDeviceList(BaseCallback<User.GetDeviceListRsp> callback);

    void randomUserName(BaseCallback<User.GetRandomNicknameRsp> callback);

    void randomUserAvatar(BaseCallback<User.GetPreparedAvatarRsp> callback);
}

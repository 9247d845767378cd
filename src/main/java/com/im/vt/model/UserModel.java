/*
 * Builds and sends the app's user, contact, settings, payment, badge, wallet and key-bundle
 * requests. Nearly every method fills a protobuf request builder and passes it, with a server path
 * or a long-link command id, to IMClient.sendTask, which reports the reply to the caller's
 * BaseCallback. The four login-stage calls instead ask LoginServerUtils for a login server address
 * first, then post through the Retrofit login service of HttpControl. Many requests carry a header
 * from getHeader, filled from the identifier and device id in VtUserCache. A few replies are
 * written back to that cache and announced to observers.
 */
package com.im.vt.model;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.common.util.PBUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.im.vt.app.App;
import com.im.vt.app.config.AppConfig;
import com.im.vt.crypt.DeviceKeyBundle;
import com.im.vt.db.VtUserCache;
import com.im.vt.lib.IdentityKey;
import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.fingerprint.NumericFingerprintGenerator;
import com.im.vt.media.camera.record.utils.SystemUtils;
import com.im.vt.model.IModel.IUser;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.CurrencyModel;
import com.im.vt.model.entity.DataUnitEnum;
import com.im.vt.model.entity.PayTakeOption;
import com.im.vt.model.entity.UserBankInfo;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.model.entity.VerifyCodeInfo;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.UserSettingsObservable;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.HttpControl;
import com.im.vt.network.IMClient;
import com.im.vt.network.MarsHelper;
import com.im.vt.ui.chat.listener.SafeCodeListener;
import com.im.vt.utils.AESUtil;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.LoginServerUtils;
import com.garmedor.multiLanguage.LocalManageUtil;
import com.vt.common.proto.AppPurchases;
import com.vt.common.proto.BaseAccount;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Cmd;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Sms;
import com.vt.common.proto.User;
import com.vt.common.proto.UserBan;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no fields. Every call reads the current identifier, device id and settings from
 * VtUserCache when it runs, so results follow whichever user the cache holds at that moment.
 */
public class UserModel extends AbsModel implements IUser {

    /**
     * Returns the builder itself so callers hand it straight to setHeader. All fields stay unset
     * unless VtUserCache exists and holds a non-empty identifier, so a request sent before that
     * carries an empty header. Language is the ISO code of the locale chosen in LocalManageUtil,
     * such as "zh" for a Chinese locale. The version string is a fixed literal, unlike
     * registerPushMsg, which reads the installed version name.
     */
    private Common.Header.Builder getHeader() {
        Common.Header.Builder builder = Common.Header.newBuilder();
        VtUserCache vtUserCache = VtUserCache.getInstance();
        if (vtUserCache != null && !TextUtils.isEmpty(vtUserCache.getIdentifier())) {
            builder.setIdentifier(vtUserCache.getIdentifier());
            builder.setVersion("1.0.9");
            builder.setPlatform("Android");
            builder.setLanguage(LocalManageUtil.getSetLanguageLocale(App.getContext()).getLanguage());
            builder.setDeviceId(vtUserCache.getDeviceId());
        }
        return builder;
    }
    /**
     * Maps the chosen locale to the language name that registerPushMsg sends. The checks use ==,
     * so only the very Locale.CHINA or Locale.TAIWAN instances match. Any other Locale object,
     * even one with the same language and country, falls through to ENGLISH.
     */
    private String getLanguage() {
        Locale locale = LocalManageUtil.getSetLanguageLocale(App.getContext());
        if (locale == Locale.CHINA) {
//            简体中文
            return "CHINESE";
        } else if (locale == Locale.TAIWAN) {
//            繁体中文
            return "TCHINESE";
        }
        return "ENGLISH";
    }
    /**
     * Chooses the nickname language for randomUserName. Any locale whose language is "zh" is
     * Chinese. It counts as traditional when it is the Locale.TAIWAN instance or its lowercased
     * tag contains "tw", and as simplified otherwise. All other languages give ENGLISH.
     */
    private User.NicknameType getLanguageType(){
        Locale locale = LocalManageUtil.getSetLanguageLocale(App.getContext());
        if (TextUtils.equals(locale.getLanguage(), "zh")) {
            // Worked cases: a zh_TW locale yields the tag "zh-tw", which contains "tw", so the
            // result is TCHINESE. "zh-Hans-CN" lowercases to "zh-hans-cn", which has no "tw", so
            // the result is SCHINESE. "en-US" never reaches this line and gives ENGLISH.
            String languageTag = locale.toLanguageTag().toLowerCase();
            if (locale == Locale.TAIWAN || languageTag.contains("tw")) {
//                台湾
//                zh-tw
                return User.NicknameType.TCHINESE;
            }
//            简体中文
            return User.NicknameType.SCHINESE;
        }
        return User.NicknameType.ENGLISH;
    }
    /**
     * api地址拼接
     */
    private String getUrl(String url) {
        return "http://" + MarsHelper.loginGateWayConfig.getLongLinkHost() + ":" +
                MarsHelper.loginGateWayConfig.getShortLinkPort() + url;
    }
    /**
     * 查询公司、院校、专业专用请求
     */
    private void queryExpAttr(String snippet, User.AttEnumType type, BaseCallback<User.AttQueryRsp> callback) {
        // Shared by queryCompany, querySpecialty and querySchool, which differ only in the
        // AttEnumType they pass. The snippet is sent as typed, with the common header, to
        // "/user/attQuery".
        User.AttQueryReq.Builder builder = User.AttQueryReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setType(type);
        builder.setSnippet(snippet);
        IMClient.sendTask("/user/attQuery", null, builder, callback);
    }

    /**
     * Requests an SMS code for token login in two asynchronous stages. LoginServerUtils first
     * resolves a login server address, and the HTTP request is built and enqueued only inside
     * onSucc. The caller hears back through one of three paths: onFailed with fixed codes when no
     * server is found, onFaild with an empty message on a network error or non-2xx reply, or
     * onSuccess with the Common.Rsp body. Each path checks for a null callback, so passing null
     * just drops the result.
     */
    @Override
    public void getTokenSmsCodeCall(String phone, String areaCode, BaseCallback<BaseAccount.GetSmsRsp> baseCallback) {
        // If the lookup fails, no HTTP request is made at all.
        LoginServerUtils.getInstance().getLoginServerHost(new LoginServerUtils.LoginServerGetListener(){
            @Override
            public void onFaild() {
                if (baseCallback != null) {
                    // Both code arguments are the same fixed value, and no message object is
                    // passed.
                    baseCallback.onFailed(-10086,-10086,null);
                }
            }

            @Override
            public void onSucc(String ip, int port) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("http://");
                stringBuffer.append(ip);
                stringBuffer.append(":");
                stringBuffer.append(port);
                stringBuffer.append("/getSms");
                Log.d("UserModel","getServerHost : onSucc "+stringBuffer.toString());
                BaseAccount.GetSmsReq.Builder builder = BaseAccount.GetSmsReq.newBuilder();
                builder.setPhone(phone);
                // The area code is converted by AppUtil.getSmsCountryCode before sending, as in
                // getSmsCodeCall and userTokenLogin. verifySmsCode and wcBindPhone instead send it
                // as given.
                builder.setCountryCode(AppUtil.getSmsCountryCode(areaCode));
                // AppConfig.APPID must parse as an int. Otherwise Integer.parseInt throws
                // NumberFormatException inside this listener, and the caller's callback is never
                // invoked.
                builder.setAppId(Integer.parseInt(AppConfig.APPID));
                HttpControl.getInstance().getLoginService().getTokenSmsCodeCall(stringBuffer.toString(),
                        builder.build()).enqueue(new Callback<Common.Rsp>() {

                    @Override
                    public void onFailure(Call<Common.Rsp> call, Throwable t) {
                        Log.d("UserModel","onFailure");
                        if (baseCallback != null) {
                            baseCallback.onFaild("");
                        }
                    }

                    @Override
                    public void onResponse(Call<Common.Rsp> call, Response<Common.Rsp> response) {
                        Log.d("UserModel","onResponse");
                        // isSuccessful is true only for HTTP 2xx status codes. Any other status is
                        // reported as a plain failure with an empty message, and the body is not
                        // passed on.
                        if(response.isSuccessful()) {
                            if (baseCallback != null) {
                                baseCallback.onSuccess(response.body(),null);
                            }
                        }else {
                            if (baseCallback != null) {
                                baseCallback.onFaild("");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a general SMS request over the IM connection rather than through the login server. The
     * captcha and captcha key fields are filled with fixed literals. type is passed through
     * unchanged as an int, and the area code is converted first.
     */
    @Override
    public void getSmsCodeCall(String areaCode, String phone,int type, BaseCallback<Common.Rsp> baseCallback) {

        Sms.GetSmsReq.Builder builder = Sms.GetSmsReq.newBuilder();
        builder.setPhone(phone);
        builder.setCountryCode(AppUtil.getSmsCountryCode(areaCode));
        builder.setCaptcha("1111");
        builder.setCaptchaKey("1111");
        builder.setType(type);
        IMClient.sendTask("/user/getSms", null, builder, baseCallback);
    }

    /**
     * 短信验证码验证接口
     *
     * @param phone
     * @param code
     * @param areaCode
     */
    public void verifySmsCode(String phone, String code, String areaCode, BaseCallback<ByteString> callback) {
        // Checks a code the user typed, always with type VERIFY. The area code goes into
        // countryCode as given, without the getSmsCountryCode conversion used when requesting
        // codes, so the caller's value is sent unconverted.
        Sms.VerifySmsReq.Builder builder = Sms.VerifySmsReq.newBuilder();
        builder.setPhone(phone);
        builder.setSms(code);
        builder.setCountryCode(areaCode);
        builder.setType(Sms.SmsType.VERIFY);
        IMClient.sendTask("/user/verifySms", null, builder, callback);
    }

    /**
     * Fetches the server host configuration for this app id. It follows the same two-stage flow as
     * getTokenSmsCodeCall: resolve the login server, then post to "/app/serverHost" on it. Only
     * the app id is sent.
     */
    @Override
    public void getServerHost(BaseCallback<BaseAccount.ServerHost> baseCallback) {
        LoginServerUtils.getInstance().getLoginServerHost(new LoginServerUtils.LoginServerGetListener(){
            @Override
            public void onFaild() {
                if (baseCallback != null) {
                    baseCallback.onFailed(-10086,-10086,null);
                }
            }

            @Override
            public void onSucc(String ip, int port) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("http://");
                stringBuffer.append(ip);
                stringBuffer.append(":");
                stringBuffer.append(port);
                stringBuffer.append("/app/serverHost");
                Log.d("UserModel","getServerHost : onSucc "+stringBuffer.toString());
                BaseAccount.ServerHostReq.Builder builder = BaseAccount.ServerHostReq.newBuilder();
                builder.setAppId(Integer.parseInt(AppConfig.APPID));
                HttpControl.getInstance().getLoginService().getServerHost(stringBuffer.toString(), builder.build())
                        .enqueue(new Callback<Common.Rsp>() {

                            @Override
                            public void onFailure(Call<Common.Rsp> call, Throwable t) {
                                Log.d("UserModel","onFailure");
                                if (baseCallback != null) {
                                    baseCallback.onFaild("");
                                }
                            }

                            @Override
                            public void onResponse(Call<Common.Rsp> call, Response<Common.Rsp> response) {
                                Log.d("UserModel","onResponse");
                                if(response.isSuccessful()) {
                                    if (baseCallback != null) {
                                        baseCallback.onSuccess(response.body(),null);
                                    }
                                }else {
                                    if (baseCallback != null) {
                                        baseCallback.onFaild("");
                                    }
                                }
                            }
            });
            }
        });
    }

    /**
     * vtoken 登录
     */
    @Override
    public void userTokenLogin(String phone, String areaCode, String smscode, String registerCode, BaseCallback<BaseAccount.LoginRsp> tokenLoginRsp) {
        // Logs in with phone, SMS code and register code through the resolved login server's
        // "/login" path. It uses the same lookup-then-post flow and the same three result paths as
        // getTokenSmsCodeCall. The area code goes through getSmsCountryCode, and the app id must
        // parse as an int.
        LoginServerUtils.getInstance().getLoginServerHost(new LoginServerUtils.LoginServerGetListener(){


            @Override
            public void onFaild() {
                if (tokenLoginRsp != null) {
                    tokenLoginRsp.onFailed(-10086,-10086,null);
                }
            }

            @Override
            public void onSucc(String ip, int port) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("http://");
                stringBuffer.append(ip);
                stringBuffer.append(":");
                stringBuffer.append(port);
                stringBuffer.append("/login");
                Log.d("UserModel","getServerHost : onSucc "+stringBuffer.toString());
                Log.e("phont",phone);
                BaseAccount.LoginReq.Builder builder = BaseAccount.LoginReq.newBuilder();
                builder.setAppId(Integer.parseInt(AppConfig.APPID));
                builder.setPhone(phone);
                builder.setCountryCode(AppUtil.getSmsCountryCode(areaCode));
                builder.setSms(smscode);
                builder.setRegisterCode(registerCode);
                HttpControl.getInstance().getLoginService().userTokenLogin(stringBuffer.toString(), builder.build())
                        .enqueue(new Callback<Common.Rsp>() {
                            @Override
                            public void onFailure(Call<Common.Rsp> call, Throwable t) {
                                Log.d("UserModel","onFailure");
                                if (tokenLoginRsp != null) {
                                    tokenLoginRsp.onFaild("");
                                }

                            }
                            @Override
                            public void onResponse(Call<Common.Rsp> call, Response<Common.Rsp> response) {
                                Log.d("UserModel","onResponse");
                                if(response.isSuccessful()) {
                                    if (tokenLoginRsp != null) {
                                        tokenLoginRsp.onSuccess(response.body(),null);
                                    }
                                }else {
                                    if (tokenLoginRsp != null) {
                                        tokenLoginRsp.onFaild("");
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Logs in by wallet address through "/loginByWallet" after resolving the login server. Besides
     * the address, it sends the current time in milliseconds and that same time encrypted by
     * AESUtil. Both values therefore come from a single clock reading. The result paths match
     * getTokenSmsCodeCall.
     */
    @Override
    public void walletLogin(String walletAddress, BaseCallback<BaseAccount.LoginRsp> baseCallback) {
        LoginServerUtils.getInstance().getLoginServerHost(new LoginServerUtils.LoginServerGetListener(){
            @Override
            public void onFaild() {
                if (baseCallback != null) {
                    baseCallback.onFailed(-10086,-10086,null);
                }
            }

            @Override
            public void onSucc(String ip, int port) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("http://");
                stringBuffer.append(ip);
                stringBuffer.append(":");
                stringBuffer.append(port);
                stringBuffer.append("/loginByWallet");
                Log.d("UserModel","getServerHost : onSucc "+stringBuffer.toString());
                Log.e("walletAddress",walletAddress);
                BaseAccount.LoginByWalletReq.Builder builder = BaseAccount.LoginByWalletReq.newBuilder();
                long timestamp = System.currentTimeMillis();
                String cipher = "";
                try {
                    // The timestamp is encrypted as its decimal text; a reading of 1234 is
                    // encrypted as the string "1234". If encryption throws, cipher stays the empty
                    // string set above, and the request is still sent with it.
                    cipher = AESUtil.aesEncryptString(timestamp+"","YOUR_AES_KEY_16B");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                builder.setAppId(Integer.parseInt(AppConfig.APPID));
                builder.setWallet(walletAddress);
                builder.setTimestamp(timestamp);
                builder.setCiphertext(cipher);
                HttpControl.getInstance().getLoginService().walletLogin(stringBuffer.toString(), builder.build())
                        .enqueue(new Callback<Common.Rsp>() {
                            @Override
                            public void onFailure(Call<Common.Rsp> call, Throwable t) {
                                Log.d("UserModel","onFailure");
                                if (baseCallback != null) {
                                    baseCallback.onFaild("");
                                }
                            }

                            @Override
                            public void onResponse(Call<Common.Rsp> call, Response<Common.Rsp> response) {
                                Log.d("UserModel","onResponse");
                                if(response.isSuccessful()) {
                                    if (baseCallback != null) {
                                        baseCallback.onSuccess(response.body(),null);
                                    }
                                }else {
                                    if (baseCallback != null) {
                                        baseCallback.onFaild("");
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Initialises the session for a device token. Unlike most calls here, it passes an explicit
     * header map holding the protobuf content type, the token itself and appID "1", so the token
     * reaches the server both as a header and in the body. The two timestamps are forwarded
     * unchanged. The system text and device name are read from the running device, with brand and
     * model joined by a single space.
     */
    @Override
    public void initUser(long conversationTimestamp, long contactTimestamp, String deviceUuid, String token, String inviteCode, BaseCallback<User.InitRsp> baseCallback) {
        User.InitReq.Builder builder = User.InitReq.newBuilder();
        builder.setConversationTimestamp(conversationTimestamp);
        builder.setContactTimestamp(contactTimestamp);
        builder.setSystem("android " + Build.VERSION.RELEASE);
        builder.setDeviceName(SystemUtils.getDeviceBrand() + " " + SystemUtils.getSystemModel());
        builder.setDeviceUuid(deviceUuid);
        builder.setToken(token);
        // inviteCode must not be null, because isEmpty is called on it directly. An empty code
        // leaves the field unset rather than sending an empty value.
        if (!inviteCode.isEmpty()) {
            builder.setInviteCode(inviteCode);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("content-type", "application/x-protobuf");
        map.put("token", token);
        map.put("appID", "1");
        IMClient.sendTask("/user/init2", null, map, builder, baseCallback);
    }

    @Override
    public void getUserInfo(String token, BaseCallback<User.UserInfoRsp> baseCallback) {
        User.GetUserInfoReq.Builder builder = User.GetUserInfoReq.newBuilder();
        builder.setEmpty(token);
        IMClient.sendTask("/user/getUserInfo", null, builder, baseCallback);
    }

    @Override
    public void newDeviceInit(String token, BaseCallback<Common.Rsp> callback) {
    }

    /**
     * deviceType is sent as the raw enum number through setDeviceTypeValue, so the number is
     * passed through without being checked against the enum.
     */
    public void setDeviceToken(String token, int deviceType, BaseCallback<User.SetDeviceTokenRsp> callback) {
        User.SetDeviceTokenReq.Builder builder = User.SetDeviceTokenReq.newBuilder();
        builder.setDeviceToken(token);
        builder.setDeviceTypeValue(deviceType);
        IMClient.sendTask("/user/setDeviceToken", null, builder, callback);
    }

    /**
     * Sends a DeleteReq carrying the given reason to "/user/delete". It is authorised by an
     * smsToken header, the same header that quitDevice and changePhone use.
     */
    public void userLogout(String reason, String smsToken, BaseCallback<User.DeleteRsp> callback) {
        User.DeleteReq.Builder builder = User.DeleteReq.newBuilder();
        builder.setReason(reason);
        HashMap<String, String> heads = new HashMap<>();
        // 设备操作的token
        heads.put("smsToken", smsToken);
        IMClient.sendTask("/user/delete", null, heads, builder, callback);
    }

    /**
     * Fire-and-forget: the request carries the fixed value "logout" and no callback is given, so
     * the caller never learns the outcome.
     */
    public void userLogout() {
        User.LogOutReq.Builder builder = User.LogOutReq.newBuilder();
        builder.setEmpty("logout");
        IMClient.sendTask("/user/logOut", null, builder, null);
    }

    /**
     * Binds a phone number using its SMS code and the common header. The area code is sent as
     * given, in the field named countyCode, without getSmsCountryCode conversion.
     */
    public void wcBindPhone(String areaCode, String phone, String smsCode, BaseCallback<User.BindPhoneRsp> baseCallback) {
        User.BindPhoneReq.Builder builder = User.BindPhoneReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setCountyCode(areaCode);
        builder.setPhone(phone);
        builder.setSmsCode(smsCode);
        IMClient.sendTask("/user/bindPhone", null, builder, baseCallback);
    }

    @Override
    public void updateUserInfo(long birthday, String autograph, String avatar, String bgWall, String countyCode, String firstname, String lastname, String nickname, String phone, int sex, String area, String newArea, List<User.CareerExp> ca, List<User.EduExp> edu, BaseCallback<User.UserInfoRsp> callback) {
        // Builds a partial update. Birthday and sex are always sent, even when 0. Each string
        // field is set only when it is neither null nor empty, and each list only when it is
        // non-null. Passing "" or null for nickname therefore leaves the field out entirely
        // instead of sending an empty nickname.
        User.UpdateUserInfoReq.Builder userBuilder = User.UpdateUserInfoReq.newBuilder();
        userBuilder.setBirthday(birthday);
        if (!TextUtils.isEmpty(autograph))
            userBuilder.setAutograph(autograph);
        if (!TextUtils.isEmpty(avatar))
            userBuilder.setAvatar(avatar);
        if (!TextUtils.isEmpty(bgWall))
            userBuilder.setBgWall(bgWall);
        if (!TextUtils.isEmpty(countyCode))
            userBuilder.setCountryCode(countyCode);
        if (!TextUtils.isEmpty(firstname))
            userBuilder.setFirstName(firstname);
        if (!TextUtils.isEmpty(lastname))
            userBuilder.setLastName(lastname);
        if (!TextUtils.isEmpty(nickname))
            userBuilder.setNickname(nickname);
        if (!TextUtils.isEmpty(phone))
            userBuilder.setPhone(phone);
        userBuilder.setSex(sex);
        if (!TextUtils.isEmpty(area))
            userBuilder.setArea(area);
        if (!TextUtils.isEmpty(newArea))
            userBuilder.setNewArea(newArea);
        if (ca != null)
            userBuilder.addAllCa(ca);
        if (edu != null)
            userBuilder.addAllEdu(edu);
        IMClient.sendTask("/user/updateUserInfo", null, userBuilder, callback);
    }

    /**
     * 修改收藏的笔记
     */
    public void modifyFavorite(long favoriteId, String message, BaseCallback<Common.Rsp> callback) {
        // Edits the text of a saved item by its id, and always sends type NOTE whatever kind the
        // stored favourite is.
        User.ModifyFavoriteReq.Builder builder = User.ModifyFavoriteReq.newBuilder();
        builder.setFavoriteId(favoriteId);
        builder.setMessage(message);
        builder.setType(User.FavoriteType.NOTE);
        IMClient.sendTask("/user/modifyFavorite", null, builder, callback);
    }

    /**
     * 查询公司
     *
     * @param company  公司名
     * @param callback
     */
    public void queryCompany(String company, BaseCallback<User.AttQueryRsp> callback) {
        queryExpAttr(company, User.AttEnumType.ATT_ENUM_TYPE_FIRM, callback);
    }

    /**
     * 查询专业
     *
     * @param specialty 专业名
     * @param callback
     */
    public void querySpecialty(String specialty, BaseCallback<User.AttQueryRsp> callback) {
        queryExpAttr(specialty, User.AttEnumType.ATT_ENUM_TYPE_SPECIALTY, callback);
    }

    /**
     * 查询学校
     *
     * @param school   学校名
     * @param callback
     */
    public void querySchool(String school, BaseCallback<User.AttQueryRsp> callback) {
        queryExpAttr(school, User.AttEnumType.ATT_ENUM_TYPE_SCHOOL, callback);
    }

    @Override
    public void getUserStatusList(BaseCallback<User.GetUserStatusListRsp> callback) {
        User.GetUserStatusListReq.Builder builder = User.GetUserStatusListReq.newBuilder();
        // The request carries only an empty string in its empty field; no header or identifier is
        // added.
        builder.setEmpty("");
        IMClient.sendTask("/user/getUserStatusList", null, builder, callback);
    }

    /**
     * 收藏专用请求
     */
    public void addFavorite(int type, String message, String thumb, BaseCallback<User.AddFavoriteRsp> callback) {
        User.AddFavoriteReq.Builder builder = User.AddFavoriteReq.newBuilder();
        // type is sent as the raw enum number through setTypeValue, and message and thumb are sent
        // exactly as given.
        builder.setTypeValue(type);
        builder.setMessage(message);
        builder.setThumb(thumb);
        IMClient.sendTask("/user/addFavorite", null, builder, callback);
    }

    public void getFavoriteList(int page, int pageSize, List<Integer> favoriteTypes, BaseCallback<User.GetFavoriteListRsp> callback) {
        User.GetFavoriteListReq.Builder builder = User.GetFavoriteListReq.newBuilder();
        builder.setPage(page);
        builder.setPageSize(pageSize);
        // A null type list sends no type filter, and an empty list likewise adds nothing. Page and
        // pageSize pass through unchanged.
        if (favoriteTypes != null)
            builder.addAllTypeValue(favoriteTypes);
        IMClient.sendTask("/user/getFavoriteList", null, builder, callback);
    }

    public void deleteFavorite(long id, BaseCallback<User.DeleteFavoriteRsp> callback) {
        User.DeleteFavoriteReq.Builder builder = User.DeleteFavoriteReq.newBuilder();
        builder.setFavoriteId(id);
        IMClient.sendTask("/user/deleteFavorite", null, builder, callback);
    }

    @Override
    public void queryPayConfig(AppPurchases.PayItemConfTypeEnum payItemTypeEnum, BaseCallback<AppPurchases.GetPayConfRsp> callBakc) {
        AppPurchases.GetPayConfReq.Builder builder = AppPurchases.GetPayConfReq.newBuilder();
        // Asks for the payment item configuration of one item type, with the common header
        // attached. querySupportCurrency, getBankList and getUserBankList send nothing but that
        // header.
        builder.setHeader(getHeader());
        builder.setPayItemTypeEnum(payItemTypeEnum);
        IMClient.sendTask("/pay/getPayConf", null, builder, callBakc);
    }

    @Override
    public void querySupportCurrency(BaseCallback<AppPurchases.GetSupportCurrencyRsp> callBakc) {
        AppPurchases.GetSupportCurrencyReq.Builder builder = AppPurchases.GetSupportCurrencyReq.newBuilder();
        builder.setHeader(getHeader());
        IMClient.sendTask("/pay/getSupportCurrency", null, builder, callBakc);
    }

    public void getBankList(BaseCallback<User.GetBankListRsp> callBakc) {
        User.GetBankListReq.Builder builder = User.GetBankListReq.newBuilder();
        builder.setHeader(getHeader());
        IMClient.sendTask("/user/getBankList", null, builder, callBakc);
    }

    /**
     * Copies the local bank form into the protobuf record. The card number goes to cardId and the
     * phone to reservedPhone, while holder, bank id, bank name and avatar keep their names.
     */
    public void userAddBankInfo(UserBankInfo userBankInfo, BaseCallback<User.AddUserBankRsp> callBakc) {
        User.AddUserBankReq.Builder builder = User.AddUserBankReq.newBuilder();
        builder.setHeader(getHeader());
        User.UserBankInfo.Builder userBankInfoBuilder = User.UserBankInfo.newBuilder();
        userBankInfoBuilder.setCardHolder(userBankInfo.getCardholder());
        userBankInfoBuilder.setCardId(userBankInfo.getCardNo());
        userBankInfoBuilder.setBankId(userBankInfo.getBankId());
        userBankInfoBuilder.setBankName(userBankInfo.getBankName());
        userBankInfoBuilder.setReservedPhone(userBankInfo.getPhone());
        userBankInfoBuilder.setAvatar(userBankInfo.getAvatar());
        builder.setUserBankInfo(userBankInfoBuilder.build());
        IMClient.sendTask("/user/addUserBank", null, builder, callBakc);
    }

    public void getUserBankList(BaseCallback<User.GetUserBankInfoRsp> callBakc) {
        User.GetUserBankInfoReq.Builder builder = User.GetUserBankInfoReq.newBuilder();
        builder.setHeader(getHeader());
        IMClient.sendTask("/user/getUserBankInfo", null, builder, callBakc);
    }


    @Override
    public void getDeviceList(BaseCallback<User.GetDeviceListRsp> callback) {
        // No fields are set; a fresh, empty builder is sent.
        IMClient.sendTask("/user/getDeviceList", null, User.GetDeviceListReq.newBuilder(), callback);
    }

    @Override
    public void quitDevice(int deviceId, String smsToken, BaseCallback<User.QuitDeviceRsp> callback) {
        // Signs out the device with the given id. The smsToken header carries the token for the
        // device operation.
        User.QuitDeviceReq.Builder builder = User.QuitDeviceReq.newBuilder();
        builder.setQuitDeviceId(deviceId);
        HashMap<String, String> heads = new HashMap<>();
        //设备操作的token
        heads.put("smsToken", smsToken);
        IMClient.sendTask("/user/quitDevice", null, heads, builder, callback);
    }

    public void changePhone(String areaCode, String phone, String smsToken, String smsCode, BaseCallback<User.ChangePhoneNumberRsp> callback) {
        // Changes the phone number. The new number's area code, number and SMS code go in the
        // body, and smsToken goes in a header. The area code is not converted.
        User.ChangePhoneNumberReq.Builder builder = User.ChangePhoneNumberReq.newBuilder();
        builder.setCountryCode(areaCode);
        builder.setPhone(phone);
        builder.setSmsCode(smsCode);
        HashMap<String, String> heads = new HashMap<>();
        //设备操作的token
        heads.put("smsToken", smsToken);
        IMClient.sendTask("/user/changePhoneNumber", null, heads, builder, callback);
    }

    /**
     * 查询用户在线状态
     *
     * @param identifier
     * @param callback
     */
    @Override
    public void getUserOnlineStatus(@NonNull String identifier, BaseCallback<User.GetUserOnlineStatusRsp> callback) {
        // Asks for one user's online status by identifier; no header is attached.
        User.GetUserOnlineStatusReq.Builder builder = User.GetUserOnlineStatusReq.newBuilder();
        builder.setIdentifier(identifier);
        IMClient.sendTask("/user/getUserOnlineStatus", null, builder, callback);
    }

    /***
     * 设置推送信息
     * @param vPush
     * @param vPushRsp
     */
    public void newSetDeviceToken(GeneratedMessageLite vPush, BaseCallback<User.NewSetDeviceTokenRsp> vPushRsp) {
        // vPush is typed as any GeneratedMessageLite, but only a VPush or JiGuang instance is
        // attached, each into its own field. Any other message, or null, passes neither instanceof
        // test, so the request goes out with just the header.
        User.NewSetDeviceTokenReq.Builder builder = User.NewSetDeviceTokenReq.newBuilder();
        builder.setHeader(getHeader());
        if (vPush instanceof User.NewSetDeviceTokenReq.VPush) {
            builder.setVPush((User.NewSetDeviceTokenReq.VPush) vPush);
        } else if (vPush instanceof User.NewSetDeviceTokenReq.JiGuang) {
            builder.setJiGuang((User.NewSetDeviceTokenReq.JiGuang) vPush);
        }
        IMClient.sendTask("/user/newSetDeviceToken", null, builder, vPushRsp);
    }

    /**
     * 校验邀请码
     */
    public void checkInviteCode(String inviteCode, BaseCallback<User.CheckInviteCodeRsp> callBakc) {
        User.CheckInviteCodeReq.Builder builder = User.CheckInviteCodeReq.newBuilder();
        builder.setCode(inviteCode);
        IMClient.sendTask("/user/checkInviteCode", null, builder, callBakc);
    }

    public void consultKol(String kolIdentifier, User.ConsultType type, BaseCallback<User.ConsultKolRsp> callback) {
        User.ConsultKolReq.Builder builder = User.ConsultKolReq.newBuilder();
        builder.setKolIdentifier(kolIdentifier);
        builder.setType(type);
        IMClient.sendTask("/user/consultKol", null, builder, callback);
    }

    @Override
    public void setPrivacy(User.PrivacyKey privacyKey, User.PrivacyValue privacyValue, BaseCallback<User.SetPrivacyRsp> callback) {
        // Sets one privacy key to one value per call, so the request holds a one-element list plus
        // the current user's identifier. VtUserCache.getInstance() must be non-null here, since it
        // is used without the check that getHeader makes.
        User.SetPrivacyReq.Builder builder = User.SetPrivacyReq.newBuilder();
        User.Privacy.Builder privacyBl = User.Privacy.newBuilder();
        privacyBl.setKey(privacyKey);
        privacyBl.setValue(privacyValue);
        builder.addPrivacy(privacyBl);
        builder.setIdentifier(VtUserCache.getInstance().getIdentifier());
        IMClient.sendTask("/user/setPrivacy", null, builder, callback);
    }

    @Override
    public void getPrivacy(BaseCallback<User.GetPrivacyRsp> callback) {
        // Reads the current user's privacy settings. Like setPrivacy, it relies on
        // VtUserCache.getInstance() being non-null.
        User.GetPrivacyReq.Builder builder = User.GetPrivacyReq.newBuilder();
        builder.setIdentifier(VtUserCache.getInstance().getIdentifier());
        IMClient.sendTask("/user/getPrivacy", null, builder, callback);
    }

    @Override
    public void getRegisterCodeList(BaseCallback<User.GetRegisterCodeListRsp> callback) {
        IMClient.sendTask("/user/getRegisterCodeList", null, User.GetRegisterCodeListReq.newBuilder(), callback);
    }

    public void queryUserBanRecord(BaseCallback<UserBan.QueryUserBanRecordRsp> callback) {
        UserBan.QueryUserBanRecordReq.Builder builder = UserBan.QueryUserBanRecordReq.newBuilder();
        builder.setHeader(getHeader());
        IMClient.sendTask("/userBan/queryUserBanRecord", null, builder, callback);
    }

    @Override
    public void getGatewayInfo(String token, BaseCallback<User.GetGatewayInfoRsp> callback) {
        // The gateway token goes in the body; neither a header map nor the common header is
        // attached.
        User.GetGatewayInfoReq.Builder builder = User.GetGatewayInfoReq.newBuilder();
        builder.setToken(token);
        IMClient.sendTask("/gateway/info", null, builder, callback);
    }

    public void getPendantList(int page, int pageSize, BaseCallback<User.GetPendantsRsp> callback) {
        User.GetPendantsReq.Builder builder = User.GetPendantsReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setPage(page);
        builder.setPageSize(pageSize);
        IMClient.sendTask("/user/getPendants", null, builder, callback);
    }

    /***
     * 申请提现
     * @param amount
     * @param currency
     * @param userBank
     * @param callback
     */
    public void applyWithdrawals(String amount, String currency, UserBankInfo userBank, BaseCallback<AppPurchases.ApplyWithdrawalRsp> callback) {
        // Amount and currency are sent as strings exactly as given, so any formatting is the
        // caller's job. Only holder, card number, bank name and phone are copied into the
        // withdrawal bank record. Bank id and avatar are left out, unlike in userAddBankInfo.
        AppPurchases.ApplyWithdrawalReq.Builder builder = AppPurchases.ApplyWithdrawalReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setAmount(amount);
        builder.setCurrency(currency);
        AppPurchases.WithdrawalUserBankInfo.Builder userBankInfo = AppPurchases.WithdrawalUserBankInfo.newBuilder();
        userBankInfo.setCardHolder(userBank.getCardholder());
        userBankInfo.setCardId(userBank.getCardNo());
        userBankInfo.setBankName(userBank.getBankName());
        userBankInfo.setPhone(userBank.getPhone());
        builder.setUserBankInfo(userBankInfo.build());
        IMClient.sendTask("/pay/withdrawal", null, builder, callback);
    }

    public void getWithdrawalsList(int page, int size, BaseCallback<AppPurchases.GetWithdrawalListRsp> callback) {
        // Page and size pass through unchanged, along with the common header.
        AppPurchases.GetWithdrawalListReq.Builder builder = AppPurchases.GetWithdrawalListReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setPage(page);
        builder.setSize(size);
        IMClient.sendTask("/pay/withdrawalList", null, builder, callback);
    }

    public void addUserStatus(String name, BaseCallback<User.AddUserStatusRsp> callback) {
        User.AddUserStatusReq.Builder builder = User.AddUserStatusReq.newBuilder();
        builder.setName(name);
        IMClient.sendTask("/user/addUserStatus", null, builder, callback);
    }

    public void deleteUserStatus(List<Long> userStatusId, BaseCallback<User.DeleteUserStatusRsp> callback) {
        User.DeleteUserStatusReq.Builder builder = User.DeleteUserStatusReq.newBuilder();
        // Adds each id in list order. An empty list sends a request with no ids, and a null list
        // throws NullPointerException at size().
        for (int i = 0; i < userStatusId.size(); i++) {
            builder.addUserStatusId(userStatusId.get(i));
        }
        IMClient.sendTask("/user/deleteUserStatus", null, builder, callback);
    }

    public void editUserStatus(long userStatusId, String name, BaseCallback<User.EditUserStatusRsp> callback) {
        User.EditUserStatusReq.Builder builder = User.EditUserStatusReq.newBuilder();
        builder.setUserStatusId(userStatusId);
        builder.setName(name);
        IMClient.sendTask("/user/editUserStatus", null, builder, callback);
    }

    /**
     * Sends badge id bid with the isKol flag and the common header. cancelUserBadge sends the same
     * three fields to "/user/cancelBadge" using the lower-case cancelBadgeReq type.
     */
    public void setUserBadge(long bid, boolean isKol, BaseCallback<User.SetBadgeRsp> callback) {
        User.SetBadgeReq.Builder builder = User.SetBadgeReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setBid(bid);
        builder.setIsKol(isKol);
        IMClient.sendTask("/user/setBadge", null, builder, callback);
    }

    public void cancelUserBadge(long bid, boolean isKol, BaseCallback<User.CancelBadgeRsp> callback) {
        User.cancelBadgeReq.Builder builder = User.cancelBadgeReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setBid(bid);
        builder.setIsKol(isKol);
        IMClient.sendTask("/user/cancelBadge", null, builder, callback);
    }

    /**
     * Sends the target identifier userIdt and badge id bid with the common header.
     * getUserBadgeList and getConferBadgeList send just the identifier and header.
     */
    public void conferBadge(String userIdt, long bid, BaseCallback<User.ConferBadgeRsp> callback) {
        User.ConferBadgeReq.Builder builder = User.ConferBadgeReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setIdentifier(userIdt);
        builder.setBid(bid);
        IMClient.sendTask("/user/conferBadge", null, builder, callback);
    }

    public void getUserBadgeList(String userIdt, BaseCallback<User.GetUserBadgeListRsp> callback) {
        User.GetUserBadgeListReq.Builder builder = User.GetUserBadgeListReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setIdentifier(userIdt);
        IMClient.sendTask("/user/getUserBadgeList", null, builder, callback);
    }

    public void getConferBadgeList(String userIdt, BaseCallback<User.GetConferBadgeListRsp> callback) {
        User.GetConferBadgeListReq.Builder builder = User.GetConferBadgeListReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setIdentifier(userIdt);
        IMClient.sendTask("/user/getConferBadgeList", null, builder, callback);
    }

    public void getJobInfo(long posId, BaseCallback<User.QueryPositionRsp> callback) {
        User.QueryPositionReq.Builder builder = User.QueryPositionReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setPosId(posId);
        IMClient.sendTask("/user/queryPosition", null, builder, callback);
    }

    @Override
    public void getUserInfoById(String identifier,BaseCallback<User.UserInfoRsp> callBackc){
        // Sends both the looked-up identifier and the current user's own identifier from
        // VtUserCache, which must already be initialised.
        User.GetUserInfoByIdentifierReq.Builder builder = User.GetUserInfoByIdentifierReq.newBuilder();
        builder.setIdentifier(identifier);
        builder.setMyIdentifier(VtUserCache.getInstance().getIdentifier());
        IMClient.sendTask("/user/getUserInfoByIdentifier",null,builder,callBackc);
    }

        /****
         * 注册
         * @param token token
         * @param deviceId 设备id
         * @param callBrcak 回调
         */
    public void registerPushMsg(String token, long deviceId, BaseCallback<ChatMessage.RegisterUserRsp> callBrcak){
        // Registers on the long link with command REGISTER rather than a URL path. Each call gets
        // a fresh random UUID as its id. The app id is parsed as a long from AppConfig.APPID, and
        // the version is the installed app's version name. The language is CHINESE, TCHINESE or
        // ENGLISH, as chosen by getLanguage.
        ChatMessage.RegisterUserReq.Builder builder = ChatMessage.RegisterUserReq.newBuilder();
        builder.setDeviceId(deviceId);
        builder.setToken(token);
        builder.setId(UUID.randomUUID().toString());
        builder.setAppId(Long.parseLong(AppConfig.APPID));
        builder.setVersion(Utils.getAppVersionName());
//        IOS 或者 ANDROID
        builder.setPlatform("ANDROID");
//        getLanguage id 语言转换
        builder.setLanguage(getLanguage());
        IMClient.sendTask(null, Cmd.Id.REGISTER,builder,callBrcak);
    }

    public void getUserLimits(BaseCallback<User.NewGetLimitsRsp> callBack) {
        User.NewGetLimitsReq.Builder builder = User.NewGetLimitsReq.newBuilder();
        IMClient.sendTask("/user/newGetLimits", null, builder, callBack);
    }

    public void getUser(String phone, BaseCallback<User.GetUserRsp> callBack) {
        User.GetUserReq.Builder builder = User.GetUserReq.newBuilder();
        builder.setPhone(phone);
        IMClient.sendTask("/user/getUser", null, builder, callBack);
    }


    /**
     * 初始化/更新预设密钥包
     */
    @Override
    public void initOrupdatePreKeyBundle(DeviceKeyBundle deviceKeyBundle,
                                         String token, boolean isInit,
                                         BaseCallback<User.InitPreKeyBundleRsp> callBack) {
        // Builds one pre-key bundle for this device, then sends it either as a first-time init or
        // as an update. Both branches carry every one-time pre key in the bundle. Only the init
        // branch adds the identity key, registration id and signed pre key. All key bytes are sent
        // as hex text produced by PBUtil.
        User.UserPreKeyBundle.Builder builder = User.UserPreKeyBundle.newBuilder();
        builder.setDeviceId(VtUserCache.getInstance().getDeviceId());
        // Adds one entry per pre key, in list order, each holding the public key hex and its id. A
        // bundle with 3 pre keys gives 3 onetimePreKeys entries, and one with none gives an empty
        // list.
        for (int j = 0; j < deviceKeyBundle.getPreKeys().size(); j++) {
            User.PreKey.Builder preKey = User.PreKey.newBuilder();
            preKey.setPreKeyPublic(PBUtil.getInstance().bytesToHexString(
                    deviceKeyBundle.getPreKeys().get(j).getKeyPair().getPublicKey().serialize()));
            preKey.setPreKeyId(
                    deviceKeyBundle.getPreKeys().get(j).getId());
            builder.addOnetimePreKeys(preKey);
        }
        // Only whether a token exists is logged; its value is masked.
        LogUtil.d("token:" + (token == null ? "null" : "***"));
        if (isInit) {
            builder.setIdentityKey(PBUtil.getInstance().bytesToHexString(deviceKeyBundle.getIdentityKeyPair().getPublicKey().serialize()));
            builder.setSignedPreKeyId(deviceKeyBundle.getSignedPreKey().getId());
            builder.setRegistrationId(deviceKeyBundle.getRegistrationId());
            builder.setSignedPreKeyPublic(PBUtil.getInstance().bytesToHexString(deviceKeyBundle.getSignedPreKey().getKeyPair().getPublicKey().serialize()));
            builder.setSignedPreKeySignature(PBUtil.getInstance().bytesToHexString(deviceKeyBundle.getSignedPreKey().getSignature()));
            User.InitPreKeyBundleReq.Builder intIdentiy = User.InitPreKeyBundleReq.newBuilder();
            intIdentiy.setPkb(builder);
            // isNewDevice is always set to true on this init path.
            intIdentiy.setIsNewDevice(true);
            HashMap<String, String> heads = new HashMap<>();
            // The header map is filled only when a token is given; a null token sends an empty
            // map. The update branch builds identical headers.
            if (null != token) {
                heads.put("content-type", "application/x-protobuf");
                //设备操作的token
                heads.put("token", token);
                heads.put("appID", "1");
            }
            IMClient.sendTask("/user/initPreKeyBundle", null, heads, intIdentiy, callBack);
        } else {
            // The update request carries only the device id and the one-time pre keys, with no
            // identity key, registration id or signed pre key.
            User.UpdatePreKeyBundleReq.Builder updateBuilder = User.UpdatePreKeyBundleReq.newBuilder();
            updateBuilder.setPkb(builder);
            HashMap<String, String> heads = new HashMap<>();
            if (null != token) {
                heads.put("content-type", "application/x-protobuf");
                //设备操作的token
                heads.put("token", token);
                heads.put("appID", "1");
            }
            IMClient.sendTask("/user/updatePreKeyBundle", null, heads, updateBuilder, callBack);
        }
    }

    @Override
    public void updateUserSetting(VTUserSettings vtUserSettings, BaseCallback<User.GetUserSettingRsp> callback) {
        // Wraps the caller's callback. Failure is simply forwarded. On success the caller hears
        // first; the reply is then stored in VtUserCache asynchronously. Only after that store
        // emits are UserSettingsObservable observers notified, and they receive the settings
        // re-read from the cache rather than the raw reply.
        BaseCallback<User.GetUserSettingRsp> call = new BaseCallback<User.GetUserSettingRsp>() {
            @Override
            public void onFaild(String msg) {
                if (callback != null) {
                    callback.onFaild(msg);
                }
            }

            @Override
            public void onSucc(User.GetUserSettingRsp user_getUserSettingsRsp) {
                if (callback != null) {
                    callback.onSucc(user_getUserSettingsRsp);
                }
                VtUserCache.getInstance().updateVTUserSettings(user_getUserSettingsRsp).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        ObservableManager.getObservable(UserSettingsObservable.class).notifyUserSettingsChange(VtUserCache.getInstance().getVTUserSettings());
                    }
                });
            }
        };
        // VTUserSettings builds its own request through toUpdateUserSettingReq.
        IMClient.sendTask("/user/updateUserSetting", null, vtUserSettings.toUpdateUserSettingReq(), call);
    }

    @Override
    public void getUserSetting(String identifier,BaseCallback<User.GetUserSettingRsp> callback) {
        // Fetches settings for identifier, or for the current user when identifier is empty. The
        // reply is passed to the caller unchanged.
        BaseCallback<User.GetUserSettingRsp> call = new BaseCallback<User.GetUserSettingRsp>() {
            @Override
            public void onFaild(String msg) {
                if (callback != null) {
                    callback.onFaild(msg);
                }
                // Even on failure, observers are notified with the settings already cached, so
                // listeners get a value whichever way the request ends.
                ObservableManager.getObservable(UserSettingsObservable.class).notifyUserSettingsChange(VtUserCache.getInstance().getVTUserSettings());
            }

            @Override
            public void onSucc(User.GetUserSettingRsp user_getUserSettingsRsp) {
                if (callback != null) {
                    callback.onSucc(user_getUserSettingsRsp);
                }
                // Only the current user's settings are cached. An empty identifier, or one equal
                // to the cached identifier, updates VtUserCache and notifies observers; another
                // user's settings reach the caller only. When identifier is non-empty, the cached
                // identifier must be non-null, because equals is called on it.
                if (TextUtils.isEmpty(identifier) || VtUserCache.getInstance().getIdentifier().equals(identifier)) {
                    VtUserCache.getInstance().updateVTUserSettings(user_getUserSettingsRsp).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            ObservableManager.getObservable(UserSettingsObservable.class).notifyUserSettingsChange(VtUserCache.getInstance().getVTUserSettings());
                        }
                    });
                }
            }
        };
        User.GetUserSettingReq.Builder builder = User.GetUserSettingReq.newBuilder();
        builder.setIdentifier(identifier);
        IMClient.sendTask("/user/getUserSetting", null, builder, call);
    }

    @Override
    public void updateUserPaySetting(boolean open, List<PayTakeOption> payTakeOptions, BaseCallback<User.UpdateUserPaySettingRsp> callback) {
        // Builds the subscription setting. The open flag is always set, then one option is added
        // per PayTakeOption. Each option holds its enable flag, amount, full currency record,
        // duration converted from its unit by DataUnitEnum.Companion.convert, and in-app purchase
        // id. A null or empty list sends only the open flag.
        User.UpdateUserPaySettingReq.Builder builder = User.UpdateUserPaySettingReq.newBuilder ();
        User.SubscribeSetting.Builder subscribeSettingReq = User.SubscribeSetting.newBuilder ();
        subscribeSettingReq.setOpen (open);
        if(payTakeOptions != null && !payTakeOptions.isEmpty()){
            for (PayTakeOption option : payTakeOptions) {
                User.SubscribeOption.Builder subscribeOptionReq = User.SubscribeOption.newBuilder ();
                subscribeOptionReq.setEnable (option.getEnable ());
                subscribeOptionReq.setAmount(option.getAmount());
                AppPurchases.CurrencyInfo.Builder currencyInfo = AppPurchases.CurrencyInfo.newBuilder ();
                // Each option must carry a non-null CurrencyModel, since its four fields are read
                // directly.
                currencyInfo.setId (option.getCurrencyModel().getId ());
                currencyInfo.setCode (option.getCurrencyModel().getCode ());
                currencyInfo.setSymbol (option.getCurrencyModel().getSymbol ());
                currencyInfo.setDesc (option.getCurrencyModel().getDesc ());
                subscribeOptionReq.setCurrencyInfo (currencyInfo.build ());
                subscribeOptionReq.setDuration (DataUnitEnum.Companion.convert(option.getUnitEnum()));
                subscribeOptionReq.setInAppPurchasesId(option.getInAppPurchasesId());
                subscribeSettingReq.addSubscribeOption(subscribeOptionReq.build ());
            }
        }
        builder.setSubscribeSetting(subscribeSettingReq.build ());
        builder.setHeader(getHeader());
        IMClient.sendTask ("/user/updateUserPaySetting", null, builder, callback);
    }

    @Override
    public void updateUserPaySetting(CurrencyModel currencyModel, BaseCallback<User.UpdateUserPaySettingRsp> callback) {
        // This overload sets only the currency record and the header, on the same path, and leaves
        // the subscription setting unset.
        User.UpdateUserPaySettingReq.Builder builder = User.UpdateUserPaySettingReq.newBuilder ();
        AppPurchases.CurrencyInfo.Builder currencyInfo = AppPurchases.CurrencyInfo.newBuilder();
        currencyInfo.setId(currencyModel.getId());
        currencyInfo.setCode(currencyModel.getCode());
        currencyInfo.setSymbol(currencyModel.getSymbol());
        currencyInfo.setDesc(currencyModel.getDesc());
        builder.setCurrencyInfo(currencyInfo.build());
        builder.setHeader(getHeader());
        IMClient.sendTask ("/user/updateUserPaySetting", null, builder, callback);
    }

    @Override
    public void getIdentityKey(String identifier, SafeCodeListener listener) {
        // Turns the server's identity keys into a displayable safety code instead of returning the
        // raw reply. The reply holds one key list for the current user and one for the peer. Both
        // lists are parsed. The listener then receives either the first 60 characters of the
        // fingerprint text or a failure with an empty message.
        User.GetIdentityKeyReq.Builder builder = User.GetIdentityKeyReq.newBuilder();
        builder.setIdentifier(identifier);
        IMClient.sendTask("/user/getIdentityKey", null, builder, new BaseCallback<User.GetIdentityKeyRsp>() {
            @Override
            public void onFaild(String msg) {
                if (listener != null) {
                    listener.onFaild(msg);
                }
            }

            @Override
            public void onSucc(User.GetIdentityKeyRsp data) {
                //取对方和我方的所有设备
                User.IdentityKey selfIdentityKey = data.getSelf();
                User.IdentityKey userIdentityKey = data.getOther();
                //安全码的生成规则都在这个类里
                NumericFingerprintGenerator numericFingerprintGenerator = new NumericFingerprintGenerator(1400);
                List<IdentityKey> selfKeyList = new ArrayList<>();
                List<IdentityKey> userKeyList = new ArrayList<>();
                // 遍历转二进制工具类对象
                for (String keyStr : selfIdentityKey.getIdentityKeyList()) {
                    try {
                        // Each key arrives as hex text, is decoded to bytes, and is read starting
                        // at offset 0.
                        IdentityKey identityKey = new IdentityKey(PBUtil.getInstance().hexStringToByteArray(keyStr), 0);
                        selfKeyList.add(identityKey);
                    } catch (InvalidKeyException err) {
                        // A single unparsable key empties that whole side and stops the loop. A
                        // side with keys A, bad, C therefore yields an empty list, not [A, C], and
                        // no code is produced.
                        selfKeyList.clear();
                        break;
                    }
                }
                for (String keyStr : userIdentityKey.getIdentityKeyList()) {
                    try {
                        IdentityKey identityKey1 = new IdentityKey(PBUtil.getInstance().hexStringToByteArray(keyStr), 0);
                        userKeyList.add(identityKey1);
                    } catch (InvalidKeyException err) {
                        userKeyList.clear();
                        break;
                    }
                }
                //获取认证码
                if (selfKeyList.size() != 0 && userKeyList.size() != 0) {
                    // Identifiers become bytes in the platform default charset. The display text
                    // must hold at least 60 characters, or substring throws
                    // StringIndexOutOfBoundsException inside this callback.
                    String safeText = numericFingerprintGenerator.createFor(0, selfIdentityKey.getIdentifier().getBytes(),
                                    selfKeyList, userIdentityKey.getIdentifier().getBytes(), userKeyList).
                            getDisplayableFingerprint().getDisplayText().substring(0, 60);
                    if (listener != null) {
                        listener.onSucc(safeText);
                    }
                } else {
                    if (listener != null) {
                        listener.onFaild("");
                    }
                }
            }
        });
    }

    /***
     * 验证安全码
     * @param verifyCodeInfo
     * @param verifyIdentityKeyRspBaseCallback
     */
    @Override
    public void verifyCode(VerifyCodeInfo verifyCodeInfo, BaseCallback<User.VerifyIdentityKeyRsp> verifyIdentityKeyRspBaseCallback) {
        // Sends whether the peer's identity key is marked verified. On success the caller hears
        // first; VerifyCodeModel then stores the same VerifyCodeInfo. Once that store emits,
        // VTUIHelper notifies observers with false as its second argument. A storage error goes to
        // the empty handler and is dropped.
        User.VerifyIdentityKeyReq.Builder identityKeyBuilder = User.VerifyIdentityKeyReq.newBuilder();
        identityKeyBuilder.setIdentifier(verifyCodeInfo.getIdentifier()).setVerify(verifyCodeInfo.isVerify());
        IMClient.sendTask("/user/verifyIdentityKey", null, identityKeyBuilder, new BaseCallback<User.VerifyIdentityKeyRsp>() {
            @Override
            public void onFaild(String msg) {
                if (verifyIdentityKeyRspBaseCallback != null) {
                    verifyIdentityKeyRspBaseCallback.onFaild(msg);
                }
            }

            @Override
            public void onSucc(User.VerifyIdentityKeyRsp data) {
                if (verifyIdentityKeyRspBaseCallback != null) {
                    verifyIdentityKeyRspBaseCallback.onSucc(data);
                }
                AbsModel.getInstance(VerifyCodeModel.class).updateVerifyCodeInfo(verifyCodeInfo).subscribe(b -> {
                    VTUIHelper.getInstance().notifyVerifyMessageToObserver(verifyCodeInfo,false);
                },e -> {
                });
            }
        });
    }

    @Override
    public void addContact(String identifier, int type, BaseCallback<Common.Rsp> baseCallback) {
        Contact.ContactApplyReq.Builder builder = Contact.ContactApplyReq.newBuilder();
        builder.setIdentifier(identifier);
        // type must be a number defined in Contact.ContactApplyType; valueOf maps it to the enum
        // constant.
        builder.setType(Contact.ContactApplyType.valueOf(type));
        IMClient.sendTask("/contact/apply", null, builder, baseCallback);
    }

    @Override
    public void agreeForContact(long id, Contact.ContactApplyOperateType type, BaseCallback<Contact.ContactApplyOperateRsp> baseCallback) {
        // Sends the apply record id together with the operation type chosen by the caller.
        Contact.ContactApplyOperateReq.Builder builder = Contact.ContactApplyOperateReq.newBuilder();
        builder.setContactApplyId(id);
        builder.setType(type);
        IMClient.sendTask("/contact/contactApplyOperate", null, builder, baseCallback);
    }

    @Override
    public void getContactInfo(String identifier, final BaseCallback<ContactEntity> baseCallback) {
        // Converts the raw detail reply into a ContactEntity for the caller.
        BaseCallback<Contact.GetDetailRsp> callback = new BaseCallback<Contact.GetDetailRsp>() {
            @Override
            public void onFaild(String msg) {
                if (baseCallback != null) {
                    baseCallback.onFaild(msg);
                }
            }
            @Override
            public void onSucc(Contact.GetDetailRsp data) {
                // Observers are notified through VTUIHelper before the caller's callback, and even
                // when the caller passed no callback, so other screens also receive the fresh
                // detail.
                VTUIHelper.getInstance().notifContactChange(data);
                if (baseCallback != null) {
                    baseCallback.onSucc(new ContactEntity(data));
                }
            }
        };
        Contact.GetDetailReq.Builder builder = Contact.GetDetailReq.newBuilder();
        builder.setIdentifier(identifier);
        IMClient.sendTask("/contact/getDetail", null, builder, callback);
    }

    @Override
    public void getPhoneContact(List<String> phones, int topOrganizationId, BaseCallback<Contact.PhoneContactRsp> baseCallback) {
        Contact.PhoneContactReq.Builder builder = Contact.PhoneContactReq.newBuilder();
        // Phones are sent in the given order. topOrganizationId is set only when positive, so 0 or
        // a negative value omits it.
        builder.addAllPhone(phones);
        if (topOrganizationId > 0) {
            builder.setTopOrganizationId(topOrganizationId);
        }
        IMClient.sendTask("/contact/getPhoneContact", null, builder, baseCallback);
    }

    @Override
    public void distributePreKey(List<String> userIdts, boolean isAll, BaseCallback<User.DistributePreKeyRsp> callback) {
        User.DistributePreKeyReq.Builder builder = User.DistributePreKeyReq.newBuilder();
        // isAll goes into the refresh flag, and the identifiers are appended as given.
        builder.setRefresh(isAll);
        builder.addAllIdentifier(userIdts);
        IMClient.sendTask("/user/distributePreKey", null, builder, callback);

    }

    @Override
    public void setContactsLimit(String identifier, Contact.ContactLimit limitType, boolean result, BaseCallback<Contact.SetContactLimitRsp> callback) {
        Contact.SetContactLimitReq.Builder builder = Contact.SetContactLimitReq.newBuilder();
        // The current user's identifier is the owner and the given identifier is the contact.
        // limitType and result select which limit is turned on or off.
        builder.setIdentifier(VtUserCache.getInstance().getIdentifier());
        builder.setContactIdentifier(identifier);
        builder.setLimitType(limitType);
        builder.setResult(result);
        IMClient.sendTask("/contact/setContactLimit", null, builder, callback);
    }

    @Override
    public void getContactsLimit(Contact.ContactLimit limitType, int page, int size, BaseCallback<Contact.GetContactLimitListRsp> callback) {
        Contact.GetContactLimitListReq.Builder builder = Contact.GetContactLimitListReq.newBuilder();
        // Pages through the current user's contacts under one limit type; page and size pass
        // through unchanged.
        builder.setIdentifier(VtUserCache.getInstance().getIdentifier());
        builder.setLimitType(limitType);
        builder.setPage(page);
        builder.setSize(size);
        IMClient.sendTask("/contact/getContactLimitList", null, builder, callback);
    }

    @Override
    public void feedbackReq(String conact, List<String> pic, BaseCallback<User.FeedbackRsp> callback) {
        // The content and every picture entry are sent as given; the text parameter is named
        // conact.
        User.FeedbackReq.Builder builder = User.FeedbackReq.newBuilder();
        builder.setContent(conact).addAllPicture(pic);
        IMClient.sendTask("/user/feedback", null, builder, callback);
    }

    /**
     * The VPass status and info queries each send only the common header.
     */
    public void getVPassStatus(BaseCallback<User.GetVPassStatusRsp> callback){
        User.GetVPassStatusReq.Builder builder = User.GetVPassStatusReq.newBuilder();
        builder.setHeader(getHeader());
        IMClient.sendTask("/user/getVpassSatus", null, builder, callback);
    }

    public void getVPassInfo(BaseCallback<User.GetVPassInfoRsp> callback){
        User.GetVPassInfoReq.Builder builder = User.GetVPassInfoReq.newBuilder();
        builder.setHeader(getHeader());
        IMClient.sendTask("/user/getVpassInfo", null, builder, callback);
    }

    /**
     * Binding and unBindWallet share the "/user/bindWallet" path and request type. Only the add
     * flag differs: true here, false there.
     */
    public void phoneUserBindWallet(String address, BaseCallback<User.SetWalletAddressRsp> callBack){
        User.SetWalletAddressReq.Builder builder = User.SetWalletAddressReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setAdd(true);
        builder.setAddress(address);
        IMClient.sendTask("/user/bindWallet", null, builder, callBack);
    }

    public void unBindWallet(String address, BaseCallback<User.SetWalletAddressRsp> callBack){
        User.SetWalletAddressReq.Builder builder = User.SetWalletAddressReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setAdd(false);
        builder.setAddress(address);
        IMClient.sendTask("/user/bindWallet", null, builder, callBack);
    }

    public void mintVPass(String address,BaseCallback<User.MintRsp> callback){
        User.MintReq.Builder builder = User.MintReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setWalletAddr(address);
        IMClient.sendTask("/user/mintvpass", null, builder, callback);
    }

    public void getSystemConfig(BaseCallback<User.GetSystemConfigRsp> callback){
        User.GetSystemConfigReq.Builder builder = User.GetSystemConfigReq.newBuilder();
        IMClient.sendTask("/user/getSystemConfig", null, builder, callback);
    }
    /****
     * 获取 推流服务器 地址
     */
    public void getIceServerList(String empty, BaseCallback<User.IceServerListRsp> callback) {
        // empty is forwarded as the request's sole field.
        User.IceServerListReq.Builder builder = User.IceServerListReq.newBuilder();
        builder.setEmpty(empty);
        IMClient.sendTask("/user/iceServerList", null, builder, callback);
    }

    /***
     * 设置屏幕截屏
     * @param deviceId 设备id
     * @param receiverIdt  用户ID
     * @param conversationId  会话ID
     * @param conversationType  会话类型
     * @param callBrcak 回调
     */
    public void setScreenShot(long deviceId, String receiverIdt, String conversationId, int conversationType, BaseCallback<Common.Rsp> callBrcak){
        // Sent on the long link as command SCREEN_SHOT_MESSAGE. The given device id and
        // receiverIdt go into the self field. conversationType is sent as the raw enum number
        // alongside the conversation id.
        ChatMessage.ScreenShotMessageReq.Builder builder = ChatMessage.ScreenShotMessageReq.newBuilder();
        ChatMessage.Identifier.Builder identifier = ChatMessage.Identifier.newBuilder();
        identifier.setDeviceId(deviceId);
        identifier.setIdentifier(receiverIdt);
        builder.setSelf(identifier);

        ChatMessage.Conversation.Builder conversation = ChatMessage.Conversation.newBuilder();
        conversation.setConversationId(conversationId);
        conversation.setConversationTypeValue(conversationType);
        builder.setConversation(conversation);
        IMClient.sendTask(null, Cmd.Id.SCREEN_SHOT_MESSAGE,builder,callBrcak);
    }
    /****
     * 更新时间戳
     */
    public void updateTinestampFromPin(String userIdt, long deviceId, String notify, BaseCallback<ChatMessage.PingRsp> callBrcak){
        // Sends a PING command on the long link carrying userIdt and deviceId.
        ChatMessage.PingReq.Builder builder = ChatMessage.PingReq.newBuilder();
        builder.setIdentifier(userIdt);
        builder.setDeviceId(deviceId);
        IMClient.sendTask(null, Cmd.Id.PING,builder,callBrcak);
    }


    @Override
    public void randomUserName(BaseCallback<User.GetRandomNicknameRsp> callBrcak) {
        User.GetRandomNicknameReq.Builder builder = User.GetRandomNicknameReq.newBuilder();
        // The nickname language comes from getLanguageType: traditional Chinese, simplified
        // Chinese or English, depending on the chosen locale.
        builder.setType(getLanguageType());
        IMClient.sendTask("/user/randomName", null, builder, callBrcak);
    }

    @Override
    public void randomUserAvatar(BaseCallback<User.GetPreparedAvatarRsp> callBrcak) {
        User.GetPreparedAvatarReq.Builder builder = User.GetPreparedAvatarReq.newBuilder();
        // Always asks for a fixed count of 7 prepared avatars.
        builder.setCount(7);
        IMClient.sendTask("/user/preparedAvatar", null, builder, callBrcak);
    }

    public void getBlockAuth(String identifier, BaseCallback<User.BlockAuthInfoRsp> callBack) {
        // Sends the target identifier together with the common header.
        User.BlockAuthInfoReq.Builder builder = User.BlockAuthInfoReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setIdentifier(identifier);
        IMClient.sendTask("/user/blockAuth", null, builder, callBack);
    }

    @Override
    public void getContactList(long timeStash, BaseCallback<Contact.ContactListRsp> baseCallback) {
        Contact.ContactListReq.Builder builder = Contact.ContactListReq.newBuilder();
        // timeStash is sent as the last-update timestamp. applyContactList and getBlackList do the
        // same for their own lists.
        builder.setLastUpdateTimestamp(timeStash);
        IMClient.sendTask("/contact/contactList", null, builder, baseCallback);
    }

    @Override
    public void applyContactList(long timeStash, BaseCallback<Contact.ContactApplyListRsp> baseCallback) {
        Contact.ContactApplyListReq.Builder builder = Contact.ContactApplyListReq.newBuilder();
        builder.setLastUpdateTimestamp(timeStash);
        IMClient.sendTask("/contact/contactApplyList", null, builder, baseCallback);
    }

    @Override
    public void deleteContact(String identifier, BaseCallback<Contact.ContactDeleteRsp> baseCallback) {
        Contact.ContactDeleteReq.Builder builder = Contact.ContactDeleteReq.newBuilder();
        builder.setIdentifier(identifier);
        IMClient.sendTask("/contact/delete", null, builder, baseCallback);
    }

    @Override
    public void setRemark(String identifier, String nick, BaseCallback<Contact.SetRemarkRsp> baseCallback) {
        // The nick parameter goes into the remark field for the given identifier.
        Contact.SetRemarkReq.Builder builder = Contact.SetRemarkReq.newBuilder();
        builder.setIdentifier(identifier);
        builder.setRemark(nick);
        IMClient.sendTask("/contact/setRemark", null, builder, baseCallback);
    }


    /**
     * 拉黑
     */
    @Override
    public void addToBlackListReq(String identifier, boolean black, BaseCallback<Contact.AddToBlackListRsp> baseCallback) {
        Contact.AddToBlackListReq.Builder builder = Contact.AddToBlackListReq.newBuilder();
        builder.setIdentifier(identifier);
        // A single request type carries both true and false in setBlack, chosen by black.
        builder.setSetBlack(black);
        IMClient.sendTask("/contact/addToBlackList", null, builder, baseCallback);
    }

    /**
     * 黑名单列表
     */
    @Override
    public void getBlackList(long timeStash, BaseCallback<Contact.BlacklistRsp> baseCallback) {
        Contact.BlacklistReq.Builder builder = Contact.BlacklistReq.newBuilder();
        builder.setLastUpdateTimestamp(timeStash);
        IMClient.sendTask("/contact/blacklist", null, builder, baseCallback);
    }

    /**
     * 搜索联系人
     */
    @Override
    public void searchContacts(String search, BaseCallback<Contact.SearchContactRsp> baseCallback) {
        Contact.SearchContactReq.Builder builder = Contact.SearchContactReq.newBuilder();
        // The search text is sent unchanged as the keyword.
        builder.setKeyword(search);
        IMClient.sendTask("/contact/search", null, builder, baseCallback);

    }

    public void tipOffReq(String conversationId, String tipIdt, String cardId, String type, String content, List<String> pic, BaseCallback<User.TipOffRsp> baseCallback) {
        // Each text field is sent only when it is neither null nor empty. cardId goes into spaceId
        // and tipIdt into identifier. The picture list is always appended and type is always set,
        // even when empty.
        User.TipOffReq.Builder builder = User.TipOffReq.newBuilder();
        if (!TextUtils.isEmpty(content))
            builder.setContent(content);
        if (!TextUtils.isEmpty(conversationId))
            builder.setConversationId(conversationId);
        if (!TextUtils.isEmpty(tipIdt))
            builder.setIdentifier(tipIdt);
        if (!TextUtils.isEmpty(cardId))
            builder.setSpaceId(cardId);
        builder.addAllPicture(pic);
        builder.setType(type);
        IMClient.sendTask("/user/tipOff", null, builder, baseCallback);
    }

}

/*
 * Static helpers shared across the chat client: display strings for conversations, messages,
 * names, counts and currency; ffmpeg command building and execution for media compression;
 * launching other apps, the Play Store, web pages and APK installs; channel and link lookup from
 * manifest metadata and a bundled properties asset; and session teardown on logout or token
 * expiry. Two pieces of state are shared: a main-looper Handler created on first use, and one Gson
 * behind every JSON helper. Keyword highlighting pairs setFontHeight with a private search that
 * lets matches span U+2006 characters. Logout releases each session component before
 * re-initialising the connection layer.
 */
package com.im.vt.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.util.ActivityUtil;
import com.common.util.GsonUtil;
import com.common.util.TimeManager;
import com.common.util.UIHandler;
import com.common.util.log.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.im.vt.R;
import com.im.vt.app.ActivityUtils;
import com.im.vt.app.App;
import com.im.vt.crypt.SignalHelper;
import com.im.vt.db.ConversationRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.handle.StatisticHandler;
import com.im.vt.interfaces.FfmpegCompressListener;
import com.im.vt.media.utils.VideoDraftUtils;
import com.im.vt.model.entity.AppletItem;
import com.im.vt.model.entity.BanAccountMsg;
import com.im.vt.model.entity.BanTypeEnum;
import com.im.vt.model.entity.CallEndMessage;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.FriendMomentInfo;
import com.im.vt.model.entity.JobAssistantMsg;
import com.im.vt.model.entity.RobotMsg;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.model.helper.VTHelper;
import com.im.vt.model.helper.WCHelper;
import com.im.vt.network.IMClient;
import com.im.vt.network.MarsHelper;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.chat.attachment.BlogAttachment;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.login.LoginActivity;
import com.im.vt.ui.meeting.helper.MeetingHelper;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.ui.splash.StartActivity;
import com.im.vt.ui.view.WaterMarkBg;
import com.im.vt.webrtc.service.WebRtcCallService;
import com.garmedor.multiLanguage.SPLanguageUtil;
import com.vt.common.proto.Call;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {
    /**
     * Main-looper Handler shared by doOnMainThread and doOnMainThreadDelay. It is created on the
     * first call to either, so nothing needs a Looper when the class loads.
     */
    private static Handler handler;

    public static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Shows a watermark of the signed-in user's last name followed by the last four phone digits,
     * or restores the main_bg color when isShow is false; a null view is ignored. For lastName
     * "Ann" and phone "13800001234" the text is "Ann1234". A phone of four characters or fewer
     * adds nothing. The cached VTUser is dereferenced directly, so it must be present before this
     * runs.
     */
    public static void addWaterMark(View view, boolean isShow) {
        if (view != null) {
            if (isShow) {
                VTUser vtUser = VtUserCache.getInstance().getVTUser();
                String nickName = AppUtil.getNickName(null, vtUser.getLastName());
                StringBuffer buffer = new StringBuffer();
                String phone = vtUser.getPhone();
                buffer.append(nickName);
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.length() > 4) {
                        String last4 = phone.substring(phone.length() - 4);
                        buffer.append(last4);
                    }
                }
                view.setBackground(new WaterMarkBg(buffer.toString()));
            } else {
                view.setBackgroundColor(view.getResources().getColor(R.color.main_bg));
            }
        }
    }

    /**
     * 计算指定字节数
     */
    public static int byteLength(final String s) {
        try {
            // Counts bytes in GBK, where a Chinese character takes two bytes and ASCII takes one,
            // so "ab中" gives 4. If the charset were unsupported, the method would return 0.
            return s.getBytes("GBK").length;
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 检查是否安装指定应用
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getApplicationInfo throws when the package is unknown, and the catch turns that into
            // false. GET_UNINSTALLED_PACKAGES also accepts packages that were removed but kept
            // their data.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 压缩图片
     * @param outputFile 输出文件
     */
    public static String[] compressImageCmd(String inputFile, String outputFile, int quality) {
        // Builds the ffmpeg arguments "-i input -q:v quality output". quality is passed through
        // unchanged as ffmpeg's quantiser scale, and the result is meant for doCompress.
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(inputFile);
        cmdlist.append("-q:v");
        cmdlist.append(String.valueOf(quality));
        cmdlist.append(outputFile);
        return cmdlist.build();
    }

    /**
     * 压缩视频
     * @param inputFile 压缩文件
     * @param outputFile 输出文件
     */
    public static String[] compressVideoCmd(String inputFile, String outputFile, int width, int height) {
        // Re-encodes with libx264 at CRF 28 and the superfast preset. Frames are shrunk only when
        // they exceed 720x1280 in portrait or 1280x720 in landscape.
        int crf = 28;
        int mWidth = 720;

        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(inputFile);
        cmdlist.append("-vcodec");
        cmdlist.append("libx264");
        cmdlist.append("-crf");
        cmdlist.append(String.valueOf(crf));
        // The test is true when the frame fits either orientation's limit. Scaling therefore
        // happens only when (width > 720 and height > 1280) or (width > 1280 and height > 720), so
        // a 1080x1080 square keeps its size.
        if ((width <= mWidth || height <= 1280) && (width <= 1280 || height <= mWidth)) {
            // 不需要压缩
        } else {
            //按比例缩放
            double ratio = width / (height * 1.0);
            int newWidth = 0;
            int newHeight = 0;

            // Portrait input fixes the width at 720; landscape or square input fixes the height at
            // 720. For 760x1300, ratio is about 0.5846, newWidth is 720 and newHeight is
            // (int)1231.58 = 1231.
            boolean widthBeForScale = height > width;
            if (widthBeForScale) {
                newWidth = mWidth;
                newHeight = (int) (newWidth / ratio);
            } else {
                newHeight = mWidth;
                newWidth = (int) (newHeight * ratio);
            }

            // Odd sizes are bumped up by one, so 1231 becomes 1232 and the argument is "-s:v
            // 720x1232". libx264 with 4:2:0 chroma needs even dimensions.
            if (newWidth % 2 != 0) {
                ++newWidth;
            }
            if (newHeight % 2 != 0) {
                ++newHeight;
            }

            //处理尺寸
            cmdlist.append("-s:v");
            cmdlist.append(newWidth + "x" + newHeight);
        }
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        cmdlist.append(outputFile);
        return cmdlist.build();
    }

    /**
     * 执行压缩
     */
    public static void doCompress(String[] commands, FfmpegCompressListener listener) {
        // Runs the command through the shared RxFFmpeg instance and maps its outcomes to the
        // listener. Finish becomes onSuccess, while both an error and a cancel become onFailed, so
        // the listener cannot tell them apart. Progress updates are dropped, and listener is
        // called without a null check.
        RxFFmpegInvoke.getInstance().runCommand(commands, new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {
                listener.onSuccess();
            }

            @Override
            public void onError(String error) {
                LogUtil.e("AppUtil", "压缩失败_" + error);
                listener.onFailed();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                //Ignore
            }

            @Override
            public void onCancel() {
                listener.onFailed();
            }
        });
    }


    /**
     * 主线程运行代码
     */
    public static void doOnMainThread(Runnable runnable) {
        // Always enqueues at the end of the main-thread queue, even when called on the main
        // thread, so the runnable never runs inline.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    /**
     * The delay is in milliseconds and is measured by postDelayed against uptime, so time the
     * device spends in deep sleep does not count toward it.
     */
    public static void doOnMainThreadDelay(Runnable runnable, long delay) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(runnable, delay);
    }

    /**
     * 退出应用
     */
    public static void exitApp(Context context) {
        ActivityUtils.getInstance().finishAllActivity();
    }

    /**
     * 通过Gson解析json
     */
    public static <T> T fromJson(String json, Class<T> typeOfT) throws JsonSyntaxException {
        // Throws JsonSyntaxException for malformed input. Following Gson's rules, null or empty
        // json yields null.
        return gson.fromJson(json, typeOfT);
    }

    /**
     * Type overload for generic targets, such as a List of entities built with a TypeToken, which
     * a Class cannot express.
     */
    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        return gson.fromJson(json, typeOfT);
    }

    /**
     * 从清单元数据获取渠道
     */
    public static String getAppChannel() {
        // "BelvoRa" is kept when the package manager, the metadata or the lookup is unavailable.
        String channel = "BelvoRa";
        try {
            Context ctx = App.getContext();
            PackageManager pm = ctx.getPackageManager();
            if (pm == null)
                return channel;
            // GET_META_DATA is required here; without it metaData is null and the default would
            // always be kept.
            ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                // Metadata is read as an Object and passed through String.valueOf because a purely
                // numeric manifest value is stored as a number, not a String. An empty value keeps
                // the default.
                Object raw = appInfo.metaData.get("UMENG_CHANNEL");
                String value = raw == null ? null : String.valueOf(raw);
                if (!TextUtils.isEmpty(value)) {
                    channel = value;
                }
            }
        } catch (Exception e) {
            // Any failure, including an unknown package name, is logged and the default is
            // returned.
            LogUtil.e(e);
        }
        return channel;
    }

    /**
     * Loads assets/appconfig.properties anew on each call, and try-with-resources closes the
     * stream. A missing or unreadable asset leaves the Properties empty, so every getProperty
     * lookup by callers returns null.
     */
    private static Properties getAppConfigProperties(Context context) {
        Properties props = new Properties();
        try {
            AssetManager am = context.getAssets();
            try (InputStream is = am.open("appconfig.properties")) {
                //加载输入流
                props.load(is);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return props;
    }

    public static String getAppPackageName() {
        // Reads the package name from the application object, so App.mApp must be set before this
        // is called.
        return App.mApp.getApplicationInfo().packageName;
    }

    /**
     * 获取名称
     *
     * @param notes    备注名
     * @param NickName 昵称
     * @param userName 用户名
     */
    public static String getChatMessageNickName(String notes, String NickName, String userName, boolean isRealName) {
        // A real-name request always returns userName. Otherwise the result is the first non-empty
        // of notes, NickName, then userName, so notes "" with NickName "Bo" gives "Bo".
        if (isRealName) {
            return userName;
        }
        if (!TextUtils.isEmpty(notes)) {
            return notes;
        }
        if (!TextUtils.isEmpty(NickName)) {
            return NickName;
        }
        return userName;
    }

    /**
     * 获取聊天显示名称
     */
    public static String getChatName(ConversationRealm data) {
        String name = "";
        // Type value 2 prefers remark, then name, then lastName; every other type prefers remark,
        // then lastName, then name. With an empty remark, name "N" and lastName "L", type 2 gives
        // "N" and other types give "L".
        if (data.getTypeValue() == 2) {
            if (TextUtils.isEmpty(data.getRemark())) {
                name = TextUtils.isEmpty(data.getName()) ? data.getLastName() : data.getName();
            } else {
                name = data.getRemark();
            }
        } else {
            if (!TextUtils.isEmpty(data.getRemark())) {
                name = data.getRemark();
            } else {
                name = data.getLastName();
            }
            if (TextUtils.isEmpty(name)) {
                name = data.getName();
            }

        }
        return name;
    }

    public static String getCommunityRules(Context context) {
        // Returns null when either the key or the asset is missing.
        return getAppConfigProperties(context).getProperty("COMMUNITY_RULES");
    }

    /**
     * 未读数处理
     */
    public static String getCount(int unReadCount) {
        String mCount;
        // Counts 0 to 99 are shown as is, 100 to 999 as "99+", and anything above 999 as "...".
        // Negative counts pass through as their decimal text, such as "-1".
        if (unReadCount > 999) {
            mCount = "...";
        } else if (unReadCount > 99) {
            mCount = "99+";
        } else {
            mCount = String.valueOf(unReadCount);
        }
        return mCount;
    }

    /**
     * 获取货币符号
     */
    public static String getCurrencySymbol(String iso4217) {
        // Matching is case-sensitive on the exact code, so "usd" or any unlisted code falls to the
        // default. Null also gives the full-width yen sign ￥.
        if (iso4217 == null) {
            return "￥";
        }
        switch (iso4217) {
            case "AUD":
            case "CAD":
            case "HKD":
            case "NZD":
            case "USD":
                return "$";
            case "CHF":
                return "Fr";
            case "EUR":
                return "€";
            case "GBP":
                return "£";
            default:
                return "￥";
        }
    }

    public static int getLanguageType(Context context) {
        // A stored selection other than 0 is returned unchanged; 0 means follow the system. The
        // locale from Resources.getSystem() maps zh with country CN to 1, any other zh to 2, and
        // every other language to 3, so zh_TW gives 2 and en_US gives 3. getPrivacyPolicy and
        // getUserAgreement turn these values into CN, TW or EN keys.
        int language = SPLanguageUtil.getInstance(context).getSelectLanguage();
        if (language == 0) {
            Locale locale = Resources.getSystem().getConfiguration().locale;
            LogUtil.d("AppUtil", "language:" + locale.getLanguage() +
                    "   country:" + locale.getCountry());
            if (locale.getLanguage().equalsIgnoreCase("zh")) { //中文
                if (locale.getCountry().equalsIgnoreCase("cn")) {//大陆
                    language = 1;
                } else {
                    language = 2;
                }
            } else {
                language = 3;
            }
        }
        return language;
    }

    /**
     * 不同消息类型显示不同文字
     */
    public static String getLastMessage(IMMessage base) {
        String mString = "";
        if (base != null) {
            // Recall state is checked before type, so a message being withdrawn shows the recall
            // text whatever its type. A null message yields "".
            if (base.getMsgStatus() == MsgStatus.withdrawing) {
                mString = MessageHelper.getInstance().getWithdrawingMessageInfo(App.getContext(), base);
            } else if (base.getMsgType() == MsgType.image) {
                mString = App.getContext().getString(R.string.msg_type_image);
            } else if (base.getMsgType() == MsgType.audio) {
                mString = App.getContext().getString(R.string.msg_type_audio);
            } else if (base.getMsgType() == MsgType.video) {
                mString = App.getContext().getString(R.string.msg_type_video);
            } else if (base.getMsgType() == MsgType.location) {
                mString = App.getContext().getString(R.string.msg_type_location);
            } else if (base.getMsgType() == MsgType.file) {
                mString = App.getContext().getString(R.string.msg_type_file);
            } else if (base.getMsgType() == MsgType.redpaper) {
                mString = App.getContext().getString(R.string.msg_type_redpaper);
            } else if (base.getMsgType() == MsgType.transeraccount) {
                mString = App.getContext().getString(R.string.msg_type_transeraccount);
            } else if (base.getMsgType() == MsgType.emoticon) {
                mString = App.getContext().getString(R.string.msg_type_emoticon);
            } else if (base.getMsgType() == MsgType.avchat) {
                // Call messages carry a JSON CallEndMessage. A type equal to CALL_VIDEO's name
                // picks the video label, and anything else picks the voice label.
                CallEndMessage callEndMessage = fromJson(base.getContent(), CallEndMessage.class);
                if (callEndMessage.getType().equals(Call.CallType.CALL_VIDEO.name())) {
                    mString = App.getContext().getString(R.string.msg_type_callvideo);
                } else {
                    mString = App.getContext().getString(R.string.msg_type_call);
                }
            } else if (base.getMsgType() == MsgType.card) {
                mString = App.getContext().getString(R.string.msg_type_card);
            } else if (base.getMsgType() == MsgType.applet) {
                // The applet label is followed directly by the applet's name, with no separator.
                AppletItem applet = GsonUtil.toBean(base.getContent(), AppletItem.class);
                mString = App.getContext().getString(R.string.msg_type_applet) + applet.name;
            } else if (base.getMsgType() == MsgType.roomInvite) {
                mString = App.getContext().getString(R.string.msg_type_room);
            } else if (base.getMsgType() == MsgType.note) {
                mString = App.getContext().getString(R.string.str_memo_forward);
            } else if (base.getMsgType() == MsgType.tip
                    && base.getContent().equals(MessageBuilder.preDeviceChange)) {
                // Only the device-change tip gets a localized label. Any other tip falls through
                // to the final branch and shows its raw content.
                mString = App.getContext().getString(R.string.tip_device_change_chat);
            } else if (base.getMsgType() == MsgType.robot) {
                RobotMsg str = base.getRobotMsg();
                mString = ConvsersationUtil.getChatContent(str);
            } else if (base.getMsgType() == MsgType.undecrypt) {
                mString = App.getContext().getString(R.string.msg_undecypt);
            } else if (base.getMsgType() == MsgType.blog) {
                // Blog shares are labelled video or image from the attachment, and then the
                // author's last name is appended, giving the image label plus "Ann".
                BlogAttachment blog = fromJson(base.getContent(), BlogAttachment.class);
                StringBuffer buffer = new StringBuffer();
                if (blog.isVideo()) {
                    buffer.append(App.getContext().getString(R.string.msg_type_video));
                } else {
                    buffer.append(App.getContext().getString(R.string.msg_type_image));
                }
                String name = AppUtil.getNickName("", blog.getBlogLastName());
                buffer.append(name);
                mString = buffer.toString();
            } else if (base.getMsgType() == MsgType.jobPositionMsg) {
                // Job messages show the space name only in the job-assistant conversation;
                // elsewhere a generic job label is used.
                if (ConvsersationUtil.isJobAssistant(base.getConversationId())) {
                    JobAssistantMsg assistantMsg = base.getJobAssistantMsg();
                    mString = App.getContext().getString(R.string.str_new_job_tip, assistantMsg.getSpace().getName());
                } else {
                    mString = App.getContext().getString(R.string.msg_type_job);
                }
            } else if (base.getMsgType() == MsgType.banAccount) {
                if (ConvsersationUtil.isSystemNotice(base.getConversationId())) {
                    BanAccountMsg banAccountMsg = base.getBanAccountMsg();
                    if (banAccountMsg != null) {
                        // Type 0 maps BanTypeEnum names to localized strings and shows an
                        // unrecognised name as it is. Any other type shows the message's own
                        // words. Outside the system-notice conversation, or without a parsed ban
                        // message, the generic system label is used.
                        if (banAccountMsg.getType() == 0) {
                            String banType = banAccountMsg.getContent().getBanType();
                            if (banType.equals(BanTypeEnum.BANK_TYPE_LIMITED_TIME.name())) {
                                mString = App.getContext().getString(R.string.str_ban_limit_time);
                            } else if (banType.equals(BanTypeEnum.BANK_STATUS_FOREVER.name())) {
                                mString = App.getContext().getString(R.string.str_ban_forever);
                            } else if (banType.equals(BanTypeEnum.PROHIBIT_PUBLISHING.name())) {
                                mString = App.getContext().getString(R.string.str_ban_publish);
                            } else {
                                mString = banType;
                            }
                        } else {
                            mString = banAccountMsg.getContent().getWords();
                        }
                    }else {
                        mString = App.getContext().getString(R.string.de_system_msg);
                    }
                } else {
                    mString = App.getContext().getString(R.string.de_system_msg);
                }
            }else if(base.getMsgType()==MsgType.mergeForward){
                mString = App.getContext().getString(R.string.chat_info);
            } else {
                // Plain text, and any type without a branch above, shows the raw content.
                mString = base.getContent();
            }
        }
        return mString;
    }

    public static String getMetionTips(Context context, FriendMomentInfo friendMomentInfo) {
        // Joins the mentioned contacts' display names with commas, with no trailing comma, and
        // notes whether the signed-in user is among them. If the signed-in user wrote the moment
        // and someone was mentioned, the full list is shown, such as "A,B". Otherwise a mention of
        // the signed-in user shows the "me" string, and no match gives "". Identifiers are
        // compared with equals, so each contact needs a non-null identifier.
        List<ContactEntity> contactEntityList = friendMomentInfo.getAt();
        StringBuffer sb = new StringBuffer();
        boolean isMetion = false;
        for (int i = 0; i < contactEntityList.size(); i++) {
            ContactEntity contactEntity = contactEntityList.get(i);
            if (i < contactEntityList.size() - 1) {
                sb.append(contactEntity.getNameWithRemark()).append(",");
            } else {
                sb.append(contactEntity.getNameWithRemark());
            }
            if (contactEntity.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                isMetion = true;
            }
        }
        if (friendMomentInfo.getContactInfo().getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
            if (!TextUtils.isEmpty(sb.toString())) {//自己发的朋友圈
                return context.getResources().getString(R.string.moment_metion_to, sb.toString());
            }
        }
        if (isMetion) {
            return context.getResources().getString(R.string.moment_metion_to, context.getResources().getString(R.string.me));
        }
        return "";
    }

    public static String getNickName(String remark, String lastName) {
        // Returns remark when it is non-empty, otherwise lastName, which may itself be null or
        // empty.
        return TextUtils.isEmpty(remark) ? lastName : remark;
    }

    public static String getPercentString(float value) {
        // Truncates rather than rounds: 0.456 gives (int)45.6 = 45, so the result is "45%".
        // Locale.US keeps ASCII digits in every locale.
        return String.format(Locale.US, "%d%%", (int) (100 * value));
    }

    public static String getPrivacyPolicy(Context context) {
        String url;
        // Language 2 uses the TW key, 3 uses the EN key, and 1 or any other value uses the CN key.
        // A missing key gives null.
        switch (getLanguageType(context)) {
            case 2:
                url = getAppConfigProperties(context).getProperty("TW_PRIVACY_POLICY");
                break;
            case 3:
                url = getAppConfigProperties(context).getProperty("EN_PRIVACY_POLICY");
                break;
            case 1:
            default:
                url = getAppConfigProperties(context).getProperty("CN_PRIVACY_POLICY");
                break;
        }
        return url;
    }

    /**
     * 获取当前进程名字
     */
    public final static String getProcessName(Context context) {
        String processName = null;
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService
                    (Context.ACTIVITY_SERVICE));
            // Polls the running-process list every 100 ms until an entry's pid equals this
            // process's pid with a non-empty name, then returns that name. There is no retry
            // limit, so the caller blocks until the match appears. An interrupt during the sleep
            // is only printed and the loop continues; any other exception ends the call with null.
            while (true) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == android.os.Process.myPid()) {
                        processName = info.processName;
                        break;
                    }
                }

                if (!TextUtils.isEmpty(processName)) {
                    return processName;
                }
                //take a rest and again
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * 四舍五入取整
     *
     * @param milliseconds 毫秒
     */
    public static long getSecondsByMilliseconds(long milliseconds) {
        // Divides in float and rounds half up to whole seconds: 1500 ms gives 1.5 and then 2, 2500
        // gives 3, and 1499 gives 1. The result passes through intValue, so it is limited to the
        // int range.
        BigDecimal bigDecimal = new BigDecimal(milliseconds / 1000f);

        BigDecimal roundOff = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);

        return roundOff.intValue();

    }

    /**
     * 根据int 类型的gender值获取显示的性别
     */
    public static String getSex(int gender) {
        // 0 maps to the prompt string, 1 to gender1, 2 to gender2, and any other value to
        // str_secret. The initial gender1 value is always overwritten.
        String gen = App.getContext().getString(R.string.gender1);
        if (gender == 0) {
            gen = App.getContext().getString(R.string.str_gender_tip);
        } else if (gender == 1) {
            gen = App.getContext().getString(R.string.gender1);
        } else if (gender == 2) {
            gen = App.getContext().getString(R.string.gender2);
        } else {
            gen = App.getContext().getString(R.string.str_secret);
        }
        return gen;
    }

    public static int getSexValue(String sex) {
        // Inverse of getSex for the two named genders, compared against the current locale's
        // strings. Any other text, including the secret or prompt strings, gives 3, and a null sex
        // throws.
        if (sex.equals(App.getContext().getString(R.string.gender1))) {
            return 1;
        } else if (sex.equals(App.getContext().getString(R.string.gender2))) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * 获取短信国家码
     */
    public static String getSmsCountryCode(String number) {
        // Strips one leading '+' when the number has at least two characters, so "+86" gives "86".
        // A lone "+", null or an empty string is returned unchanged.
        if (!TextUtils.isEmpty(number) && number.length() > 1) {
            if (number.startsWith("+")) {
                return number.subSequence(1, number.length()).toString();
            } else {
                return number;
            }
        }
        return number;
    }

    /**
     * 组装缩略图地址
     */
    public static String getThumbUrl(String path) {
        // Appends a resize query for height 500 with the m_lfit mode. An empty or null path
        // returns "" rather than null.
        StringBuffer thumbUrl = new StringBuffer();
        if (!TextUtils.isEmpty(path)) {
            thumbUrl.append(path);
            thumbUrl.append("?x-oss-process=image/resize,h_500,m_lfit");
        }
        return thumbUrl.toString();
    }

    /**
     * 获取当前时间时分
     */
    public static String getTime() {
        // Formats the server-synchronised time from getTimeForMM, not the device clock, as hour
        // and minute through DateUtil.
        return com.common.util.DateUtil.getHourMin(getTimeForMM());
    }

    /**
     * 获取当前毫秒
     */
    public static long getTimeForMM() {
        // Returns the server time as kept by TimeManager, in milliseconds.
        return TimeManager.getInstance().getServiceTime();
    }

    public static String getUserAgreement(Context context) {
        String url;
        // Mirrors getPrivacyPolicy, using the USER_AGREEMENT keys instead.
        switch (getLanguageType(context)) {
            case 2:
                url = getAppConfigProperties(context).getProperty("TW_USER_AGREEMENT");
                break;
            case 3:
                url = getAppConfigProperties(context).getProperty("EN_USER_AGREEMENT");
                break;
            case 1:
            default:
                url = getAppConfigProperties(context).getProperty("CN_USER_AGREEMENT");
                break;
        }
        return url;
    }

    public static boolean hasGooglePlay(Context context) {
        // com.android.vending is the Play Store package, looked up through checkApkExist.
        boolean has = checkApkExist(context, "com.android.vending");
        return has;
    }

    private static int[] indexOf(String source, String target, int fromIndex) {
        int max = source.length();
        int targetCount = target.length();
        int[] res = new int[2];
        if (fromIndex >= max) {
            res[0] = (targetCount == 0 ? max : -1);
            res[1] = 0;
            return res;
        }
        if (fromIndex < 0) {
            fromIndex = 0;
        }
        if (targetCount == 0) {
            res[0] = 0;
            res[1] = 0;
            return res;
        }
        char first = target.charAt(0);
        int start = fromIndex;
        int end = max - targetCount;
        int nextIndex = 0;
        nextIndex = targetCount;
        while (start <= end) {
            // Look for first character.
            if (source.charAt(start) != first) {
                while (++start <= end && source.charAt(start) != first) ;
            }
            // Found first character, now look at the rest of target
            if (start <= end) {
                int i = start + 1;
                int jj = i + targetCount - 1;
                int k = 1;
                // Reset for each candidate start, so U+2006 characters counted during a failed
                // candidate do not inflate the next candidate's length.
                nextIndex = targetCount;
                for (; i < jj && i < max; i++) {
                    // U+2006 is skipped and counted into the match length
                    if (source.charAt(i) == 8198) {
                        jj++;
                        nextIndex++;
                    } else if (source.charAt(i) != target.charAt(k++)) {
                        break;
                    }
                }
                if (i == jj) {
                    res[0] = start;
                    res[1] = nextIndex;
                    return res;
                }
            }
            start++;
        }
        res[0] = -1;
        return res;
    }

    /**
     * Opens the system installer for the APK URI. NEW_TASK allows a non-Activity context, and from
     * Android N the read grant lets the installer open a content URI.
     */
    public static void installApk(Context context, Uri parse) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(parse, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * From Android O the app needs the install-unknown-apps permission. With it, the APK installs
     * and true is returned. Without it and with isFirst set, false is returned at once and a
     * dialog asks the user; its confirm button requests REQUEST_INSTALL_PACKAGES and, once
     * granted, calls this method again, while a denial does nothing. Without the permission and
     * with isFirst false, no dialog or install happens and true is returned. Below O, installation
     * starts directly.
     */
    public static boolean installApkO(Activity context, Uri parse, boolean isFirst, View.OnClickListener cancelListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.getPackageManager().canRequestPackageInstalls()) {
                installApk(context, parse);
            } else {
                if (isFirst) {
                    DialogManager.showDialog(context, "", context.getString(R.string.install_no_permission), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XXPermissions.with(context).permission("android.permission.REQUEST_INSTALL_PACKAGES").request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                    installApkO(context, parse, isFirst, cancelListener);
                                }

                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean never) {
                                }
                            });
                        }
                    }, cancelListener);
                    return false;
                }
            }
        } else {
            installApk(context, parse);
        }
        return true;
    }

    public static boolean isGoogleChannel() {
        // Exact, case-sensitive comparison with the channel read from manifest metadata, so the
        // default channel never counts as Google.
        return TextUtils.equals(AppUtil.getAppChannel(), "Google");
    }

    /**
     * Ordinary logout: runs the three-argument logOut through UIHandler.run with kickoff false, so
     * the main screen gets the logout action rather than the token-invalid one.
     */
    public static void logOut(Activity activity, boolean jump) {
        UIHandler.run(() -> logOut(activity, jump, false));
    }

    public static void logOutMars() {
        // Tears down the IM client and statistics and turns off push registration. logOut calls
        // this right after MarsHelper.release().
        IMClient.getInstance().onDestroy();
        StatisticHandler.release();
        MarsHelper.getInstance().setCanRegisterPush(false);
    }

    public static String objectToJson(Object src) {
        // Serialises with the shared Gson, so HTML characters stay unescaped, matching what
        // fromJson reads.
        return gson.toJson(src);
    }

    /**
     * 打开其他app
     */
    public static boolean openApp(Context context, String pkgName, String clsName, Uri data) {
        try {
            // Starts an explicit component with the given data. Any failure, such as the target
            // not being installed or not exported, returns false instead of throwing.
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setData(data);
            ComponentName comp = new ComponentName(pkgName, clsName);
            intent.setComponent(comp);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    public static void openGooglePlay(Context context, String appPackageName) {
        // First tries the market: link pinned to the Play Store package. If Play is missing or
        // that start fails, it opens the web page for the same package, and a failure there is
        // silently ignored.
        if (hasGooglePlay(context)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackageName));
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (Exception ignored) {
            }
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static void openWeb(Context context, String url) {
        // No NEW_TASK flag is added, so the context should be an Activity. Uri.parse does not
        // validate the URL, and startActivity throws when no app can handle it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public static String[] returnImageUrlsFromHtml(String html) {
        // Collects the src values of img tags, case-insensitively. Returns null rather than an
        // empty array when none are found.
        List<String> imgUrls = new ArrayList<>();
        // Group 1 is the optional opening quote and group 2 is the URL. The URL cannot contain
        // quotes, line breaks or '>', and it ends at a known image extension or a word boundary.
        String pre_match = "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>";
        Pattern p_image = Pattern.compile(pre_match, Pattern.CASE_INSENSITIVE);
        Matcher m_image = p_image.matcher(html);
        while (m_image.find()) {
            String group = m_image.group(1);
            String src = null;
            // An unquoted src can absorb the following attributes, so only its first
            // whitespace-separated token is kept: for <img src=a.png alt=x>, group 2 is "a.png
            // alt=x" and the result is "a.png". A quoted value stops at the quote, so <img
            // src="b.jpg"> gives "b.jpg".
            if (group == null || group.trim().length() == 0) {
                String presrc = m_image.group(2);
                src = presrc.split("\\s+")[0];
            } else {
                src = m_image.group(2);
            }
            imgUrls.add(src);
        }

        if (imgUrls.size() == 0) {
            LogUtil.e("imageSrcList", "资讯中未匹配到图片链接");
            return null;
        }
        return imgUrls.toArray(new String[imgUrls.size()]);
    }

    /**
     * 高亮显示文本中的关键字
     *
     * @param str      文本
     * @param key      高亮文本
     * @param heightClr 高亮文本颜色
     * @param norClr    普通文本颜色
     */
    public static void setFontHeight(TextView view, String str, String key, int heightClr, int norClr) {
        // Blank text or a blank key skips highlighting and sets the text as is. The key itself is
        // searched untrimmed.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim()) || TextUtils.isEmpty(key) || TextUtils.isEmpty(key.trim())) {
            view.setText(str);
            return;
        }
        SpannableString text = new SpannableString(str);
        // 查找出所有key 值开始和下一个开始的index
        int[] index = indexOf(str, key, 0);
        int nextIndex = 0;
        // Each search starts where the last match ended, so matches never overlap. nextIndex grows
        // by at least the key length on each pass until indexOf reports -1 and the break runs.
        while (nextIndex <= str.length()) {
            // 定位针对keys数组内的key值
            if (index[0] >= nextIndex) {
                // A match at the very start has no preceding gap; index[0] can only be 0 while
                // nextIndex is still 0.
                if (index[0] != 0) {
                    // 非key值文本
                    ForegroundColorSpan color1 = new ForegroundColorSpan(norClr);
                    text.setSpan(color1, nextIndex, index[0], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                //key值文本
                ForegroundColorSpan color = new ForegroundColorSpan(heightClr);
                text.setSpan(color, index[0], index[0] + index[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置当前下标 key值的开始到结尾
                nextIndex = index[0] + index[1];
                //查找下一个key值位置
                index = indexOf(str, key, nextIndex);
            } else if (index[0] == -1) {
                ForegroundColorSpan color1 = new ForegroundColorSpan(norClr);
                text.setSpan(color1, nextIndex, str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
        }
        view.setText(text);
    }

    /**
     * 截取文本，按照中文为两字节截取
     */
    public static String substringCn(String name, int length) {
        // Keeps whole characters while their running GBK byte total stays within length, so a
        // Chinese character counts as two: "ab中文" with length 4 gives "ab中", and with length 3
        // gives "ab". It stops at the first character that would exceed the limit. Null or empty
        // input, or an encoding error, returns "".
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        try {
            StringBuilder news = new StringBuilder();
            int current = 0;
            for (char c : name.toCharArray()) {
                current += String.valueOf(c).getBytes("GBK").length;
                if (current <= length) {
                    news.append(c);
                } else {
                    break;
                }
            }
            return news.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * token失效
     */
    public static void tokenInvalid() {
        // Reacts to an expired token by forcing logout with kickoff set, so the main screen
        // receives the token-invalid action. It does nothing when no activity is current or when
        // the user is already on the start or login screen.
        LogUtil.d("tokenInvalid");
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if (activity == null || activity instanceof StartActivity || activity instanceof LoginActivity)
            return;
        UIHandler.run(() -> logOut(activity, true, true));
    }

    /**
     * Same thresholds as the int overload: 150 gives "99+" and 1000 gives "...".
     */
    public static String getCount(long n) {
        String mCount;
        if (n > 999) {
            mCount = "...";
        } else if (n > 99) {
            mCount = "99+";
        } else {
            mCount = String.valueOf(n);
        }
        return mCount;
    }

    public static String getNickName(String notes, String thirdPartyRealName, String userName) {
        // Whitespace-only notes or real names are skipped, and non-blank ones are returned
        // trimmed, so (" ", " Li ", "u1") gives "Li". userName is returned untrimmed and may be
        // null.
        if (!TextUtils.isEmpty(notes) && !TextUtils.isEmpty(notes.trim())) {
            return notes.trim();
        }
        if (!TextUtils.isEmpty(thirdPartyRealName) && !TextUtils.isEmpty(thirdPartyRealName.trim())) {
            return thirdPartyRealName.trim();
        }
        return userName;
    }

    public static void logOut(Activity activity, boolean jump, boolean kickoff) {
        // Releases session state in a fixed order: the WebRTC link, the cached user, SignalHelper,
        // VTHelper, MarsHelper and the IM client, the call service, sessions, gateway listeners,
        // video drafts and meeting data. Only after that, and only when jump is set, it returns to
        // NewMainActivity with clear-top and an action that separates token expiry from an
        // ordinary logout. initMars runs last whatever jump is, so a fresh connection layer exists
        // once everything has been released.
        LogUtil.d("logOut --> isJump:" + jump + "  " + ("loginTip:" + kickoff));
        ChatUtils.stopWebRtc2Server();
        VtUserCache.clear();
        SignalHelper.clear();
        VTHelper.release();
        LogUtil.d("logOut --> mars release");
        MarsHelper.release();//mars销毁
        AppUtil.logOutMars();
        WebRtcCallService.stopRTCService();//从service层中释放
        WCHelper.INSTANCE.removeAllSession();
        GateWayUtils.getInstance().clearListener();
        VideoDraftUtils.clear();//存放视频草稿箱的数据清空
        MeetingHelper.INSTANCE.clear();//存放音视频会议的数据清空
        if (jump) {//跳转到主页
            String action;
            if (kickoff) {
                action = "intent_token_invalid";
            } else {
                action = "intent_logout_action";
            }
            ActivityUtil.nextWithClearTop(activity, NewMainActivity.class, action);
        }
        App.mApp.initMars();
    }

    /**
     * 获取聊天显示名称
     */
    public static String getChatName(ChatInfo chatInfo) {
        String name = "";
        // Group chats prefer groupRemark, then name, then lastName. Other chats prefer
        // groupRemark, then lastName, then name, the same order as the ConversationRealm overload.
        if (chatInfo.isGroup()) {
            if (TextUtils.isEmpty(chatInfo.getGroupRemark())) {
                name = TextUtils.isEmpty(chatInfo.getName()) ? chatInfo.getLastName() : chatInfo.getName();
            } else {
                name = chatInfo.getGroupRemark();
            }
        } else {
            if (!TextUtils.isEmpty(chatInfo.getGroupRemark())) {
                name = chatInfo.getGroupRemark();
            } else {
                name = chatInfo.getLastName();
            }
            if (TextUtils.isEmpty(name)) {
                name = chatInfo.getName();
            }

        }
        return name;
    }

    /**
     * Uses the same watermark text as the two-argument version, drawn in textColor. When the
     * watermark is hidden, backColor replaces the fixed main_bg color.
     */
    public static void addWaterMark(View view, boolean isShow, int textColor, int backColor) {
        if (view != null) {
            if (isShow) {
                VTUser vtUser = VtUserCache.getInstance().getVTUser();
                String nickName = AppUtil.getNickName(null, vtUser.getLastName());
                StringBuffer buffer = new StringBuffer();
                String phone = vtUser.getPhone();
                buffer.append(nickName);
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.length() > 4) {
                        String last4 = phone.substring(phone.length() - 4);
                        buffer.append(last4);
                    }
                }

                view.setBackground(new WaterMarkBg(buffer.toString(), textColor));
            } else {
                view.setBackgroundColor(backColor);
            }
        }
    }

    /**
     * 不同消息类型显示不同文字
     */
    public static String getLastMessage(MsgType msgType, String content) {
        // Type-only preview for when no parsed message is at hand; content is read only for text.
        // Unlike the IMMessage overload, calls always use the voice label, applets and blogs get
        // generic labels, and mergeForward uses chat_record_msg. Any unlisted type, including tip
        // and robot, shows unknown_type rather than raw content.
        String mString = "";
        if (msgType == MsgType.image) {
            mString = App.getContext().getString(R.string.msg_type_image);
        } else if (msgType == MsgType.audio) {
            mString = App.getContext().getString(R.string.msg_type_audio);
        } else if (msgType == MsgType.video) {
            mString = App.getContext().getString(R.string.msg_type_video);
        } else if (msgType == MsgType.location) {
            mString = App.getContext().getString(R.string.msg_type_location);
        } else if (msgType == MsgType.file) {
            mString = App.getContext().getString(R.string.msg_type_file);
        } else if (msgType == MsgType.redpaper) {
            mString = App.getContext().getString(R.string.msg_type_redpaper);
        } else if (msgType == MsgType.transeraccount) {
            mString = App.getContext().getString(R.string.msg_type_transeraccount);
        } else if (msgType == MsgType.emoticon) {
            mString = App.getContext().getString(R.string.msg_type_emoticon);
        } else if (msgType == MsgType.avchat) {
            mString = App.getContext().getString(R.string.msg_type_call);
        } else if (msgType == MsgType.card) {
            mString = App.getContext().getString(R.string.msg_type_card);
        } else if (msgType == MsgType.applet) {
            mString = App.getContext().getString(R.string.msg_type_applet);
        } else if (msgType == MsgType.roomInvite) {
            mString = App.getContext().getString(R.string.msg_type_room);
        } else if (msgType == MsgType.note) {
            mString = App.getContext().getString(R.string.str_memo_forward);
        } else if (msgType == MsgType.undecrypt) {
            mString = App.getContext().getString(R.string.msg_undecypt);
        } else if (msgType == MsgType.blog) {
            mString = App.getContext().getString(R.string.msg_type_blog);
        } else if (msgType == MsgType.jobPositionMsg) {
            mString = App.getContext().getString(R.string.msg_type_job);
        } else if (msgType == MsgType.banAccount) {
            mString = App.getContext().getString(R.string.de_system_msg);
        }else if (msgType == MsgType.mergeForward) {
            mString = App.getContext().getString(R.string.chat_record_msg);
        } else if (msgType == MsgType.text) {
            mString = content;
        } else {
            mString = App.getContext().getString(R.string.unknown_type);
        }
        return mString;
    }
}

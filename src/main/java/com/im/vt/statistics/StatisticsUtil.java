package com.im.vt.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.StatisticsModel;
import com.im.vt.model.entity.BaseEventLog;
import com.im.vt.network.BaseCallback;
import com.im.vt.statistics.StatisticsEvent.EventId;
import com.im.vt.ui.discoverynew.DiscoveryEventKey;
import com.im.vt.ui.discoverynew.DiscoveryTimerKey;
import com.im.vt.ui.discoverynew.DiscoveryVisitKey;
import com.im.vt.utils.AppUtil;
import com.umeng.analytics.MobclickAgent;
import com.vt.common.proto.Statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * Umeng event posts and server reports go through one background thread, so callers return at once
 * and events run in post order. Profile sign-in and sign-off run on the caller's thread.
 */
public class StatisticsUtil {

    // worker
    private static final Handler mHandler;
    static {
        // start() must come before getLooper(). An unstarted HandlerThread returns a null looper
        // and the Handler cannot be built. The thread is never quit and lives as long as the
        // process.
        HandlerThread thread = new HandlerThread("StatisticsWorker");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    // version
    private static final String VERSION = Utils.getAppVersionName();

    // channel
    private static final String CHANNEL = AppUtil.getAppChannel();

    // identifier
    private static String getMyIdentifier() {
        // Read on every call so the text names the user signed in at that moment. A null here is
        // written into event strings as "null".
        String identifier = VtUserCache.getInstance().getIdentifier();
        return identifier;
    }

    public static void onProfileSignIn(String identifier) {
        MobclickAgent.onProfileSignIn(identifier);
    }

    public static void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    /**
     * AI 事件
     * @param context   上下文
     * @param eventName 事件名称
     */
    public static void postAiEventUM(Context context, String eventName) {
        // AI events are always sent as visit under the chat id, with the bare event name as
        // content.
        postUM(context, EventId.chat, StatisticsEvent.EventType.visit, eventName);
    }

    /**
     * 聊天 点击事件
     * @param context   上下文
     * @param eventName 事件名称
     * @param talkId    会话id
     */
    public static void postChatClickUM(Context context, String eventName, String talkId) {
        // Content is free text. For example, sendMsg with talkId "t1" gives "发送消息 会话id:t1".
        String eventContent = eventName + " 会话id:"+talkId;
        postUM(context, EventId.chat, StatisticsEvent.EventType.click, eventContent);
    }

    /**
     * 聊天 访问事件
     * @param context   上下文
     * @param eventName 事件名称
     * @param talkId    会话id
     */
    public static void postChatVisitUM(Context context, String eventName, String talkId) {
        String eventContent = eventName + " 会话id:"+talkId;
        postUM(context, EventId.chat, StatisticsEvent.EventType.visit, eventContent);
    }


    /**
     * 发现页 状态访问事件
     * @param context   上下文
     * @param eventName 事件名称
     * @param talkId    目标用户id
     * @param workId    作品id
     */
    public static void postDiscoverVisitUM(Context context, String eventName,
                                           String talkId, String workId) {
        // For example, "进入推荐 操作用户id:u1 目标用户id:u2 作品id:w3".
        String eventContent = eventName +
                " 操作用户id:"+getMyIdentifier() +
                " 目标用户id:"+talkId +
                " 作品id:"+workId;
        postUM(context, EventId.discover, StatisticsEvent.EventType.visit, eventContent);
    }

    /**
     * 登陆注册 点击事件
     * @param context   上下文
     * @param eventName 事件名称
     */
    public static void postLoginClickUM(Context context, String eventName) {
        postUM(context, EventId.login_register, StatisticsEvent.EventType.click, eventName);
    }

    /**
     * 登陆注册 访问事件
     * @param context   上下文
     * @param eventName 事件名称
     */
    public static void postLoginVisitUM(Context context, String eventName) {
        postUM(context, EventId.login_register, StatisticsEvent.EventType.visit, eventName);
    }

    /**
     * 作品付费 点击事件
     * @param context   上下文
     * @param eventName 事件名称
     * @param talkId    目标用户id
     * @param workId    作品id
     */
    public static void postPayClickUM(Context context, String eventName,
                                      String talkId, String workId) {
        String eventContent = eventName +
                " 操作用户id:"+getMyIdentifier() +
                " 目标用户id:"+talkId +
                " 作品id:"+workId;
        postUM(context, EventId.pay, StatisticsEvent.EventType.click, eventContent);
    }

    /**
     * 发布 点击事件
     * @param context   上下文
     * @param eventName 事件名称
     */
    public static void postPublishClickUM(Context context, String eventName) {
        postUM(context, EventId.publish, StatisticsEvent.EventType.click, eventName);
    }
    /**
     * 发布 访问事件
     * @param context   上下文
     * @param eventName 事件名称
     */
    public static void postPublishVisitUM(Context context, String eventName) {
        postUM(context, EventId.publish, StatisticsEvent.EventType.visit, eventName);
    }

    /**
     * 上报服务器
     * @param baseEventToServer 事件
     */
    public static void postServer(BaseEventLog baseEventToServer) {
        // The request is started on the worker thread. Both callbacks only log, so a failed report
        // is dropped without retry.
        mHandler.post(() -> AbsModel.getInstance(StatisticsModel.class)
                .sendEvent(baseEventToServer,
                        new BaseCallback<Statistics.RecordRsp>() {
                            @Override
                            public void onFaild(String s) {
                                LogUtil.e(s);
                            }

                            @Override
                            public void onSucc(Statistics.RecordRsp recordRsp) {
                                LogUtil.i(recordRsp.toString());
                            }
                        }));
    }

    /**
     * 上报友盟
     * @param eventId   事件id
     * @param eventType 事件类型
     * @param eventStr  事件记录
     */
    private static void postUM(Context context,
                               String eventId,
                               StatisticsEvent.EventType eventType,
                               String eventStr) {
        // The enum name, not its ordinal, becomes the map key.
        String eventName = eventType.name();
        postUM(context, eventId, eventName, eventStr);
    }
    private static void postUM(Context context,
                               String eventId,
                               String eventName,
                               String eventStr) {
        // A new map is needed per call because the posted lambda captures it and sends it later.
        // The fixed keys are put after eventName, so an eventName of "version" or "channel" is
        // overwritten.
        Map<String, Object> map = new HashMap<>();
        map.put(eventName, eventStr);   // 事件名称
        map.put("version", VERSION);    // 程序版本
        map.put("channel", CHANNEL);    // 渠道
        // The context is held by the queued task until the worker runs it.
        mHandler.post(() -> MobclickAgent.onEventObject(context, eventId, map));
    }

    //////////////////////////////////////////////////////////////////////////
    //                          新埋点
    //////////////////////////////////////////////////////////////////////////

    /**
     * Discovery 访问事件
     * @param context   上下文
     * @param eventKey  事件key
     * @param blogId    作品id
     */
    public static void umPostDiscoverVisit(Context context, DiscoveryVisitKey eventKey, long blogId) {
        String eventName = eventKey.name(); // 事件名称
        String ext = "";    // 扩展字段
        // Only positive ids are added. The overload without an id passes -1, leaving just the
        // identifier. For example, id 42 gives "u1_作品id：42".
        if (blogId > 0) ext = "_作品id：" + blogId;
        String event = getMyIdentifier() + ext;
        postUM(context, EventId.discover, eventName, event);
    }
    /**
     * Discovery 访问事件
     * @param context   上下文
     * @param eventKey  事件key
     */
    public static void umPostDiscoverVisit(Context context, DiscoveryVisitKey eventKey) {
        umPostDiscoverVisit(context, eventKey, -1);
    }

    /**
     * Discovery 互动记录
     * @param context   上下文
     * @param eventKey  事件key
     * @param blogId    作品id
     */
    public static void umPostDiscoverEvent(Context context, DiscoveryEventKey eventKey, long blogId) {
        String eventName = eventKey.name(); // 事件名称
        // blogId is always appended, even when zero or negative.
        String event = "操作用户id：" + getMyIdentifier() + "_作品id：" + blogId;
        postUM(context, EventId.discover, eventName, event);
    }

    /**
     * Discovery 互动记录 点赞、收藏
     * @param context   上下文
     * @param eventKey  事件key
     * @param blogId    作品id
     * @param checked   是否选中（点赞/收藏），否则为取消
     */
    public static void umPostDiscoverEvent(Context context, DiscoveryEventKey eventKey, long blogId, boolean checked) {
        String ext = "";    // 扩展字段
        String action = "";
        // Only Click_Like and Click_Collect get a prefix. For any other key the action stays empty
        // and checked has no effect.
        if (eventKey == DiscoveryEventKey.Click_Like) {
            if (checked) action = "点赞_";
            else action = "取消点赞_";
        } else if (eventKey == DiscoveryEventKey.Click_Collect) {
            if (checked) action = "收藏_";
            else action = "取消收藏_";
        }

        // action
        StringBuilder eventAction = new StringBuilder(action);
        ext += eventAction;

        // For example, Click_Like, unchecked, id 7 gives "操作用户id：u1_取消点赞_作品id：7".
        String eventStr = "操作用户id：" + getMyIdentifier() + "_" + ext + "作品id：" + blogId;
        String eventName = eventKey.name();
        postUM(context, EventId.discover, eventName, eventStr);
    }

    /**
     * Discovery 定时记录
     * @param context   上下文
     * @param eventKey  事件key
     * @param blogId    作品id
     * @param duration  时长（毫秒）
     */
    public static void umPostDiscoverTimer(Context context, DiscoveryTimerKey eventKey, long blogId, long duration) {
        // Integer division truncates, so 2500 gives "2". Anything under one second gives "0" and
        // is redone as a float: 250 gives "0.25".
        String time = duration / 1000 + "";
        // 不足一秒时保留小数
        if (TextUtils.equals(time, "0")) time = (duration / 1000f) + "";
        String eventStr = "操作用户id：" + getMyIdentifier() + "_作品id：" + blogId + "_时长(秒)：" + time;
        String eventName = eventKey.name();
        postUM(context, EventId.discover, eventName, eventStr);
    }

    /**
     * Discovery 互动记录 关注
     * @param context     上下文
     * @param identifier  目标用户id
     * @param isFollow    关注/取消关注
     */
    public static void umPostDiscoverFollowEvent(Context context, String identifier, boolean isFollow) {
        String action = "";
        // There is no separator after the action. For example, "操作用户id：u1_取消关注用户id：u2".
        if (isFollow) action = "关注";
        else action = "取消关注";
        String eventStr = "操作用户id：" + getMyIdentifier() + "_" + action + "用户id：" + identifier;
        // The key is always Event_Follow, whatever the caller is tracking.
        String eventName = DiscoveryEventKey.Event_Follow.name();
        postUM(context, EventId.discover, eventName, eventStr);
    }

    /**
     * Discovery 互动记录 订阅
     * @param context     上下文
     * @param eventKey    事件key
     * @param blogId      作品id
     * @param identifier  订阅用户id
     */
    public static void umPostDiscoverSubscribeEvent(Context context, DiscoveryEventKey eventKey, long blogId, String identifier) {
        String eventStr = "操作用户id：" + getMyIdentifier() + "_作品id：" + blogId+ "_订阅用户id：" + identifier;
        String eventName = eventKey.name();
        postUM(context, EventId.discover, eventName, eventStr);
    }
}

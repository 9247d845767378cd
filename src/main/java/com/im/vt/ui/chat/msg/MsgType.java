/*
 * Enumerates chat message kinds, each with a local integer value and a short label, and converts
 * between them and the ChatMessage.Type enum. Lookups by value and by incoming code both fall back
 * to text when nothing matches, while the outgoing conversion maps unlisted kinds to
 * UN_KNOWN_TYPE.
 */
package com.im.vt.ui.chat.msg;

import com.vt.common.proto.ChatMessage;

public enum MsgType {
    /**
     *  -2 undecrypt
     */
    undecrypt(-2, "undecrypt"),


    /**
     * 未知消息
     */
    undef(-1, "Unknown"),
    /**
     * 普通文本
     */
    text(0, ""),
    /**
     * 图片
     */
    image(1, "图片"),
    /**
     * 语音
     */
    audio(2, "语音"),
    /**
     * 视频
     */
    video(3, "视频"),
    /**
     * 地理位置
     */
    location(4, "位置"),
    /**
     * 通知消息
     */
    notification(5, "通知消息"),
    /**
     * 文件
     */
    file(6, "文件"),
    /**
     * 音视频通话
     */
    avchat(7, "音视频通话"),

    /**
     * 小程序
     */
    applet(8, "小程序"),
    /**
     * 备忘录
     */
    note(9, "备忘录"),
    /**
     * 提醒消息
     */
    tip(10, "提醒消息"),

    /**
     * 机器人消息
     */
    robot(11, "机器人消息"),
    /**
     * 名片
     */
    card(12, "名片"),
    /**
     * 回复
     */
    reply(13, "回复"),
    /**
     * ice_candidate
     */
    ice_candidate(14, "ice"),
    /**
     * 红包
     */
    redpaper(15, "红包"),
    /**
     * 转账
     */
    transeraccount(16, "转账"),


    /**
     * 表情
     */
    emoticon(17, "表情"),

    /**
     * blog
     */
    blog(18, "blog"),
    /**
     * 房间邀请
     */
    roomInvite(19, "房间邀请"),

    /**
     * 岗位信息
     */
    jobPositionMsg(1000, "岗位信息"),

    /**
     *  封禁账号消息
     */
    banAccount(101,"账号封禁"),
    /**
     * 合并转发消息
     * */
    mergeForward(102, "合并转发"),
    //自定义消息
    custom(100, "自定义消息");

    /**
     * Each constant has a distinct value, so directionOfValue finds at most one match. Declaration
     * order does not follow value order: custom (100) comes after banAccount (101) and
     * mergeForward (102), and jobPositionMsg uses 1000.
     */
    private final int value;
    /**
     * Label for each kind, returned by getSendMessageTip; text carries an empty label.
     */
    final String sendMessageTip;

    MsgType(int value, String tip) {
        this.value = value;
        sendMessageTip = tip;
    }

    /**
     * Scans values() in order: 5 returns notification, 100 returns custom, and a value with no
     * constant, such as 200, returns text.
     */
    public static MsgType directionOfValue(int value) {
        MsgType[] values = values();
        for (MsgType anEnum : values) {
            if (anEnum.getValue() == value) {
                return anEnum;
            }
        }
        return text;
    }


    /**
     * 消息类型转换
     */
    public static ChatMessage.Type msgType2pbType(MsgType msgType) {
        // Only the sixteen kinds listed have a ChatMessage.Type counterpart. undecrypt, undef,
        // notification, avchat, tip, reply, ice_candidate, jobPositionMsg, banAccount and custom
        // all go to UN_KNOWN_TYPE, and a null argument throws NullPointerException at the switch.
        switch (msgType) {
            case text:
                return ChatMessage.Type.TEXT;
            case image:
                return ChatMessage.Type.IMAGE;
            case file:
                return ChatMessage.Type.FILE;
            case audio:
                return ChatMessage.Type.VOICE;
            case card:
                return ChatMessage.Type.CALLING_CARD;
            case video:
                return ChatMessage.Type.VIDEO;
            case redpaper:
                return ChatMessage.Type.LUCK_MONEY;
            case transeraccount:
                return ChatMessage.Type.TRANSFER;
            case emoticon:
                return ChatMessage.Type.EMOTICON;
            case blog:
                return ChatMessage.Type.BLOG;
            case robot:
                return ChatMessage.Type.ROBOT_MESSAGE;
            case location:
                return ChatMessage.Type.LOCATION;
            case applet:
                return ChatMessage.Type.APPLET;
            case roomInvite:
                return ChatMessage.Type.ROOM_INVITE;
            case note:
                return ChatMessage.Type.NOTE;
            case mergeForward:
                return ChatMessage.Type.MERGE_FORWARD;
            default:
                return ChatMessage.Type.UN_KNOWN_TYPE;
        }
    }

    /**
     * Decodes an incoming integer code whose numbering is separate from value: code 2 gives image
     * although image's value is 1, and 99 gives robot, whose value is 11.
     */
    public static MsgType pbType2MsgType(int sugType) {
        switch (sugType) {
            case 2:
                return MsgType.image;
            case 3:
                return MsgType.file;
            case 4:
                return MsgType.audio;
            case 7:
                return MsgType.card;
            case 9:
                return MsgType.video;
            case 11:
                return MsgType.redpaper;
            case 12:
                return MsgType.transeraccount;
            case 13:
                return MsgType.emoticon;
            case 14:
                return MsgType.blog;
            case 16:
                return MsgType.note;
            case 17:
                return MsgType.location;
            case 18:
                return MsgType.applet;
            case 19:
                return MsgType.roomInvite;
            case 99:
                return MsgType.robot;
            case 102:
                return MsgType.mergeForward;
            // Code 1 and every unlisted code decode to text, so an unexpected code is treated as
            // text rather than rejected.
            case 1:
            default:
                return MsgType.text;

        }
    }

    public final String getSendMessageTip() {
        return sendMessageTip;
    }

    public final int getValue() {
        return value;
    }

}

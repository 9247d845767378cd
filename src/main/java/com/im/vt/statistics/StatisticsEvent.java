/*
 * Holds the constants that label analytics events, grouped by feature, with no state or logic.
 * EventId values are the ids StatisticsUtil passes to MobclickAgent.onEventObject. EventType names
 * become the key of the one event entry in each reported map. The nested *EventName interfaces
 * hold the Chinese text that StatisticsUtil's helpers take as an event name or as the start of the
 * event content.
 */
package com.im.vt.statistics;

public interface StatisticsEvent {

    /**
     * StatisticsUtil reports name() of a constant as the map key, so the lowercase identifiers are
     * the literal keys: visit is sent under the key "visit", and renaming a constant changes that
     * key.
     */
    enum EventType {
        visit,      // 访问
        click,      // 点击事件
        timer,      // 时间记录
    }

    /**
     * Each value is the event id string StatisticsUtil hands to Umeng, so the value, not the field
     * name, is what groups reports. postAiEventUM and the chat helpers both use chat, so AI and
     * chat events share one id and differ only by type and content.
     */
    interface EventId {
        String login_register = "login_register";   // 登录
        String publish = "publish";                 // 发布
        String discover = "discover";               // 发现
        String chat = "chat";                       // 聊天 / AI 事件
        String pay = "pay";                         // 作品付费
    }


    /************************************** 登录事件 *********************************************/
    interface LoginEventName {
        /**
         * These strings are text, not keys: StatisticsUtil puts them in the map value, under the
         * visit or click key chosen by the login helper that is called.
         */
        String lunch = "启动";            // 启动
        String startVt = "开始vtalk";     // 开始vtalk
        String changeHead = "更换随机图片";   // 点击更换随机图片
        String changeName = "更换随机名字";    //  点击更换随机名字
        String selHead = "从相册选取图片";      //  点击从相册选取图片
        String getCode = "获取验证码";        // 点击获取验证码
        String verCode = "验证验证码";       // 验证验证码

        String loginSuccess = "登录成功";     // 登录成功
    }

    /************************************** 发布 *********************************************/
    interface PublishEventName {
        /**
         * 主页 点击发布
         */
        String clickPublish = "主页点击发布";
        /**
         * 设置发布作品的权限
         */
        String selAuth = "设置发布权限";
        /**
         * 设置打赏
         */
        String selReward = "设置打赏";
        /**
         * 设置付费
         */
        String selPay = "设置付费";
        /**
         * 选取相册资源，进入发布
         */
        String selImg = "选取相册资源，进入发布";
        /**
         * 发布成功
         */
        String publishSuccess = "发布成功";
    }

    /************************************** 发现 *********************************************/
    interface DiscoverEventName {
        // 作品互动记录
        /**
         * 发现_进入关注
         */
        String clickAtten = "进入关注";
        /**
         * 发现_进入推荐
         */
        String clickRe = "进入推荐";

        /**
         * 发现_进入作品详情
         */
        String clickReD = "进入作品详情";

        /**
         * 发现_点赞
         */
        String like = "点赞";
        /**
         * 发现_收藏
         */
        String collent = "收藏";
        /**
         * 发现_点击评论
         */
        String clickcomment = "点击评论";
        /**
         * 发现_发送评论
         */
        String sendcomment = "发送评论";
        /**
         * 转发私信
         */
        String transforChat = "转发私信";

        /**
         * 分享QQ
         */
        String transforQQ = "分享QQ";

        /**
         * 分享微信
         */
        String transforWX = "分享微信";

        /**
         * 分享朋友圈
         */
        String transforWXTL = "分享朋友圈";
        /**
         * 分享微博
         */
        String transforWB = "分享微博";

        /**
         * 发现_举报作品
         */
        String transforRep = "举报";
        /**
         * 发现_删除作品
         */
        String transforDelet = "删除作品";

        /**
         * 发现_分享 生成图片
         */
        String transforImg = "分享生成图片";

        /**
         * 发现_分享 生成图片保存相册
         */
        String transforImgSave = "分享生成图片保存相册";

        /**
         * 分享链接
         */
        String transforURL = "分享链接";

        /**
         * These two label viewing an image and viewing a video. Like the other entries, the string
         * itself ends up in the reported event content.
         */
        String browseIamge = "浏览图片";
        String browseVideo = "浏览视频";
    }

    /************************************** ai事件 *********************************************/
    interface AiEventName {
        /**
         * ai 发送消息
         */
        String sendMessage = "发送消息";
        /**
         * ai 语音转文字
         */
        String voiceToText = "语音转文字";

        /**
         * ai 自动生成人设
         */
        String autoGenerateCharacter = "自动生成人设";
        /**
         * ai 重新生成人设
         */
        String regenerateCharacter = "重新生成人设";
        /**
         * ai 自动生成描述
         */
        String autoGenerateImageDescription = "自动生成描述";
        /**
         * ai 重新生成描述
         */
        String regenerateImageDescription = "重新生成描述";

        /**
         * ai 上传图片
         */
        String uploadImage = "上传图片";

        /**
         * ai 修改图片
         */
        String editAiImage = "修改图片";
    }

    /************************************** 聊天 *********************************************/
    interface ChatEventName {
        /**
         * 聊天-进入页面
         */
        String enterChat = "进入聊天";
        /**
         * 发送消息
         */
        String sendMsg = "发送消息";
    }

    /************************************** 付费事件 *********************************************/
    interface PayEventName {
        /**
         * 点击购买
         */
        String pay = "点击购买";

        /**
         * 打赏
         */
        String reward = "点击打赏";
        /**
         * 点击订阅
         */
        String subscribe = "点击订阅";

        /**
         * 确定购买，调用服务器下单
         */
        String payOrder = "确定购买，调用服务器下单";

        /**
         * 下单成功
         */
        String payOrderSu = "下单成功";
        /**
         * 购买成功
         */
        String paySuccess = "购买成功";
    }

}

/*
 * Turns a Common.Rsp envelope from the IM request layer into a typed result or a failure for a
 * subclass. On code 1, the payload bytes are parsed with the parseFrom method of the class the
 * subclass fixes as RB, and the result goes to onSucc. Other codes trigger a token refresh, push
 * re-registration, AppUtil.tokenInvalid, local chat tips or an error message. Transport failures
 * either resend the task or become onCodeFailed, and onCodeFailed and onException both end in
 * onFaild. Because of that, overriding onFaild changes how every reported failure reaches the
 * user.
 */
package com.im.vt.network;

import android.text.TextUtils;

import com.common.util.UIHandler;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.google.protobuf.ByteString;
import com.im.imlib.BmTaskWrapper;
import com.im.imlib.RequestCallback;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.crypt.SignalHelper;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ErrorCodeUtils;
import com.im.vt.utils.GateWayUtils;
import com.im.vt.utils.Reflect;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Circle;
import com.vt.common.proto.Common;
import com.vt.common.proto.User;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseCallback<RB> implements RequestCallback<Common.Rsp> {

    /**
     * These two codes bound a range checked in onFailed: any errCode from -10092 up to -10086 is
     * shown as network unavailable.
     */
    public static final int SOCKETNETWORKCHANGE = -10086;  //长连接网络链接中断
    public static final int SOCKETSENDERR = -10092;  //长连接推送数据失败 不能进行当前操作

    private String TAG = "BmTaskWrapper";

    public static String getTag(BaseCallback callback) {
        return callback.TAG;
    }

    /**
     * Responses of these three types skip the success log in onSuccess, but onSucc still receives
     * them.
     */
    private boolean isFilterLog(RB rb) {
        if (rb instanceof Circle.GetBlogListRsp) {
            return true;
        } else if (rb instanceof User.UserInfoRsp) {
            return true;
        } else return rb instanceof User.InitRsp;
    }
    /**
     * 提供 子类 重写该方法
     *
     * @param msg
     */
    public void onFaild(String msg) {
        // Empty text is logged but not toasted, which is why several paths pass an empty string to
        // fail quietly.
        LogUtil.e(TAG, "onFaild " + " msg:" + msg,4);
        if (!TextUtils.isEmpty(msg)) {
            Utils.toast(msg);
        }
    }

    @Override
    public void onFailed(int code, int errCode, BmTaskWrapper task) {
        LogUtil.e(TAG, "onFailed --> type:" + code + " code:" + errCode);
        // Code -2000 resends the same task unchanged, and code 4 resets the gateway before
        // resending. Neither calls onFaild, so the subclass is not told about these attempts.
        if (code == -2000) {
            IMClient.getInstance().retrySendTask(task);
        } else if (code == 4) {
            GateWayUtils.getInstance().resetGateWay();
            IMClient.getInstance().retrySendTask(task);
        } else if (errCode <= BaseCallback.SOCKETNETWORKCHANGE && errCode >= BaseCallback.SOCKETSENDERR) {
            onCodeFailed(errCode, App.getContext().getString(R.string.network_unavailable));
        } else if (errCode == 100002) {
            onCodeFailed(errCode, App.getContext().getString(R.string.base_err_code_limit));
        } else {
            onCodeFailed(errCode, ErrorCodeUtils.getErrorMsg(errCode));
        }
    }

    /**
     * Sends a refresh-token request. When it returns a non-empty token, the token and applet token
     * are stored, push is re-registered and the task that failed is resent.
     */
    private void refreshToken(BmTaskWrapper task) {
        LogUtil.d(TAG, "refreshToken");
        User.RefreshTokenReq.Builder builder = User.RefreshTokenReq.newBuilder();
        builder.setEmpty("1");
        Common.Rsp.Builder responseBuild = Common.Rsp.newBuilder();
        BmTaskWrapper.Builder task2Builder = new BmTaskWrapper.Builder()
                .path("/user/refreshToken")
                .shortChannelSupport(true);
        BmTaskWrapper refreshTask = task2Builder.build(builder, responseBuild);
        if (VtUserCache.getInstance().getToken() != null) {
            task2Builder.header(VtUserCache.getInstance().getToken());
        }
        refreshTask.callback(new BaseCallback<User.RefreshTokenRsp>() {
            @Override
            public void onSucc(User.RefreshTokenRsp rsp) {
                if (!TextUtils.isEmpty(rsp.getToken())) {
                    VtUserCache.getInstance().refreshToken(rsp.getToken());
                    VtUserCache.getInstance().setAppletToken(rsp.getAppletToken());
                    MarsHelper.getInstance().registerPush(true);
                    BmTaskWrapper.Builder builder = task.getBuilder();
                    // A pending RegisterUserReq carries the token inside its body, so the new
                    // token is written into that builder before the resend.
                    if (builder != null && builder.request instanceof ChatMessage.RegisterUserReq.Builder) {
                        ChatMessage.RegisterUserReq.Builder linkBuilder = ((ChatMessage.RegisterUserReq.Builder) builder.request);
                        linkBuilder.setToken(rsp.getToken());
                        task.getBuilder().request = linkBuilder;
                    }
                    IMClient.getInstance().sendTask(task);
                }
            }

            @Override
            public void onFaild(String msg) {
                // A failed refresh is reported through the outer callback with empty text, so by
                // default it is logged but not toasted.
                BaseCallback.this.onFaild("");
                LogUtil.e(BaseCallback.getTag(BaseCallback.this), msg);
            }
        });
        IMClient.getInstance().sendTask(refreshTask);
    }

    /**
     * 为给子类提供 可重写的方法名
     */
    public abstract void onSucc(RB rsp);

    /**
     * 错误统一处理
     *
     * @param code
     * @param msg
     */
    public void onCodeFailed(int code, String msg) {
        LogUtil.e(TAG, "onFaild code:" + code + "  msg:" + msg, 4);
        onFaild(msg);
    }

    @Override
    public void onException(Throwable error) {
        LogUtil.e(TAG, error);
        onFaild("");
    }

    private void onSuccess(RB rb) {
        if (!isFilterLog(rb)) {
            LogUtil.d("响应请求成功 --> rsp:" + rb.toString());
        }
        onSucc(rb);
    }

    @Override
    public void onSuccess(Common.Rsp response, BmTaskWrapper task) {
        int code = response.getCodeValue();
        LogUtil.d("响应请求 --> code:" + code + "  has data:" + (response.getData() == null));
        if (code == 1) {
            if (response.getData() == null) {
                onSuccess((RB) response);
                return;
            }
            // RB is read from the subclass's generic superclass. This works only when the subclass
            // directly extends BaseCallback with a concrete type argument, as the anonymous
            // callbacks here do.
            Class clazz = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            Object object;
            try {
                // Protobuf message classes provide a static parseFrom(ByteString), invoked here
                // with null as the receiver. If the parsed type is Common.Rsp itself, the original
                // envelope is passed on.
                Method parseFrom = clazz.getMethod("parseFrom", new Class[]{ByteString.class});
                object = parseFrom.invoke(null, response.getData());
                if (object instanceof Common.Rsp) {
                    onSuccess((RB) response);
                } else {
                    onSuccess((RB) object);
                }
            } catch (NoSuchMethodException e) {
                // Without a parseFrom method, the raw payload is passed on as is.
                onSuccess((RB) response.getData());
                LogUtil.e(TAG, e);
            } catch (Exception e) {
                // Any other parse or invoke error is reported as a failure with code 1 and empty
                // text.
                onCodeFailed(code, "");
                e.printStackTrace();
                LogUtil.e(TAG, e);
            }
        } else if (code == 1002) {
            //处理Token过期

            LogUtil.e(TAG, "onFailed --> Token过期");
            onCodeFailed(code, "Token过期");
            // The "refreshToken" task is scheduled only when none is pending, so a burst of
            // expired-token responses leads to one refresh. That refresh runs after 3000 ms and
            // resends this response's task.
            if (!UIHandler.hasTask("refreshToken")) {
                //3秒后刷新token
                UIHandler.run("refreshToken", () -> {
                    refreshToken(task);
                }, 3000);
            }
        } else if (code == 9001) {
            //重新注册长连接后重发请求
            LogUtil.e(TAG, "onFailed --> NEED_AGAIN_REGISTER  需要重新注册长连接");
            onCodeFailed(code, "NEED_AGAIN_REGISTER  需要重新注册长连接");
            // The listener removes itself on either outcome so it fires once, and only success
            // resends the task. It is added before registerPush is called.
            MarsHelper.getInstance().addRegisterPushListener(new MarsHelper.RegisterPushListener() {
                @Override
                public void onFaild() {
                    MarsHelper.getInstance().removeRegisterPushListener(this);
                }

                @Override
                public void onSucess() {
                    MarsHelper.getInstance().removeRegisterPushListener(this);
                    IMClient.getInstance().sendTask(task);
                }
            });
            MarsHelper.getInstance().registerPush(true);
        } else if (code == 1003) {
            //处理Token无效
            LogUtil.e(TAG, "onFailed --> Token无效");
            onCodeFailed(code, "Token无效");
            AppUtil.tokenInvalid();
        } else if (code == 2035) {
            //处理设备的问题
            LogUtil.e(TAG, "onFailed --> 当前设备不存在");
            // Local signal tables are cleared before the failure is reported and tokenInvalid
            // runs.
            SignalHelper.deleteAllTables();
            onCodeFailed(code, "当前设备不存在");
            AppUtil.tokenInvalid();
        } else if (code == 5001) {
            //通过错误Code判断是否是该消息类型
            //处理当前发送人没有权限发消息的问题
            try {
                // The task's builder field and its request field are read by reflection. Only a
                // chat send request yields a conversation that can receive the no-permission tip.
                Object object = Reflect.on(Reflect.on(task).field("builder").get()).field("request").get();
                if (object instanceof ChatMessage.SendMessageReq.Builder) {
                    String conversationID = ((ChatMessage.SendMessageReq.Builder) object).getConversation().getConversationId();
                    MessageHelper.getInstance().addMsgTipsToLocal(conversationID, App.getContext().getString(R.string.base_err_other_no_msg), 0L, 0L, true);
                }
                onCodeFailed(code, App.getContext().getString(R.string.base_err_other_no_msg));
            } catch (Exception e) {
                LogUtil.e(TAG, e);
                onCodeFailed(code, "");
            }

        } else if (code == 2) {
            LogUtil.e(TAG, "onFailed --> 失败值");
            onCodeFailed(code, response.getMessage());
        } else {
            LogUtil.d(TAG, "code  " + response.getCodeValue());
            // Code 11009 is only logged here and is then handled like any other unlisted code.
            if (code == 11009) {
                LogUtil.e(TAG, "onFailed --> 未授权");
            }
            // These four codes add a matching tip to the conversation of a chat send request, then
            // fail with empty text so the default onFaild shows no toast. Any other code gets its
            // text from ErrorCodeUtils.
            if (code == 4006 || code == 6019
                    || code == 12004
                    || code == 12005) {
                try {
                    Object object = Reflect.on(Reflect.on(task).field("builder").get()).field("request").get();
                    if (object instanceof ChatMessage.SendMessageReq.Builder) {
                        String conversationID = ((ChatMessage.SendMessageReq.Builder) object).getConversation().getConversationId();
                        if (code == 4006) {
                            MessageHelper.getInstance().addMsgTipsToLocal(conversationID, App.getContext().getString(R.string.CONTACT_NOT_VALUE), 0L, 0L, true);
                        } else if (code == 6019) {
                            MessageHelper.getInstance().addMsgTipsToLocal(conversationID, App.getContext().getString(R.string.GROUP_NOT_MEMBER_VALUE), 0L, 0L, true);
                        } else if (code == 12004) {
                            MessageHelper.getInstance().addMsgTipsToLocal(conversationID, App.getContext().getString(R.string.CIRCLE_PRIVATE_LETTER_TOO_MANY_VALUE), 0L, 0L, true);
                        } else if (code == 12005) {
                            MessageHelper.getInstance().addMsgTipsToLocal(conversationID, App.getContext().getString(R.string.CIRCLE_PRIVATE_LETTER_REFUSE_VALUE), 0L, 0L, true);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "onFaild " + e.getMessage());
                }
                onCodeFailed(code, "");
            } else
                onCodeFailed(code, ErrorCodeUtils.getErrorMsg(response.getCodeValue()));
        }
    }
}

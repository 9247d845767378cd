/*
 * Checks three client rules through the real classes against the stub server. A failing Common.Rsp
 * answer reaches BaseCallback.onFaild with the server's message text unchanged. After logout,
 * IMClient still sends a request that needs no token, while a request that needs one is not
 * answered with data and reports SOCKETNETWORKCHANGE through onCodeFailed. A push with command
 * 2001, built by hand and passed straight to MainService.process, is decoded, decrypted and stored
 * in MessageModel. Rec captures the two outcomes of a token-needing request so the second test can
 * tell them apart.
 */
package com.im.vt.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.framework.mvp.model.AbsModel;
import com.im.imlib.wrapper.remote.PushMessage;
import com.im.vt.SignedIn;
import com.im.vt.db.VtUserCache;
import com.im.vt.handle.MainService;
import com.im.vt.model.MessageModel;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.UserModel;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.utils.AESUtil;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Common;
import com.vt.common.proto.GroupConversation;
import com.vt.common.proto.User;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Platform rules every job rests on: how BaseCallback handles Common.Rsp codes, IMClient's token rule, push 2001. */
@RunWith(RobolectricTestRunner.class)
public class PlatformRulesTest {

    /** Records what BaseCallback hands on for a space-classification request (a plain token-needing request). */
    static class Rec extends BaseCallback<GroupConversation.QuerySpaceClassificationRsp> {
        /**
         * Stays null unless onSucc ran, so a null here means no success answer reached the caller.
         */
        GroupConversation.QuerySpaceClassificationRsp ok;
        /**
         * Boxed so null can mean onCodeFailed was never called, distinct from any real code.
         */
        Integer code;

        @Override
        public void onSucc(GroupConversation.QuerySpaceClassificationRsp rsp) {
            ok = rsp;
        }

        @Override
        public void onCodeFailed(int code, String msg) {
            // Records the code and still calls super, so BaseCallback's own failure handling runs
            // as for any other caller.
            this.code = code;
            super.onCodeFailed(code, msg);
        }
    }

    @Test
    public void failCodeHandsTheServersMessageOn() {
        SignedIn.login("13800000203");
        String[] failed = new String[1];
        // A request with no fields set; the test needs only that the server refuses it with a
        // message.
        GroupConversation.CreateSpaceReq.Builder noName = GroupConversation.CreateSpaceReq.newBuilder();
        IMClient.sendTask("/groupChat/createSpace", null, noName, new BaseCallback<GroupConversation.CreateSpaceRsp>() {
            @Override
            public void onSucc(GroupConversation.CreateSpaceRsp rsp) {
            }

            @Override
            public void onFaild(String msg) {
                failed[0] = msg;
            }
        });
        // Without a timeout argument idleUntil uses SignedIn's default; the assert after catches a
        // callback that never came.
        SignedIn.idleUntil(() -> failed[0] != null);
        assertNotNull(failed[0]);
        // The unknown-path answer is a plain FAIL (code 2): its message is handed on as the server wrote it.
        String[] plain = new String[1];
        IMClient.sendTask("/groupChat/noSuchPath", null, GroupConversation.QuerySpaceClassificationReq.newBuilder(),
                new BaseCallback<GroupConversation.QuerySpaceClassificationRsp>() {
                    @Override
                    public void onSucc(GroupConversation.QuerySpaceClassificationRsp rsp) {
                    }

                    @Override
                    public void onFaild(String msg) {
                        plain[0] = msg;
                    }
                });
        SignedIn.idleUntil(() -> plain[0] != null);
        // Compared exactly, so any rewording or prefix added on the client side fails.
        assertEquals("path not served by the stub server: /groupChat/noSuchPath", plain[0]);
    }

    @Test
    public void withoutATokenOnlyOpenRequestsAreSent() {
        SignedIn.login("13800000204");
        // Logs in first so a real session exists, then logs out so the token is gone.
        com.im.vt.utils.AppUtil.logOut(null, false, false);
        assertFalse(VtUserCache.isLogin());
        // classify starts the token-needing request while logged out and returns before any
        // answer.
        Rec needsToken = classify();
        User.GetSystemConfigRsp[] open = new User.GetSystemConfigRsp[1];
        // The system-config request needs no token; its arrival shows the logged-out client still
        // sends such requests.
        AbsModel.getInstance(UserModel.class).getSystemConfig(new BaseCallback<User.GetSystemConfigRsp>() {
            @Override
            public void onSucc(User.GetSystemConfigRsp rsp) {
                open[0] = rsp;
            }
        });
        SignedIn.idleUntil(() -> open[0] != null);
        assertNotNull(open[0]);
        // Twenty 50 ms idles give a queued failure callback time to reach Rec before it is read.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // The request that needs a token is not sent; its caller hears a failure instead of waiting.
        assertNull(needsToken.ok);
        assertEquals(Integer.valueOf(BaseCallback.SOCKETNETWORKCHANGE), needsToken.code);
    }

    @Test
    public void chatPush2001IsDispatchedToMessageHandlerAndStored() throws Exception {
        String me = SignedIn.login("13800000204");
        // nanoTime suffixes keep ids distinct from other tests in the same JVM, so the lookup
        // finds only this push.
        String conversationId = "g-push-" + System.nanoTime();
        String messageId = "m-" + System.nanoTime();
        ChatMessage.Content content = ChatMessage.Content.newBuilder().setId(messageId).setType(ChatMessage.Type.TEXT)
                .setSequence(1).setTimestamp(System.currentTimeMillis())
                .setSender(ChatMessage.Identifier.newBuilder().setIdentifier("1999999999").setDeviceId(1))
                .setMessage(AESUtil.aesEncryptString("{\"originText\":\"hello group\"}", conversationId)).build();
        ChatMessage.PushMessage push = ChatMessage.PushMessage.newBuilder().addConversationMessages(ChatMessage.ConversationMessages.newBuilder()
                .setConversation(ChatMessage.Conversation.newBuilder().setConversationId(conversationId)
                        .setConversationType(ChatMessage.ConversationType.GROUP)).addContent(content)).build();
        // The push is wrapped like a server answer: a Common.Rsp with SUCCESS and the serialized
        // push as data.
        byte[] body = Common.Rsp.newBuilder().setCodeValue(Common.Code.SUCCESS_VALUE).setData(push.toByteString()).build().toByteArray();

        // A fresh service is driven directly through process, with no network connection involved.
        MainService service = new MainService();
        try {
            service.process(new PushMessage(2001, body));
            MessageModel messages = AbsModel.getInstance(MessageModel.class);
            SignedIn.idleUntil(() -> messages.getMessageById(messageId) != null);
            IMMessage stored = messages.getMessageById(messageId);
            assertNotNull(stored);
            assertEquals(conversationId, stored.getConversationId());
            assertTrue(stored.getContent().contains("hello group"));
            // The stored group message must not carry the signed-in user as receiver.
            assertNotEquals(me, stored.getReceiver());
        } finally {
            // Stopped in finally so the service does not outlive the test when an assert fails.
            service.stop();
        }
    }

    /**
     * Returns at once with the request still in flight; callers must idle before reading ok or
     * code.
     */
    private static Rec classify() {
        Rec rec = new Rec();
        SpaceModel.Companion.getInstance().querySpaceClassify(rec);
        return rec;
    }
}

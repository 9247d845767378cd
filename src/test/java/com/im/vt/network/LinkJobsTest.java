/*
 * Logs the app in through SignedIn and exercises the long-lived connection it keeps while signed
 * in. One test signs a second device into the same account, sends a text to an AI conversation
 * over plain HTTP posts, and waits for the app's MessageModel to hold that message by its
 * server-given id. The other has the server drop the connection through an admin call and waits
 * for the user to read online again. The @After reset signs out so each test starts fresh.
 */
package com.im.vt.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.framework.mvp.model.AbsModel;
import com.im.vt.SignedIn;
import com.im.vt.model.MessageModel;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.utils.AESUtil;
import com.vt.common.proto.AiBodyOuterClass;
import com.vt.common.proto.ChatMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The long link the app holds after login (JOBS A7). */
@RunWith(RobolectricTestRunner.class)
public class LinkJobsTest {

    @After
    public void signOut() {
        SignedIn.reset();
    }

    @Test
    public void messageFromMyOtherPhoneArrivesAsPush2001() throws Exception {
        String phone = "13800000108";
        // otherDevice returns a token for a second session of the same phone number; posts
        // carrying it act as that device.
        SignedIn.login(phone);
        // the other phone logs in to the same account and sends a text in an AI chat over the short link
        String token = SignedIn.otherDevice(phone, "other-phone");
        // The receiver is the first public AI body; a conversation with it is created next to get
        // the conversation id.
        String bot = AiBodyOuterClass.GetPublicAiBodiesRsp.parseFrom(SignedIn.post("/ai/getPublicAiBodies", token,
                AiBodyOuterClass.GetPublicAiBodiesReq.getDefaultInstance()).getData()).getAiBodyDetails(0).getAiBody().getId();
        String conv = AiBodyOuterClass.CreateConversationRsp.parseFrom(SignedIn.post("/ai/createConversation", token,
                AiBodyOuterClass.CreateConversationReq.newBuilder().setBotId(bot).build()).getData()).getConversationId();
        // The text travels AES-encrypted with the conversation id as key, so the assert below
        // passes only if the app decrypted the pushed copy.
        ChatMessage.Content text = ChatMessage.Content.newBuilder().setType(ChatMessage.Type.TEXT)
                .setMessage(AESUtil.aesEncryptString("{\"originText\":\"sent from my other phone\"}", conv))
                .setReceiver(ChatMessage.Identifier.newBuilder().setIdentifier(bot)).build();
        // The server assigns the message id; the app side is looked up by exactly this id.
        String id = ChatMessage.SendMessageRsp.parseFrom(SignedIn.post("/message/sendPrivateMessage", token, ChatMessage.SendMessageReq.newBuilder()
                .setConversation(ChatMessage.Conversation.newBuilder().setConversationId(conv)
                        .setConversationType(ChatMessage.ConversationType.ROBOT)).addContent(text).build()).getData()).getId();
        // the app (first phone) gets it pushed over its long link and stores it
        MessageModel messages = AbsModel.getInstance(MessageModel.class);
        // Up to 30 s are allowed because delivery goes through the server's push and the app's
        // storage before the lookup can succeed.
        SignedIn.idleUntil(() -> messages.getMessageById(id) != null, 30_000);
        IMMessage got = messages.getMessageById(id);
        assertNotNull(got);
        assertTrue(got.getContent(), got.getContent().contains("sent from my other phone"));
    }

    @Test
    public void a7_longLinkReconnectsAfterTheServerDropsIt() {
        String me = SignedIn.login("13800000107");
        // admin answers plain text, so online state is compared as the strings "true" and "false".
        assertEquals("true", SignedIn.admin("online?user=" + me));
        SignedIn.admin("dropLink?user=" + me);
        // Reading "false" at once proves the drop landed before any reconnect, so the wait below
        // measures a real reconnection.
        assertEquals("false", SignedIn.admin("online?user=" + me));
        // idleUntil gives the app's reconnect logic looper time; if 60 s pass without
        // reconnecting, the following assert fails.
        SignedIn.idleUntil(() -> SignedIn.admin("online?user=" + me).equals("true"), 60_000);
        assertEquals("true", SignedIn.admin("online?user=" + me));
    }
}

package com.im.vt.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.common.util.SimpleCallback;
import com.framework.mvp.model.AbsModel;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.im.vt.R;
import com.im.vt.Answer;
import com.im.vt.SignedIn;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.group.GroupAitActivity;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.MessageModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.helper.VTHelper;
import com.im.vt.network.MarsHelper;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.utils.AESUtil;
import com.vt.common.proto.BaseAccount;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Cmd;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Chat jobs (JOBS 2.D) run through the app's models against the stub server, with a second user ("peer") on the server side. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /** A second user, driven over the stub server's short link (HTTP) and, for read receipts, its long link. */
    public static final class Peer {
        final String token;
        final String id;
        final long device;

        Peer(String phone) {
            call("/getSms", null, BaseAccount.GetSmsReq.newBuilder().setPhone(phone).setCountryCode("86").build(), null);
            String code = SignedIn.smsCode(phone, "86");
            token = call("/login", null, BaseAccount.LoginReq.newBuilder().setPhone(phone).setCountryCode("86").setSms(code).build(),
                    BaseAccount.LoginRsp.parser()).getToken();
            User.InitRsp init = call("/user/init2", token, User.InitReq.newBuilder().setToken(token).setDeviceUuid("peer-" + phone).build(),
                    User.InitRsp.parser());
            id = init.getUserInfo().getIdentifier();
            device = init.getDeviceId();
        }

        /** Makes the peer and the signed-in app user friends (peer applies, the app user agrees). */
        Peer befriend() {
            call("/contact/apply", token, Contact.ContactApplyReq.newBuilder().setIdentifier(me()).build(), null);
            String mine = VtUserCache.getInstance().getToken();
            long applyId = 0;
            for (Contact.ContactApplyInfo a : call("/contact/contactApplyList", mine, Contact.ContactApplyListReq.getDefaultInstance(),
                    Contact.ContactApplyListRsp.parser()).getListList()) {
                applyId = a.getIdentifier().equals(id) ? a.getContactApplyId() : applyId;
            }
            call("/contact/contactApplyOperate", mine, Contact.ContactApplyOperateReq.newBuilder().setContactApplyId(applyId)
                    .setType(Contact.ContactApplyOperateType.AGREE).build(), null);
            return this;
        }

        /** Sends a plain text message (as the app words and encrypts it) into the conversation. */
        void sendText(String conversationId, String text) throws Exception {
            String json = MessageBuilder.createTextMessage(text).getTextJsonContent();
            call("/message/sendPrivateMessage", token, ChatMessage.SendMessageReq.newBuilder()
                    .setConversation(ChatMessage.Conversation.newBuilder().setConversationId(conversationId)
                            .setConversationType(ChatMessage.ConversationType.PRIVATE))
                    .addContent(ChatMessage.Content.newBuilder().setType(ChatMessage.Type.TEXT)
                            .setReceiver(ChatMessage.Identifier.newBuilder().setIdentifier(me()))
                            .setMessage(AESUtil.aesEncryptString(json, conversationId))).build(), null);
        }

        /** The texts of the conversation's messages as the peer fetches them (decrypted). */
        String history(String conversationId) throws Exception {
            Conversation.GetMessageListRsp rsp = call("/conversation/getMessageList", token,
                    Conversation.GetMessageListReq.newBuilder().setConversationId(conversationId).setSize(50).build(),
                    Conversation.GetMessageListRsp.parser());
            ChatMessage.PushMessage pm = ChatMessage.PushMessage.parseFrom(java.util.Base64.getDecoder().decode(rsp.getPushMessage()));
            StringBuilder sb = new StringBuilder();
            for (ChatMessage.Content c : pm.getConversationMessages(0).getContentList()) {
                if (c.getTypeValue() != 100) {
                    sb.append(AESUtil.aesDecryptString(c.getMessage(), conversationId)).append('\n');
                }
            }
            return sb.toString();
        }

        /** Marks the conversation read up to a message, as a device does over its long link (UPDATE_STATUS). */
        void read(String conversationId, String messageId) throws IOException {
            try (Socket s = new Socket(SignedIn.server().getHost(), SignedIn.server().getTcpPort())) {
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                DataInputStream in = new DataInputStream(s.getInputStream());
                frame(out, in, Cmd.Id.REGISTER_VALUE, ChatMessage.RegisterUserReq.newBuilder().setToken(token).setDeviceId(device).build());
                frame(out, in, Cmd.Id.UPDATE_STATUS_VALUE, ChatMessage.UpdateMessageStatusReq.newBuilder()
                        .setConversation(ChatMessage.Conversation.newBuilder().setConversationId(conversationId))
                        .setId(messageId).setStatus(ChatMessage.Status.USER_READ).build());
            }
        }

        private static void frame(DataOutputStream out, DataInputStream in, int cmd, MessageLite body) throws IOException {
            byte[] b = body.toByteArray();
            out.writeInt(cmd);
            out.writeInt(7);
            out.writeInt(b.length);
            out.write(b);
            out.flush();
            while (true) { // skip pushes (seq 0) until the answer
                int c = in.readInt(), seq = in.readInt();
                byte[] r = new byte[in.readInt()];
                in.readFully(r);
                if (c == cmd && seq == 7) {
                    assertEquals(Common.Code.SUCCESS_VALUE, Common.Rsp.parseFrom(r).getCodeValue());
                    return;
                }
            }
        }

        static <T> T call(String path, String token, MessageLite req, Parser<T> parser) {
            try {
                Common.Rsp rsp = SignedIn.post(path, token == null ? "" : token, req);
                return parser == null ? null : parser.parseFrom(rsp.getData());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static String me() {
        return VtUserCache.getInstance().getIdentifier();
    }

    /** Signs a new user in, makes a befriended peer and goes online as the main screen does (syncChats, registerPush). */
    public static Peer signedInWithFriend() {
        SignedIn.login(Answer.phone());
        Peer peer = new Peer(Answer.phone()).befriend();
        online();
        return peer;
    }

    static void online() {
        SessionHelper.getInstance().syncChats();
        MarsHelper.getInstance().registerPush(true);
    }

    /** The app's private chat with the peer (VTHelper.createOrGetConversation, as contact and profile screens start it). */
    public static ChatInfo chatWith(Peer peer) {
        ContactEntity contact = new ContactEntity();
        contact.setIdentifier(peer.id);
        contact.setLastName("Peer");
        AtomicReference<ChatInfo> chat = new AtomicReference<>();
        VTHelper.getInstance().createOrGetConversation(contact, new SimpleCallback<ChatInfo>() {
            @Override
            public void onSuccess(ChatInfo data) {
                chat.set(data);
            }
        });
        SignedIn.idleUntil(() -> chat.get() != null);
        assertNotNull("no conversation", chat.get());
        return chat.get();
    }

    /** The peer opens a private chat with the app user on the server (/conversation/create); returns its id. */
    static String peerChat(Peer peer) {
        return Peer.call("/conversation/create", peer.token, ConversationCommonData.CreateReq.newBuilder().addIdentifier(me())
                .setType(ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE).build(), ConversationCommonData.CreateRsp.parser())
                .getInfo().getConversionId();
    }

    /** The chat as the conversation list shows it (SessionHelper.getSingleChatList), or null when not listed. */
    static ChatInfo listed(String conversationId) {
        AtomicReference<List<ChatInfo>> got = new AtomicReference<>();
        SessionHelper.getInstance().getSingleChatList((chats, unread) -> got.set(chats));
        SignedIn.idleUntil(() -> got.get() != null);
        for (ChatInfo c : got.get()) {
            if (c.getConversionId().equals(conversationId)) {
                return c;
            }
        }
        return null;
    }

    /** Sends a text through VTHelper (as MessagePresenter does) and waits for the server's answer. */
    static IMMessage send(ChatInfo chat, String text) {
        IMMessage m = MessageBuilder.createTextMessage(text);
        AtomicReference<ChatInfo> sent = new AtomicReference<>();
        VTHelper.getInstance().sendMessage(chat, m, chat.getReceiver(), new SimpleCallback<ChatInfo>() {
            @Override
            public void onSuccess(ChatInfo data) {
                sent.set(data);
            }
        });
        SignedIn.idleUntil(() -> {
            IMMessage row = stored(m.getMessageId());
            return sent.get() != null && row != null && row.getMsgStatus() == MsgStatus.success;
        }, 30_000);
        assertNotNull("not sent", sent.get());
        return m;
    }

    static IMMessage stored(String messageId) {
        return AbsModel.getInstance(MessageModel.class).getMessageById(messageId);
    }

    @Test
    public void d2_d3_startAChatAndSendAText() throws Exception {
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        assertFalse(chat.getConversionId().isEmpty());
        assertEquals(peer.id, chat.getReceiver());
        // the same chat again is found locally, not made anew
        assertEquals(chat.getConversionId(), chatWith(peer).getConversionId());

        IMMessage text = send(chat, "hello peer");
        assertEquals(MsgStatus.success, stored(text.getMessageId()).getMsgStatus());
        assertTrue(peer.history(chat.getConversionId()).contains("hello peer"));
    }

    /** D3 on the chat screen: the first text of a chat goes out as a text (not a reply), shows as a row with no translation bar, and the friend reads it. */
    @Test
    public void d3_sendATextFromTheChatScreen() throws Exception {
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        ChatScreen screen = ChatScreen.open(chat).send("typed on the screen");
        assertNotNull(screen.row("typed on the screen"));
        assertEquals(MsgType.text, screen.message("typed on the screen").getMsgType());
        android.view.View translating = ChatScreen.find(screen.fragment.getListView(), screen.activity.getString(R.string.str_translating));
        assertTrue(translating == null || !translating.isShown());
        SignedIn.idleUntil(() -> {
            try {
                return peer.history(chat.getConversionId()).contains("typed on the screen");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(peer.history(chat.getConversionId()).contains("typed on the screen"));
        assertEquals("", ((android.widget.EditText) screen.activity.findViewById(R.id.et_message)).getText().toString());
    }

    /** D3 and issue 10: in a group chat, typing '@' opens the member picker; the picked member goes into the text and the sent message. */
    @Test
    public void d3_mentionAMemberFromTheGroupChatScreen() throws Exception {
        Peer peer = signedInWithFriend();
        AtomicReference<ChatInfo> made = new AtomicReference<>();
        SessionHelper.getInstance().createConversation(java.util.Collections.singletonList(peer.id), "Team", null,
                ConversationCommonData.ChatType.CHAT_TYPE_GROUP, new SessionHelper.ConversationCallBack() {
                    @Override
                    public void onSuccess(ChatInfo chatInfo) {
                        made.set(chatInfo);
                    }

                    @Override
                    public void onFailed() {
                    }
                });
        SignedIn.idleUntil(() -> made.get() != null);
        ChatInfo group = made.get();
        android.app.Application app = RuntimeEnvironment.getApplication();
        NavigatorUtil.INSTANCE.toMessageActivity(app, group);
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        SignedIn.idleUntil(() -> false, 500);
        android.widget.EditText input = screen.findViewById(R.id.et_message);
        input.setText("hi ");
        input.setSelection(3);
        input.getText().insert(3, "@");
        SignedIn.idleUntil(() -> false, 200);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(GroupAitActivity.class.getName(), picker.intent.getComponent().getClassName());
        Shadows.shadowOf(screen).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("data", new AitBlock("Peer", peer.id)));
        SignedIn.idleUntil(() -> false, 200);
        assertEquals("hi @Peer\u2005", input.getText().toString());
        screen.findViewById(R.id.iv_text_send).performClick();
        SignedIn.idleUntil(() -> {
            try {
                return peer.history(group.getConversionId()).contains(peer.id);
            } catch (Exception e) {
                return false;
            }
        });
        String sent = peer.history(group.getConversionId());
        assertTrue(sent, sent.contains("hi @Peer") && sent.contains(peer.id));
    }

    /** D1, D4, issue 6: messages from a friend (one sent before the app was online) land in the list with an unread count. */
    @Test
    public void d1_d4_receivedMessagesShowInTheListWithUnreadCount() throws Exception {
        SignedIn.login(Answer.phone());
        Peer peer = new Peer(Answer.phone()).befriend();
        String conv = peerChat(peer);
        peer.sendText(conv, "one");
        online();
        peer.sendText(conv, "two");
        // the first chat of a JVM is slow to come online
        SignedIn.idleUntil(() -> listed(conv) != null && listed(conv).getUnreadCount() == 2, 30_000);
        ChatInfo chat = listed(conv);
        assertNotNull("chat not listed", chat);
        assertEquals(2, chat.getUnreadCount());
        assertEquals(peer.id, chat.getReceiver());
        // opening the chat reads it
        AbsModel.getInstance(SessionModel.class).resetUnreadCount(conv).subscribe();
        SignedIn.idleUntil(() -> listed(conv).getUnreadCount() == 0);
        assertEquals(0, listed(conv).getUnreadCount());
    }

    /** D16 and issue 3: my message goes sending -> sent -> read when the friend reads it. */
    @Test
    public void d16_myMessageIsSentThenRead() throws Exception {
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        IMMessage m = MessageBuilder.createTextMessage("read me");
        assertEquals(MsgStatus.sending, m.getMsgStatus());
        m = send(chat, "read me");
        assertEquals(MsgStatus.success, stored(m.getMessageId()).getMsgStatus());
        peer.read(chat.getConversionId(), m.getMessageId());
        String id = m.getMessageId();
        SignedIn.idleUntil(() -> stored(id).getMsgStatus() == MsgStatus.read);
        assertEquals(MsgStatus.read, stored(id).getMsgStatus());
    }

    /** D12: recalling my message from its long-press menu on the chat screen marks it recalled here and takes it from the friend's history. */
    @Test
    public void d12_recallASentMessage() throws Exception {
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        String conv = chat.getConversionId();
        ChatScreen screen = ChatScreen.open(chat).send("").send("oops").send("keep");
        SignedIn.idleUntil(() -> {
            try {
                return peer.history(conv).contains("keep");
            } catch (Exception e) {
                return false;
            }
        });
        String id = screen.message("oops").getMessageId();
        screen.longPress("oops").tap(R.string.withdraw);
        SignedIn.idleUntil(() -> stored(id).getMsgStatus() == MsgStatus.withdrawing);
        assertEquals(MsgStatus.withdrawing, stored(id).getMsgStatus());
        String h = peer.history(conv);
        assertTrue(h, h.contains("keep") && !h.contains("oops"));
    }

    /** D19: pinning a chat (SessionHelper.setTop -> /conversation/setTop) puts it first in the list. */
    @Test
    public void d19_pinAChat() throws Exception {
        Peer peer = signedInWithFriend();
        Peer other = new Peer(Answer.phone()).befriend();
        String pinned = peerChat(peer);
        String later = peerChat(other);
        peer.sendText(pinned, "first");
        other.sendText(later, "second, so listed above");
        SignedIn.idleUntil(() -> listed(pinned) != null && listed(later) != null);
        SessionHelper.getInstance().setTop(listed(pinned));
        SignedIn.idleUntil(() -> listed(pinned).isTop());
        assertTrue(listed(pinned).isTop());
        AtomicReference<List<ChatInfo>> got = new AtomicReference<>();
        SessionHelper.getInstance().getSingleChatList((chats, unread) -> got.set(chats));
        SignedIn.idleUntil(() -> got.get() != null);
        assertEquals(pinned, got.get().get(0).getConversionId());
    }

    /** A8 -> A3 -> D1, D4: signed out from settings while the friend writes; signed in again, the chat is listed unread and shows the message. */
    @Test
    public void d4_messagesSentWhileSignedOutShowAfterSigningInAgain() throws Exception {
        String phone = Answer.phone();
        SignedIn.login(phone);
        Peer peer = new Peer(Answer.phone()).befriend();
        online();
        String conv = peerChat(peer);
        com.im.vt.ui.mine.SettingActivity settings = Robolectric.buildActivity(com.im.vt.ui.mine.SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        SignedIn.idleUntil(() -> !VtUserCache.isLogin());
        assertFalse(VtUserCache.isLogin());
        peer.sendText(conv, "while you were away");
        SignedIn.login(phone);
        online();
        SignedIn.idleUntil(() -> listed(conv) != null && listed(conv).getUnreadCount() == 1);
        assertEquals(1, listed(conv).getUnreadCount());
        assertNotNull(ChatScreen.open(listed(conv)).row("while you were away"));
    }

}

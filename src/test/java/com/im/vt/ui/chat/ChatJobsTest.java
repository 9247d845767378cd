package com.im.vt.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.common.util.SimpleCallback;
import com.framework.mvp.model.AbsModel;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.Answer;
import com.im.vt.SignedIn;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.ui.group.GroupAitActivity;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.MessageModel;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.helper.VTHelper;
import com.im.vt.network.MarsHelper;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.newmain.NewMainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.im.vt.ui.aichat.AiChatFragment;
import com.im.vt.ui.aichat.TalkedFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.im.vt.utils.AESUtil;
import com.vt.common.proto.BaseAccount;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Cmd;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.User;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        public void sendText(String conversationId, String text) throws Exception {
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
        // the conversation list asked for on going online lands later, with the settings it was sent with: a setting changed before would be overwritten
        SignedIn.idleUntil(() -> VtUserCache.getInstance().getConversationTime(VtUserCache.getInstance().getAccount()) > 0);
        return peer;
    }

    static void online() {
        SessionHelper.getInstance().syncChats();
        MarsHelper.getInstance().registerPush(true);
    }

    /** The app's private chat with the peer (VTHelper.createOrGetConversation, as contact and profile screens start it). */
    public static ChatInfo chatWith(Peer peer) {
        return chatWith(peer.id, "Peer");
    }

    /** The private chat with the person as a contact row opens it (VTHelper.createOrGetConversation); name may be null. */
    public static ChatInfo chatWith(String id, String name) {
        ContactEntity contact = new ContactEntity();
        contact.setIdentifier(id);
        contact.setLastName(name);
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

    /** Sends a text through VTHelper.sendMessage (as the app's card, invite and AI sends do: private and AI chats only, a group's members are set by the chat screen, MessagePresenter) and waits for the server's answer. */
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

    private static ActivityController<NewMainActivity> main;

    /** Leaves the main screen a test opened, so that no update of its lists comes after the test. */
    @After
    public void leave() {
        leaveMain();
        SignedIn.endScreens();
    }

    public static void leaveMain() {
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
    }

    /** The chat button of the friend's row in the main screen's contacts: the chat screen it starts (through the main screen). */
    static Intent chatFromContacts(ActivityController<NewMainActivity> main, Peer friend) {
        ChatScreen.idle(600); // the AI page's first-use guide shows
        ChatScreen.guideAway(main.get());
        Finger.tap(main.get().findViewById(R.id.tv_ai_chat)); // the contacts button shows on the Talked page
        Finger.tap(main.get().findViewById(R.id.iv_all_contact));
        SignedIn.idleUntil(() -> main.get().getSupportFragmentManager().findFragmentByTag("AllContactDialog") != null);
        View contacts = ((DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("AllContactDialog")).requireView();
        RecyclerView rows = contacts.findViewById(R.id.friend_rv);
        int[] at = {-1};
        SignedIn.idleUntil(() -> {
            List<?> data = rows.getAdapter() == null ? java.util.Collections.emptyList() : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                at[0] = friend.id.equals(((ContactEntity) data.get(i)).getIdentifier()) ? i : at[0];
            }
            return at[0] >= 0 && rows.getLayoutManager().findViewByPosition(at[0]) != null;
        });
        Finger.tap(rows.getLayoutManager().findViewByPosition(at[0]).findViewById(R.id.operate_tv));
        Intent[] next = {null};
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(main.get()).getNextStartedActivity()) != null);
        assertEquals("MessageActivity", next[0].getAction()); // the chat is opened through the main screen
        main.newIntent(next[0]);
        Intent chat = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        return chat;
    }

    /**
     * D2, D3: the chat button of the second of two friends in the main screen's contacts starts our chat; a text typed
     * there (an empty one offers no send) goes out as a text, shows as a row with no translation bar, and that friend
     * has it; the button finds the same chat the next time.
     */
    @Test
    public void d2_d3_startAChatFromContactsAndSendAText() throws Exception {
        signedInWithFriend();
        Peer peer = new Peer(Answer.phone()).befriend();
        openMain();
        ChatScreen screen = new ChatScreen(chatFromContacts(main, peer)).send("").send("typed on the screen");
        String conv = screen.fragment.getChatInfo().getConversionId();
        assertEquals(peer.id, screen.fragment.getChatInfo().getReceiver());
        assertNotNull(screen.row("typed on the screen"));
        assertEquals(MsgType.text, screen.message("typed on the screen").getMsgType());
        View translating = ChatScreen.find(screen.fragment.getListView(), screen.activity.getString(R.string.str_translating));
        assertTrue(translating == null || !translating.isShown());
        assertEquals("", ((EditText) screen.activity.findViewById(R.id.et_message)).getText().toString());
        SignedIn.idleUntil(() -> history(peer, conv).contains("typed on the screen"));
        String sent = history(peer, conv);
        assertTrue(sent, sent.contains("typed on the screen") && sent.indexOf('\n') == sent.length() - 1); // one message
        assertEquals(conv, new ChatScreen(chatFromContacts(main, peer)).fragment.getChatInfo().getConversionId());
    }

    static String history(Peer peer, String conv) {
        try {
            return peer.history(conv);
        } catch (Exception e) {
            return "";
        }
    }

    /** D3: in a group chat, typing '@' opens the member picker; the picked member goes into the text and the sent message. */
    @Test
    public void d3_mentionAMemberFromTheGroupChatScreen() throws Exception {
        Peer peer = signedInWithFriend();
        ChatInfo group = ChatScreen.group("Team", peer.id);
        MessageActivity screen = ChatScreen.open(group).activity;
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
        Finger.tap(screen.findViewById(R.id.iv_text_send));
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

    /** The main screen, as the signed-in user opens it; leaveMain leaves it. */
    public static NewMainActivity openMain() {
        return (main = Robolectric.buildActivity(NewMainActivity.class).setup()).get();
    }

    /** The "all chats" list of the main screen's Talked page (AiChatFragment), as the signed-in user opens it. */
    static AiChatFragment chatList() {
        return chatList(0);
    }

    /** The list of the main screen's Talked page: all chats (0) from its tab, or the followed AIs (1) from the drawer's follow count. */
    public static AiChatFragment chatList(int type) {
        NewMainActivity main = openMain();
        ChatScreen.idle(600); // the AI page's first-use guide shows
        ChatScreen.guideAway(main);
        if (type == 1) {
            ChatScreen.idle(600);
            Finger.tap(main.findViewById(R.id.iv_my_info));
            androidx.drawerlayout.widget.DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
            SignedIn.slideOpen(drawer, android.view.Gravity.START);
            ChatScreen.idle(600); // past the repeat-tap guard
        }
        Finger.tap(main.findViewById(type == 1 ? R.id.tvFollow : R.id.tv_ai_chat));
        AiChatFragment[] list = {null};
        SignedIn.idleUntil(() -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                for (Fragment f : page instanceof TalkedFragment ? page.getChildFragmentManager().getFragments() : java.util.Collections.<Fragment>emptyList()) {
                    list[0] = f instanceof AiChatFragment && f.requireArguments().getInt("type") == type && f.getView() != null
                            && (type == 0 || f.isResumed()) ? (AiChatFragment) f : list[0];
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    /** The list's row of the conversation once it shows (null when it does not within 30 s). */
    public static View listRow(AiChatFragment list, String conv) {
        View[] row = {null};
        SignedIn.idleUntil(() -> {
            List<ChatInfo> data = list.getAdapter().getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getConversionId().equals(conv)) {
                    row[0] = ((RecyclerView) list.requireView().findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The unread count the conversation's row shows ("" when none shows). */
    static String unread(AiChatFragment list, String conv) {
        android.widget.TextView count = listRow(list, conv).findViewById(R.id.tv_unreadCount);
        return count.isShown() ? count.getText().toString() : "";
    }

    /**
     * D1, D4: two friends' chats, one with a text sent while I was offline, are listed on the main screen's
     * Talked page with their unread counts; opening one from its row shows its texts and reads it there, the other keeps its count.
     */
    @Test
    public void d1_d4_receivedMessagesShowInTheListWithUnreadCount() throws Exception {
        SignedIn.login(Answer.phone());
        Peer peer = new Peer(Answer.phone()).befriend();
        Peer other = new Peer(Answer.phone()).befriend();
        String conv = peerChat(peer);
        String otherConv = peerChat(other);
        peer.sendText(conv, "one");
        AiChatFragment list = chatList();
        peer.sendText(conv, "two");
        other.sendText(otherConv, "hi");
        // the first chat of a JVM is slow to come online
        SignedIn.idleUntil(() -> unread(list, conv).equals("2") && unread(list, otherConv).equals("1"), 30_000);
        assertEquals("2", unread(list, conv));
        assertEquals("1", unread(list, otherConv));
        ChatScreen.idle(600); // past the chat start's repeat-tap guard
        Finger.tap(listRow(list, conv).findViewById(R.id.item_root));
        ChatScreen chat = new ChatScreen(Shadows.shadowOf(list.requireActivity()).getNextStartedActivity());
        assertNotNull(chat.row("one"));
        assertNotNull(chat.row("two"));
        chat.activity.onBackPressed(); // back to the list
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat.activity);
        SignedIn.idleUntil(() -> unread(list, conv).isEmpty());
        assertEquals("", unread(list, conv));
        assertEquals("1", unread(list, otherConv));
    }

    /** The read receipt the row of my message shows. */
    static String receipt(ChatScreen screen, String text) {
        View v = screen.row(text);
        while (v.findViewById(R.id.tv_unreadCount) == null) {
            v = (View) v.getParent();
        }
        return ((android.widget.TextView) v.findViewById(R.id.tv_unreadCount)).getText().toString();
    }

    /** D16: my two texts from the chat screen (an empty one is not sent) show as unread, then as read when the friend reads them. */
    @Test
    public void d16_myMessageIsSentThenRead() throws Exception {
        Peer peer = signedInWithFriend();
        ChatScreen screen = ChatScreen.open(chatWith(peer)).send("").send("first").send("read me");
        String unread = screen.activity.getString(R.string.unread);
        SignedIn.idleUntil(() -> unread.equals(receipt(screen, "read me")));
        assertEquals(unread, receipt(screen, "first"));
        assertEquals(unread, receipt(screen, "read me"));
        String id = screen.message("read me").getMessageId();
        peer.read(screen.fragment.getChatInfo().getConversionId(), id);
        String read = screen.activity.getString(R.string.readed);
        SignedIn.idleUntil(() -> read.equals(receipt(screen, "read me")));
        assertEquals(read, receipt(screen, "read me"));
        assertEquals(read, receipt(screen, "first"));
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

    /**
     * D19: of two chats on the main screen's Talked page, the one listed first is pinned by mistake and unpinned again
     * from its row's menu; the other, pinned, then comes first and shows the pin, also after the chats are fetched again.
     */
    @Test
    public void d19_pinAChat() throws Exception {
        Peer peer = signedInWithFriend();
        Peer other = new Peer(Answer.phone()).befriend();
        String pinned = peerChat(peer);
        String later = peerChat(other);
        peer.sendText(pinned, "first");
        ChatScreen.idle(50);
        other.sendText(later, "second, so listed above");
        AiChatFragment list = chatList();
        SignedIn.idleUntil(() -> listRow(list, pinned) != null && list.getAdapter().getData().get(0).getConversionId().equals(later));
        assertEquals(later, list.getAdapter().getData().get(0).getConversionId());
        pin(list, later, R.string.to_top); // the wrong one
        SignedIn.idleUntil(() -> listRow(list, later).findViewById(R.id.iv_top).isShown());
        pin(list, later, R.string.cancel_top);
        SignedIn.idleUntil(() -> !listRow(list, later).findViewById(R.id.iv_top).isShown());
        pin(list, pinned, R.string.to_top);
        SignedIn.idleUntil(() -> list.getAdapter().getData().get(0).getConversionId().equals(pinned));
        assertEquals(pinned, list.getAdapter().getData().get(0).getConversionId());
        assertTrue(listRow(list, pinned).findViewById(R.id.iv_top).isShown());
        assertFalse(listRow(list, later).findViewById(R.id.iv_top).isShown());
        SessionHelper.getInstance().syncChats(); // as the next start fetches them
        SignedIn.idleUntil(() -> false, 1000);
        assertTrue(listed(pinned).isTop());
        assertFalse(listed(later).isTop());
    }

    /** Long-presses the chat's row and taps the menu's pin entry, which has the label. */
    static void pin(AiChatFragment list, String conv, int label) {
        listRow(list, conv).findViewById(R.id.item_root).performLongClick();
        android.widget.TextView top = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_top);
        assertEquals(list.getString(label), top.getText().toString());
        ChatScreen.idle(600); // past the repeat-tap guard
        Finger.tap(top);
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
        Finger.tap(settings.findViewById(R.id.tv_logout));
        Finger.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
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

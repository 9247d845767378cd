/*
 * Drives chat features end to end under Robolectric against the stub server, usually with a
 * friend's Peer from signedInWithFriend. Each test opens the app's real screens, taps their views
 * with Finger or calls presenters and models directly, then checks the result in up to three
 * places: the local session store, the views on screen, and the server as the peer's account sees
 * it. Sign-in, chat creation and sending come from ChatJobsTest's static helpers; the private
 * helpers here fetch the peer's history, raw message contents and conversation settings.
 * Asynchronous work is awaited by polling with SignedIn.idleUntil, so each test runs act, poll,
 * then assert. Requests that stand in for another user's device are built as protobufs, with the
 * payload passed through AESUtil.aesEncryptString together with the conversation id.
 */
package com.im.vt.ui.chat;

import static com.im.vt.ui.chat.ChatJobsTest.chatWith;
import static com.im.vt.ui.chat.ChatJobsTest.me;
import static com.im.vt.ui.chat.ChatJobsTest.online;
import static com.im.vt.ui.chat.ChatJobsTest.send;
import static com.im.vt.ui.chat.ChatJobsTest.signedInWithFriend;
import static com.im.vt.ui.chat.ChatJobsTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.common.util.PBUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.Answer;
import com.im.vt.SignedIn;
import com.im.vt.lib.util.KeyHelper;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.ChatModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.VerifyCodeModel;
import com.im.vt.model.dao.session.SessionDaoImpl;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.model.entity.JobAssistantMsg;
import com.im.vt.model.entity.SpaceData;
import com.im.vt.model.entity.VerifyCodeInfo;
import com.im.vt.model.helper.FavoriteHelper;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.chat.ChatJobsTest.Peer;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.favorite.FavoritesListActivity;
import com.im.vt.ui.favorite.MemoActivity;
import com.im.vt.ui.forward.ConversationAdapter;
import com.im.vt.ui.forward.ForwardManager;
import com.im.vt.ui.forward.MsgForwardActivity;
import com.im.vt.ui.job.AssistantSettingActivity;
import com.im.vt.ui.job.JobDetailsActivity;
import com.im.vt.ui.job.SearchJobFragment;
import com.im.vt.ui.mine.privacy.PrivateLetterPermissionActivity;
import com.im.vt.ui.privateletter.PrivateLetterChatActivity;
import com.im.vt.ui.privateletter.PrivateLetterHelloChatActivity;
import com.im.vt.ui.qrcode.QRCodeActivity;
import com.im.vt.utils.AESUtil;
import com.im.vt.utils.ConvsersationUtil;
import com.im.vt.utils.richeditor.RichEditor;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Common;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.GroupConversation;
import com.vt.common.proto.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;


/** More chat jobs (JOBS 2.D, 2.M) through the app's screens and models against the stub server, with a peer (ChatJobsTest.Peer). */
@RunWith(RobolectricTestRunner.class)
public class ChatMoreJobsTest {

    /**
     * JUnit runs this after every test in the class, whether it passed or failed, so each test
     * starts without the previous test's screens.
     */
    @After
    public void leave() {
        SignedIn.endScreens();
    }

    /** Opens the chat screen for the chat (NavigatorUtil.toMessageActivity) and returns its message fragment. */
    private static MessageFragment screen(ChatInfo chat) {
        // Robolectric does not start activities by itself: NavigatorUtil only records the start
        // intent on the application's shadow, and the next call takes that intent and builds a
        // live MessageActivity from it.
        android.app.Application app = RuntimeEnvironment.getApplication();
        NavigatorUtil.INSTANCE.toMessageActivity(app, chat);
        // getNextStartedActivity consumes the intent, so it has to be the one just recorded; an
        // intent left over from an earlier start would open the wrong screen here.
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        // The condition is constantly false, so this only lets the looper run for the given bound,
        // giving the fragment time to attach and load before the search below.
        SignedIn.idleUntil(() -> false, 500);
        // The first MessageFragment among the activity's fragments wins. If none is attached, the
        // loop ends and the helper fails the test.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return (MessageFragment) f;
            }
        }
        // The caller always gets a fragment or an AssertionError, never null.
        throw new AssertionError("no message fragment");
    }

    /** Whether the peer's history of the chat holds the text yet. */
    private static boolean has(Peer peer, String conv, String text) {
        // Meant as a polling condition: a failed fetch counts as "not yet" rather than ending the
        // wait. Because history turns every checked exception into an IllegalStateException, which
        // is a RuntimeException, those failures are also caught here.
        try {
            return history(peer, conv).contains(text);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String history(Peer peer, String conv) {
        // Turns the peer's checked exceptions into unchecked ones, so it can be called inside
        // lambdas and assertion messages.
        try {
            return peer.history(conv);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last message of the chat as the peer fetches it (the raw content). */
    private static ChatMessage.Content lastContent(Peer peer, String conv) {
        // Relies on contents returning oldest first, so the last element is the newest. With an
        // empty list, get(-1) throws IndexOutOfBoundsException.
        List<ChatMessage.Content> all = contents(peer, conv);
        return all.get(all.size() - 1);
    }

    /** The chat's messages as the peer fetches them (the raw contents, oldest first). */
    private static List<ChatMessage.Content> contents(Peer peer, String conv) {
        try {
            // Asks the server for at most 50 messages. In a chat with more, the list holds only
            // the ones this request returns.
            Conversation.GetMessageListRsp rsp = Peer.call("/conversation/getMessageList", peer.token,
                    Conversation.GetMessageListReq.newBuilder().setConversationId(conv).setSize(50).build(), Conversation.GetMessageListRsp.parser());
            // The response carries a Base64 string that decodes to a PushMessage; only its first
            // conversation block is read. An empty block list would throw rather than return an
            // empty list.
            return ChatMessage.PushMessage.parseFrom(java.util.Base64.getDecoder().decode(rsp.getPushMessage()))
                    .getConversationMessages(0).getContentList();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The conversation's settings as the peer's device loads them from the server. */
    private static ConversationCommonData.UserSetting peerSetting(Peer peer, String conv) {
        // Reads the peer's own view of the private conversation, so a change made here is shown to
        // have reached the other side's settings as well as the local store.
        return Peer.call("/conversation/getPrivateConversationDetail", peer.token,
                Conversation.PrivateConversationDetailReq.newBuilder().setConversationId(conv).build(),
                Conversation.PrivateConversationDetailRsp.parser()).getInfo().getUserSetting();
    }

    private static ChatInfo local(String conv) {
        // Reads the ChatInfo from SessionModel, the same place the settings screen reads it from;
        // null means no local conversation, which is what the clear-history test checks does not
        // happen.
        return AbsModel.getInstance(SessionModel.class).getConversationForSettings(conv);
    }

    /** D13: deleting one message from its long-press menu on the chat screen, then clearing the chat's history (ChatInfoActivity). */
    @Test
    public void d13_deleteAMessageAndClearTheHistory() {
        // signedInWithFriend signs in a fresh account and makes the returned peer its friend;
        // chatWith then gives the private chat between the two.
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        String conv = chat.getConversionId();
        ChatScreen screen = ChatScreen.open(chat).send("").send("first line").send("second line");
        // Waits until the last text has reached the server, so both messages have ids and are
        // stored before anything is deleted.
        SignedIn.idleUntil(() -> has(peer, conv, "second line"));
        // The ids are taken before the delete because the row disappears afterwards; stored(id)
        // can then show whether the local copy is gone.
        String one = screen.message("first line").getMessageId();
        String two = screen.message("second line").getMessageId();
        // The long-press menu's delete item, picked by its string resource.
        screen.longPress("first line").tap(R.string.del_tips);
        // Deletion is asynchronous, so the test polls the local store before asserting.
        SignedIn.idleUntil(() -> stored(one) == null);
        assertNull(stored(one));
        assertNull(ChatScreen.find(screen.fragment.getListView(), "first line"));
        assertNotNull(stored(two));
        // A one-sided delete: the local copy is gone but the server history the friend fetches
        // still holds the text.
        assertTrue("the friend keeps it", history(peer, conv).contains("first line"));

        // the chat settings' "clear chat history" row, confirmed in its dialog
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatInfoActivity.class)
                .putExtra("conversionId", conv).putExtra("identifier", peer.id);
        // The settings screen needs both extras: the conversation id to load, and the friend's id
        // as the identifier.
        ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, open).setup().get();
        // The clear row opens a confirmation dialog, which is the latest dialog and is confirmed
        // with its complete button.
        Finger.tap(info.findViewById(R.id.bt_msg_clear));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        // done when its loading closes too (after the clear's thread): left up, it would outlive this test's looper
        SignedIn.idleUntil(() -> stored(two) == null && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(stored(two));
        // Clearing empties the messages but keeps the conversation itself in the session store.
        assertNotNull("the chat stays", local(conv));
    }

    /** D17: in the chat settings, Mute notifications mutes the chat; burn-after-reading set from the time list applies on both sides (a text sent then shows its countdown); so does blocking screen recording. */
    @Test
    public void d17_setBurnAfterReading() throws Exception {
        // A message from the friend before burn-after-reading is turned on gives the chat a plain
        // row to check later.
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        String conv = chat.getConversionId();
        peer.sendText(conv, "before the burn");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatInfoActivity.class)
                .putExtra("conversionId", conv).putExtra("identifier", peer.id);
        ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, open).setup().get();
        // The switch is a child of the row, so the tap goes to the inner switch view rather than
        // the row.
        Finger.tap(info.findViewById(R.id.tl_not_disturb).findViewById(R.id.switch_item));
        // The mute is saved asynchronously, so the test waits for the local flag before asserting
        // it.
        SignedIn.idleUntil(() -> local(conv).isNoDisturb());
        assertTrue(local(conv).isNoDisturb());
        Finger.tap(info.findViewById(R.id.tl_read_del));
        // The burn row starts TimeSelectActivity; its intent is taken from the settings screen's
        // shadow and built into a live activity.
        Activity times = Robolectric.buildActivity(TimeSelectActivity.class, Shadows.shadowOf(info).getNextStartedActivity()).setup().get();
        Finger.tap(ChatScreen.find(times.getWindow().getDecorView(), times.getString(R.string.str_close))); // already off: nothing changes
        // Choosing the value already set does not close the list; only a change finishes it.
        assertFalse(times.isFinishing());
        Finger.tap(ChatScreen.find(times.getWindow().getDecorView(), times.getString(R.string.str_30_second)));
        // Both must hold: the list closes once the choice is made, and the local value becomes 30
        // seconds.
        SignedIn.idleUntil(() -> times.isFinishing() && local(conv).getBurnAfterRead() == 30);
        assertTrue(times.isFinishing());
        assertEquals(30, local(conv).getBurnAfterRead());
        // The same 30 seconds read from the peer's side of the conversation on the server shows
        // the setting reached both users.
        assertEquals(30, peerSetting(peer, conv).getBurnAfterRead());

        // blocking the friend's screen recording from the chat settings' switch
        Finger.tap(info.findViewById(R.id.mute_screen_record).findViewById(R.id.switch_item));
        // done when the screen's loading closes: the app's one loading dialog, left up, would outlive this test's looper
        SignedIn.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && peerSetting(peer, conv).getMuteSelfScreenRecord()
                && local(conv).isMuteTargetScreenRecord());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(peerSetting(peer, conv).getMuteSelfScreenRecord());
        assertTrue(local(conv).isMuteTargetScreenRecord());

        // a plain row (the friend's text from before the burn) shows no clock at "00:00"
        ChatScreen talk = ChatScreen.open(chatWith(peer));
        // A row with no clock at "00:00" gives null, and a clock that exists but is hidden also
        // passes the check below.
        android.view.View clock = ChatScreen.find(rowOf(talk, "before the burn"), "00:00");
        assertFalse("a clock at 00:00 shows", clock != null && clock.isShown());

        // a text sent now burns: its row shows the countdown with a size of its own (the looper's clock is moved
        // only by the tap and the lookup, far less than the 30 s after which it burns)
        android.view.View bar = talk.activity.findViewById(R.id.sendMsgRoot);
        ((android.widget.EditText) bar.findViewById(R.id.et_message)).setText("burning now");
        // Sent from the real send bar, so the message goes through the screen's own send path and
        // picks up the chat's burn setting.
        Finger.tap(bar.findViewById(R.id.iv_text_send));
        android.view.View row = rowOf(talk, "burning now"), countdown = row.findViewById(R.id.message_item_burn_time);
        assertTrue("no countdown shown", countdown.isShown());
        // The countdown must have been laid out and must stay small. With a row 1080 px wide, for
        // example, it must be under 270 px wide.
        assertTrue("countdown " + countdown.getWidth() + " x " + countdown.getHeight() + " px",
                countdown.getHeight() > 0 && countdown.getWidth() > 0 && countdown.getWidth() < row.getWidth() / 4);
    }

    /** The chat row (the view holding its burn countdown) that shows the text. */
    private static android.view.View rowOf(ChatScreen screen, String text) {
        // Starts from the view showing the text and walks up the parents until one contains the
        // burn-time view, which is taken as the whole message row.
        android.view.View row = screen.row(text);
        while (row != null && row.findViewById(R.id.message_item_burn_time) == null) {
            row = (android.view.View) row.getParent();
        }
        // Reaching the top of the hierarchy with no match gives null, which fails here with the
        // text in the message.
        assertNotNull("no row shows " + text, row);
        return row;
    }

    /** D18: turning end-to-end encryption on from the chat settings (ChatInfoActivityPresenter.setEncrypted). */
    @Test
    public void d18_turnEncryptionOn() {
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        String conv = chat.getConversionId();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatInfoActivity.class)
                .putExtra("conversionId", conv).putExtra("identifier", peer.id);
        ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, open).setup().get();
        // Gives the settings screen time to load the conversation before the switch is changed, so
        // the load does not overwrite the change.
        SignedIn.idleUntil(() -> false, 500);
        ((com.im.vt.widget.SettingItemView) info.findViewById(R.id.tl_encrypted_enable)).setChecked(true);
        // Waits for the encrypted flag in the local session store and for any loading dialog to be
        // closed, or for there to be none.
        SignedIn.idleUntil(() -> SessionDaoImpl.getInstance().querySessionById(conv).isEncrypted()
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(SessionDaoImpl.getInstance().querySessionById(conv).isEncrypted());
        // The encrypted flag is also checked on the peer's side on the server, so the change was
        // more than local.
        assertTrue(peerSetting(peer, conv).getEncrypted());
    }

    /** D18: the safety-code screen (QRCodeActivity) shows the code made from both users' identity keys; tapping verify marks the friend verified. */
    @Test
    public void d18_verifyAFriendsSafetyCode() throws Exception {
        Peer peer = signedInWithFriend();
        String conv = chatWith(peer).getConversionId();
        // A freshly generated identity key pair; the serialized public key is turned into a hex
        // string for the pre-key bundle.
        String key = PBUtil.getInstance().bytesToHexString(KeyHelper.generateIdentityKeyPair().getPublicKey().serialize());
        // Registers that key as the peer's identity key, so the safety-code screen has a key for
        // the friend as well as the user's own. A null parser means the response is not read.
        Peer.call("/user/initPreKeyBundle", peer.token, User.InitPreKeyBundleReq.newBuilder()
                .setPkb(User.UserPreKeyBundle.newBuilder().setIdentityKey(key)).build(), null);
        // A plain activity is used only to start the QR screen from, so its start intent can be
        // taken from that activity's shadow.
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        QRCodeActivity.startQRSafeCodeActivity(from, conv, peer.id);
        Intent open = Shadows.shadowOf(from).getNextStartedActivity();
        QRCodeActivity screen = Robolectric.buildActivity(QRCodeActivity.class, open).setup().get();
        android.view.View verify = screen.findViewById(R.id.btnt);
        android.widget.ImageView qr = screen.findViewById(R.id.iv_qr);
        // The verify button being enabled and the QR image having a drawable together mean the
        // code has been computed and drawn.
        SignedIn.idleUntil(() -> verify.isEnabled() && qr.getDrawable() != null); // the code's digits and picture shown
        assertTrue("no safety code", verify.isEnabled() && qr.getDrawable() != null);
        Finger.tap(verify); // under the picture and the digits: the screen scrolls to it
        AtomicReference<VerifyCodeInfo> info = new AtomicReference<>();
        // Each poll subscribes again and runs the looper briefly, so the latest saved verify state
        // is read rather than one cached before the tap.
        SignedIn.idleUntil(() -> {
            AbsModel.getInstance(VerifyCodeModel.class).getVerifyCodeInfo(peer.id).subscribe(info::set);
            SignedIn.idleUntil(() -> false, 100);
            return info.get() != null && info.get().isVerify();
        });
        assertTrue(info.get().isVerify());
        // The safety code must be exactly 60 decimal digits; the code itself is the failure
        // message.
        assertTrue(info.get().getVerifyCode(), info.get().getVerifyCode().matches("[0-9]{60}"));
    }

    /** D21: in a group that allows it, going anonymous from the chat's panel (item 9) marks the chat and the messages sent. */
    @Test
    public void d21_chatAnonymouslyInAGroup() {
        Peer peer = signedInWithFriend();
        // A group with the friend as a member, created through ChatScreen.group; only its
        // conversation id is kept.
        String conv = ChatScreen.group("Masks", peer.id).getConversionId();
        AtomicReference<Boolean> allowed = new AtomicReference<>();
        // Turns on anonymous chat for the group on the server through ChatModel; the answer only
        // records that it succeeded.
        AbsModel.getInstance(ChatModel.class).setSupportAnonymous(conv, ConversationCommonData.ChatType.CHAT_TYPE_GROUP, true,
                new Answer<Conversation.SetSupportAnonymousRsp>() {
                    @Override
                    public void onSucc(Conversation.SetSupportAnonymousRsp rsp) {
                        allowed.set(true);
                    }
                });
        // The flag is checked on SessionManager's copy of the session because that is the copy the
        // chat screen reads when it decides whether to show the option.
        SignedIn.idleUntil(() -> allowed.get() != null && SessionManager.getSession(conv) != null // saved on the io scheduler
                && SessionManager.getSession(conv).isSupportAnonymous()); // what the chat screen reads
        // The failure message shows both the supported and the forbidden flag, since either can
        // hide the anonymous option.
        assertTrue("supported " + SessionManager.getSession(conv).isSupportAnonymous() + ", forbidden "
                + SessionManager.getSession(conv).isCanNotAnonymous(), SessionManager.getSession(conv).canShowSupportAnonymous()
                && SessionManager.getSession(conv).isSupportAnonymous());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO); // the panel asks first
        // The chat is opened from the stored ChatInfo, so the screen starts with the anonymous
        // support saved above.
        ChatScreen screen = ChatScreen.open(local(conv));
        // Picks the panel item whose label is the anonymous-messages string.
        ChatPanelJobsTest.item(screen, R.string.sending_anonymous_messages);
        // Choosing the item is saved asynchronously; after it, the chat is both marked anonymous
        // and flagged as needing anonymous sending.
        SignedIn.idleUntil(() -> local(conv).needAnonymous());
        assertTrue(local(conv).isAnonymous());
        assertTrue(local(conv).needAnonymous());
        screen.send("who am I");
        SignedIn.idleUntil(() -> has(peer, conv, "who am I"));
        assertTrue(history(peer, conv).contains("who am I"));
        // The anonymous flag is read from the raw content as stored on the server, not from what
        // the screen shows.
        assertTrue("sent anonymously", lastContent(peer, conv).getAnonymous());
    }

    /** D11: replying twice to a message from its long-press menu on the chat screen sends quotes; its reply count opens the thread that shows both. */
    @Test
    public void d11_replyToAMessage() {
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        String conv = chat.getConversionId();
        // Two plain texts: the question to reply to, and an unrelated one that must not appear in
        // the reply thread.
        ChatScreen screen = ChatScreen.open(chat).send("").send("question?").send("aside");
        screen.row("aside");
        // The quoted message's id is what the replies must point back to.
        String quoted = screen.message("question?").getMessageId();
        // The reply item sets the quote; the chained send then posts the reply with it. The second
        // reply repeats the path.
        screen.longPress("question?").tap(R.string.reply).send("the answer");
        screen.longPress("question?").tap(R.string.reply).send("and a second");
        AtomicReference<List<IMMessage>> thread = new AtomicReference<>();
        SignedIn.idleUntil(() -> {
            // Each poll queries the replies stored locally for the quoted id, until both replies
            // are there.
            AbsModel.getInstance(MessageModel.class).getMessagesReplyListByQuoteMessageID(conv, quoted).subscribe(thread::set);
            return thread.get() != null && thread.get().size() == 2;
        });
        assertEquals(2, thread.get().size());
        IMMessage reply = thread.get().get(0);
        // The first reply in the thread is typed as a reply and points back to the question's id.
        assertEquals(MsgType.reply, reply.getMsgType());
        assertEquals(quoted, reply.getQuoteMessageID());
        // The second reply reaching the server is waited for, then the first is checked in the
        // same history.
        SignedIn.idleUntil(() -> has(peer, conv, "and a second"));
        assertTrue(history(peer, conv).contains("the answer"));

        android.view.View[] count = {null};
        // Walks up from the question's text to the view that holds the reply count and polls until
        // that count is visible.
        SignedIn.idleUntil(() -> { // the question's row shows its reply count
            android.view.View row = screen.row("question?");
            while (row != null && row.findViewById(R.id.tv_replyCount) == null) {
                row = (android.view.View) row.getParent();
            }
            count[0] = row == null ? null : row.findViewById(R.id.tv_replyCount);
            return count[0] != null && count[0].getVisibility() == android.view.View.VISIBLE;
        });
        Finger.tap(count[0]);
        // Tapping the count starts the replies screen; it is built from that intent as a
        // ChatScreen of its own.
        ChatScreen replies = new ChatScreen(Shadows.shadowOf(screen.activity).getNextStartedActivity());
        assertNotNull(replies.row("the answer"));
        assertNotNull(replies.row("and a second"));
        // The thread lists only the replies, so the unrelated text has no message there.
        assertNull(replies.message("aside"));
    }

    /** D14: forwarding a text from its long-press menu on the chat screen, with a note, to another friend's chat picked in the forward screen. */
    @Test
    public void d14_forwardATextToAnotherChat() throws Exception {
        Peer peer = signedInWithFriend();
        // A second friend, whose chat is the forward target.
        Peer other = new Peer(Answer.phone()).befriend();
        ChatInfo from = chatWith(peer);
        String conv = chatWith(other).getConversionId();
        other.sendText(conv, "hello"); // a chat with messages, listed in the forward screen
        // The target chat must have a message to be listed in the forward screen, so the test
        // waits for it in the chat list first.
        SignedIn.idleUntil(() -> ChatJobsTest.listed(conv) != null);
        ChatScreen screen = ChatScreen.open(from).send("").send("pass this on").send("not this");
        // A chat with a friend must show neither join text.
        assertFalse("no join words in a chat with a friend", screen.activity.findViewById(R.id.tv_join).isShown() || screen.activity.findViewById(R.id.tv_join_room).isShown());
        screen.longPress("pass this on").tap(R.string.forward);
        MsgForwardActivity pick = Robolectric.buildActivity(MsgForwardActivity.class,
                Shadows.shadowOf(screen.activity).getNextStartedActivity()).setup().get();
        RecyclerView chats = pick.findViewById(R.id.recycler_view);
        // Waits until the adapter has items and at least one row has been laid out, so a view
        // holder can be found.
        SignedIn.idleUntil(() -> chats.getAdapter() != null && chats.getAdapter().getItemCount() > 0 && chats.getChildCount() > 0);
        // The row is found by the conversation id, and the last match wins. With no match the
        // index stays -1 and no holder is found for the tap.
        int row = -1;
        for (int i = 0; i < chats.getAdapter().getItemCount(); i++) {
            row = conv.equals(((ConversationAdapter) chats.getAdapter()).getItem(i).getConversionId()) ? i : row;
        }
        Finger.tap(chats.findViewHolderForAdapterPosition(row).itemView);
        // Lets the note dialog open after the pick before it is read.
        ChatScreen.idle(600);
        android.app.Dialog note = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) note.findViewById(R.id.ed_msg)).setText("from a friend");
        Finger.tap(note.findViewById(R.id.tv_complete));
        // The forwarded text and the typed note arrive as separate messages, so the test waits for
        // both.
        SignedIn.idleUntil(() -> has(other, conv, "from a friend") && has(other, conv, "pass this on"));
        String h = history(other, conv);
        // The full history is the failure message; the text that was not picked must be absent.
        assertTrue(h, h.contains("pass this on") && h.contains("from a friend") && !h.contains("not this"));
    }

    /** D14: a chat record a friend forwarded opens from its row and still lists its messages after the phone is turned. */
    @Test
    public void d14_aForwardedChatRecordSurvivesARotation() throws Exception {
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        // A single text line of a merged record, with a sender name and the message's own JSON
        // content.
        com.im.vt.ui.chat.attachment.ForwardMsg line = new com.im.vt.ui.chat.attachment.ForwardMsg();
        line.setMsgType(ChatMessage.Type.TEXT_VALUE);
        line.setSenderName("Ann");
        line.setContent(MessageBuilder.createTextMessage("see you at five").getTextJsonContent());
        line.setMsgTime(System.currentTimeMillis());
        // The record's digest is the text its chat row shows, so the row is found by it below.
        com.im.vt.ui.chat.attachment.MergeAttachment record = new com.im.vt.ui.chat.attachment.MergeAttachment();
        record.setSenderName("Ann");
        record.setReceiverName("Bo");
        record.setDigest("Ann:see you at five");
        record.setMessages(Collections.singletonList(line));
        String conv = chat.getConversionId(); // sent as the friend's device sends a merged forward
        // Posts the record as the friend's device would: a MERGE_FORWARD content addressed to this
        // account, its content passed through AESUtil together with the conversation id. A null
        // parser means the response is not read.
        Peer.call("/message/sendPrivateMessage", peer.token, ChatMessage.SendMessageReq.newBuilder()
                .setConversation(ChatMessage.Conversation.newBuilder().setConversationId(conv).setConversationType(ChatMessage.ConversationType.PRIVATE))
                .addContent(ChatMessage.Content.newBuilder().setType(ChatMessage.Type.MERGE_FORWARD)
                        .setReceiver(ChatMessage.Identifier.newBuilder().setIdentifier(me()))
                        .setMessage(AESUtil.aesEncryptString(MessageBuilder.createMergeMessage(record).getContent(), conv))).build(), null);
        ChatScreen screen = ChatScreen.open(chat);
        View row = screen.row("Ann:see you at five");
        // Walks up from the digest text to the first ancestor that has a click listener, which is
        // the part of the row that opens the record.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        Finger.tap(row);
        Intent open;
        // Started intents are taken from the queue one at a time, skipping any that are not for
        // MergeDetailActivity; the loop stops at the first match or when the queue is empty.
        do { // the record's screen, after any other screen the chat started before
            open = Shadows.shadowOf(screen.activity).getNextStartedActivity();
        } while (open != null && (open.getComponent() == null || !com.im.vt.ui.forward.MergeDetailActivity.class.getName().equals(open.getComponent().getClassName())));
        assertNotNull("the record did not open", open);
        org.robolectric.android.controller.ActivityController<com.im.vt.ui.forward.MergeDetailActivity> detail =
                Robolectric.buildActivity(com.im.vt.ui.forward.MergeDetailActivity.class, open).setup();
        // Recreating the controller's activity goes through the same teardown and rebuild as a
        // configuration change such as a rotation.
        detail.recreate(); // turned
        assertFalse(detail.get().isFinishing());
        View shown = detail.get().getWindow().getDecorView();
        // The record's line is listed under its sender's name; the wait is bounded at 2000.
        SignedIn.idleUntil(() -> ChatScreen.find(shown, "Ann") != null, 2000);
        assertNotNull("the record's line is listed", ChatScreen.find(shown, "Ann"));
    }

    /** D14: a file in a forwarded chat record that does not decrypt with the record's key is not taken as fetched: its row still offers the download. */
    @Test
    public void d14_aForwardedFileThatDoesNotDecryptStaysToFetch() throws Exception {
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        com.im.vt.ui.chat.attachment.FileAttachment file = new com.im.vt.ui.chat.attachment.FileAttachment();
        file.setName("minutes");
        file.setExt("txt");
        // The stub server's file URL, with the key set to a hex string of 64 bytes and the digest
        // to one of 32 bytes.
        file.setUri(SignedIn.server().getBaseUrl() + "/files/avatar/minutes.png"); // stored as it is, not encrypted with the key below
        file.setKey(PBUtil.getInstance().bytesToHexString(new byte[64]));
        file.setDigest(PBUtil.getInstance().bytesToHexString(new byte[32]));
        com.im.vt.ui.chat.attachment.ForwardMsg line = new com.im.vt.ui.chat.attachment.ForwardMsg();
        // The record carries one line of type FILE whose content is the attachment's JSON.
        line.setMsgType(ChatMessage.Type.FILE_VALUE);
        line.setSenderName("Ann");
        line.setContent(file.toJson());
        line.setMsgTime(System.currentTimeMillis());
        com.im.vt.ui.chat.attachment.MergeAttachment record = new com.im.vt.ui.chat.attachment.MergeAttachment();
        record.setSenderName("Ann");
        record.setReceiverName("Bo");
        record.setDigest("Ann:[file]");
        record.setMessages(Collections.singletonList(line));
        String conv = chat.getConversionId();
        // Sent through the same merge-forward path as the text record above, so only the file line
        // differs.
        Peer.call("/message/sendPrivateMessage", peer.token, ChatMessage.SendMessageReq.newBuilder()
                .setConversation(ChatMessage.Conversation.newBuilder().setConversationId(conv).setConversationType(ChatMessage.ConversationType.PRIVATE))
                .addContent(ChatMessage.Content.newBuilder().setType(ChatMessage.Type.MERGE_FORWARD)
                        .setReceiver(ChatMessage.Identifier.newBuilder().setIdentifier(me()))
                        .setMessage(AESUtil.aesEncryptString(MessageBuilder.createMergeMessage(record).getContent(), conv))).build(), null);
        ChatScreen screen = ChatScreen.open(chat);
        View row = screen.row("Ann:[file]");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        Finger.tap(row);
        Intent open;
        do {
            open = Shadows.shadowOf(screen.activity).getNextStartedActivity();
        } while (open != null && (open.getComponent() == null || !com.im.vt.ui.forward.MergeDetailActivity.class.getName().equals(open.getComponent().getClassName())));
        Activity detail = Robolectric.buildActivity(com.im.vt.ui.forward.MergeDetailActivity.class, open).setup().get();
        // Polls until the detail screen has inflated the file row's download view.
        SignedIn.idleUntil(() -> detail.findViewById(R.id.tv_download) != null);
        View fetch = detail.findViewById(R.id.tv_download);
        assertEquals(View.VISIBLE, fetch.getVisibility());
        Class<com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService> downloads = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
        // Without this binding, the downloader's service would have nothing to connect to in this
        // test host.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new android.content.ComponentName(detail, downloads),
                Robolectric.buildService(downloads).create().get().onBind(new Intent())); // the downloader's service, which this host binds to nothing itself
        ChatScreen.idle(600);
        // Tapping the file row starts the download attempt.
        Finger.tap(detail.findViewById(R.id.other_cl));
        com.im.vt.model.AttachmentManager attachments = AbsModel.getInstance(com.im.vt.model.AttachmentManager.class);
        // Waits until the attachment manager no longer reports this URI and file name as
        // downloading, whatever the outcome.
        SignedIn.idleUntil(() -> !attachments.isDownloading(file.getUri(), "minutes.txt"));
        ChatScreen.idle(600);
        assertEquals("still to fetch", View.VISIBLE, fetch.getVisibility());
        // A download whose content does not check against the record's key must not be recorded as
        // complete, and the row keeps its download view.
        assertFalse("not kept as fetched", attachments.isDownloadComplete(file.getUri(), "minutes.txt"));
    }

    /** D15: translating received messages from their long-press menu shows each one's translation in its row. */
    @Test
    public void d15_translateReceivedMessages() throws Exception {
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        String conv = chat.getConversionId();
        // The friend sends the text to be translated; the chat is then opened and the translate
        // item is picked from its menu.
        peer.sendText(conv, "你好");
        ChatScreen screen = ChatScreen.open(chat).send("");
        screen.longPress("你好").tap(R.string.str_translate);
        // The stub translation is the original text with "(en) " in front, shown as a row of its
        // own.
        assertNotNull("no translation shown", screen.row("(en) 你好"));
        peer.sendText(conv, "再见");
        screen.longPress("再见").tap(R.string.str_translate);
        assertNotNull(screen.row("(en) 再见"));
        // The translation is also stored on the message, not only drawn.
        assertEquals("(en) 你好", screen.message("你好").getTranslateContent());
    }

    /**
     * D20: the chat settings' Search chat history row opens the search in the chat, which lists only the matching texts,
     * and its Date, where a day with messages opens the chat at the day's first one; the global search, from a space room's
     * details panel, shows a group and the two friends' chats with the word in its sections, and says so when a word is found nowhere.
     */
    @Test
    public void d20_searchMessagesInAChat() {
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        // Three texts, two of which contain "apple", so the counts below are 2, then 1 for
        // "bread", then 0.
        send(chat, "apple pie tonight");
        send(chat, "banana bread");
        send(chat, "more apple juice");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatInfoActivity.class)
                .putExtra("conversionId", chat.getConversionId()).putExtra("identifier", peer.id);
        ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, open).setup().get();
        Finger.tap(info.findViewById(R.id.tl_search_history));
        Activity search = Robolectric.buildActivity(com.im.vt.ui.search.SearchMsgInChatActivity.class,
                Shadows.shadowOf(info).getNextStartedActivity()).setup().get();
        android.widget.EditText box = search.findViewById(R.id.edt_search);
        androidx.recyclerview.widget.RecyclerView list = search.findViewById(R.id.recycler);
        // Reads the size of the results adapter's data each time it is called, so it can be polled
        // after every change to the box.
        Supplier<Integer> found = () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        box.setText("apple");
        // The search runs as the text changes, so each new word is followed by a wait for its
        // count.
        SignedIn.idleUntil(() -> found.get() == 2);
        assertEquals(2, (int) found.get());
        Finger.apart(box); // the field is there to type into
        box.setText("bread");
        SignedIn.idleUntil(() -> found.get() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, (int) found.get());
        // Opening a result starts MessageActivity for this conversation.
        Finger.tap(list.findViewHolderForAdapterPosition(0).itemView); // the found message's row opens the chat at it
        Intent at = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), at.getComponent().getClassName());
        assertEquals(chat.getConversionId(), at.getStringExtra("conversionId"));
        box.setText("cherry");
        SignedIn.idleUntil(() -> found.get() == 0);
        assertEquals(0, (int) found.get());

        // the search's Date: the bar names the screen beside its back icon; today, lit for its messages, opens the chat at its first one
        Finger.tap(search.findViewById(R.id.date_search));
        com.im.vt.ui.search.date.DateSearchActivity byDate = Robolectric.buildActivity(com.im.vt.ui.search.date.DateSearchActivity.class,
                Shadows.shadowOf(search).getNextStartedActivity()).setup().get();
        // The bar and title are checked to be on screen and apart from the back icon, and the
        // bar's shown area must contain both.
        android.view.View bar = byDate.findViewById(R.id.ll_title_bar);
        android.widget.TextView title = byDate.findViewById(R.id.tv_title);
        assertEquals("Search by date", title.getText().toString());
        Finger.apart(byDate.findViewById(R.id.iv_back), title);
        assertTrue("back and title in the bar", Finger.shownAt(bar).contains(Finger.shownAt(title))
                && Finger.shownAt(bar).contains(Finger.shownAt(byDate.findViewById(R.id.iv_back))));
        RecyclerView months = byDate.findViewById(R.id.recycler);
        SignedIn.idleUntil(() -> months.getAdapter().getItemCount() > 0);
        // The last month in the list is taken as the current one, where today's messages are.
        int now = months.getAdapter().getItemCount() - 1;
        months.scrollToPosition(now); // down to this month, as a finger swipes
        // Waits for that month's holder to be bound and the list's layout to settle, so the grid
        // has its final size.
        SignedIn.idleUntil(() -> months.findViewHolderForAdapterPosition(now) != null && !months.isLayoutRequested());
        com.im.vt.ui.search.date.MonthData month = ((com.im.vt.ui.search.date.DateSearchAdapter) months.getAdapter()).getData().get(now);
        // Finds the first day of the month that has messages. Only days with a message have
        // non-null getMsg.
        int lit = 0;
        while (month.getDays().get(lit).getMsg() == null) {
            lit++;
        }
        android.view.View grid = months.findViewHolderForAdapterPosition(now).itemView.findViewById(R.id.month_view);
        // Computes the day's cell in a seven-column grid that starts after the placeholder cells,
        // with 5 rows when days plus placeholders fit in 35 cells, otherwise 6. For example, with
        // 3 placeholders and the 11th day (index 10): cell 13, column 6, row 1; a 31-day month
        // needs 34 cells, so 5 rows.
        int cell = month.getPlaceholder() + lit, cw = grid.getWidth() / 7, ch = grid.getHeight() / (month.getDays().size() + month.getPlaceholder() <= 35 ? 5 : 6);
        // Scrolls the cell's rectangle into view immediately, so the touch below lands on it.
        grid.requestRectangleOnScreen(new android.graphics.Rect(cell % 7 * cw, cell / 7 * ch, cell % 7 * cw + cw, cell / 7 * ch + ch), true);
        SignedIn.idleUntil(() -> false, 200);
        int[] gridAt = new int[2];
        grid.getLocationInWindow(gridAt);
        // The centre of the cell in window coordinates: the grid's position plus the cell's offset
        // plus half a cell.
        float x = gridAt[0] + cell % 7 * cw + cw / 2f, y = gridAt[1] + cell / 7 * ch + ch / 2f;
        assertTrue("the day is on screen", Finger.shownAt(months).contains((int) x, (int) y));
        long t = android.os.SystemClock.uptimeMillis();
        // A down followed 80 ms later by an up at the same point, sent to the root so the touch
        // goes through normal dispatch to the grid.
        grid.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        grid.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x, y, 0));
        SignedIn.idleUntil(() -> false, 200);
        Intent day = Shadows.shadowOf(byDate).getNextStartedActivity();
        assertNotNull("the day opens the chat", day);
        assertEquals(chat.getConversionId(), day.getStringExtra("conversionId"));
        // the day's first message: the chat's first on the server (all of it written today), the notice that made them friends
        long dayFirst = contents(peer, chat.getConversionId()).get(0).getSequence();
        // The day's intent carries the sequence of the first message that day.
        assertEquals(dayFirst, day.getLongExtra("sequence", -1));
        ChatScreen opened = new ChatScreen(day);
        IMMessage[] shown = {null};
        // Polls until the adapter of the opened chat holds the message with that sequence.
        SignedIn.idleUntil(() -> (shown[0] = opened.fragment.getPresenter().getAdapter().getAllData().stream()
                .filter(m -> m.getSequence() == dayFirst).findFirst().orElse(null)) != null);
        // The list position is the adapter's header count plus the message's position among the
        // data.
        int row = opened.fragment.getPresenter().getAdapter().getHeaderCount() + opened.fragment.getPresenter().getAdapter().getPosition(shown[0]);
        RecyclerView.ViewHolder firstRow = opened.fragment.getListView().getRecyclerView().findViewHolderForAdapterPosition(row);
        // The opened chat must show that message's row, not only load it.
        assertTrue("the chat shows the day's first message", firstRow != null && firstRow.itemView.isShown());
        Finger.tap(byDate.findViewById(R.id.iv_back));
        assertTrue(byDate.isFinishing());

        // the global search of a space room: its details button, the panel's Search, then the word
        ChatInfo club = ChatScreen.group("apple growers", peer.id);
        // A chat with another new friend that has the word, so the global search finds two chats
        // with it.
        send(chatWith(new Peer(Answer.phone()).befriend()), "an apple a day");
        // A space with two rooms, made through the space tests' helper; its first room is the one
        // opened below.
        GroupConversation.CreateSpaceRsp made = com.im.vt.ui.space.SpaceJobsTest.createSpace("Orchard", 2);
        SpaceData space = new SpaceData("");
        space.setSpaceName("Orchard");
        String roomId = made.getRoomsInfo(0).getConversionId();
        // Waits until the room's session is stored locally, because the room screen needs it.
        SignedIn.idleUntil(() -> SessionManager.getSession(roomId) != null);
        space.setId(made.getId());
        space.setBelong(true);
        SpaceMsgActivity room = Robolectric.buildActivity(SpaceMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SpaceMsgActivity.class).putExtra("conversionId", roomId).putExtra("spaceData", space)).setup().get();
        com.im.vt.ui.space.SpaceJobsTest.openDetails(room);
        Finger.tap(room.findViewById(R.id.fl_search));
        com.im.vt.ui.search.OverallSearchFragment all = (com.im.vt.ui.search.OverallSearchFragment)
                room.getSupportFragmentManager().findFragmentById(R.id.search_expanded_content);
        ((android.widget.EditText) room.findViewById(R.id.search_expanded_edit_text)).setText("apple");
        // Waits for the second chat row and the first group row to show, so both sections are
        // filled.
        SignedIn.idleUntil(() -> all.chatRls[1].isShown() && all.groupRls[0].isShown());
        assertEquals("apple growers", all.groupTitles[0].getText().toString());
        // The second chat row shows and the third does not, so exactly two chats match.
        assertTrue("two chats with the word", all.chatRls[1].isShown() && !all.chatRls[2].isShown());
        Finger.tap(all.chatRls[0]); // a chat's row: its one message, or the list of its two
        assertNotNull(Shadows.shadowOf(room).getNextStartedActivity());
        Finger.tap(all.groupRls[0]);
        // The group row opens MessageActivity on the group's conversation.
        Intent group = Shadows.shadowOf(room).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(club.getConversionId(), group.getStringExtra("conversionId"));
        ((android.widget.EditText) room.findViewById(R.id.search_expanded_edit_text)).setText("quince"); // in no chat: the page says so
        android.view.View none = ChatScreen.find(all.requireView(), "No results found");
        // The empty-results view is looked up once and polled until it shows.
        SignedIn.idleUntil(none::isShown);
        assertTrue(none.isShown());
    }

    /** D20: the chat opened at a message found by the search in the chat shows the friend's next text as it comes. */
    @Test
    public void d20_chatOpenedAtAFoundMessageShowsNewTexts() throws Exception {
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        send(chat, "banana bread");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatInfoActivity.class)
                .putExtra("conversionId", chat.getConversionId()).putExtra("identifier", peer.id);
        ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, open).setup().get();
        Finger.tap(info.findViewById(R.id.tl_search_history));
        Activity search = Robolectric.buildActivity(com.im.vt.ui.search.SearchMsgInChatActivity.class,
                Shadows.shadowOf(info).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView list = search.findViewById(R.id.recycler);
        ((android.widget.EditText) search.findViewById(R.id.edt_search)).setText("bread");
        // Waits for one result and for its view holder; the holder exists only once the list, not
        // the empty page, is laid out.
        SignedIn.idleUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1
                && list.findViewHolderForAdapterPosition(0) != null); // the found row, not the empty page
        Finger.tap(list.findViewHolderForAdapterPosition(0).itemView);
        // Opened at the found message; it must still show the friend's later texts as they arrive.
        ChatScreen screen = new ChatScreen(Shadows.shadowOf(search).getNextStartedActivity());
        assertNotNull(screen.row("banana bread"));
        peer.sendText(chat.getConversionId(), "fresh from the oven");
        // The friend's new text must appear in the chat opened at the search result.
        assertNotNull(screen.row("fresh from the oven"));
    }

    /** M3: from the chat's favorites item, a saved text is sent to the friend with a note typed in the forward dialog. */
    @Test
    public void m3_sendAFavoriteIntoAChat() {
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        String conv = chat.getConversionId();
        // The favorites screen opened with a conversation id, so picking an item sends it into
        // that chat.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FavoritesListActivity.class).putExtra("conversionId", conv);
        FavoritesListActivity screen = Robolectric.buildActivity(FavoritesListActivity.class, open).setup().get();
        AtomicReference<Boolean> saved = new AtomicReference<>();
        // Adds a text message to favorites; only success is recorded, and a failure leaves the
        // wait below to time out.
        FavoriteHelper.getInstance().addFavoriete(screen, MessageBuilder.createTextMessage("saved wisdom"), new FavoriteHelper.AddFavoriteListener() {
            @Override
            public void onSuccess() {
                saved.set(true);
            }

            @Override
            public void onFaild() {
            }
        });
        SignedIn.idleUntil(() -> saved.get() != null);
        // Refreshes the list so the new favorite is loaded, then waits for exactly one item.
        screen.getPresenter().queryFavoriteList(true);
        SignedIn.idleUntil(() -> screen.getPresenter().getAdapter().getCount() == 1);
        // Calls the screen's content-click handler directly for the first item. The dialog it
        // opens is the forward dialog with a note field.
        screen.onContentClick(screen.getWindow().getDecorView(), screen.getPresenter().getAdapter().getItem(0), 0);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.ed_msg)).setText("read this");
        Finger.tap(dialog.findViewById(R.id.tv_complete));
        // The saved text and the note arrive as separate messages, so both are waited for.
        SignedIn.idleUntil(() -> has(peer, conv, "read this") && has(peer, conv, "saved wisdom"));
        String h = history(peer, conv);
        assertTrue(h, h.contains("saved wisdom") && h.contains("read this"));
    }

    /** M4: a memo written in MemoActivity is saved to favorites on leaving, then sent into a chat as a note. */
    @Test
    public void m4_writeAMemoAndSendIt() {
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        MemoActivity memo = Robolectric.buildActivity(MemoActivity.class).setup().get();
        ((RichEditor) memo.findViewById(R.id.rich_editor)).setHtml("<b>buy milk</b>");
        // Leaving the memo screen with Back is what saves the memo to favorites.
        memo.onBackPressed();
        FavoritesListActivity list = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();
        // Each poll queries the favorites again and lets the looper run, until the saved memo is
        // listed.
        SignedIn.idleUntil(() -> {
            list.getPresenter().queryFavoriteList(true);
            SignedIn.idleUntil(() -> false, 300);
            return list.getPresenter().getAdapter().getCount() == 1;
        });
        FavoriteItem item = list.getPresenter().getAdapter().getItem(0);
        // The stored content is the editor's HTML, so it contains the text but not only the text.
        assertTrue(item.getContent(), item.getContent().contains("buy milk"));

        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        // Forwards the memo's content to the one chat as a note-type message; the plain activity
        // only serves as the context.
        ForwardManager.INSTANCE.forwardMessages(picker, "", Collections.singletonList(chat), item.getContent(), MsgType.note.getValue());
        String conv = chat.getConversionId();
        SignedIn.idleUntil(() -> has(peer, conv, "buy milk"));
        assertTrue(history(peer, conv).contains("buy milk"));
    }

    /** A letter from a non-friend, sent as their device does. */
    private static Common.Rsp letter(Peer from, String conv, String text) throws Exception {
        // The text message's JSON is encrypted with the conversation id through AESUtil, as for
        // other raw sends in this class.
        String json = MessageBuilder.createTextMessage(text).getTextJsonContent();
        return rawSend(from, ChatMessage.SendMessageReq.newBuilder()
                .setConversation(ChatMessage.Conversation.newBuilder().setConversationId(conv)
                        .setConversationType(ChatMessage.ConversationType.PRIVATE_LETTER))
                .addContent(ChatMessage.Content.newBuilder().setType(ChatMessage.Type.TEXT)
                        .setReceiver(ChatMessage.Identifier.newBuilder().setIdentifier(me()))
                        .setMessage(AESUtil.aesEncryptString(json, conv))).build());
    }

    /**
     * Posts the protobuf body straight to the send endpoint with the sender's token and returns
     * the whole response, so callers can read refusal codes such as NOT_ALLOW_PRIVATE_LETTER as
     * well as success.
     */
    private static Common.Rsp rawSend(Peer from, ChatMessage.SendMessageReq req) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(SignedIn.server().getBaseUrl()
                + "/message/sendPrivateMessage").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", from.token);
        try (java.io.OutputStream o = c.getOutputStream()) {
            o.write(req.toByteArray());
        }
        // The response body is parsed as a Common.Rsp whatever its code; its data holds the send's
        // own response.
        return Common.Rsp.parseFrom(c.getInputStream().readAllBytes());
    }

    /**
     * D22: a non-friend opens a letter chat while I am online and writes two letters (a third, sent by mistake, taken back);
     * the chat waits among the greetings of the letters screen, shows both letters, is answered there, and closing letters
     * (privacy) refuses the next.
     */
    @Test
    public void d22_privateLettersFromANonFriend() throws Exception {
        // Signs in without a friend: the letters come from a stranger.
        SignedIn.login(Answer.phone());
        online();
        // Waits until the cache has a positive conversation time for the signed-in account, before
        // any letter is sent.
        SignedIn.idleUntil(() -> com.im.vt.db.VtUserCache.getInstance().getConversationTime(com.im.vt.db.VtUserCache.getInstance().getAccount()) > 0);
        Peer stranger = new Peer(Answer.phone());
        // The stranger creates a private-letter conversation with this account and takes its id
        // from the response.
        String conv = Peer.call("/conversation/create", stranger.token, ConversationCommonData.CreateReq.newBuilder().addIdentifier(me())
                .setType(ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER).build(), ConversationCommonData.CreateRsp.parser())
                .getInfo().getConversionId();
        assertEquals(Common.Code.SUCCESS_VALUE, letter(stranger, conv, "hello there").getCodeValue());
        // The second letter's id comes from the send response's data, so the stranger can delete
        // it next.
        String wrong = ChatMessage.SendMessageRsp.parseFrom(letter(stranger, conv, "wrong person, sorry").getData()).getId();
        Peer.call("/conversation/deleteMessage", stranger.token, Conversation.DeleteMessageReq.newBuilder().setConversationId(conv)
                .setChatType(ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER).addMessageId(wrong).build(), null);
        assertEquals(Common.Code.SUCCESS_VALUE, letter(stranger, conv, "are you there?").getCodeValue());
        // Waits up to 30_000 for the conversation to be known locally as a private letter.
        SignedIn.idleUntil(() -> AbsModel.getInstance(SessionModel.class).isPrivateLetterConversation(conv), 30_000);

        Activity letters = Robolectric.buildActivity(PrivateLetterChatActivity.class).setup().get();
        android.view.View hello = null;
        // Up to 100 rounds of idling 100 and looking for the greetings entry by its string.
        for (int i = 0; i < 100 && hello == null; i++) {
            ChatScreen.idle(100);
            hello = ChatScreen.find(letters.getWindow().getDecorView(), letters.getString(R.string.hello_name));
        }
        assertNotNull("the greetings entry", hello);
        // Walks up from the greeting text to the ancestor that takes clicks.
        while (!hello.hasOnClickListeners()) {
            hello = (android.view.View) hello.getParent();
        }
        ChatScreen.idle(600);
        Finger.tap(hello);
        Activity greetings = Robolectric.buildActivity(PrivateLetterHelloChatActivity.class,
                Shadows.shadowOf(letters).getNextStartedActivity()).setup().get();
        android.view.View[] row = {null};
        // Polls until the greetings screen has a letter row to tap.
        SignedIn.idleUntil(() -> (row[0] = greetings.findViewById(R.id.item_root)) != null);
        assertNotNull("the letter among the greetings", row[0]);
        ChatScreen.idle(600);
        Finger.tap(row[0]);
        ChatScreen chat = new ChatScreen(Shadows.shadowOf(greetings).getNextStartedActivity());
        assertNotNull(chat.row("hello there"));
        assertNotNull(chat.row("are you there?"));
        // The message deleted by the stranger must not be among the chat's messages.
        assertNull("taken back", chat.message("wrong person, sorry"));
        chat.send("hi, who are you?");
        // The reply reaching the stranger's history is waited for before the exact text is
        // checked.
        SignedIn.idleUntil(() -> has(stranger, conv, "who are you"));
        assertTrue("answered", history(stranger, conv).contains("hi, who are you?"));

        PrivateLetterPermissionActivity privacy = Robolectric.buildActivity(PrivateLetterPermissionActivity.class,
                new Intent().putExtra("permission", PrivateLetterPermissionActivity.OPEN)).setup().get();
        Finger.tap(privacy.findViewById(R.id.item_close));
        SignedIn.idleUntil(privacy::isFinishing);
        assertEquals(PrivateLetterPermissionActivity.CLOSE, Shadows.shadowOf(privacy).getResultIntent().getIntExtra("permission", 0));
        // After letters are closed, the stranger's next letter is refused with
        // NOT_ALLOW_PRIVATE_LETTER.
        assertEquals(Common.Code.NOT_ALLOW_PRIVATE_LETTER_VALUE, letter(stranger, conv, "again").getCodeValue());
    }

    /** Sends the message from the chat screen; returns the attachment as the friend receives it (JSON). */
    private static JSONObject sendAttachment(IMMessage m) throws Exception {
        // Each call signs in and makes a new friend, so each attachment test uses a chat of its
        // own.
        Peer peer = signedInWithFriend();
        ChatInfo chat = chatWith(peer);
        // Sends through the chat screen's presenter.
        screen(chat).getPresenter().sendMsg(m, false);
        String conv = chat.getConversionId();
        // An uploaded attachment's JSON holds a /files/ URL, so its arrival is waited for by that
        // text, for up to 20_000.
        SignedIn.idleUntil(() -> has(peer, conv, "/files/"), 20_000);
        String h = history(peer, conv).trim();
        assertTrue(h, h.contains("/files/"));
        // The friend's history is one message per line; the last line is parsed as the
        // attachment's JSON. For "hi\n{...}" the object after the last newline is parsed.
        return new JSONObject(h.substring(h.lastIndexOf("\n") + 1));
    }

    /** The uploaded file as the server keeps it (encrypted: not the plain bytes). */
    private static byte[] uploaded(JSONObject attachment) throws Exception {
        // Reads the file from its URL as the server serves it.
        try (InputStream in = new URL(attachment.getString("uri")).openStream()) {
            return in.readAllBytes();
        }
    }

    /** D7: a file picked in the chat is uploaded encrypted (GW /file/uploadInfo + upload) and sent as FILE. */
    @Test
    public void d7_sendAFile() throws Exception {
        // A real file in a fresh temporary folder, so the name and extension can be checked in the
        // message.
        File f = new File(Files.createTempDirectory("d7").toFile(), "minutes.txt");
        Files.write(f.toPath(), "agenda: ship it".getBytes());
        JSONObject file = sendAttachment(MessageBuilder.createFileMessage(f));
        assertEquals("minutes", file.getString("name"));
        assertEquals("txt", file.getString("ext"));
        byte[] stored = uploaded(file);
        // The attachment's size field must match the bytes stored on the server.
        assertEquals(file.getLong("size"), stored.length);
        // The stored bytes must not contain the file's plain text.
        assertFalse(new String(stored).contains("agenda"));
    }

    /** D23: a job post in the job-assistant chat opens its details; "communicate" opens a chat with its publisher carrying the post; the chat's settings open. */
    @Test
    public void d23_followAJobPostToItsPublisher() {
        Peer publisher = signedInWithFriend();
        // The job assistant's conversation id; its posts arrive in that chat.
        String assistant = ConvsersationUtil.getJobAssistant();
        // The stub server's admin call publishes a job post with the friend as publisher,
        // workplace Remote and the name Tester.
        SignedIn.admin("jobPost?user=" + publisher.id + "&space=Acme&name=Tester&skills=java&salaryMin=12&salaryMax=20&workplace=Remote");
        SignedIn.idleUntil(() -> SessionManager.getSession(assistant) != null && SessionManager.getSession(assistant).getLastMessage() != null
                && SessionManager.getSession(assistant).getLastMessage().contains("Tester")); // no chat list shows it: its posts' notices open it
        ChatScreen chat = ChatScreen.open(SessionManager.getSession(assistant));
        android.view.View job = chat.row("Tester");
        assertNotNull("the post shows", job);
        // Walks up from the post's text to the list's direct child, which is the item that takes
        // the tap.
        while (!(job.getParent() instanceof RecyclerView)) {
            job = (android.view.View) job.getParent();
        }
        Finger.tap(job);
        JobDetailsActivity screen = Robolectric.buildActivity(JobDetailsActivity.class,
                Shadows.shadowOf(chat.activity).getNextStartedActivity()).setup().get();
        android.widget.TextView publisherName = screen.findViewById(R.id.tv_manager_name);
        // The publisher's name fills in once the position query answers.
        SignedIn.idleUntil(() -> publisherName.getText().length() > 0); // as /user/queryPosition answers
        assertEquals("Remote", ((android.widget.TextView) screen.findViewById(R.id.tv_office_address)).getText().toString());
        ChatScreen.idle(600);
        Finger.tap(screen.findViewById(R.id.tv_to_chat));
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Peeks without consuming until the next started activity is the standard chat and no
        // dialog shows, then takes it below.
        SignedIn.idleUntil(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null
                && StandardMessageActivity.class.getName().equals(Shadows.shadowOf(app).peekNextStartedActivity().getComponent().getClassName())
                && !ShadowDialog.getLatestDialog().isShowing());
        Intent talk = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(StandardMessageActivity.class.getName(), talk.getComponent().getClassName());
        // The started chat's conversation has the post's publisher as its receiver.
        assertEquals(publisher.id, SessionDaoImpl.getInstance().querySessionById(talk.getStringExtra("conversionId")).getReceiver());
        // The chat carries the post, whose first position is named Tester.
        assertEquals("Tester", ((JobAssistantMsg) talk.getSerializableExtra("jobAssistantMsg")).getPositions().get(0).getName());

        Finger.tap(chat.activity.findViewById(R.id.iv_setting_2));
        // The assistant chat's settings button opens AssistantSettingActivity; its top switch pins
        // the chat.
        Finger.tap(Robolectric.buildActivity(AssistantSettingActivity.class, Shadows.shadowOf(chat.activity).getNextStartedActivity()).setup()
                .get().findViewById(R.id.switch_top));
        SignedIn.idleUntil(() -> SessionManager.getSession(assistant).isTop());
        assertTrue("pinned", SessionManager.getSession(assistant).isTop());
    }

    /** D23: the job search, typed a bracket (the first key of "(remote)"), lists the post whose name has it and colours the bracket. */
    @Test
    public void d23_searchJobPostsForABracket() {
        Peer publisher = signedInWithFriend();
        String assistant = ConvsersationUtil.getJobAssistant();
        // The post's name contains the bracket, so "(" in the search matches it.
        SignedIn.admin("jobPost?user=" + publisher.id + "&space=Acme&name=Tester%20(remote)&skills=java");
        SignedIn.idleUntil(() -> SessionManager.getSession(assistant) != null && SessionManager.getSession(assistant).getLastMessage() != null
                && SessionManager.getSession(assistant).getLastMessage().contains("Tester"));
        ChatScreen chat = ChatScreen.open(SessionManager.getSession(assistant));
        // This button opens the job search over the chat.
        Finger.tap(chat.activity.findViewById(R.id.iv_setting_1));
        // searchJob stays null until the fragment is attached with a view, so it can be polled.
        SignedIn.idleUntil(() -> searchJob(chat) != null);
        ((android.widget.EditText) searchJob(chat).findViewById(R.id.edt_search)).setText("(");
        RecyclerView rows = searchJob(chat).findViewById(R.id.recycler);
        // Waits for a first row with a job name view.
        SignedIn.idleUntil(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_job_name) != null);
        android.text.Spanned name = (android.text.Spanned) ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_job_name)).getText();
        assertEquals("Tester (remote)", name.toString());
        android.text.style.ForegroundColorSpan[] coloured = name.getSpans(0, name.length(), android.text.style.ForegroundColorSpan.class);
        assertEquals(1, coloured.length);
        // The one coloured span starts at the bracket. In "Tester (remote)" the bracket is at
        // index 7, after six letters and a space.
        assertEquals(7, name.getSpanStart(coloured[0]));
    }

    /** The job search's view over the chat, once it shows. */
    private static View searchJob(ChatScreen chat) {
        // Returns the view of the first SearchJobFragment found, or null while none is attached;
        // the view itself may also be null.
        for (androidx.fragment.app.Fragment f : chat.activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchJobFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /** D14: a file shared from another app reaches the forward screen through the manifest and is sent to the friend's chat picked there; a share with no file closes it. */
    @Test
    public void d14_shareAFileFromAnotherAppIntoAChat() throws Exception {
        Peer peer = signedInWithFriend();
        String conv = chatWith(peer).getConversionId();
        // The friend's text gives the chat a message, so the forward screen lists it.
        peer.sendText(conv, "send me the minutes"); // a chat with messages, listed in the forward screen
        SignedIn.idleUntil(() -> ChatJobsTest.listed(conv) != null);
        Intent empty = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Resolves which activity the manifest gives a plain-text share, and the result must be
        // MsgForwardActivity.
        android.content.pm.ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(empty, 0);
        assertEquals(MsgForwardActivity.class.getName(), to.activityInfo.name);
        // A share without a stream has nothing to send, so the screen finishes at once.
        assertTrue("nothing to send", Robolectric.buildActivity(MsgForwardActivity.class, empty.setClassName(to.activityInfo.packageName, to.activityInfo.name)).setup().get().isFinishing());

        File f = new File(Files.createTempDirectory("d14").toFile(), "minutes.txt");
        Files.write(f.toPath(), "agenda: ship it".getBytes());
        // A share with a file URI in its stream extra keeps the screen open.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(f));
        MsgForwardActivity pick = Robolectric.buildActivity(MsgForwardActivity.class, share.setClassName(to.activityInfo.packageName, to.activityInfo.name)).setup().get();
        assertFalse(pick.isFinishing());
        RecyclerView chats = pick.findViewById(R.id.recycler_view);
        SignedIn.idleUntil(() -> chats.getAdapter() != null && chats.getChildCount() > 0);
        // Same lookup as before: the last matching row wins, and -1 if none.
        int row = -1;
        for (int i = 0; i < chats.getAdapter().getItemCount(); i++) {
            row = conv.equals(((ConversationAdapter) chats.getAdapter()).getItem(i).getConversionId()) ? i : row;
        }
        Finger.tap(chats.findViewHolderForAdapterPosition(row).itemView);
        ChatScreen.idle(600);
        // The confirm button of the dialog the pick opens sends the file.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        SignedIn.idleUntil(() -> has(peer, conv, "/files/"), 20_000);
        // The shared file is sent under its full name, extension included.
        assertTrue(history(peer, conv), history(peer, conv).contains("\"name\":\"minutes.txt\""));
    }

    /** M4 on the favorites screen: of two memos, one is opened from its row and edited (blanked first, which is not saved); it stays a memo, with its new text. */
    @Test
    public void m4_editAMemoFromTheFavorites() {
        SignedIn.login(Answer.phone());
        // Two memos saved by leaving the memo screen each time.
        for (String text : new String[]{"buy milk", "call mum"}) {
            MemoActivity memo = Robolectric.buildActivity(MemoActivity.class).setup().get();
            ((RichEditor) memo.findViewById(R.id.rich_editor)).setHtml(text);
            memo.onBackPressed();
        }
        FavoritesListActivity list = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();
        // Each poll reloads favorites until both memos are listed and "buy milk" shows.
        SignedIn.idleUntil(() -> {
            list.getPresenter().queryFavoriteList(true);
            SignedIn.idleUntil(() -> false, 300);
            return list.getPresenter().getAdapter().getCount() == 2 && ChatScreen.find(list.getListView(), "buy milk") != null;
        });
        // The first edit blanks the memo and is not saved, so "buy milk" is still listed when the
        // second pass taps it again and writes the new text.
        for (String html : new String[]{"<br>", "buy oat milk"}) {
            Finger.tap(ChatScreen.find(list.getListView(), "buy milk"));
            MemoActivity edit = Robolectric.buildActivity(MemoActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
            ((RichEditor) edit.findViewById(R.id.rich_editor)).setHtml(html);
            edit.onBackPressed();
            // Leaving must finish the edit screen before the next round taps the list again.
            SignedIn.idleUntil(edit::isFinishing);
        }
        // A new favorites screen loads from storage, so it shows the saved edit.
        FavoritesListActivity again = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();
        SignedIn.idleUntil(() -> ChatScreen.find(again.getListView(), "buy oat milk") != null);
        assertEquals(2, again.getPresenter().getAdapter().getCount());
        // Position 1 holds the older memo, which is the edited one; the count stays 2, so the edit
        // replaced the memo rather than adding one.
        FavoriteItem edited = again.getPresenter().getAdapter().getItem(1); // the older one
        assertEquals("buy oat milk", edited.getContent());
        assertEquals(com.im.vt.ui.favorite.FavoriteType.note, edited.getType());
    }
}

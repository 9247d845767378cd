/*
 * Exercises voice and video calls and group meetings end to end, with the app signed in as one of
 * three freshly made people and the other two acting through direct server requests. A LinkPeer
 * stands in for the other person's phone: it registers on its own socket, records call pushes and
 * sends call commands, so the test can see what the far side receives. Every test starts only
 * after the server reports my link online, and the teardown stops the call service, clears the
 * meeting helper and waits until no meeting or call is left before closing screens. The shared
 * MeetingApi instance carries the current meeting between the app's screens and the checks.
 */
package com.im.vt.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.protobuf.MessageLite;

import com.framework.mvp.model.AbsModel;
import com.im.vt.Answer;
import com.im.vt.Answer.Person;
import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.SignedIn;
import com.im.vt.model.ChatModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.RoomParam;
import com.im.vt.ui.meeting.api.CallMember;
import com.im.vt.ui.meeting.api.Meeting;
import com.im.vt.ui.meeting.api.MeetingApi;
import com.im.vt.ui.meeting.helper.MeetingHelper;
import com.im.vt.webrtc.CallManager;
import com.im.vt.webrtc.WebRtcCallActivity;
import com.im.vt.webrtc.WebRtcViewModel.State;
import com.im.vt.webrtc.service.WebRtcCallService;
import com.vt.common.proto.Call;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Cmd;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.User;
import com.vt.common.proto.VideoChatOuterClass;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Calls and meetings (jobs E1, E3-E5): I act through the app's call service, MeetingApi and meeting screens, the others on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MeetingJobsTest {

    /**
     * Kept apart from other because a LinkPeer needs the phone number to sign in a second device.
     */
    private String otherPhone;
    private Person other;
    private Person third;
    private Person me;
    /**
     * A single shared instance; hangUp waits for its meeting to become null, so state does not
     * leak into the next test.
     */
    private final MeetingApi api = MeetingApi.Companion.getInstance();

    @Before
    public void threePeople() {
        otherPhone = Answer.phone();
        other = new Person(otherPhone);
        third = new Person(Answer.phone());
        me = new Person(Answer.phone()); // the app is signed in as me
        SignedIn.idleUntil(() -> data(other.call("/user/getUserOnlineStatus", User.GetUserOnlineStatusReq.newBuilder()
                .setIdentifier(me.id).build()), User.GetUserOnlineStatusRsp.parser()).getShow().equals("online")); // my long link is up
    }

    @After
    public void hangUp() {
        // The order matters: the call service is stopped and the helper cleared first, then the
        // wait of up to 2000 lets both the meeting and the call wind down before any screen is
        // closed.
        WebRtcCallService.stopRTCService();
        MeetingHelper.INSTANCE.clear();
        SignedIn.idleUntil(() -> api.getMeeting() == null && !CallManager.isCalling(), 2000);
        SignedIn.endScreens();
    }

    /**
     * Creates a group conversation through the app's own ChatModel with the given member ids and
     * returns its id from the reply that a delivers.
     */
    private String group(String... members) {
        ChatInfo info = new ChatInfo();
        // Type 2 is the value this file uses for a group, as opposed to the private chat made in
        // privateChat.
        info.setType(2);
        info.setName("Standup");
        Answer<ConversationCommonData.CreateRsp> a = new Answer<ConversationCommonData.CreateRsp>() {};
        AbsModel.getInstance(ChatModel.class).createConversation(new RoomParam(info, Arrays.asList(members)), a);
        return a.get().getInfo().getConversionId();
    }

    /**
     * Fails the test unless the reply code is SUCCESS_VALUE, using the server's message as the
     * failure text, then parses the payload with the given parser; parse errors become
     * AssertionError so callers need not declare them.
     */
    private static <T> T data(Common.Rsp rsp, com.google.protobuf.Parser<T> parser) {
        assertEquals(rsp.getMessage(), Common.Code.SUCCESS_VALUE, rsp.getCodeValue());
        try {
            return parser.parseFrom(rsp.getData());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads the room state of a conversation as seen by person p; the same room can show different
     * inviting or joined flags to each person.
     */
    private static VideoChatOuterClass.QueryRoomReply query(Person p, String conversation) {
        return data(p.call("/videoChat/query", VideoChatOuterClass.QueryRoomRequest.newBuilder().setConversationId(conversation).build()),
                VideoChatOuterClass.QueryRoomReply.parser());
    }

    /** I start a meeting in the group through MeetingApi as the member picker does; returns it once I am in the room. */
    private Meeting startMeeting(String conversation, String... invitees) {
        // The success callback may run on another thread, so the meeting is handed back through an
        // AtomicReference and polled.
        AtomicReference<Meeting> made = new AtomicReference<>();
        HashSet<CallMember> members = new HashSet<>();
        for (String id : invitees) {
            members.add(new CallMember(id));
        }
        // The busy argument of the success callback is ignored and no failure callback is given,
        // so a refusal shows up only as the wait running out.
        api.create("Standup", conversation, members, null, (m, busy) -> {
            made.set(m);
            return Unit.INSTANCE;
        }, null);
        SignedIn.idleUntil(() -> made.get() != null);
        // Checked again after the wait because the wait can end without the meeting having
        // arrived.
        assertNotNull("meeting not started", made.get());
        return made.get();
    }

    /**
     * The other person creates a private conversation with me and returns its id; no contact step
     * is made first.
     */
    private String privateChat() {
        return data(other.call("/conversation/create", ConversationCommonData.CreateReq.newBuilder()
                .setType(ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE).addIdentifier(me.id).build()),
                ConversationCommonData.CreateRsp.parser()).getInfo().getConversionId();
    }

    /** The other person's phone on its own long link: keeps the call pushes (9300) it gets, sends long-link commands. */
    private static final class LinkPeer implements AutoCloseable {
        /**
         * Read by the reader thread and closed by close, which ends that thread.
         */
        final Socket socket;
        final DataOutputStream out;
        /**
         * Filled by the reader thread and drained by next on the test thread; the blocking queue
         * is what hands pushes between the two.
         */
        final LinkedBlockingQueue<Call.PushCall> calls = new LinkedBlockingQueue<>();

        /**
         * Signs in a second device for the phone with the uuid "peer-" plus the phone, and passes
         * that same uuid to /user/init2 to get the device id used in registration.
         */
        LinkPeer(String phone, String id) throws IOException {
            String token = SignedIn.otherDevice(phone, "peer-" + phone);
            long device = User.InitRsp.parseFrom(SignedIn.post("/user/init2", token, User.InitReq.newBuilder().setToken(token)
                    .setDeviceUuid("peer-" + phone).build()).getData()).getDeviceId();
            socket = new Socket(SignedIn.server().getHost(), SignedIn.server().getTcpPort());
            out = new DataOutputStream(socket.getOutputStream());
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // Each frame is a command int, one more int that is skipped, a length int and that
            // many body bytes; only command 9300 bodies are kept, parsed as call pushes.
            Thread reader = new Thread(() -> {
                try {
                    while (true) {
                        int cmd = in.readInt();
                        in.readInt();
                        byte[] body = new byte[in.readInt()];
                        in.readFully(body);
                        if (cmd == 9300) {
                            calls.add(Call.PushCall.parseFrom(body));
                        }
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            });
            // A daemon thread, so a reader still blocked on the socket does not keep the test JVM
            // running.
            reader.setDaemon(true);
            reader.start();
            // The reader is started before registering so that frames the server sends in reply
            // are read from the first one.
            send(Cmd.Id.REGISTER_VALUE, ChatMessage.RegisterUserReq.newBuilder().setToken(token).setDeviceId(device).build());
            // Waits until the server's admin view reports the user online, so later call commands
            // reach a registered link.
            SignedIn.idleUntil(() -> SignedIn.admin("online?user=" + id).trim().equals("true"));
        }

        /**
         * Writes the same frame layout the reader parses, with 1 in the second field; synchronized
         * keeps one frame's writes together if two threads send at once.
         */
        synchronized void send(int cmd, MessageLite body) throws IOException {
            byte[] b = body.toByteArray();
            out.writeInt(cmd);
            out.writeInt(1);
            out.writeInt(b.length);
            out.write(b);
            out.flush();
        }

        /** The next call push this phone gets, while the app runs on (in real time: the ring times out after 60 s). */
        Call.PushCall next() throws InterruptedException {
            for (int i = 0; i < 300; i++) {
                Call.PushCall p = calls.poll(20, TimeUnit.MILLISECONDS);
                if (p != null) {
                    return p;
                }
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            throw new AssertionError("no call push");
        }

        @Override
        public void close() throws IOException {
            // Closing the socket makes the reader's next readInt throw, which ends the reader
            // thread.
            socket.close();
        }
    }

    @Test
    public void e1_callSomeoneWhoAnswersThenHangUp() throws Exception {
        other.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).setType(Contact.ContactApplyType.APPLY_BY_PHONE).build());
        long apply = data(me.call("/contact/contactApplyList", Contact.ContactApplyListReq.getDefaultInstance()), Contact.ContactApplyListRsp.parser()).getList(0).getContactApplyId();
        me.call("/contact/contactApplyOperate", Contact.ContactApplyOperateReq.newBuilder().setContactApplyId(apply).setType(Contact.ContactApplyOperateType.AGREE).build());
        // try-with-resources closes the peer's socket even when an assertion fails.
        try (LinkPeer peer = new LinkPeer(otherPhone, other.id)) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.im.vt.utils.PermissionsUtils.storagePermissions);
            com.im.vt.ui.chat.ChatScreen chat = com.im.vt.ui.chat.ChatScreen.open(com.im.vt.ui.chat.ChatJobsTest.chatWith(other.id, "Other"));
            Finger.tap(chat.activity.findViewById(R.id.iv_msg_more)); // the chat's "more" panel, its call item
            com.im.vt.ui.chat.ChatScreen.idle(600);
            // The item is found by its label text and its parent is tapped, as the tappable cell
            // holds the label.
            View call = (View) com.im.vt.ui.chat.ChatScreen.find(chat.activity.findViewById(R.id.gv_actions), chat.activity.getString(R.string.msg_type_callvideo)).getParent();
            Finger.tap(call);
            // The first tap shows a dialog; cancelling it must not start a call.
            Finger.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel)); // not now
            assertFalse(CallManager.isCalling());
            com.im.vt.ui.chat.ChatScreen.idle(600); // past the repeat-tap guard
            Finger.tap(call);
            android.app.Dialog chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertNotNull(com.im.vt.ui.chat.ChatScreen.find(chooser.findViewById(R.id.ll_voice_call), chat.activity.getString(R.string.word_voice_call)));
            Finger.tap((View) com.im.vt.ui.chat.ChatScreen.find(chooser.findViewById(R.id.ll_video_call), chat.activity.getString(R.string.word_video_call)).getParent());
            Intent open = null;
            // Other activities may be started from the chat as well, so each started intent is
            // checked and only a WebRtcCallActivity start is kept, for up to 100 rounds of 50 ms.
            for (int i = 0; i < 100 && open == null; i++) { // the call screen, among the chat's starts
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                open = next != null && next.getComponent() != null && WebRtcCallActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            assertNotNull("no call screen", open);
            assertTrue("a video call", open.getBooleanExtra(WebRtcCallActivity.EXTRA_ENABLE_VIDEO, false));
            WebRtcCallActivity screen = Robolectric.buildActivity(WebRtcCallActivity.class, open).setup().get();
            // whom I call while it rings: the name, the call's state and the avatar, each shown apart from the others
            View name = screen.findViewById(R.id.name), time = screen.findViewById(R.id.elapsedTime), avatar = screen.findViewById(R.id.iv_header);
            assertTrue(((android.widget.TextView) name).getText().length() > 0);
            Finger.apart(name, screen.findViewById(R.id.tv_call_tips), avatar);
            // The peer must first see the call as CALL_INVITED; its answer echoes that call back
            // with a minimal "v=0" sdp.
            Call.PushCall ringing = peer.next();
            assertEquals(Call.CallStatus.CALL_INVITED, ringing.getCall().getStatus());
            peer.send(Cmd.Id.ANSWER_REQUEST_VALUE, Call.AnswerRequest.newBuilder().setCall(ringing.getCall().toBuilder().setSdp("v=0")).build());
            // Up to 300 rounds, each 50 ms of looper time plus 50 ms of real sleep so background
            // threads also get time to connect.
            for (int i = 0; i < 300 && !CallManager.isSpeaking(); i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            assertTrue("answered", CallManager.isSpeaking());
            // for how long, over the other's picture (it hides the name and avatar): the talk time, and the five controls each shown apart
            SignedIn.idleUntil(time::isShown);
            ViewGroup controls = screen.findViewById(R.id.inCallControls);
            // Children 0 to 4 of the control row are the five controls; the code takes the first
            // as the microphone and the last as hang-up.
            Finger.apart(time, controls.getChildAt(0), controls.getChildAt(1), controls.getChildAt(2), controls.getChildAt(3), controls.getChildAt(4));
            View mic = controls.getChildAt(0).findViewById(R.id.toggleButton);
            Finger.tap(mic); // muted by mistake, and back
            Finger.tap(mic);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Two taps must leave the microphone as it started, enabled.
            assertTrue(CallManager.isMicEnabled());
            Finger.tap(controls.getChildAt(controls.getChildCount() - 1)); // hang up
            // The hang-up must reach the peer as a CALL_END push, and the app's own state and
            // screen must follow.
            assertEquals("the other phone hears the call ended", Call.CallStatus.CALL_END, peer.next().getCall().getStatus());
            assertEquals(State.CALL_END, CallManager.getState());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void e2_declineOneCallThenAnswerTheNext() throws Exception {
        // A private chat started by the other person is enough for the peer to place calls in it.
        String chat = privateChat();
        try (LinkPeer peer = new LinkPeer(otherPhone, other.id)) {
            WebRtcCallActivity first = ringing(peer, chat, "call-1");
            // In the answer-decline row, child 0 declines and child 1 answers, as the two tests
            // use them.
            Finger.tap(((ViewGroup) first.findViewById(R.id.answer_decline_button)).getChildAt(0)); // decline
            assertEquals("the other phone hears the refusal", Call.CallStatus.CALL_REFUSE, peer.next().getCall().getStatus());
            assertTrue(first.isFinishing());
            // After a refusal no call may be left open, or the second call could not ring.
            assertFalse(CallManager.isCalling());

            WebRtcCallActivity second = ringing(peer, chat, "call-2");
            Finger.tap(((ViewGroup) second.findViewById(R.id.answer_decline_button)).getChildAt(1)); // answer
            // The peer's push must name the second call, show it answered and name me as the one
            // who answered.
            Call.PushCall answered = peer.next();
            assertEquals("call-2", answered.getCall().getCallId());
            assertEquals(Call.CallStatus.CALL_ANSWERED, answered.getCall().getStatus());
            assertEquals(me.id, answered.getCall().getAnswer().getIdentifier());
            for (int i = 0; i < 300 && !CallManager.isSpeaking(); i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            assertTrue("connected", CallManager.isSpeaking());
            // After connecting, the call screen must stay open rather than close as it did for the
            // refusal.
            assertFalse(second.isFinishing());
        }
    }

    /** A call kept in its floating window (the call screen's zoom) is dragged aside: the call screen stays closed. */
    @Test
    public void e2_dragTheFloatingCallWindowAside() throws Exception {
        String chat = privateChat();
        try (LinkPeer peer = new LinkPeer(otherPhone, other.id)) {
            WebRtcCallActivity screen = ringing(peer, chat, "call-3");
            Finger.tap(((ViewGroup) screen.findViewById(R.id.answer_decline_button)).getChildAt(1)); // answer
            // Takes the answered push off the queue; its contents are not checked here.
            peer.next();
            for (int i = 0; i < 300 && !CallManager.isSpeaking(); i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            // Overlay permission is granted before the zoom tap so the call can move into a
            // floating window.
            org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
            Finger.tap(screen.findViewById(R.id.iv_zoom));
            // Zooming closes the call screen while the call goes on in the floating window.
            assertTrue(screen.isFinishing());
            List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE))).getViews();
            // The floating window is taken to be the view most recently added to the window
            // manager.
            View floating = windows.get(windows.size() - 1).findViewById(R.id.ll_audio);
            assertTrue(floating.isShown());
            // Cleared so the check below sees only activities started by the drag.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // the finger stays on one spot of the window while the window follows it down the screen
            long down = android.os.SystemClock.uptimeMillis();
            // Each entry is an action and a raw y: down at 300, move to 500, up at 500.
            for (int[] at : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 300}, {android.view.MotionEvent.ACTION_MOVE, 500}, {android.view.MotionEvent.ACTION_UP, 500}}) {
                android.view.MotionEvent touch = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), at[0], 20, at[1], 0);
                // The offset sets the local y to 20 while the raw y keeps the entry's value, so
                // the touch stays on one spot of the window while the raw point moves 200 pixels
                // down, a drag rather than a tap.
                touch.offsetLocation(0, 20 - at[1]);
                floating.dispatchTouchEvent(touch);
                touch.recycle();
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // A drag must not count as a tap that reopens the call screen.
            assertNull("the call screen reopened", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // Ended through the service directly, since the call screen is already closed.
            WebRtcCallService.hangup();
            SignedIn.idleUntil(() -> !CallManager.isCalling());
        }
    }

    /** The other phone calls me in the chat; the incoming call's screen opens here (its ring times out only after 60 s). */
    private static WebRtcCallActivity ringing(LinkPeer peer, String chat, String callId) throws Exception {
        // An audio call in the given chat, with a minimal sdp and the caller-chosen call id that
        // the checks match later.
        peer.send(Cmd.Id.CALL_REQUEST_VALUE, Call.OfferRequest.newBuilder().setCall(Call.CallInfo.newBuilder().setCallId(callId).setSdp("v=0")
                .setType(Call.CallType.CALL_AUDIO).setConversation(ChatMessage.Conversation.newBuilder().setConversationId(chat))).build());
        Intent open = null;
        // Up to 300 rounds of a 20 ms sleep plus 20 ms of looper time; unlike e1, the first
        // started activity of any kind is taken, and the call id check below confirms it is this
        // call.
        for (int i = 0; i < 300 && open == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no incoming call screen", open);
        assertEquals(callId, open.getStringExtra(WebRtcCallActivity.EXTRA_CALL_ID));
        return Robolectric.buildActivity(WebRtcCallActivity.class, open).setup().get();
    }

    @Test
    public void e3_startAGroupMeetingAndInvite() throws InterruptedException {
        String chat = group(other.id, third.id);
        Answer<ChatInfo> info = new Answer<ChatInfo>() {};
        // Loads the group's ChatInfo through the app's group manager, as the chat screen needs it
        // to open.
        com.im.vt.model.GroupMannager.getInstance().getGroupInfo(chat, info);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.im.vt.utils.PermissionsUtils.storagePermissions);
        com.im.vt.ui.chat.ChatScreen screen = com.im.vt.ui.chat.ChatScreen.open(info.get());
        Finger.tap(screen.activity.findViewById(R.id.iv_msg_more)); // the chat's "more" panel
        com.im.vt.ui.chat.ChatScreen.idle(600);
        Finger.tap((View) com.im.vt.ui.chat.ChatScreen.find(screen.activity.findViewById(R.id.gv_actions), screen.activity.getString(R.string.msg_type_callvideo)).getParent());
        // In a group chat the call item starts the member picker instead of a call, which the next
        // line asserts.
        Intent asked = Shadows.shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(com.im.vt.ui.select.CommonSelectMemberActivity.class.getName(), asked.getComponent().getClassName());
        com.im.vt.ui.select.CommonSelectMemberActivity pick = Robolectric.buildActivity(com.im.vt.ui.select.CommonSelectMemberActivity.class, asked).setup().get();
        pickMember(pick, me.id); // I am in the meeting anyway: nothing changes
        assertFalse(pick.getRightView().isEnabled());
        pickMember(pick, other.id);
        pickMember(pick, third.id);
        Finger.tap(pick.getRightView());
        SignedIn.idleUntil(() -> api.getMeeting() != null && api.getMeeting().isJoined());
        Meeting meeting = api.getMeeting();
        assertNotNull("meeting not started", meeting);
        assertTrue(meeting.isJoined());
        assertTrue(meeting.getMember(other.id).isInviting());
        assertTrue(meeting.getMember(third.id).isInviting());
        assertTrue(pick.isFinishing());
        // Confirming also opens the meeting screen from the chat.
        assertEquals(MeetingActivity.class.getName(), Shadows.shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
        // The server must show the other person the same room id, with an invitation pending, and
        // the third person invited as well.
        VideoChatOuterClass.QueryRoomReply seen = query(other, chat);
        assertEquals(meeting.getId(), seen.getRoomId());
        assertTrue(seen.getInviting());
        assertTrue(query(third, chat).getInviting());
    }

    /** Taps the member's row in the picker. */
    private static void pickMember(com.im.vt.ui.select.CommonSelectMemberActivity pick, String id) throws InterruptedException {
        // Finds the row whose member has the given id; section rows whose item is null are
        // skipped, and the last match wins.
        androidx.recyclerview.widget.RecyclerView rows = pick.findViewById(R.id.recycler);
        List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        int at = -1;
        for (int i = 0; i < data.size(); i++) {
            Object m = ((com.im.vt.ui.select.MemberSection) data.get(i)).t;
            at = m != null && id.equals(((com.im.vt.model.entity.GroupMember) m).getIdentifier()) ? i : at;
        }
        // Copied to a final local so the lambda below can read it.
        int row = at;
        // Waits until the row has been laid out and has a view holder, then waits 600 ms of real
        // time before tapping it.
        SignedIn.idleUntil(() -> rows.findViewHolderForAdapterPosition(row) != null);
        Thread.sleep(600);
        Finger.tap(rows.findViewHolderForAdapterPosition(row).itemView);
        // The short wait afterwards lets the picker update its selection before the caller checks
        // it.
        SignedIn.idleUntil(() -> false, 200);
    }

    @Test
    public void e3_aSecondMeetingInTheSameChatIsRefused() {
        String chat = group(other.id);
        // A first meeting is started and joined in the chat before the second request.
        startMeeting(chat);
        AtomicReference<String> failed = new AtomicReference<>();
        // No wait follows, so the refusal callback has to run before create returns for the
        // message to be seen.
        api.create("Again", chat, new HashSet<>(), null, (m, b) -> Unit.INSTANCE, (code, msg) -> {
            failed.set(msg);
            return Unit.INSTANCE;
        });
        assertEquals("Meeting already exists", failed.get());
    }

    /** The other starts a meeting inviting me; the invitation rings here and opens the incoming screen. */
    private MeetingActivity invited(String chat, String... alsoInvited) {
        // The other person creates the room with me first among the invitees, plus any extra ids.
        data(other.call("/videoChat/create", VideoChatOuterClass.CreateRoomRequest.newBuilder().setRoomName("Standup")
                .setConversationId(chat).addParticipants(me.id).addAllParticipants(Arrays.asList(alsoInvited)).build()), VideoChatOuterClass.CreateRoomReply.parser());
        AtomicReference<Intent> incoming = new AtomicReference<>();
        // Started activities are drained one by one and only the intent carrying an "invite" extra
        // is kept, so other starts are skipped.
        SignedIn.idleUntil(() -> {
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.hasExtra("invite")) {
                incoming.set(next);
            }
            return incoming.get() != null;
        });
        assertNotNull("no incoming-call screen", incoming.get());
        return Robolectric.buildActivity(MeetingActivity.class, incoming.get()).setup().get();
    }

    @Test
    public void e4_joinAMeetingIAmInvitedTo() {
        String chat = group(other.id);
        MeetingActivity screen = invited(chat);
        // Answering must leave me joined both in the app and on the server, where the room then
        // counts two members.
        Finger.tap(screen.findViewById(R.id.iv_answer));
        SignedIn.idleUntil(() -> api.getMeeting() != null && api.getMeeting().isJoined());
        assertTrue(api.getMeeting().isJoined());
        VideoChatOuterClass.QueryRoomReply seen = query(other, chat);
        assertEquals(2, seen.getMembersCount());
        assertTrue(query(me, chat).getJoined());
    }

    @Test
    public void e4_refuseAMeetingIAmInvitedTo() {
        String chat = group(other.id, third.id);
        MeetingActivity screen = invited(chat, third.id);
        // The room id is noted before refusing so the check can show the room itself outlives my
        // refusal.
        String room = query(other, chat).getRoomId();
        Finger.tap(screen.findViewById(R.id.iv_hangup));
        SignedIn.idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertNull(api.getMeeting());
        VideoChatOuterClass.QueryRoomReply seen = query(me, chat);
        assertEquals(room, seen.getRoomId());
        // After refusing, the server shows me neither invited nor joined, while the third person
        // is still invited.
        assertFalse(seen.getInviting());
        assertFalse(seen.getJoined());
        assertTrue("still ringing for the other invitee", query(third, chat).getInviting());

        // refused, I am free: a call from a chat's more panel starts (it answered "In call" while the refused meeting stayed inviting here)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.im.vt.utils.PermissionsUtils.storagePermissions);
        // Each side sends a contact request to the other; the wait below holds until my contact
        // list shows the third person with status 1.
        third.call("/contact/apply", com.vt.common.proto.Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).build());
        me.call("/contact/apply", com.vt.common.proto.Contact.ContactApplyReq.newBuilder().setIdentifier(third.id).build()); // friends: their chat offers calls
        com.im.vt.model.ContactModel mine = AbsModel.getInstance(com.im.vt.model.ContactModel.class);
        SignedIn.idleUntil(() -> mine.getContactWithDel(third.id) != null && mine.getContactWithDel(third.id).getStatus() == 1);
        com.im.vt.ui.chat.ChatScreen talk = com.im.vt.ui.chat.ChatScreen.open(com.im.vt.ui.chat.ChatJobsTest.chatWith(third.id, "Third"));
        Finger.tap(talk.activity.findViewById(R.id.iv_msg_more));
        com.im.vt.ui.chat.ChatScreen.idle(600);
        View call = (View) com.im.vt.ui.chat.ChatScreen.find(talk.activity.findViewById(R.id.gv_actions), talk.activity.getString(R.string.msg_type_callvideo)).getParent();
        // As in e1, the first tap's dialog is cancelled and the item is tapped again after the
        // wait.
        Finger.tap(call);
        Finger.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel)); // not yet
        com.im.vt.ui.chat.ChatScreen.idle(600);
        Finger.tap(call);
        // The voice-call choice is tapped directly this time, not through a found label.
        Finger.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_voice_call));
        AtomicReference<Intent> placed = new AtomicReference<>();
        SignedIn.idleUntil(() -> {
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && WebRtcCallActivity.class.getName().equals(next.getComponent().getClassName())) {
                placed.set(next);
            }
            return placed.get() != null;
        });
        assertNotNull("the call screen opens", placed.get());
        // The call must start without the "in call" toast, which would mean the refused meeting
        // still counts as a call in progress.
        assertFalse(talk.activity.getString(R.string.in_call).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void e5_controlMyMeetingThenLeave() {
        String chat = group(other.id);
        // The meeting invites the other person, so it has a second participant besides me.
        Meeting meeting = startMeeting(chat, other.id);
        // The meeting screen is opened with a plain intent, without the "invite" extra an incoming
        // invitation carries.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MeetingActivity.class);
        MeetingActivity screen = Robolectric.buildActivity(MeetingActivity.class, open).setup().get();
        // Each toggle is awaited through MeetingApi's flags, since the screen changes them
        // asynchronously.
        Finger.tap(screen.findViewById(R.id.tv_microphone));
        SignedIn.idleUntil(() -> !api.isMicEnabled());
        assertFalse(api.isMicEnabled());
        Finger.tap(screen.findViewById(R.id.tv_microphone));
        SignedIn.idleUntil(api::isMicEnabled);
        assertTrue(api.isMicEnabled());
        Finger.tap(screen.findViewById(R.id.tv_camera));
        SignedIn.idleUntil(() -> !api.isCameraEnabled());
        assertFalse(api.isCameraEnabled());
        // Hanging up must close the screen, clear the current meeting and mark the Meeting object
        // as no longer joined.
        Finger.tap(screen.findViewById(R.id.iv_call_hangup));
        SignedIn.idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertNull(api.getMeeting());
        assertFalse(meeting.isJoined());
        // the server knows I left: the meeting, with no one in it, is over, and I am free for the next one
        SignedIn.idleUntil(() -> !query(other, chat).getExisted());
        assertFalse(query(other, chat).getExisted());
        assertEquals(0, data(other.call("/videoChat/create", VideoChatOuterClass.CreateRoomRequest.newBuilder().setRoomName("Again")
                .setConversationId(chat).addParticipants(me.id).build()), VideoChatOuterClass.CreateRoomReply.parser()).getBusyIdentifierCount());
    }
}

/*
 * Runs one meeting end to end on the meeting API singleton. A CreateRoomCallback is handed a
 * create-room reply, and the test checks the meeting it reports, switches mic and camera, and then
 * quits. The lambdas passed in are the only sign that asynchronous work has finished, so each
 * phase waits on them through SignedIn.idleUntil before it asserts. The phases must run in this
 * order because each later one uses the meeting the first one made.
 */
package com.im.vt.ui.meeting.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.im.vt.SignedIn;
import com.vt.common.proto.VideoChatOuterClass;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A created meeting joins its room over LiveKit; mic and camera switch on the local member; leaving releases the room. */
@RunWith(RobolectricTestRunner.class)
public class MeetingStateRulesTest {

    @Test
    public void micCameraAndLeave() {
        String me = SignedIn.login("13800000131");
        // The cast gives access to getMeeting, isMicEnabled and the setters used below, and it
        // throws ClassCastException if the companion holds another MeetingApi.
        MeetingLiveImpl api = (MeetingLiveImpl) MeetingApi.Companion.getInstance();
        // u-busy is invited as well, so the reply's busy list can name a member that was really
        // invited.
        Set<CallMember> invited = new LinkedHashSet<>();
        invited.add(new CallMember("u-free"));
        invited.add(new CallMember("u-busy"));
        AtomicReference<Meeting> made = new AtomicReference<>();
        AtomicReference<List<CallMember>> busy = new AtomicReference<>();
        new CreateRoomCallback(invited, api, "sess-1", new MeetingConfig(), null, (m, b) -> {
            made.set(m);
            busy.set(b);
            return Unit.INSTANCE;
        }).onSucc(VideoChatOuterClass.CreateRoomReply.newBuilder().setRoomId("room-1").setUrl("wss://live.example")
                .setToken("t").addBusyIdentifier("u-busy").build());
        // onSucc may finish joining later, so the main looper runs until the callback has stored
        // the meeting.
        SignedIn.idleUntil(() -> made.get() != null);
        Meeting m = made.get();
        assertSame(m, api.getMeeting());
        assertTrue(m.isJoined());
        // Only the identifier given to addBusyIdentifier comes back as busy, while u-free stays in
        // the meeting as a member still being invited.
        assertEquals(1, busy.get().size());
        assertEquals("u-busy", busy.get().get(0).getId());
        assertTrue(m.getMember("u-free").isInviting());
        assertTrue(api.isMicEnabled());

        // Counts finished switches. Both calls are made before the wait, so idling ends only after
        // both callbacks have run.
        AtomicInteger done = new AtomicInteger();
        api.setMicEnabled(false, () -> { done.incrementAndGet(); return Unit.INSTANCE; });
        api.setCameraEnabled(true, () -> { done.incrementAndGet(); return Unit.INSTANCE; });
        SignedIn.idleUntil(() -> done.get() == 2);
        // Each switch is checked both on the API's flag and on the meeting's local member, and the
        // two must agree.
        assertFalse(api.isMicEnabled());
        assertFalse(m.getLocalMember().isMicEnabled());
        assertTrue(api.isCameraEnabled());
        assertTrue(m.getLocalMember().getHasVideo());

        // The results are checked right after the call with no idling.
        api.quit(m.getId(), null);
        assertNull(api.getMeeting());
        assertFalse(m.isJoined());
        assertNull("I left", m.getMember(me));
    }
}

/*
 * Robolectric tests that write conversation rows, messages, sticker packs and download tasks
 * straight into the app's DAOs, helpers and models, then check what those produce. Results that
 * arrive later are caught in AtomicReference holders, filled by a callback or an Rx subscription.
 * SignedIn.idleUntil runs until the holder is set, and only then are assertions made. The row and
 * message builders fix every field a test does not vary, so each case differs only in times, pins,
 * unread counts, mute flags, direction and status.
 */
package com.im.vt.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.framework.mvp.model.AbsModel;
import com.im.vt.SignedIn;
import com.im.vt.db.ConversationRealm;
import com.im.vt.model.SessionModel;
import com.im.vt.model.dao.session.SessionDaoImpl;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.EmoticonCacheModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.entity.EmoticonPackage;
import android.util.Pair;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import sj.keyboard.data.EmoticonEntity;

/** Rules the chat jobs rest on that need no signed-in user: list order and unread counts, the recall rule, @all. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    /**
     * Each row is a private, normal-status conversation whose name is the id and whose receiver is
     * "peer-" plus the id. The arguments are, in order: last message time, pinned flag, pin time,
     * unread count and mute flag.
     */
    private static ConversationRealm row(String id, long time, boolean top, long topTime, long unread, boolean noDisturb) {
        ConversationRealm c = new ConversationRealm();
        c.setConversionId(id);
        c.setTypeValue(ConversationType.PRIVATE.getValue());
        c.setStatusValue(SessionModel.SESSION_STATUS_NORMAL);
        c.setReceiver("peer-" + id);
        c.setName(id);
        c.setTime(time);
        c.setTop(top);
        c.setTopTimestamp(topTime);
        c.setUnreadCount(unread);
        c.setNoDisturb(noDisturb);
        return c;
    }

    /**
     * Returns two values. Element 0 is the conversation ids in the order getSingleChatList
     * delivered them, kept only for the given ids. Element 1 is the unread value the callback
     * passed, unfiltered.
     */
    private static List<Object> chatList(List<String> ids) {
        AtomicReference<List<Object>> got = new AtomicReference<>();
        SessionHelper.getInstance().getSingleChatList((chats, unread) -> {
            List<String> order = new ArrayList<>();
            for (ChatInfo c : chats) {
                if (ids.contains(c.getConversionId())) {
                    order.add(c.getConversionId());
                }
            }
            // Arrays.asList gives a fixed-size list, so callers only read it, with get(0) and
            // get(1).
            got.set(Arrays.asList(order, unread));
        });
        // The callback may not have run when getSingleChatList returns, so the result is read only
        // after the holder is filled.
        SignedIn.idleUntil(() -> got.get() != null);
        return got.get();
    }

    /** Pinned chats first (latest pin first), then by last message time; unread totals skip muted chats. */
    @Test
    public void d1_conversationListOrderAndUnreadCounts() {
        // Worked expectation: the pinned rows lead. pinnedLate (pin time 900) comes before
        // pinnedEarly (100), although its message time of 200 is the oldest. The rest follow by
        // time, newest first: muted 4000, new 3000, old 1000. The unread total is 2+5+1+0 = 8,
        // because muted's 7 is left out.
        SessionDaoImpl.getInstance().insertOrUpdate(Arrays.asList(
                row("old", 1000, false, 0, 2, false),
                row("new", 3000, false, 0, 5, false),
                row("muted", 4000, false, 0, 7, true),
                row("pinnedEarly", 500, true, 100, 1, false),
                row("pinnedLate", 200, true, 900, 0, false)));
        List<String> ids = Arrays.asList("old", "new", "muted", "pinnedEarly", "pinnedLate");
        List<Object> list = chatList(ids);
        assertEquals(Arrays.asList("pinnedLate", "pinnedEarly", "muted", "new", "old"), list.get(0));
        // The expected value is a long (8L), because assertEquals(Object, Object) would not match
        // a boxed Integer 8 against a Long.
        assertEquals(8L, list.get(1));

        // opening a chat resets its unread count
        AtomicReference<Boolean> reset = new AtomicReference<>();
        // resetUnreadCount emits once it is done; the emitted value is kept only to show that it
        // finished.
        AbsModel.getInstance(SessionModel.class).resetUnreadCount("new").subscribe(reset::set);
        SignedIn.idleUntil(() -> reset.get() != null);
        // After the reset the total is 8 - 5 = 3: old's 2, pinnedEarly's 1 and pinnedLate's 0.
        assertEquals(3L, chatList(ids).get(1));
        // Checks the stored row as well as the total worked out from the list.
        assertEquals(0, SessionDaoImpl.getInstance().querySessionById("new").getUnreadCount());
    }

    /**
     * The age is counted back from AppUtil.getTimeForMM(), so ageMs 0 means a message stamped now.
     */
    private static IMMessage message(MsgDirect direct, MsgStatus status, long ageMs) {
        IMMessage m = MessageBuilder.createTextMessage("x");
        m.setMsgDirect(direct);
        m.setMsgStatus(status);
        m.setTime(AppUtil.getTimeForMM() - ageMs);
        return m;
    }

    /** Recall (D12): only my sent messages (or any, for an admin) within one day; not while sending or failed, not burn-after-read. */
    @Test
    public void d12_recallTimeRule() {
        MessageHelper h = MessageHelper.getInstance();
        // One hour is 3,600,000 ms; 23 and 25 hours fall on either side of the one-day limit.
        long hour = 3_600_000L;
        assertTrue(h.checkCanWithDrawing(message(MsgDirect.Out, MsgStatus.success, hour), false));
        assertTrue(h.checkCanWithDrawing(message(MsgDirect.Out, MsgStatus.read, 23 * hour), false));
        assertFalse(h.checkCanWithDrawing(message(MsgDirect.Out, MsgStatus.success, 25 * hour), false));
        assertFalse(h.checkCanWithDrawing(message(MsgDirect.Out, MsgStatus.sending, 0), false));
        assertFalse(h.checkCanWithDrawing(message(MsgDirect.Out, MsgStatus.fail, 0), false));
        // The same incoming message is refused when the second argument is false and allowed when
        // it is true.
        assertFalse(h.checkCanWithDrawing(message(MsgDirect.In, MsgStatus.success, hour), false));
        assertTrue(h.checkCanWithDrawing(message(MsgDirect.In, MsgStatus.success, hour), true));
        // Age 0 and status success would pass on their own, so only the nonzero burn-after-read
        // value can be the reason for refusal.
        IMMessage burn = message(MsgDirect.Out, MsgStatus.success, 0);
        burn.setBurnAfterRead(10);
        assertFalse(h.checkCanWithDrawing(burn, false));
    }

    /** An incoming message that @-mentions everyone marks its conversation "has @me". */
    @Test
    public void d3_mentionOfEveryoneMarksTheChat() {
        // The conversation row is stored before the message that points at it by id.
        SessionDaoImpl.getInstance().insertOrUpdate(row("group1", 1000, false, 0, 0, false));
        IMMessage m = MessageBuilder.createTextMessage("@all hi");
        m.setConversationId("group1");
        m.setAitBlocks(Collections.singletonList(new AitBlock("all", "0")));
        MessageHelper.getInstance().checkhasAtMe(m);
        // The mark may land later, so the test polls SessionModel until it reports the mention.
        // Then it checks the flag both through MessageHelper and through SessionModel.
        SignedIn.idleUntil(() -> AbsModel.getInstance(SessionModel.class).hasAitMe("group1"));
        assertTrue(MessageHelper.getInstance().hasAitMe("group1"));
        assertTrue(AbsModel.getInstance(SessionModel.class).hasAitMe("group1"));
    }

    /** The file picker heads a file by its day: one from a year ago, on today's day of the month, under its date, not "today". */
    @Test
    public void d7_aFileFromAnEarlierMonthIsHeadedByItsDate() {
        java.util.Calendar yearAgo = java.util.Calendar.getInstance();
        yearAgo.add(java.util.Calendar.YEAR, -1);
        // The expected header uses the yyyy-MM-dd pattern with the default locale, so it matches
        // only if getFileDateHeader formats the same way.
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(yearAgo.getTime());
        assertEquals(date, com.im.vt.ui.chat.file.FileChooseUtil.INSTANCE.getFileDateHeader(yearAgo.getTimeInMillis()));
        // A timestamp of now must give the localized "today" string rather than a date.
        assertEquals(com.im.vt.app.App.getContext().getString(com.im.vt.R.string.today),
                com.im.vt.ui.chat.file.FileChooseUtil.INSTANCE.getFileDateHeader(System.currentTimeMillis()));
    }

    /**
     * Builds a package holding one sticker, whose image and thumbnail URL are both taken from
     * stickerId and whose size is 64 by 64. The test later expects getId() to return stickerId.
     */
    private static EmoticonPackage pack(long uuid, long stickerId) {
        EmoticonPackage p = new EmoticonPackage();
        p.setUuid(uuid);
        p.setName("pack " + uuid);
        p.setList(Collections.singletonList(new EmoticonEntity("http://example.org/" + stickerId + ".gif",
                "http://example.org/" + stickerId + ".gif", stickerId, uuid, "sticker " + stickerId, 64, 64)));
        return p;
    }

    /** Two sticker packs kept on the device keep each their own sticker, also sticker 1 of pack 23 beside sticker 12 of pack 3. */
    @Test
    public void d10_storedStickerPacksKeepEachTheirStickers() {
        EmoticonCacheModel cache = AbsModel.getInstance(EmoticonCacheModel.class);
        AtomicReference<Boolean> stored = new AtomicReference<>();
        // The pairs are chosen so that sticker id followed by pack id reads 123 for both. The
        // slash in the test's own keys keeps them apart.
        cache.addEmoticonPackageList(Arrays.asList(pack(23, 1), pack(3, 12))).subscribe(stored::set);
        SignedIn.idleUntil(() -> stored.get() != null);
        AtomicReference<List<EmoticonPackage>> got = new AtomicReference<>();
        // Read back only after the write has emitted. Packs may come back in any order, which is
        // why containsAll is used.
        cache.getEmoticonPackages().subscribe(got::set);
        SignedIn.idleUntil(() -> got.get() != null);
        List<String> stickers = new ArrayList<>();
        for (EmoticonPackage p : got.get()) {
            for (EmoticonEntity e : p.getList()) {
                stickers.add(p.getUuid() + "/" + e.getId());
            }
        }
        // The collected keys are the failure message, so a failing run shows what was actually
        // stored.
        assertTrue(stickers.toString(), stickers.containsAll(Arrays.asList("23/1", "3/12")));
    }

    /** A photo whose compression fails is still handed on, as the original file. */
    @Test
    public void d5_aPhotoThatFailsToCompressIsHandedOnAsItIs() {
        // The file is never written, so compression has no real photo to work on.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "not-written.jpg");
        AtomicReference<Object> got = new AtomicReference<>();
        // Both onNext and onError fill the holder. An error then fails the instanceof check, and
        // its text is shown as the message.
        AbsModel.getInstance(MessageModel.class).compressImgFile(photo).subscribe(got::set, got::set);
        SignedIn.idleUntil(() -> got.get() != null);
        assertTrue(String.valueOf(got.get()), got.get() instanceof Pair);
        // Both halves of the Pair must be the original File.
        assertEquals(photo, ((Pair<?, ?>) got.get()).first);
        assertEquals(photo, ((Pair<?, ?>) got.get()).second);
    }

    /** Turning off media auto-download stops the auto downloads under way, and only those. */
    @Test
    public void d5_turningOffAutoDownloadStopsRunningAutoDownloads() throws Exception {
        AttachmentManager attachments = AbsModel.getInstance(AttachmentManager.class);
        // Reaches the private task map by reflection, so that tasks can be placed in it without
        // starting any real download.
        Field field = AttachmentManager.class.getDeclaredField("taskConcurrentHashMap");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, AttachmentManager.DownloadTask> tasks = (Map<String, AttachmentManager.DownloadTask>) field.get(attachments);
        IMMessage m = MessageBuilder.createTextMessage("x");
        // The auto task is built with the flag true and the user-requested task with false; both
        // wrap the same text message.
        AttachmentManager.DownloadTask auto = attachments.new DownloadTask(m, true, false, null);
        AttachmentManager.DownloadTask asked = attachments.new DownloadTask(m, false);
        tasks.put("auto", auto);
        tasks.put("asked", asked);
        attachments.cancelAutoDownloadTask();
        // Both entries are removed again, because AbsModel.getInstance hands out the same manager
        // to later tests.
        tasks.remove("auto");
        tasks.remove("asked");
        // what a running download checks after each block it reads
        assertTrue("the auto download stops", !auto.autoCancelled && auto.auto);
        assertFalse("the download the user asked for goes on", !asked.autoCancelled && asked.auto);
    }
}

package com.im.vt.ui.chat;

import static com.im.vt.ui.chat.ChatJobsTest.chatWith;
import static com.im.vt.ui.chat.ChatJobsTest.signedInWithFriend;
import static com.im.vt.ui.chat.ChatScreen.find;
import static com.im.vt.ui.chat.ChatScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.Answer;
import com.im.vt.SignedIn;
import com.im.vt.app.config.AppConfig;
import com.im.vt.media.MessageAudioControl;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.EmoticonObservable;
import com.im.vt.ui.chat.msg.IMMessage;
import com.framework.mvp.model.AbsModel;
import com.im.vt.ui.camera.CameraActivity;
import com.im.vt.ui.view.MsgActionGridView;
import com.im.vt.ui.old.CardChoiceActivity;
import com.im.vt.ui.old.ContactCardFragment;
import com.im.vt.ui.chat.emoticon.AddEmoticonActivity;
import com.im.vt.ui.chat.emoticon.EmoticonDetailActivity;
import com.im.vt.ui.chat.emoticon.MyEmoticonActivity;
import com.im.vt.ui.chat.ChatJobsTest.Peer;
import com.im.vt.ui.chat.location.MapLocationActivity;
import com.im.vt.ui.imageedit.IMGEditActivity;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.utils.AESUtil;
import com.vt.common.proto.ChatMessage;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import sj.keyboard.EmoticonsKeyBoard;

/**
 * The chat input panel's jobs (JOBS D5, D6, D8-D10), each started on the chat screen by tapping the panel's item,
 * through the screens it opens, as a user does; the friend (Peer) reads what arrived on the server.
 * Devices this host lacks stand in: the camera takes a grey frame (JCameraView), the microphone and the
 * encoder are Robolectric's (fed here), the gallery is the device's DCIM folder, the location a GPS fix.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPanelJobsTest {

    @After
    public void leave() {
        SignedIn.endScreens();
    }

    /** Signs in with a friend and opens the chat with the friend, the media permissions the app asks for granted. */
    private static ChatScreen chatWithFriend(Peer peer, String... permissions) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        return ChatScreen.open(chatWith(peer));
    }

    /** Taps the input panel's "more" button, then its item with the label. */
    static void item(ChatScreen chat, int label) {
        MsgActionGridView grid = chat.activity.findViewById(R.id.gv_actions);
        if (!grid.isShown()) { // a second item: the panel is still open
            Finger.tap(chat.activity.findViewById(R.id.iv_msg_more));
        }
        View shown = find(grid, chat.activity.getString(label));
        if (shown == null) { // on the grid's last row, scrolled to
            grid.scrollToPosition(grid.getActionNum() - 1);
            idle(300);
            shown = find(grid, chat.activity.getString(label));
        }
        assertNotNull("no panel item " + chat.activity.getString(label) + " of " + grid.getActionNum(), shown);
        Finger.tap((View) shown.getParent());
        idle(300);
    }

    /** The screen the chat opened for a result, built as the system would. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        idle(300);
        return screen;
    }

    /** Hands the finished screen's result back to the screen that opened it. */
    private static void back(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        Shadows.shadowOf(to).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
        idle(300);
    }

    /** How often the text occurs in the chat's history as the friend fetches it, once it occurs at least n times. */
    private static int arrived(Peer peer, ChatScreen chat, String text, int n) {
        String conv = chat.fragment.getPresenter().getChatInfo().getConversionId();
        int[] found = {0};
        SignedIn.idleUntil(() -> {
            try {
                found[0] = peer.history(conv).split(java.util.regex.Pattern.quote(text), -1).length - 1;
            } catch (Exception e) {
                found[0] = 0;
            }
            return found[0] >= n;
        });
        return found[0];
    }

    private static void touch(View v, int action) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
    }

    /** D5: two photos taken with the camera from the panel are edited and sent; closing the camera sends nothing. */
    @Test
    public void d5_takeTwoPhotosWithTheCamera() {
        Peer peer = signedInWithFriend();
        ChatScreen chat = chatWithFriend(peer, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        item(chat, R.string.camera_tips);
        CameraActivity closed = opened(chat.activity, CameraActivity.class);
        Finger.tap(((ViewGroup) ((ViewGroup) closed.findViewById(R.id.jcameraview)).getChildAt(1)).getChildAt(1)); // the close button
        back(chat.activity, closed);
        for (int i = 0; i < 2; i++) {
            item(chat, R.string.camera_tips);
            CameraActivity camera = opened(chat.activity, CameraActivity.class);
            View shutter = ((ViewGroup) ((ViewGroup) camera.findViewById(R.id.jcameraview)).getChildAt(1)).getChildAt(0);
            touch(shutter, MotionEvent.ACTION_DOWN);
            touch(shutter, MotionEvent.ACTION_UP);
            System.gc(); // as the device may before the editor starts: the shot must still be held for it
            IMGEditActivity edit = opened(camera, IMGEditActivity.class);
            if (i == 0) { // the pen takes the colour picked last: one swatch is chosen at a time
                Finger.tap(edit.findViewById(R.id.cr_red));
                Finger.tap(edit.findViewById(R.id.cr_blue));
                assertTrue(((RadioButton) edit.findViewById(R.id.cr_blue)).isChecked());
                assertFalse("red is no longer the pen's colour", ((RadioButton) edit.findViewById(R.id.cr_red)).isChecked());
            }
            Finger.tap(edit.findViewById(R.id.all_done));
            back(camera, edit);
            back(chat.activity, camera);
        }
        assertEquals(2, arrived(peer, chat, "\"preview\"", 2));
    }

    /** D5: a photo and a video ticked in the gallery from the panel are sent; leaving the gallery sends nothing. */
    @Test
    public void d5_sendAPhotoAndAVideoFromTheGallery() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "beach.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File clip = new File(dcim, "clip.mp4");
        Files.write(clip.toPath(), new byte[2048]);
        DataSource video = DataSource.toDataSource(clip.getAbsolutePath()); // what the device's decoder reads from it
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addFrame(video, -1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        Peer peer = signedInWithFriend();
        ChatScreen chat = chatWithFriend(peer);

        item(chat, R.string.picture);
        PictureSelectorActivity left = opened(chat.activity, PictureSelectorActivity.class);
        assertFalse("nothing ticked, nothing to send", find(left.getWindow().getDecorView(), chat.activity.getString(R.string.str_send)).isEnabled());
        left.onBackPressed();
        back(chat.activity, left);

        item(chat, R.string.picture);
        PictureSelectorActivity gallery = opened(chat.activity, PictureSelectorActivity.class);
        RecyclerView grid = (RecyclerView) ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            Finger.tap(((ViewGroup) grid.getChildAt(i)).getChildAt(1)); // the cell's tick
        }
        Finger.tap(find(gallery.getWindow().getDecorView(), chat.activity.getString(R.string.str_send)));
        back(chat.activity, gallery);
        assertTrue(arrived(peer, chat, "\"name\":\"beach\"", 1) > 0);
        assertEquals(1, arrived(peer, chat, "\"video\"", 1));
    }

    /** D6: holding the record pad records and sends two voice messages; a 0.3 s one is refused (the recorder times it in real time); a received one plays. */
    @Test
    public void d6_recordTwoVoiceMessagesAndPlayOne() throws InterruptedException {
        // the device's microphone (silence, in real time) and AAC encoder (hands the samples on). The recorder posts a
        // spectrum job to the main looper for each buffer (RecordHelper.notifyData), so a buffer comes only once the main
        // looper's clock, which only this test's idling moves, is 20 ms past the last one: an idle of it then meets a
        // bounded queue however slow those jobs run, and can't go on without end. With no step in 1 s it gives nothing
        // (the recorder reads again after looking whether it was stopped).
        java.util.concurrent.atomic.AtomicLong lastBuffer = new java.util.concurrent.atomic.AtomicLong(Long.MIN_VALUE / 2);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(20);
                    for (long end = System.currentTimeMillis() + 1000; SystemClock.uptimeMillis() < lastBuffer.get() + 20; ) {
                        if (System.currentTimeMillis() > end) {
                            return 0;
                        }
                        Thread.sleep(5);
                    }
                } catch (InterruptedException e) {
                    return 0;
                }
                lastBuffer.set(SystemClock.uptimeMillis());
                return sizeInBytes;
            }
        });
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 10,
                (in, out) -> in.position(in.limit())));
        Peer peer = signedInWithFriend();
        ChatScreen chat = chatWithFriend(peer, Manifest.permission.RECORD_AUDIO);
        Finger.tap(chat.activity.findViewById(R.id.iv_voice_send));
        idle(300);
        View pad = chat.activity.findViewById(R.id.iv_microphone);
        for (long held : new long[]{1500, 300, 1800}) {
            touch(pad, MotionEvent.ACTION_DOWN);
            // the recorder starts 200 ms after the press (the looper's time); the app times the rest by the wall clock
            org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (held < 1000) {
                Thread.sleep(held - 200); // nothing else runs meanwhile, so the short one stays short on a busy machine
            } else {
                idle(held - 200);
            }
            touch(pad, MotionEvent.ACTION_UP);
            String refused = chat.activity.getString(R.string.record_must_than_one);
            if (held < 1000) {
                SignedIn.idleUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()), 5000);
                assertEquals(refused, ShadowToast.getTextOfLatestToast());
            }
            idle(500);
        }
        arrived(peer, chat, "\"ext\":\"aac\"", 2);
        idle(1000);
        assertEquals("the short one never came", 2, arrived(peer, chat, "\"ext\":\"aac\"", 2));

        // the friend answers with a voice message (the recording's file, as their device sends it)
        String conv = chat.fragment.getPresenter().getChatInfo().getConversionId();
        int before = chat.fragment.getPresenter().getAdapter().getCount();
        try {
            String voice = peer.history(conv).trim().split("\n")[0];
            Peer.call("/message/sendPrivateMessage", peer.token, ChatMessage.SendMessageReq.newBuilder()
                    .setConversation(ChatMessage.Conversation.newBuilder().setConversationId(conv).setConversationType(ChatMessage.ConversationType.PRIVATE))
                    .addContent(ChatMessage.Content.newBuilder().setType(ChatMessage.Type.VOICE)
                            .setReceiver(ChatMessage.Identifier.newBuilder().setIdentifier(ChatJobsTest.me()))
                            .setMessage(AESUtil.aesEncryptString(voice, conv))).build(), null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        SignedIn.idleUntil(() -> chat.fragment.getPresenter().getAdapter().getCount() > before);
        IMMessage voice = chat.fragment.getPresenter().getAdapter().getItem(before);
        Finger.tap(chat.activity.findViewById(R.id.iv_voice_send)); // the record pad closes over the list
        tapLastVoice(chat); // the first tap fetches the clip
        SignedIn.idleUntil(() -> AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(voice));
        assertTrue("fetched", AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(voice));
        tapLastVoice(chat);
        SignedIn.idleUntil(() -> MessageAudioControl.getInstance().getPlayingAudio() != null);
        assertTrue("plays", voice.isTheSame(MessageAudioControl.getInstance().getPlayingAudio()));
    }

    private static void tapLastVoice(ChatScreen chat) {
        RecyclerView list = chat.fragment.getListView().getRecyclerView();
        View[] shown = {null};
        SignedIn.idleUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            View last = list.getChildAt(list.getChildCount() - 1);
            shown[0] = last == null ? null : last.findViewById(R.id.ll_msg_audio_layout);
            return shown[0] != null;
        });
        assertNotNull("the voice message shows", shown[0]);
        Finger.tap(shown[0]);
    }

    /** The button (by id) in the list row that shows the text, once the row shows. */
    private static View button(Activity screen, String text, int id) {
        View[] hit = {null};
        SignedIn.idleUntil(() -> {
            hit[0] = find(screen.getWindow().getDecorView(), text);
            while (hit[0] != null && hit[0].findViewById(id) == null) {
                hit[0] = hit[0].getParent() instanceof View ? (View) hit[0].getParent() : null;
            }
            return hit[0] != null && hit[0].findViewById(id).getVisibility() == View.VISIBLE;
        });
        assertNotNull("no row " + text, hit[0]);
        return hit[0].findViewById(id);
    }

    /** D6: with the microphone refused, pressing and releasing the record pad asks for it again. */
    @Test
    public void d6_theRecordPadAsksForTheMicrophoneItLacks() {
        Peer peer = signedInWithFriend();
        ChatScreen chat = chatWithFriend(peer);
        Finger.tap(chat.activity.findViewById(R.id.iv_voice_send)); // asks for the microphone, which the user refuses
        idle(300);
        ShadowActivity.PermissionsRequest refused = Shadows.shadowOf(chat.activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(refused.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        View pad = chat.activity.findViewById(R.id.iv_microphone);
        touch(pad, MotionEvent.ACTION_DOWN);
        touch(pad, MotionEvent.ACTION_UP);
        idle(300);
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(chat.activity).getLastRequestedPermission();
        assertTrue("asked again", asked != refused && Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
    }

    /** D10: two sticker packs added from the emoticon panel's add screen, a sticker of one sent from the panel, the other removed in my packs. */
    @Test
    public void d10_addStickerPacksSendOneAndRemoveAPack() {
        Peer peer = signedInWithFriend();
        ChatScreen chat = chatWithFriend(peer);
        Finger.tap(chat.activity.findViewById(R.id.iv_msg_img));
        idle(300);
        EmoticonsKeyBoard panel = chat.activity.findViewById(R.id.ek_emotions);
        SignedIn.idleUntil(() -> ((ViewGroup) panel.getEmoticonsToolBarView().getChildAt(0)).getChildCount() > 0);
        Finger.tap(((ViewGroup) panel.getEmoticonsToolBarView().getChildAt(0)).getChildAt(0)); // the add item
        AddEmoticonActivity add = Robolectric.buildActivity(AddEmoticonActivity.class,
                Shadows.shadowOf(chat.activity).getNextStartedActivity()).setup().get();
        for (String pack : new String[]{"Animals", "Weather"}) {
            Finger.tap(button(add, pack, R.id.tv_download));
            button(add, pack, R.id.iv_download_success);
        }

        ViewGroup sets = (ViewGroup) ((ViewGroup) panel.getEmoticonsToolBarView().getChildAt(1)).getChildAt(0);
        SignedIn.idleUntil(() -> { // the panel's packs, one tab each, looked through for the sticker
            for (int i = 0; i < sets.getChildCount() && find(panel, "cat") == null; i++) {
                Finger.tap(sets.getChildAt(i));
                ShadowLooper.idleMainLooper();
            }
            return find(panel, "cat") != null;
        });
        View cat = find(panel, "cat");
        assertNotNull("the pack's stickers in the panel", cat);
        while (!(cat.getParent() instanceof AdapterView)) {
            cat = (View) cat.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) cat.getParent();
        grid.performItemClick(cat, grid.getPositionForView(cat), 0);
        assertEquals(1, arrived(peer, chat, "sticker/2/1.gif", 1));

        Finger.tap(add.getRightView());
        MyEmoticonActivity mine = Robolectric.buildActivity(MyEmoticonActivity.class,
                Shadows.shadowOf(add).getNextStartedActivity()).setup().get();
        Finger.tap(button(mine, "Weather", R.id.tv_remove));
        SignedIn.idleUntil(() -> find(mine.getWindow().getDecorView(), "Weather") == null);
        MyEmoticonActivity again = Robolectric.buildActivity(MyEmoticonActivity.class).setup().get();
        assertNotNull(button(again, "Animals", R.id.tv_remove));
        assertNull("removed on the server", find(again.getWindow().getDecorView(), "Weather"));
    }

    /** D10: a pack's details, opened from its row on the add screen and closed, leave no download-progress listener behind. */
    @Test
    public void d10_closedPackDetailsStopListening() throws Exception {
        SignedIn.login(Answer.phone());
        AddEmoticonActivity add = Robolectric.buildActivity(AddEmoticonActivity.class).setup().get();
        Field progress = EmoticonObservable.class.getDeclaredField("progressList");
        progress.setAccessible(true);
        List<?> listening = (List<?>) progress.get(VTUIHelper.getInstance().getEmoticonObervable());
        int before = listening.size();
        View row = button(add, "Animals", R.id.tv_download);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Finger.tap(row);
        ActivityController<EmoticonDetailActivity> detail = Robolectric.buildActivity(EmoticonDetailActivity.class,
                Shadows.shadowOf(add).getNextStartedActivity()).setup();
        assertEquals(before + 1, listening.size());
        Finger.tap(detail.get().getLeftView());
        assertTrue(detail.get().isFinishing());
        detail.pause().stop().destroy();
        assertEquals(before, listening.size());
    }

    /** D9: the friend's card picked from the panel's card screen is sent with a note; a card dialog cancelled sends nothing. */
    @Test
    public void d9_sendAContactCard() {
        Peer peer = signedInWithFriend();
        ChatScreen chat = chatWithFriend(peer);
        item(chat, R.string.personal_business_card);
        CardChoiceActivity cards = opened(chat.activity, CardChoiceActivity.class);
        ContactCardFragment found = null;
        for (androidx.fragment.app.Fragment f : cards.getSupportFragmentManager().getFragments()) {
            found = f instanceof ContactCardFragment ? (ContactCardFragment) f : found;
        }
        assertNotNull("the contacts page", found);
        ContactCardFragment contacts = found;
        RecyclerView list = contacts.getListView().getRecyclerView();
        int first = contacts.getPresenter().getAdapter().getHeaderCount();
        SignedIn.idleUntil(() -> contacts.getPresenter().getAdapter().getCount() > 0 && list.findViewHolderForAdapterPosition(first) != null);
        for (String button : new String[]{"cancel", "complete"}) {
            idle(600);
            Finger.tap(list.findViewHolderForAdapterPosition(first).itemView);
            Dialog card = ShadowDialog.getLatestDialog();
            ((TextView) card.findViewById(R.id.ed_msg)).setText("meet him");
            Finger.tap(card.findViewById(button.equals("cancel") ? R.id.tv_cancel : R.id.tv_complete));
            idle(300);
        }
        back(chat.activity, cards);
        assertEquals(1, arrived(peer, chat, "meet him", 1));
        assertTrue(arrived(peer, chat, peer.id, 1) > 0);
    }

    /** The phone's location as its satellites report it. */
    private static void at(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** D8: two locations picked on the map from the panel are sent, and one is viewed; cancelling the map sends nothing. */
    @Test
    public void d8_sendTwoLocationsAndViewOne() {
        Peer peer = signedInWithFriend();
        Robolectric.buildActivity(NewMainActivity.class).setup(); // the main screen gives the maps' privacy agreement
        ChatScreen chat = chatWithFriend(peer, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        at(31.2304, 121.4737);
        item(chat, R.string.location_text);
        MapLocationActivity cancelled = opened(chat.activity, MapLocationActivity.class);
        Finger.tap(cancelled.findViewById(R.id.tv_cancel));
        back(chat.activity, cancelled);

        double[][] places = {{31.2304, 121.4737}, {39.9042, 116.4074}};
        for (double[] place : places) {
            at(place[0], place[1]);
            item(chat, R.string.location_text);
            MapLocationActivity map = opened(chat.activity, MapLocationActivity.class);
            SignedIn.idleUntil(() -> AppConfig.getLastLatLng() != null && AppConfig.getLastLatLng().latitude == place[0]);
            Finger.tap(map.findViewById(R.id.iv_location)); // back to my position
            View send = map.findViewById(R.id.tv_send);
            assertTrue(send.isEnabled());
            Finger.tap(send);
            back(chat.activity, map);
        }
        assertEquals(1, arrived(peer, chat, "\"latitude\":31.2304", 1));
        assertEquals(1, arrived(peer, chat, "\"latitude\":39.9042", 1));
        assertEquals(2, arrived(peer, chat, "\"latitude\"", 2));

        View shown = chat.row(chat.activity.getString(R.string.msg_action_location));
        assertNotNull(shown);
        Finger.tap((View) shown.getParent());
        Intent view = Shadows.shadowOf(chat.activity).getNextStartedActivity();
        MapLocationActivity viewed = Robolectric.buildActivity(MapLocationActivity.class, view).setup().get();
        assertEquals(View.VISIBLE, viewed.findViewById(R.id.cl_navigation).getVisibility());
        assertEquals(chat.activity.getString(R.string.msg_action_location), ((TextView) viewed.findViewById(R.id.tv_location_name)).getText().toString());
    }

    /** D8: my position, once the map finds it, is sent as it is, without a tap on the recenter button. */
    @Test
    public void d8_sendMyFoundPositionAsItIs() {
        Peer peer = signedInWithFriend();
        Robolectric.buildActivity(NewMainActivity.class).setup(); // the main screen gives the maps' privacy agreement
        ChatScreen chat = chatWithFriend(peer, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        at(22.5431, 114.0579);
        item(chat, R.string.location_text);
        MapLocationActivity map = opened(chat.activity, MapLocationActivity.class);
        SignedIn.idleUntil(() -> AppConfig.getLastLatLng() != null && AppConfig.getLastLatLng().latitude == 22.5431);
        View send = map.findViewById(R.id.tv_send);
        assertTrue(send.isEnabled());
        Finger.tap(send);
        back(chat.activity, map);
        assertEquals(1, arrived(peer, chat, "\"latitude\":22.5431", 1));
    }
}

/*
 * Runs settings and account jobs through the app's screens built with Robolectric, with SignedIn
 * signing users in against a stub server whose admin endpoints let tests set or read server state.
 * Each test opens a screen, taps it with Finger and waits on SignedIn.idleUntil for asynchronous
 * work. It then asserts on the next started intent, a toast or dialog, stored preferences, cache
 * files, or the server's own answer. The helpers serverSettings, privacy and pushToken read server
 * state back, so a change is shown to have reached the server and not just the screen. @Before
 * gives the device a name and @After calls SignedIn.endScreens, so each test starts from the same
 * setup.
 */
package com.im.vt.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.framework.mvp.model.AbsModel;
import com.garmedor.multiLanguage.LocalManageUtil;
import com.garmedor.multiLanguage.SPLanguageUtil;
import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.Answer;
import com.im.vt.SignedIn;
import com.im.vt.ui.chat.ChatScreen;
import com.im.vt.model.UserModel;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.common.WebActivity;
import com.im.vt.ui.mine.privacy.PrivacySettingActivity;
import com.im.vt.ui.mine.settings.general.AiChatDisplayModeActivity;
import com.im.vt.ui.mine.settings.general.DataStorageActivity;
import com.im.vt.ui.mine.settings.general.GeneralActivity;
import com.im.vt.ui.mine.settings.general.LanguageSelectActivity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.DownloadUtils;
import com.im.vt.widget.SettingItemView;
import com.vt.common.proto.User;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

/** Area O: settings and miscellaneous jobs, run through the app's own screens and presenters. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @After
    public void leave() {
        SignedIn.endScreens();
    }

    @Before
    public void deviceName() {
        // A device has a name; Robolectric's settings start without one.
        Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), "device_name", "Robolectric");
    }

    @Test
    public void o1_switchTheAppLanguage() {
        LanguageSelectActivity a = Robolectric.buildActivity(LanguageSelectActivity.class).setup().get();
        // The starting language is read rather than assumed, so the test works whichever language
        // an earlier run left selected.
        int before = SPLanguageUtil.getInstance(a).getSelectLanguage();
        // The confirm text stays disabled until a different language is checked.
        assertFalse(a.getRightTextView().isEnabled());
        // By the assertions below, stored value 3 goes with English and 1 with Chinese. The test
        // picks whichever is not current, so the tap is a real change.
        int pick = before == 3 ? R.id.mine_language_china : R.id.mine_language_english;
        ((RadioGroup) a.findViewById(R.id.radio)).check(pick);
        assertTrue(a.getRightTextView().isEnabled());
        // Confirming stores the choice and applies its locale, and the next started intent shows
        // the main screen was started.
        Finger.tap(a.getRightView());
        int now = SPLanguageUtil.getInstance(a).getSelectLanguage();
        assertEquals(before == 3 ? 1 : 3, now);
        assertEquals(before == 3 ? Locale.CHINA : Locale.ENGLISH, LocalManageUtil.getSetLanguageLocale(a));
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.im.vt.ui.newmain.NewMainActivity", next.getComponent().getClassName());
    }

    @Test
    public void o4_clearTheCache() throws Exception {
        // A bare activity is built only to reach the app's cache directory before the storage
        // screen exists.
        Activity app = Robolectric.buildActivity(Activity.class).get();
        // A 4096-byte file in a subfolder gives a size the screen must count. The file under
        // ACache is the gesture-lock store, which clearing must leave in place.
        File junk = new File(app.getCacheDir(), "thumbs/a.jpg");
        junk.getParentFile().mkdirs();
        Files.write(junk.toPath(), new byte[4096]);
        File keep = new File(app.getCacheDir(), "ACache/lock");
        keep.getParentFile().mkdirs();
        Files.write(keep.toPath(), new byte[16]);
        // The page-type extra selects the storage page of DataStorageActivity.
        Intent open = new Intent(app, DataStorageActivity.class).putExtra("key_page_type", DataStorageActivity.TYPE_STORAGE);
        DataStorageActivity a = Robolectric.buildActivity(DataStorageActivity.class, open).setup().get();
        // The size is computed asynchronously. The test waits for a nonzero value and then asserts
        // at least 4096, which leaves room for other cache files.
        SignedIn.idleUntil(() -> a.cacheSize > 0);
        assertTrue(a.cacheSize >= 4096);
        // Clearing asks for confirmation in a dialog, and tv_complete is the button tapped to
        // confirm it.
        Finger.tap(a.findViewById(R.id.item_clear_cache));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        // Both conditions are awaited because the file removal and the size update may arrive
        // separately.
        SignedIn.idleUntil(() -> a.cacheSize == 0 && !junk.exists());
        assertFalse(junk.exists());
        assertTrue("the gesture-lock cache stays", keep.exists());
        assertEquals(0, a.cacheSize);
    }

    /** O4 from the settings screens: General shows its titled rows, the display-mode screen shows its two modes, and the one tapped is kept. */
    @Test
    public void o4_chooseTheAiChatDisplayMode() {
        // General must show the row laid out, with a height above zero, and titled from its string
        // resource.
        GeneralActivity general = Robolectric.buildActivity(GeneralActivity.class).setup().get();
        SettingItemView row = general.findViewById(R.id.aiChatDisplayMode);
        assertTrue(row.isShown() && row.getHeight() > 0);
        assertEquals(general.getString(R.string.row_ai_display_mode), row.getTitle());
        Finger.tap(row);
        Intent open = Shadows.shadowOf(general).getNextStartedActivity();
        // The display-mode screen is built from the intent General started, so it gets whatever
        // extras the row passes.
        org.robolectric.android.controller.ActivityController<AiChatDisplayModeActivity> c = Robolectric.buildActivity(AiChatDisplayModeActivity.class, open).setup();
        RecyclerView modes = c.get().findViewById(R.id.recyclerView);
        // Rows are bound after layout, and exactly two modes are expected.
        SignedIn.idleUntil(() -> modes.getChildCount() == 2);
        assertEquals(2, modes.getChildCount());
        // The row is found by its visible label, and the tap goes to the label's parent view.
        TextView document = (TextView) com.im.vt.ui.chat.ChatScreen.find(modes, c.get().getString(R.string.document_mode));
        Finger.tap(((android.view.View) document.getParent()));
        // The choice is read after the screen is destroyed, so it must be saved by then. Document
        // mode stores false under isAiChatMode, and the default given here is true.
        c.pause().stop().destroy();
        assertFalse(com.im.vt.utils.SPUtil.getBoolean("isAiChatMode", true));
    }

    @Test
    public void o6_readTheAiFaq() {
        SignedIn.login(Answer.phone());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Finger.tap(settings.findViewById(R.id.item_q_and_a));
        // QAActivity is built from the intent the settings item started.
        QAActivity faq = Robolectric.buildActivity(QAActivity.class, Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView rows = faq.findViewById(R.id.recyclerView);
        // Waits for both the adapter data and a bound first row, because the question text is read
        // from that row's view holder.
        SignedIn.idleUntil(() -> rows.getAdapter().getItemCount() > 0 && rows.findViewHolderForAdapterPosition(0) != null);
        // Four entries are expected, and the first question's text is compared exactly.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("What is an AI character?",
                ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvQ)).getText().toString());
    }

    @Test
    public void o7_checkForAnUpdate() throws Exception {
        SignedIn.start();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Finger.tap(settings.findViewById(R.id.item_about));
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        // this build is the server's current release: the check says so
        Finger.tap(a.findViewById(R.id.siv_check_version));
        // Waits for that exact toast, and the check must also leave hasNewUpData false.
        SignedIn.idleUntil(() -> a.getString(R.string.app_version_new).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(a.getString(R.string.app_version_new), ShadowToast.getTextOfLatestToast());
        assertFalse(DownloadUtils.hasNewUpData);
        // a newer release is published: the same check offers it
        SignedIn.admin("release?version=1.1.0&code=110&desc=Faster%20chats");
        try {
            Finger.tap(a.findViewById(R.id.siv_check_version));
            // The offer dialog opens asynchronously, after the server's answer arrives.
            SignedIn.idleUntil(() -> DownloadUtils.getInstance().isDialogShowing());
            assertTrue(DownloadUtils.hasNewUpData);
            android.app.Dialog offer = ShadowDialog.getLatestDialog();
            // The dialog shows the published description, URL-decoded from the admin call, and its
            // version text ends with the version name.
            assertEquals("Faster chats", ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
            assertTrue(((TextView) offer.findViewById(R.id.tv_version)).getText().toString().endsWith(" 1.1.0"));
            // Upgrade downloads the release through the app's download service, the dialog following its progress
            TextView upgrade = offer.findViewById(R.id.btn_upgrade);
            assertEquals(a.getString(R.string.word_upgrade), upgrade.getText().toString());
            // The progress bar stays hidden until Upgrade is tapped.
            assertEquals(android.view.View.GONE, offer.findViewById(R.id.progress).getVisibility());
            // The property is set just before the tap that starts the download service and cleared
            // in finally, so it does not carry into other tests.
            System.setProperty("robolectric.bindRealServices", "true"); // the host binds the service as a device does
            Finger.tap(upgrade);
            android.app.DownloadManager downloads = (android.app.DownloadManager) a.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
            // The service queues exactly one DownloadManager request and keeps its id in
            // DownloadService.downloadId.
            SignedIn.idleUntil(() -> Shadows.shadowOf(downloads).getRequestCount() == 1);
            // The request points at the package file for version 1.1.0 under /files/app/.
            assertTrue(Shadows.shadowOf(Shadows.shadowOf(downloads).getRequest(com.im.vt.service.DownloadService.downloadId)).getUri().toString().endsWith("/files/app/vt-1.1.0.apk"));
            assertEquals(android.view.View.VISIBLE, offer.findViewById(R.id.progress).getVisibility());
            // Once the download starts, the dialog shows progress and its button changes to the
            // hide action.
            assertEquals(a.getString(R.string.dialog_hide), upgrade.getText().toString());
            // the device's download manager (which this host lacks) fetches the release's package and says it is done: the install is offered
            android.app.DownloadManager.Request asked = Shadows.shadowOf(downloads).getRequest(com.im.vt.service.DownloadService.downloadId);
            // The package is really fetched from the requested URI, which shows the server serves
            // it, and its first zip entry must contain Version-Name: 1.1.0.
            byte[] apk = new java.net.URL(Shadows.shadowOf(asked).getUri().toString()).openStream().readAllBytes();
            java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(apk));
            assertNotNull(zip.getNextEntry());
            assertTrue(new String(zip.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("Version-Name: 1.1.0"));
            // The total and downloaded sizes are set equal and the status to successful, so the
            // completion broadcast finds a finished download.
            Shadows.shadowOf(asked).setTotalSize(apk.length);
            Shadows.shadowOf(asked).setBytesSoFar(apk.length);
            Shadows.shadowOf(asked).setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
            // Install permission is granted before the broadcast, so the completion can go
            // straight to an install intent.
            Shadows.shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true); // the user lets the app install
            // The broadcast carries the same download id, and afterwards an intent with the
            // package-archive MIME type must be started.
            a.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, com.im.vt.service.DownloadService.downloadId));
            SignedIn.idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals("application/vnd.android.package-archive", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
        } finally {
            System.clearProperty("robolectric.bindRealServices");
            // Publishes 1.0.9 (code 109) again whether or not the assertions passed, so the newer
            // release does not reach other tests.
            SignedIn.admin("release?version=1.0.9&code=109");
        }
    }

    @Test
    public void o8_readTheUserAgreementAndPrivacyPolicy() {
        // Both documents open in WebActivity, with the URL from AppUtil passed under key_web_url.
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Finger.tap(a.findViewById(R.id.item_agreement));
        Intent web = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppUtil.getUserAgreement(a), web.getStringExtra("key_web_url"));
        Finger.tap(a.findViewById(R.id.item_privacy));
        web = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppUtil.getPrivacyPolicy(a), web.getStringExtra("key_web_url"));
    }

    static UserModel users() {
        // The shared UserModel from AbsModel, which the helpers below call directly to read server
        // state.
        return AbsModel.getInstance(UserModel.class);
    }

    static User.GetUserSettingRsp serverSettings() {
        // The Answer is passed to the model as its callback, and get then returns the reply the
        // model gave it.
        Answer<User.GetUserSettingRsp> g = new Answer<User.GetUserSettingRsp>() {};
        users().getUserSetting("", g);
        return g.get();
    }

    @Test
    public void o2_chooseNotificationVibration() {
        SignedIn.login(Answer.phone());
        // The server's current vibration flag is read first, so the test flips it whichever way it
        // starts.
        boolean before = serverSettings().getNewMessageShock();
        VoiceNoticeActivity a = Robolectric.buildActivity(VoiceNoticeActivity.class).setup().get();
        ((SettingItemView) a.findViewById(R.id.item_vibrate)).setChecked(!before);
        // the notification tone: two to pick from; the other one tapped by mistake, then the new one
        Finger.tap(a.findViewById(R.id.item_sound_notify));
        // The tone picker is built from the intent VoiceNoticeActivity started.
        com.im.vt.ui.mine.msgnotify.MsgNotifySoundActivity tones = Robolectric.buildActivity(com.im.vt.ui.mine.msgnotify.MsgNotifySoundActivity.class,
                org.robolectric.Shadows.shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView rows = tones.getListView().getRecyclerView();
        // Waits until both tone rows are bound.
        SignedIn.idleUntil(() -> rows.getChildCount() == 2);
        assertEquals(2, rows.getChildCount());
        // Tapping the first row and then the second leaves the second selected. That row is
        // Soft_ping, saved in AppConfig with its .mp3 file name.
        Finger.tap(rows.getChildAt(0));
        Finger.tap(rows.getChildAt(1));
        assertEquals("Soft_ping", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_sound_name)).getText().toString());
        assertEquals("Soft_ping.mp3", com.im.vt.app.config.AppConfig.getAppSoundNotify());
        tones.finish();
        // After leaving the screen, the test waits for the server's own flag to differ from its
        // starting value, so the change is shown to be saved remotely.
        a.onBackPressed();
        SignedIn.idleUntil(() -> serverSettings().getNewMessageShock() != before);
        assertEquals(!before, serverSettings().getNewMessageShock());
    }

    @Test
    public void o3_stopBeingRecommendedToOthers() {
        SignedIn.login(Answer.phone());
        PrivacySettingActivity a = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        // The presenter is called directly, without the switch, and the server's privacy list is
        // then polled until RECOMMEND_TO_PEOPLE reads CLOSE.
        a.getPresenter().updateRecommendToOther(false);
        SignedIn.idleUntil(() -> privacy(User.PrivacyKey.RECOMMEND_TO_PEOPLE) == User.PrivacyValue.CLOSE);
        assertEquals(User.PrivacyValue.CLOSE, privacy(User.PrivacyKey.RECOMMEND_TO_PEOPLE));
        // Switching back on must bring the server value to OPEN.
        a.getPresenter().updateRecommendToOther(true);
        SignedIn.idleUntil(() -> privacy(User.PrivacyKey.RECOMMEND_TO_PEOPLE) == User.PrivacyValue.OPEN);
        assertEquals(User.PrivacyValue.OPEN, privacy(User.PrivacyKey.RECOMMEND_TO_PEOPLE));
    }

    static User.PrivacyValue privacy(User.PrivacyKey key) {
        Answer<User.GetPrivacyRsp> g = new Answer<User.GetPrivacyRsp>() {};
        users().getPrivacy(g);
        // Picks the entry for the key from the server's privacy list, and Optional.get throws
        // NoSuchElementException if that key is missing.
        return g.get().getPrivacyList().stream().filter(p -> p.getKey() == key).findFirst().get().getValue();
    }

    /**
     * O5 on its screens: feedback (a text too short is held back with a tip first) is sent and the screen closes; a report
     * of a user, as their profile's menu starts it, takes the reason Other and a picture from the gallery (Submit with
     * none is refused first) and reaches the server.
     */
    @Test
    public void o5_sendFeedback() throws Exception {
        // The person to report is created first, and their id is all the report below uses.
        Answer.Person other = new Answer.Person(Answer.phone());
        com.im.vt.db.VtUserCache.clear(); // as logging out does
        String me = SignedIn.login(Answer.phone());
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("uiType", FeedbackActivity.UI_TYPE_FEEDBACK)).setup().get();
        android.widget.EditText text = a.findViewById(R.id.ed_tv);
        // "Slow map" is held back as too short, so the tip shows and the screen stays open. The
        // longer text below is accepted.
        text.setText("Slow map");
        Finger.tap(a.findViewById(R.id.btn_ok));
        assertTrue("too short: the tip shows", a.findViewById(R.id.tv_input_num_tips).isShown());
        assertFalse(a.isFinishing());
        text.setText("The map is slow");
        Finger.tap(a.findViewById(R.id.btn_ok));
        // Sending is asynchronous, so the screen finishes and shows the feedback_ok toast once it
        // is done.
        SignedIn.idleUntil(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals(a.getString(R.string.feedback_ok), ShadowToast.getTextOfLatestToast());

        // A bare activity is the caller that staticReportChatActivity starts the report screen
        // from. The empty string argument is passed as it is.
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackActivity.staticReportChatActivity(profile, "", other.id);
        FeedbackActivity report = Robolectric.buildActivity(FeedbackActivity.class, Shadows.shadowOf(profile).getNextStartedActivity()).setup().get();
        // Choosing siv_other shows Other as the reason.
        Finger.tap(report.findViewById(R.id.siv_other));
        assertEquals("Other", ((TextView) report.findViewById(R.id.tv_report_reason)).getText().toString());
        ((android.widget.EditText) report.findViewById(R.id.ed_tv)).setText("Sends me spam");
        // With no picture yet, Submit is refused with the str_report_img_tip toast.
        Finger.tap(report.findViewById(R.id.btn_ok));
        assertEquals(report.getString(R.string.str_report_img_tip), ShadowToast.getTextOfLatestToast());
        // the add tile opens the gallery; a picture is ticked and taken
        ChatScreen.inGallery("spam.png", 96, 64, 0);
        // The first child of the picture list is the add tile.
        RecyclerView pictures = report.findViewById(R.id.recycler_view);
        Finger.tap(pictures.getChildAt(0).findViewById(R.id.vg_add_img));
        // takeFirstPicture completes the gallery round trip with the one picture put there by
        // inGallery.
        ChatScreen.takeFirstPicture(report);
        Finger.tap(report.findViewById(R.id.btn_ok));
        // Up to 60 seconds are allowed for the upload and the report.
        SignedIn.idleUntil(report::isFinishing, 60_000);
        // The server's report log for this user must end with the reason and the text, separated
        // by a space.
        String sent = SignedIn.admin("reports?user=" + me);
        assertTrue(sent, sent.endsWith(": Other Sends me spam"));
    }

    /** Feedback: with one picture taken, the add tile opens the gallery again, which is left with nothing; the tile is back. */
    @Test
    public void o5_cancelTheGalleryThenTheAddTileIsBack() throws Exception {
        SignedIn.login(Answer.phone());
        // The controller is kept so the activity can be paused and stopped while the gallery is in
        // front, then restarted.
        org.robolectric.android.controller.ActivityController<FeedbackActivity> c = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class).putExtra("uiType", FeedbackActivity.UI_TYPE_FEEDBACK)).setup();
        FeedbackActivity a = c.get();
        ChatScreen.inGallery("slow.png", 96, 64, 0);
        RecyclerView pictures = a.findViewById(R.id.recycler_view);
        Finger.tap(pictures.getChildAt(0).findViewById(R.id.vg_add_img));
        ChatScreen.takeFirstPicture(a);
        // One picture plus the add tile makes two children.
        SignedIn.idleUntil(() -> pictures.getChildCount() == 2);
        Finger.tap(pictures.getChildAt(1).findViewById(R.id.vg_add_img));
        c.pause().stop();
        // The one-element array lets openForResult hand back the request the feedback screen made.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] asked = {null};
        Activity gallery = ChatScreen.openForResult(com.luck.picture.lib.PictureSelectorActivity.class, a, asked);
        // Backing out of the gallery returns nothing chosen, and its result code and intent are
        // delivered to the feedback screen against the original request.
        gallery.onBackPressed();
        Shadows.shadowOf(a).receiveResult(asked[0].intent, Shadows.shadowOf(gallery).getResultCode(), Shadows.shadowOf(gallery).getResultIntent());
        // Restarting and resuming replays the return to the screen, and after it the list must
        // still hold the picture plus the add tile.
        c.restart().resume();
        SignedIn.idleUntil(() -> pictures.getAdapter().getItemCount() == 2, 2000);
        assertEquals("the picture and the add tile", 2, pictures.getAdapter().getItemCount());
        assertTrue(pictures.getChildAt(1).findViewById(R.id.vg_add_img).isShown());
    }

    @Test
    public void o9_registerForPushNotificationsWhenSignedIn() {
        String me = SignedIn.login(Answer.phone());
        // The main screen is built while signed in, and the test then waits for the stub server to
        // hold a token for this user.
        Robolectric.buildActivity(com.im.vt.ui.newmain.NewMainActivity.class).setup();
        SignedIn.idleUntil(() -> pushToken(me) != null);
        // The part of the token from its '@' onward must be '@' plus the user id, and the token
        // must start with the "jpush:" prefix.
        assertEquals("the JPush registration with the user as alias", "@" + me, pushToken(me).substring(pushToken(me).indexOf('@')));
        assertTrue(pushToken(me).startsWith("jpush:"));
    }

    /** Where the stub server sends this user's pushes, or null before the app registered. */
    static String pushToken(String user) {
        // Any IOException yields null, which is how the not-yet-registered case reads.
        try (java.io.InputStream in = new java.net.URL(SignedIn.server().getBaseUrl() + "/admin/pushToken?user=" + user).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Test
    public void o10_theInnerTestToolOpensFromAboutAndNeedsAChat() {
        SignedIn.login(Answer.phone());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // In an official build, tapping the version text starts nothing.
        Finger.tap(about.findViewById(R.id.tv_version));
        assertEquals("an official build hides the tool", null, Shadows.shadowOf(about).getNextStartedActivity());
        Intent tool;
        try {
            // With vt.server set to UAT and AppManager reinitialised, the same tap opens
            // InnerTestActivity. The finally block clears the property and reinitialises again, so
            // later tests run as the official build.
            System.setProperty("vt.server", "UAT");
            com.im.vt.AppManager.init(about);
            Finger.tap(about.findViewById(R.id.tv_version));
            tool = Shadows.shadowOf(about).getNextStartedActivity();
        } finally {
            System.clearProperty("vt.server");
            com.im.vt.AppManager.init(about);
        }
        assertEquals(com.im.vt.ui.test.InnerTestActivity.class.getName(), tool.getComponent().getClassName());
        com.im.vt.ui.test.InnerTestActivity t = Robolectric.buildActivity(com.im.vt.ui.test.InnerTestActivity.class, tool).setup().get();
        ((android.widget.EditText) t.findViewById(R.id.target_id_edt)).setText("no-such-chat");
        ((android.widget.EditText) t.findViewById(R.id.msg_num_edt)).setText("3");
        // Sending to a chat id that does not exist is refused with a toast, whose text is compared
        // exactly.
        Finger.tap(t.findViewById(R.id.bt_send));
        assertEquals("无此会话", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}

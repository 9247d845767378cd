package com.im.vt.ui.aichat;

import com.im.vt.ui.chat.input.AiFuncUnsupportedDialog;
import com.im.vt.ui.aisleep.SleepyActivity;
import com.im.vt.ui.alarm.AlarmPlayerActivity;
import com.im.vt.ui.aishare.AiChatMsgChooseActivity;
import com.im.vt.ui.aishare.AiShareChatMsgActivity;
import com.im.vt.ui.aiphone.AiPhoneActivity;
import com.im.vt.ui.notification.NotificationActivity;
import android.widget.TextView;
import org.robolectric.shadows.ShadowToast;
import com.im.vt.ui.chat.msg.IMMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.im.vt.db.AiAlarmRealm;
import com.im.vt.db.VtUserCache;
import android.net.Uri;
import com.im.vt.ui.aiwakeup.AiWakeupActivity;
import com.im.vt.ui.chat.MessageActivity;
import com.im.vt.ui.chat.ChatScreen;
import com.im.vt.ui.common.UriHandleActivity;
import com.kyleduo.switchbutton.SwitchButton;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.im.vt.AppManager;
import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.SignedIn;
import com.im.vt.ui.chat.MessageFragment;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.ui.splash.SplashActivity;

import com.common.util.SimpleCallback;
import com.framework.mvp.model.AbsModel;
import com.im.vt.Answer;
import com.im.vt.db.AiBodyRealm;
import com.im.vt.ext.ModelExtKt;
import com.im.vt.model.AiChatModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.createAi.AiCreationViewModel;
import com.vt.common.proto.AiBodyOuterClass;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The AI-character jobs (JOBS.md 2.B) run through the app's screens and models against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AiJobsTest {

    @org.junit.After
    public void leave() {
        com.im.vt.ui.chat.ChatJobsTest.leaveMain();
        SignedIn.endScreens();
        // a recording that a failed test left open would go on with the host's microphone, which answers at once (see hear)
        com.im.vt.model.helper.AudioTextHelper.INSTANCE.closeRtasrCient();
    }

    /** The main screen as a guest sees it: splash, statement accepted, the public feed loaded. */
    private static NewMainActivity guestMain() {
        SignedIn.server();
        Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), "device_name", "Robolectric");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (ShadowDialog.getLatestDialog() != null) { // the statement is asked once per install
            Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        }
        Intent[] next = new Intent[1];
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(splash).getNextStartedActivity()) != null);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next[0]).setup().get();
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        SignedIn.idleUntil(() -> pager.getAdapter().getItemCount() > 1);
        idle(600);
        ChatScreen.guideAway(main);
        return main;
    }

    /** The AI's details sheet (a loading tip may show over it while it loads). */
    private static android.app.Dialog aiDetails() {
        android.app.Dialog hit = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            hit = d instanceof com.im.vt.ui.aidetail.AiDetailPopDialog ? d : hit;
        }
        assertNotNull("no AI details", hit);
        return hit;
    }

    private static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        SignedIn.idleUntil(() -> System.currentTimeMillis() > end);
    }

    private static AiChatModel ai() {
        return AbsModel.getInstance(AiChatModel.class);
    }

    /** An AI character as the app keeps it (GW /ai/getBotDetail, then the local body). */
    private static AiBodyRealm body(String aiId) {
        Answer<AiBodyOuterClass.GetBotDetailRsp> a = new Answer<AiBodyOuterClass.GetBotDetailRsp>() { };
        ai().getBotDetail(aiId, a);
        return ModelExtKt.toAiBodyRealm(a.get().getAiBodyDetail());
    }

    /** The chat with an AI, its conversation made or fetched as the chat screen does. */
    private static ChatInfo open(String aiId) {
        AtomicReference<ChatInfo> chat = new AtomicReference<>();
        ai().createOrGetAiConversation(ChatInfo.toChatInfo(body(aiId)), false, new SimpleCallback<ChatInfo>() {
            @Override
            public void onSuccess(ChatInfo data) {
                chat.set(data);
            }
        });
        SignedIn.idleUntil(() -> chat.get() != null);
        assertFalse(chat.get().getConversionId().isEmpty());
        return chat.get();
    }

    /** A new AI character made through the creation flow's model (AiCreationViewModel.createAiBody); returns its id. */
    private static String create(String name, boolean isPublic) {
        return create(name, isPublic, name + " loves tea.");
    }

    private static String create(String name, boolean isPublic, String character) {
        AiCreationViewModel.Companion.createInstance();
        AiCreationViewModel vm = AiCreationViewModel.Companion.getInstance();
        vm.setGender(2);
        vm.setNickName(name);
        vm.setImageAvatarUrl(SignedIn.server().getBaseUrl() + "/files/avatar/" + name + ".png"); // a picture the stub serves
        vm.setCharactersText(character);
        vm.setPrologueText("Hello from " + name);
        vm.setPublic(isPublic);
        String id = SignedIn.await(vm::createAiBody);
        assertNotNull("not created", id);
        return id;
    }

    private static Fragment page(NewMainActivity main, int position) {
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        return main.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(position));
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T hit = find(((ViewGroup) root).getChildAt(i), type);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void b1_swipeThroughPublicAiCharacters() {
        NewMainActivity main = guestMain();
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        int count = pager.getAdapter().getItemCount();
        int d = VtUserCache.isLogin() ? 1 : 0; // signed in, page 0 is the Talked page
        pager.setCurrentItem(d + 1, false);
        SignedIn.idleUntil(() -> page(main, d + 1) instanceof MessageFragment && ((MessageFragment) page(main, d + 1)).getChatInfo() != null);
        MessageFragment first = (MessageFragment) page(main, d);
        MessageFragment second = (MessageFragment) page(main, d + 1);
        assertTrue(second.getChatInfo().getAiBodyId().startsWith("ai"));
        assertFalse(second.getChatInfo().getAiBodyId().equals(first == null ? "" : first.getChatInfo().getAiBodyId()));
        // the swipe asked for the page after the last one; the feed has no more, so nothing is added twice
        idle(1500);
        assertEquals(count, pager.getAdapter().getItemCount());
    }

    @Test
    public void b17_openTheAiChallengePage() {
        NewMainActivity main = guestMain();
        Finger.tap(main.findViewById(R.id.tv_challenge));
        View container = main.findViewById(R.id.container);
        SignedIn.idleUntil(() -> find(container, WebView.class) != null);
        assertEquals(View.VISIBLE, container.getVisibility());
        WebView web = find(container, WebView.class);
        assertEquals(AppManager.getAiChallengeUrl(), Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(AppManager.getAiChallengeUrl().startsWith(SignedIn.server().getBaseUrl()));
    }

    /** B6: following an AI from its details in our chat puts it on the Talked page's follow list, and on the server's. */
    @Test
    public void b6_followAnAiAndSeeTheFollowedOnes() {
        SignedIn.login(Answer.phone());
        boolean[] stored = {false}; // as the public feed stores it
        ai().saveOrUpdate(java.util.Collections.singletonList(body("ai100003"))).subscribe(ok -> stored[0] = true);
        SignedIn.idleUntil(() -> stored[0]);
        ChatScreen iris = ChatScreen.open(ChatInfo.toChatInfo(ai().getAi("ai100003")));
        Finger.tap(iris.activity.findViewById(R.id.cl_ai_info));
        android.app.Dialog details = aiDetails();
        assertFalse(details.findViewById(R.id.btnFollow).isSelected());
        idle(600);
        Finger.tap(details.findViewById(R.id.btnFollow));
        SignedIn.idleUntil(() -> details.findViewById(R.id.btnFollow).isSelected());
        assertTrue(details.findViewById(R.id.btnFollow).isSelected());
        details.dismiss();
        AiChatFragment follows = com.im.vt.ui.chat.ChatJobsTest.chatList(AiChatFragmentKt.TYPE_FOLLOW);
        SignedIn.idleUntil(() -> follows.getAdapter().getData().stream().anyMatch(c -> "ai100003".equals(c.getAiBodyId())));
        assertEquals(follows.isResumed() + " " + ai().getAi("ai100003").realmGet$follow() + " " + follows.getAdapter().getData().stream().map(c -> c.getAiBodyId() + "/" + c.getConversionId()).collect(java.util.stream.Collectors.toList()),
                1, follows.getAdapter().getData().stream().filter(c -> "ai100003".equals(c.getAiBodyId())).count());
        Answer<AiBodyOuterClass.GetFollowBotRsp> followed = new Answer<AiBodyOuterClass.GetFollowBotRsp>() { };
        ai().getFollowBot(followed);
        assertEquals("ai100003", followed.get().getAiBodyDetail(0).getAiBody().getId());
    }

    @Test
    public void b7_createAndEditMyOwnAi() {
        SignedIn.login(Answer.phone());
        String id = create("Nova", true);
        Answer<AiBodyOuterClass.GetMyAiBodiesRsp> mine = new Answer<AiBodyOuterClass.GetMyAiBodiesRsp>() { };
        ai().getMyAiBodies(mine);
        assertEquals(id, mine.get().getAiBodyDetail(0).getAiBody().getId());
        // edit: the flow starts from the stored body and posts an update
        AiCreationViewModel.Companion.createInstanceFromAiBody(body(id));
        AiCreationViewModel.Companion.getInstance().setNickName("Nova Prime");
        assertEquals(id, SignedIn.<String>await(AiCreationViewModel.Companion.getInstance()::updateAiBody));
        assertEquals("Nova Prime", body(id).realmGet$name());
        assertEquals(SignedIn.server().getBaseUrl() + "/files/avatar/Nova.png", body(id).realmGet$avatar());
    }

    @Test
    public void b7_someoneElsesAiCannotBeEdited() {
        SignedIn.login(Answer.phone());
        String id = create("Orion", true);
        SignedIn.login(Answer.phone());
        AiCreationViewModel.Companion.createInstanceFromAiBody(body(id));
        AiCreationViewModel.Companion.getInstance().setNickName("Stolen");
        assertEquals(null, SignedIn.<String>await(AiCreationViewModel.Companion.getInstance()::updateAiBody));
        assertEquals("Orion", body(id).realmGet$name());
    }

    /** B12: the main screen's search finds an AI by a word of its intro, and its row (with the AI's avatar) opens our chat with it; a word that fits none shows the empty note. */
    @Test
    public void b12_searchAiCharacters() {
        SignedIn.login(Answer.phone());
        String wren = create("Wren", true, "Wren mends old clocks.");
        NewMainActivity main = com.im.vt.ui.chat.ChatJobsTest.openMain();
        idle(600);
        ChatScreen.guideAway(main);
        Finger.tap(main.findViewById(R.id.iv_search));
        Activity search = Robolectric.buildActivity(com.im.vt.ui.aisearch.AiSearchActivity.class, opened(com.im.vt.ui.aisearch.AiSearchActivity.class)).setup().get();
        android.widget.EditText words = search.findViewById(R.id.et_search);
        words.setText("zzz-nothing");
        TextView none = search.findViewById(R.id.empty);
        SignedIn.idleUntil(none::isShown);
        assertTrue(none.isShown());
        assertTrue(none.getWidth() > 0 && none.getHeight() > 0);
        assertEquals(search.getString(R.string.str_search_no_data_tip), none.getText().toString());
        words.setText("clocks");
        RecyclerView rows = search.findViewById(R.id.rv);
        SignedIn.idleUntil(() -> rows.getChildCount() > 0 && ((android.widget.ImageView) rows.getChildAt(0).findViewById(R.id.iv_avatar)).getDrawable() != null);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertFalse(search.findViewById(R.id.empty_layout).isShown());
        assertEquals("Wren", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        android.graphics.Rect row = Finger.shownAt(rows.getChildAt(0));
        assertFalse("a touch on the row lands on its avatar", Finger.shownAt(rows.getChildAt(0).findViewById(R.id.iv_avatar)).contains(row.centerX(), row.centerY()));
        Finger.tap(rows.getChildAt(0));
        assertEquals(wren, new ChatScreen(opened(MessageActivity.class)).fragment.getChatInfo().getAiBodyId());
    }

    /** B12: after the search screen is turned (recreated), a search still lists the AI it finds. */
    @Test
    public void b12_searchAfterTheScreenTurns() {
        SignedIn.login(Answer.phone());
        create("Wren", true, "Wren mends old clocks.");
        org.robolectric.android.controller.ActivityController<com.im.vt.ui.aisearch.AiSearchActivity> screen =
                Robolectric.buildActivity(com.im.vt.ui.aisearch.AiSearchActivity.class).setup();
        Activity search = screen.recreate().get();
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("clocks");
        RecyclerView rows = search.findViewById(R.id.rv);
        SignedIn.idleUntil(() -> rows.getChildCount() > 0);
        assertEquals("Wren", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** B13: an AI's details in its chat play the greeting's voice its creator set, and lead to its creator's page, which lists the creator's public AIs only; befriending the creator there sends the request. */
    @Test
    public void b13_viewACreatorsPageAndTheirAis() {
        SignedIn.login(Answer.phone());
        String shown = create("Vega", true);
        create("Hidden", false);
        // the creator gives Vega's greeting a voice: its words said (0.9 s), set with its length in whole seconds
        Answer<AiBodyOuterClass.GetBotDetailRsp> got = new Answer<AiBodyOuterClass.GetBotDetailRsp>() { };
        ai().getBotDetail(shown, got);
        AiBodyOuterClass.AiBody made = got.get().getAiBodyDetail().getAiBody();
        Answer<AiBodyOuterClass.UpdateAiBodyRsp> saved = new Answer<AiBodyOuterClass.UpdateAiBodyRsp>() { };
        ai().updateAiBody(made.toBuilder().setPrologues(0, made.getPrologues(0).toBuilder()
                .setVoiceUrl(voice("Hello from Vega")).setVoiceDurationSecond(1)).build(), saved);
        saved.get();
        SignedIn.login(Answer.phone());
        ChatScreen vega = ChatScreen.open(ChatInfo.toChatInfo(body(shown)));
        Finger.tap(vega.activity.findViewById(R.id.cl_ai_info));
        android.app.Dialog details = aiDetails();
        assertEquals("1\"", ((TextView) details.findViewById(R.id.tvPlayDuration)).getText().toString());
        Finger.tap(details.findViewById(R.id.btnPlay)); // another user plays it
        assertTrue(details.findViewById(R.id.animPlaying).isShown());
        assertFalse(details.findViewById(R.id.animVoice).isShown());
        Finger.tap(details.findViewById(R.id.creatorLayout));
        Activity page = Robolectric.buildActivity(com.im.vt.ui.aidetail.AiCreatorDetailActivity.class, opened(com.im.vt.ui.aidetail.AiCreatorDetailActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.list);
        SignedIn.idleUntil(() -> list.getAdapter().getItemCount() > 0 && page.findViewById(R.id.add_contact).isShown());
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(ChatScreen.find(list, "Vega"));
        idle(600);
        Finger.tap(page.findViewById(R.id.add_contact));
        SignedIn.idleUntil(() -> page.getString(R.string.send_add_contact).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page.getString(R.string.send_add_contact), ShadowToast.getTextOfLatestToast());
        // the creator's name shows on the page, and its back icon leads back
        TextView creator = page.findViewById(R.id.name);
        assertTrue(creator.getText().length() > 0);
        assertTrue("the name is " + creator.getWidth() + " x " + creator.getHeight() + " px", creator.isShown() && creator.getWidth() > 0
                && creator.getHeight() > 0 && creator.getGlobalVisibleRect(new android.graphics.Rect()));
        idle(600);
        Finger.tap(page.findViewById(R.id.toolbar).findViewById(R.id.left_icon));
        assertTrue(page.isFinishing());
    }

    /** B9: from Kai's details (memory tab) I open the chat styles, create a public one there with two exchanges (OK before a title is refused), and apply it from the public tab when the styles open again; Kai's conversation takes its dialogue. */
    @Test
    public void b9_chooseAChatStyleForAnAi() {
        SignedIn.login(Answer.phone());
        ChatScreen kai = chat("ai100004");
        Finger.tap(kai.activity.findViewById(R.id.cl_ai_info));
        android.app.Dialog details = aiDetails();
        Finger.tap(details.findViewById(R.id.tvTabMemory));
        ((com.google.android.material.bottomsheet.BottomSheetDialog) details).getBehavior().setState(
                com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED); // the sheet dragged up to its full height
        SignedIn.idleUntil(() -> details.findViewById(R.id.group_chat_style_empty) != null
                && details.findViewById(R.id.group_chat_style_empty).getVisibility() != View.VISIBLE); // the conversation loaded
        idle(600);
        Finger.tap(details.findViewById(R.id.change_chat_style));
        com.im.vt.ui.createAi.chatStyle.AiChatStyleActivity styles = Robolectric.buildActivity(com.im.vt.ui.createAi.chatStyle.AiChatStyleActivity.class,
                opened(com.im.vt.ui.createAi.chatStyle.AiChatStyleActivity.class)).setup().get();
        idle(600);
        // its two tabs read their words: the public styles and my own
        View screen = styles.getWindow().getDecorView();
        Finger.apart(ChatScreen.find(screen, styles.getString(R.string.chat_style_chat_module)),
                ChatScreen.find(screen, styles.getString(R.string.chat_style_user_created)));
        Finger.tap(styles.findViewById(R.id.tv_create_template));
        Activity create = Robolectric.buildActivity(com.im.vt.ui.createAi.AiSessionTemplateActivity.class,
                opened(com.im.vt.ui.createAi.AiSessionTemplateActivity.class)).setup().get();
        RecyclerView exchanges = create.findViewById(R.id.recycler);
        SignedIn.idleUntil(() -> exchanges.findViewHolderForAdapterPosition(0) != null);
        ((TextView) exchanges.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sender)).setText("Where to?");
        ((TextView) exchanges.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_receiver)).setText("Let's find noodles in Osaka!");
        Finger.tap(create.findViewById(R.id.tv_ok)); // no title yet
        assertEquals(create.getString(R.string.please_check_the_required_fields), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        ((TextView) create.findViewById(R.id.edt_session_title)).setText("Foodie");
        Finger.tap(create.findViewById(R.id.add_chat));
        SignedIn.idleUntil(() -> exchanges.findViewHolderForAdapterPosition(1) != null);
        ((TextView) exchanges.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_sender)).setText("And after?");
        ((TextView) exchanges.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_receiver)).setText("Matcha ice cream!");
        Finger.tap(create.findViewById(R.id.ll_open)); // public
        Finger.tap(create.findViewById(R.id.tv_ok));
        SignedIn.idleUntil(create::isFinishing);
        assertTrue("not saved", create.isFinishing());
        // back, and the styles opened again list it on their public tab, where I apply it
        Finger.tap(styles.findViewById(R.id.back));
        idle(600);
        Finger.tap(details.findViewById(R.id.change_chat_style));
        com.im.vt.ui.createAi.chatStyle.AiChatStyleActivity again = Robolectric.buildActivity(com.im.vt.ui.createAi.chatStyle.AiChatStyleActivity.class,
                opened(com.im.vt.ui.createAi.chatStyle.AiChatStyleActivity.class)).setup().get();
        View[] row = {null};
        SignedIn.idleUntil(() -> again.getSupportFragmentManager().findFragmentByTag("f0").getView() != null
                && (row[0] = rowOf(again.getSupportFragmentManager().findFragmentByTag("f0").getView(), "Foodie")) != null);
        assertNotNull("not on the public tab", row[0]);
        org.junit.Assert.assertNull(ChatScreen.find(again.getWindow().getDecorView(), again.getString(R.string.srl_content_empty)));
        idle(600);
        Finger.tap(row[0].findViewById(R.id.apply));
        SignedIn.idleUntil(again::isFinishing);
        Answer<AiBodyOuterClass.GetConversationDetailRsp> detail = new Answer<AiBodyOuterClass.GetConversationDetailRsp>() { };
        ai().getAiConversationDetail(kai.fragment.getChatInfo().getConversionId(), detail);
        assertEquals("Let's find noodles in Osaka!", detail.get().getConversationDetail().getSampleMessages(1).getContent());
        assertEquals("Matcha ice cream!", detail.get().getConversationDetail().getSampleMessages(3).getContent());
    }

    @Test
    public void b15_openAnAiFromALink() {
        SignedIn.login(Answer.phone());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("belvora://view/ai/ai100003"));
        // a link from outside the app: the manifest hands it to the link screen
        android.content.pm.ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(UriHandleActivity.class.getName(), to.activityInfo.name);
        idle(600); // past the chat start's repeat guard (ClickUtils: 500 ms of wall-clock time, kept across the tests of one JVM)
        Activity handler = Robolectric.buildActivity(UriHandleActivity.class, link.setClassName(to.activityInfo.packageName, to.activityInfo.name)).setup().get();
        Intent[] next = new Intent[1];
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(handler).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(MessageActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Iris", ai().getAi("ai100003").realmGet$name());
        assertTrue(handler.isFinishing());
    }
    /** The chat with an AI as its link opens it (UriHandleActivity, then the chat screen). */
    private static ChatScreen chatFromLink(String aiId) {
        idle(600); // as above: the previous test's last chat start must not swallow this one
        Activity handler = Robolectric.buildActivity(UriHandleActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("belvora://view/ai/" + aiId))).setup().get();
        Intent[] next = new Intent[1];
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(handler).getNextStartedActivity()) != null);
        return new ChatScreen(next[0]);
    }

    /** Waits until the chat screen shows a message that starts with the text; returns its content. */
    private static String shownStartingWith(ChatScreen chat, String text) {
        String[] hit = {null};
        SignedIn.idleUntil(() -> {
            for (IMMessage m : chat.fragment.getPresenter().getAdapter().getAllData()) {
                hit[0] = String.valueOf(m.getContent()).startsWith(text) ? m.getContent() : hit[0];
            }
            return hit[0] != null;
        });
        assertNotNull("no message " + text, hit[0]);
        assertNotNull("not shown: " + hit[0], chat.row(hit[0]));
        return hit[0];
    }

    /** The names the Talked page of the main screen lists. */
    private static boolean talked(String name) {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        SignedIn.idleUntil(() -> page(main, 0) instanceof TalkedFragment && ChatScreen.find(page(main, 0).getView(), name) != null);
        return page(main, 0) instanceof TalkedFragment && ChatScreen.find(page(main, 0).getView(), name) != null;
    }

    /** B2 and B6: the AI greets; texts sent from its chat screen show the AI's replies (and it has reply suggestions); the AI is then in the Talked list, also after signing in again. */
    @Test
    public void b2_chatWithAnAiByText() {
        String phone = Answer.phone();
        SignedIn.login(phone);
        ChatScreen luna = chatFromLink("ai100001");
        shownStartingWith(luna, "Hi, I'm Luna."); // the greeting
        luna.send("").send("tea or coffee?");
        shownStartingWith(luna, "Luna: You said \"tea or coffee?\"");
        luna.send("and milk?");
        shownStartingWith(luna, "Luna: You said \"and milk?\"");
        Answer<AiBodyOuterClass.GetChatTipRsp> tips = new Answer<AiBodyOuterClass.GetChatTipRsp>() { };
        ai().getAiChatTip("ai100001", luna.fragment.getChatInfo().getConversionId(), "tea", tips);
        assertTrue(tips.get().getTipsCount() > 0);
        assertTrue(talked("Luna"));
        SignedIn.login(phone);
        assertTrue("not listed after signing in again", talked("Luna"));
    }

    /** B8: the AI's details open from the chat's AI info bar; on the memory tab I set how the AI calls me, which its replies use; then the conversation is reset. */
    @Test
    public void b8_setMyPersonaAndResetTheConversation() {
        SignedIn.login(Answer.phone());
        ChatScreen max = ChatScreen.open(ChatInfo.toChatInfo(body("ai100002"))).send("").send("hi");
        shownStartingWith(max, "Max: You said \"hi\"");
        Finger.tap(max.activity.findViewById(R.id.cl_ai_info));
        android.app.Dialog details = aiDetails();
        Finger.tap(details.findViewById(R.id.tvTabMemory));
        SignedIn.idleUntil(() -> details.findViewById(R.id.layoutMyTitle) != null);
        ChatScreen.idle(600);
        Finger.tap(details.findViewById(R.id.layoutMyTitle));
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        android.widget.EditText name = input.findViewById(R.id.editView);
        name.setText("Captain");
        name.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        SignedIn.idleUntil(() -> "Captain".contentEquals(((android.widget.TextView) details.findViewById(R.id.tvMyTitle)).getText()));
        assertEquals("Captain", ((android.widget.TextView) details.findViewById(R.id.tvMyTitle)).getText().toString());
        details.dismiss();
        max.send("ready");
        assertTrue(shownStartingWith(max, "Max: You said \"ready\"").contains("Captain"));
        String conv = max.fragment.getChatInfo().getConversionId();
        Answer<AiBodyOuterClass.ResetConversationRsp> reset = new Answer<AiBodyOuterClass.ResetConversationRsp>() { };
        ai().resetAIConversation(conv, reset);
        reset.get();
        Answer<AiBodyOuterClass.GetConversationDetailRsp> after = new Answer<AiBodyOuterClass.GetConversationDetailRsp>() { };
        ai().getAiConversationDetail(conv, after);
        assertFalse(after.get().getConversationDetail().hasCharacter());
    }


    /** The chat screen of an AI (its conversation made as the chat does). */
    private static ChatScreen chat(String aiId) {
        return ChatScreen.open(open(aiId));
    }

    /** Opens the chat's "more" panel and taps the action with the label (the photos permission, which its actions ask for first, allowed). */
    private static void action(ChatScreen chat, int label) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.im.vt.utils.PermissionsUtils.storagePermissions);
        idle(600);
        RecyclerView actions = chat.activity.findViewById(R.id.gv_actions);
        if (!actions.isShown()) { // still open from the last action
            Finger.tap(chat.activity.findViewById(R.id.aiSendRoot).findViewById(R.id.iv_msg_more));
        }
        String text = chat.activity.getString(label);
        idle(600);
        View[] hit = {null};
        SignedIn.idleUntil(() -> {
            for (int i = 0; i < actions.getChildCount(); i++) {
                TextView shown = find(actions.getChildAt(i), TextView.class);
                hit[0] = shown != null && shown.getText().toString().startsWith(text) ? actions.getChildAt(i) : hit[0];
            }
            if (hit[0] == null) { // further down the grid, as a user scrolls to it
                actions.scrollBy(0, 40);
            }
            return hit[0] != null;
        });
        assertNotNull("no action " + text, hit[0]);
        Finger.tap(hit[0]);
        idle(300);
    }

    /** The screen the activity (or the app) started next. */
    /** The start of the screen of the type, past any other start before it. */
    private static Intent opened(Class<?> type) {
        Intent[] hit = {null};
        SignedIn.idleUntil(() -> {
            Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            hit[0] = i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()) ? i : hit[0];
            return hit[0] != null;
        });
        assertNotNull(type.getSimpleName() + " not opened", hit[0]);
        return hit[0];
    }

    private static Intent next(Activity from) {
        Intent[] next = {null};
        SignedIn.idleUntil(() -> (next[0] = from == null ? Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : Shadows.shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing opened", next[0]);
        return next[0];
    }

    /** The list row (a direct child of the list) that shows the text. */
    private static View rowOf(View root, String text) {
        View v = ChatScreen.find(root, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** B7: from my AIs in the drawer: a female public AI, a photo from the gallery cropped and uploaded, its look described, one of the generated pictures chosen, the character generated and two voices mixed (Next before a voice is refused); the preview creates the AI and opens its chat. */
    @Test
    public void b7_createMyOwnAiFromTheDrawerToThePreview() throws Exception {
        SignedIn.login(Answer.phone());
        ChatScreen.inGallery("face.png", 120, 200, android.graphics.Color.rgb(210, 120, 90));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        idle(600);
        ChatScreen.guideAway(main);
        Finger.tap(main.findViewById(R.id.iv_my_info));
        androidx.drawerlayout.widget.DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        SignedIn.slideOpen(drawer, android.view.Gravity.START);
        RecyclerView mine = main.findViewById(R.id.lvIllusory);
        String left = main.getString(R.string.remaining_illusory, 5, 5);
        SignedIn.idleUntil(() -> rowOf(mine, left) != null);
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            idle(10); // what the main screen opened before
        }
        idle(600);
        Finger.tap(rowOf(mine, left));
        android.app.Dialog gender = ShadowDialog.getLatestDialog();
        Finger.tap(gender.findViewById(R.id.female_group));
        idle(600);
        Finger.tap(gender.findViewById(R.id.create));
        Intent started = next(main);
        assertEquals(com.im.vt.ui.createAi.CreateAiImageActivity.class.getName(), started.getComponent().getClassName());
        com.im.vt.ui.createAi.CreateAiImageActivity image = Robolectric.buildActivity(com.im.vt.ui.createAi.CreateAiImageActivity.class, started).setup().get();
        // the photo: picked in the gallery, cropped, uploaded
        idle(600);
        Finger.tap(image.findViewById(R.id.group_add_image));
        ChatScreen.takeFirstPicture(image);
        org.robolectric.shadows.ShadowActivity.IntentForResult[] asked = {null};
        Activity crop = ChatScreen.openForResult(com.yalantis.ucrop.UCropActivity.class, image, asked);
        Finger.tap(((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0));
        Shadows.shadowOf(image).receiveResult(asked[0].intent, Shadows.shadowOf(crop).getResultCode(), Shadows.shadowOf(crop).getResultIntent());
        SignedIn.idleUntil(() -> image.findViewById(R.id.group_uploaded).getVisibility() == View.VISIBLE);
        idle(600);
        Finger.tap(image.findViewById(R.id.auto_generate_description));
        TextView description = image.findViewById(R.id.edit_description);
        SignedIn.idleUntil(() -> description.getText().length() > 0);
        assertTrue(description.getText().toString(), description.getText().toString().startsWith("a tall ")
                && description.getText().toString().endsWith(" of a woman"));
        // the generated pictures: the first chosen
        idle(600);
        Finger.tap(image.findViewById(R.id.generate));
        android.app.Dialog choose = ShadowDialog.getLatestDialog();
        ViewPager2 pages = choose.findViewById(R.id.pager);
        // at real time's pace: the app's generation timeout (300 s on the main looper) must not outrun the server's pushes
        SignedIn.idleUntil(() -> {
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
            return pages.findViewById(R.id.list) != null && ((RecyclerView) pages.findViewById(R.id.list)).findViewHolderForAdapterPosition(0) != null
                && com.im.vt.ui.createAi.CreateAiChooseImageDialog.Companion.getLoadState().getValue() == com.im.vt.ui.createAi.AiImageLoadState.Finished.INSTANCE;
        });
        Finger.tap(((RecyclerView) pages.findViewById(R.id.list)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox));
        assertTrue(choose.findViewById(R.id.confirm).isEnabled());
        idle(600);
        Finger.tap(choose.findViewById(R.id.confirm));
        Activity confirm = Robolectric.buildActivity(com.im.vt.ui.createAi.CreateAiImageConfirmActivity.class, next(image)).setup().get();
        Finger.tap(confirm.findViewById(R.id.next));
        // the character, generated from the picture
        Activity character = Robolectric.buildActivity(com.im.vt.ui.createAi.CreateAiCharactersActivity.class, next(confirm)).setup().get();
        Finger.tap(character.findViewById(R.id.ll_auto_generation));
        TextView name = character.findViewById(R.id.name_edit);
        SignedIn.idleUntil(() -> name.getText().length() > 0);
        Finger.tap(character.findViewById(R.id.next));
        assertEquals(character.getString(R.string.please_set_up_voice), ShadowToast.getTextOfLatestToast());
        // two voices mixed
        Finger.tap(character.findViewById(R.id.ll_voice_opratetion_container));
        Activity voice = Robolectric.buildActivity(com.im.vt.ui.createAi.CreateAiVoiceActivity.class, next(character)).setup().get();
        RecyclerView voices = voice.findViewById(R.id.list);
        SignedIn.idleUntil(() -> voices.findViewHolderForAdapterPosition(1) != null);
        Finger.tap(voices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_oprate));
        Finger.tap(voices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_oprate));
        Finger.tap(voice.findViewById(R.id.confirm));
        SignedIn.idleUntil(voice::isFinishing);
        assertEquals(2, com.im.vt.ui.createAi.AiCreationViewModel.Companion.getInstance().getGeneratedVoiceSetting().getVoiceIdSettingsCount());
        Finger.tap(character.findViewById(R.id.next));
        // the preview creates the AI and opens its chat
        Activity preview = Robolectric.buildActivity(com.im.vt.ui.createAi.CreateAiPreviewActivity.class, next(character)).setup().get();
        assertNotNull(ChatScreen.find(preview.findViewById(android.R.id.content), name.getText().toString()));
        idle(600);
        Finger.tap(preview.findViewById(R.id.tv_confirm));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        ChatInfo chat = (ChatInfo) next(preview).getSerializableExtra("chatInfo");
        assertEquals(name.getText().toString(), body(chat.getAiBodyId()).realmGet$name());
        Answer<AiBodyOuterClass.GetMyAiBodiesRsp> made = new Answer<AiBodyOuterClass.GetMyAiBodiesRsp>() { };
        ai().getMyAiBodies(made);
        assertEquals(chat.getAiBodyId(), made.get().getAiBodyDetail(0).getAiBody().getId());
        // kept as a woman, with the face of the chosen picture uploaded as her avatar
        AiBodyOuterClass.AiBody her = made.get().getAiBodyDetail(0).getAiBody();
        assertEquals(AiBodyOuterClass.AiBody.Gender.GENDER_FEMALE, her.getGender());
        assertTrue(her.getAvatar(), her.getAvatar().startsWith(SignedIn.server().getBaseUrl() + "/files/avatar/"));
        try (java.io.InputStream avatar = new java.net.URL(her.getAvatar()).openStream()) {
            assertTrue(avatar.readAllBytes().length > 0);
        }
    }

    /** B10, B11: an AI without a voice offers neither (a dialog says so); Luna reads bedtime stories and wakes me with her voice. */
    @Test
    public void b10_b11_wakeUpAndBedtimeStoriesFromAnAisChat() {
        SignedIn.login(Answer.phone());
        action(chat("ai100003"), R.string.wakeup_hi);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AiFuncUnsupportedDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ChatScreen luna = chat("ai100001");
        action(luna, R.string.ai_sleep);
        SleepyActivity sleep = Robolectric.buildActivity(SleepyActivity.class, next(luna.activity)).setup().get();
        RecyclerView shelves = sleep.findViewById(R.id.list_type);
        SignedIn.idleUntil(() -> shelves.getAdapter().getItemCount() == 2 && shelves.findViewHolderForAdapterPosition(0) != null
                && ((RecyclerView) shelves.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.story_list)).getChildCount() > 0);
        assertEquals(2, shelves.getAdapter().getItemCount());
        View story = ((RecyclerView) shelves.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.story_list)).getChildAt(0);
        android.graphics.Rect toolbar = Finger.shownAt(sleep.findViewById(R.id.toolbar)), first = Finger.shownAt(story);
        assertTrue(story.isShown() && !first.isEmpty());
        assertFalse("the first story " + first + " lies under the toolbar " + toolbar, android.graphics.Rect.intersects(toolbar, first));
        action(luna, R.string.wakeup_hi);
        AiWakeupActivity wake = Robolectric.buildActivity(AiWakeupActivity.class, next(luna.activity)).setup().get();
        SwitchButton on = wake.findViewById(R.id.swt_open);
        Finger.tap(wake.findViewById(R.id.iv_ai_greeting_enter)); // the wake-up settings
        Finger.tap(wake.findViewById(R.id.fl_wakeup));
        SignedIn.idleUntil(on::isChecked);
        assertTrue(on.isChecked());
        // the alarm goes off (its broadcast, as the alarm manager sends it): its screen plays Luna's wake-up voice from the server
        AiAlarmRealm[] set = {null};
        ai().queryAiAlarm("ai100001").subscribe(a -> set[0] = a);
        SignedIn.idleUntil(() -> set[0] != null && set[0].realmGet$enable());
        RuntimeEnvironment.getApplication().sendBroadcast(Shadows.shadowOf(set[0].getPendingIntent()).getSavedIntent());
        Intent ring = next(null);
        assertEquals(AlarmPlayerActivity.class.getName(), ring.getComponent().getClassName());
        AiAlarmRealm alarm = (AiAlarmRealm) ring.getParcelableExtra("alarm");
        assertTrue(alarm.realmGet$audioPath(), alarm.realmGet$audioPath().startsWith(SignedIn.server().getBaseUrl() + "/files/"));
        AlarmPlayerActivity player = Robolectric.buildActivity(AlarmPlayerActivity.class, ring).setup().get();
        assertFalse(player.isFinishing());
    }

    /** B14: from Luna's chat, share the conversation: two messages picked (Next waits for a pick), the picture saved. */
    @Test
    public void b14_shareAnExcerptOfAnAiChat() {
        SignedIn.login(Answer.phone());
        ChatInfo info = open("ai100001");
        ChatScreen luna = ChatScreen.open(info);
        luna.send("tea or coffee?");
        shownStartingWith(luna, "Luna: You said \"tea or coffee?\"");
        action(luna, R.string.share_tips);
        idle(600);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sharing_conversations));
        AiChatMsgChooseActivity choose = Robolectric.buildActivity(AiChatMsgChooseActivity.class, next(luna.activity)).setup().get();
        View nextButton = choose.findViewById(R.id.next);
        assertFalse(nextButton.isEnabled()); // nothing picked yet
        RecyclerView picked = choose.findViewById(R.id.recycler);
        SignedIn.idleUntil(() -> rowOf(picked, "tea or coffee?") != null);
        Finger.tap(rowOf(picked, "tea or coffee?"));
        SignedIn.idleUntil(() -> { // the greeting, further up the list, as a user scrolls to it
            picked.scrollBy(0, -40);
            return rowOf(picked, "Hi, I'm Luna. What kept you up tonight?") != null;
        });
        Finger.tap(rowOf(picked, "Hi, I'm Luna. What kept you up tonight?"));
        Finger.tap(nextButton);
        Intent share = next(choose);
        assertEquals(2, ((java.util.List<?>) share.getSerializableExtra("key_in_messages")).size());
        AiShareChatMsgActivity screen = Robolectric.buildActivity(AiShareChatMsgActivity.class, share).setup().get();
        android.widget.ImageView picture = screen.findViewById(R.id.iv_share_img);
        SignedIn.idleUntil(() -> picture.getDrawable() != null);
        assertTrue(picture.getDrawable().getIntrinsicHeight() > 0);
        idle(600);
        Finger.tap(screen.findViewById(R.id.tv_save));
        SignedIn.idleUntil(() -> screen.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
    }

    /** B5: Luna's chat offers a call once the microphone is allowed; she answers, then answers what I say; the hang-up ends the call and uses up call time. */
    @Test
    public void b5_callAnAiByPhone() throws Exception {
        SignedIn.login(Answer.phone());
        hear(spoken("tell me about the sea"));
        ChatScreen luna = chat("ai100001");
        action(luna, R.string.ai_assistant);
        // first it asks for the microphone
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Shadows.shadowOf(luna.activity).getNextStartedActivity().getAction());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        action(luna, R.string.ai_assistant);
        org.robolectric.android.controller.ActivityController<AiPhoneActivity> call =
                Robolectric.buildActivity(AiPhoneActivity.class, next(luna.activity)).setup();
        // she answers: the call shows connected and her words come up as she speaks
        TextView status = call.get().findViewById(R.id.tvCallStatus);
        TextView said = call.get().findViewById(R.id.msgList);
        SignedIn.idleUntil(() -> call.get().getString(R.string.call_connected).contentEquals(status.getText()) && said.getText().length() > 3);
        assertTrue(said.getText().toString(), "Hi, I'm Luna. What kept you up tonight?".startsWith(said.getText().toString().trim()));
        // her turn over, the microphone hears me and she answers what I said
        atPace(() -> said.getText().toString().contains("You said \"tell me about the sea\""));
        assertTrue(said.getText().toString(), said.getText().toString().trim().startsWith("Luna: You said \"tell me about the sea\""));
        idle(1500);
        Finger.tap(call.get().findViewById(R.id.btnClose));
        assertTrue(call.get().isFinishing());
        call.pause().stop().destroy();
        Answer<com.vt.common.proto.User.NewGetLimitsRsp> left = new Answer<com.vt.common.proto.User.NewGetLimitsRsp>() { };
        SignedIn.idleUntil(() -> false, 500);
        AbsModel.getInstance(com.im.vt.model.UserModel.class).getUserLimits(left);
        assertTrue(left.get().getLimitsUser().getAiCallRemainDurationMill() < 10 * 60_000);
    }

    /** B15: my two new AIs are reviewed; the notices list both, and the one without a character opens its chat to be fixed. */
    @Test
    public void b15_readNoticesOfMyAis() {
        SignedIn.login(Answer.phone());
        create("Nova", true);
        String blank = create("Blank", true, "");
        NotificationActivity notices = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rows = ((com.common.component.easyrecycleview.EasyRecyclerView) notices.findViewById(R.id.recyclerView)).getRecyclerView();
        SignedIn.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        View failed = rowOf(rows, "Blank needs a character description.");
        assertNotNull(failed);
        android.graphics.Rect title = Finger.shownAt(failed.findViewById(R.id.itemTitle)), text = Finger.shownAt(failed.findViewById(R.id.itemContent));
        assertFalse("the title " + title + " lies over the text " + text, android.graphics.Rect.intersects(title, text));
        assertNotNull(rowOf(rows, "Nova passed the review."));
        idle(600);
        Finger.tap(failed.findViewById(R.id.btnView));
        Intent chat = next(notices);
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo fix = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals(blank, fix.getAiBodyId());
        assertTrue(fix.showEdit);
    }

    /** B2 at real time's pace: once the AI's reply has come, the next text goes out at once; the new conversation's first text is listed once. */
    @Test
    public void b2_sendTwoTextsAtRealTimesPace() {
        SignedIn.login(Answer.phone());
        ChatScreen kai = chat("ai100004");
        android.widget.EditText input = kai.activity.findViewById(R.id.aiSendRoot).findViewById(R.id.et_message);
        View send = kai.activity.findViewById(R.id.aiSendRoot).findViewById(R.id.iv_text_send);
        for (String text : new String[] {"first", "second"}) {
            input.setText(text);
            atPace(send::isEnabled);
            assertTrue("sending locked after the reply", send.isEnabled());
            long guard = System.currentTimeMillis() + 600;
            atPace(() -> System.currentTimeMillis() > guard); // past the repeat-tap guard
            Finger.tap(send);
            String reply = "Kai: You said \"" + text + "\"";
            atPace(() -> kai.fragment.getPresenter().getAdapter().getAllData().stream().anyMatch(m -> String.valueOf(m.getContent()).startsWith(reply)));
            assertNotNull("no reply to " + text, kai.fragment.getPresenter().getAdapter().getAllData().stream()
                    .filter(m -> String.valueOf(m.getContent()).startsWith(reply)).findFirst().orElse(null));
        }
        assertEquals(1, kai.fragment.getPresenter().getAdapter().getAllData().stream().filter(m -> "first".equals(m.getContent())).count());
    }

    /** B2, C5: a new AI chat (my assistant's, opened as its Talked row opens it) lists my first text once: its first page of stored messages comes before the text goes out. */
    @Test
    public void b2_aNewAiChatListsMyFirstTextOnce() {
        SignedIn.login(Answer.phone());
        com.im.vt.model.helper.SessionHelper.getInstance().syncChats(); // as the main screen does when it opens
        ChatInfo[] assistant = {null};
        SignedIn.idleUntil(() -> {
            AbsModel.getInstance(com.im.vt.model.SessionModel.class).getAIChats().subscribe(chats -> chats.stream().filter(ChatInfo::isAiAssistant).forEach(c -> assistant[0] = c));
            return assistant[0] != null;
        });
        ChatScreen sam = ChatScreen.open(assistant[0]); // its first-use guide put away at a tap, as ChatScreen does
        sam.send("hi Sam"); // through the send bar the AI chat shows
        shownStartingWith(sam, "Samantha: You said \"hi Sam\"");
        assertEquals(1, sam.fragment.getPresenter().getAdapter().getAllData().stream().filter(m -> "hi Sam".equals(m.getContent())).count());
    }

    /** O5: a report about an AI, from its chat's panel, names the AI (its conversation) and its creator. */
    @Test
    public void o5_reportAnAiFromItsChat() {
        String me = SignedIn.login(Answer.phone());
        ChatScreen luna = chatFromLink("ai100001").send("hello");
        shownStartingWith(luna, "Luna: You said \"hello\"");
        action(luna, R.string.report);
        android.app.Dialog report = ShadowDialog.getLatestDialog();
        Finger.tap(report.findViewById(R.id.rb_report_crime));
        SignedIn.idleUntil(() -> report.findViewById(R.id.btn_commit).isEnabled());
        idle(600);
        Finger.tap(report.findViewById(R.id.btn_commit));
        SignedIn.idleUntil(() -> report.getContext().getString(R.string.report_success).equals(ShadowToast.getTextOfLatestToast()));
        String sent = SignedIn.admin("reports?user=" + me);
        assertTrue(sent, sent.contains("about Luna") && sent.contains("by Studio"));
    }

    /** B8: the menu of a new AI chat's title (hidden in AI chats: its handler is the starter) opens the AI's details screen. */
    @Test
    public void b8_openAnAisDetailsFromItsChatTitle() {
        SignedIn.login(Answer.phone());
        ChatScreen max = chatFromLink("ai100002");
        max.fragment.onRightClick();
        com.im.vt.ui.aidetail.AiDetailActivity details = Robolectric.buildActivity(com.im.vt.ui.aidetail.AiDetailActivity.class,
                opened(com.im.vt.ui.aidetail.AiDetailActivity.class)).setup().get();
        SignedIn.idleUntil(() -> details.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        assertTrue(details.getSupportFragmentManager().findFragmentById(R.id.container) instanceof com.im.vt.ui.aidetail.AiDetailFragment);
    }

    /** The words said by a voice of the server (GW /ai/soundGenerate): its address. */
    private static String voice(String words) {
        Answer<AiBodyOuterClass.SoundGenerateRsp> voice = new Answer<AiBodyOuterClass.SoundGenerateRsp>() { };
        ai().soundGenerate(words, AiBodyOuterClass.VoiceSetting.newBuilder().addVoiceIdSettings(
                AiBodyOuterClass.VoiceSetting.VoiceIdSetting.newBuilder().setId("v1").setWeight(1)).build(), voice);
        return voice.get().getVoiceUrl();
    }

    /** The words said by a voice of the server, as 16-bit mono PCM at 16 kHz. */
    private static byte[] spoken(String words) throws Exception {
        try (java.io.InputStream in = new java.net.URL(voice(words)).openStream()) {
            byte[] wav = in.readAllBytes();
            return java.util.Arrays.copyOfRange(wav, 44, wav.length);
        }
    }

    /**
     * The microphone (a device this host lacks) hears the audio, then silence, at a real one's pace (16-bit mono at
     * 16 kHz); the host's returns at once, so a recorder thread flooded the main queue until the heap ran out.
     */
    private static void hear(byte[] audio) {
        int[] at = {0};
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(Math.max(10, size / 32));
                } catch (InterruptedException stopped) {
                    return 0;
                }
                synchronized (at) {
                    int n = Math.max(0, Math.min(size, audio.length - at[0]));
                    System.arraycopy(audio, at[0], data, offset, n);
                    java.util.Arrays.fill(data, offset + n, offset + size, (byte) 0);
                    at[0] += n;
                }
                return size;
            }
        });
    }

    /** Idles until the condition holds at real time's pace (the microphone's, the AI wait's: idleUntil moves the main looper's clock 50 ms a spin). */
    private static void atPace(java.util.function.BooleanSupplier condition) {
        SignedIn.idleUntil(() -> {
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
            return condition.getAsBoolean();
        });
    }

    /** B4: in Luna's chat I speak instead of typing (the microphone allowed): my words come up as text, are sent when I stop, and she answers them. */
    @Test
    public void b4_speakToAnAi() throws Exception {
        SignedIn.login(Answer.phone());
        hear(spoken("what is your favourite book?"));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        ChatScreen luna = chat("ai100001");
        idle(600);
        Finger.tap(luna.activity.findViewById(R.id.iv_record_audio));
        TextView heard = luna.activity.findViewById(R.id.iv_content);
        atPace(() -> heard.getText().toString().equals("what is your favourite book?"));
        assertEquals("what is your favourite book?", heard.getText().toString());
        Finger.tap(luna.activity.findViewById(R.id.fl_record));
        shownStartingWith(luna, "Luna: You said \"what is your favourite book?\"");
    }
}

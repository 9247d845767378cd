package com.im.vt.ui.aiidentity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.framework.mvp.model.AbsModel;
import com.im.vt.Answer;
import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.SignedIn;
import com.im.vt.db.VtUserCache;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.AiModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.ui.aiidentity.character.AiCharacter;
import com.im.vt.ui.aiidentity.character.ContentEdtActivity;
import com.im.vt.ui.aiidentity.manage.ManageImageActivity;
import com.im.vt.ui.aiidentity.picture.CreateAiImageActivity;
import com.im.vt.ui.aiidentity.picture.SelectStyleFragment;
import com.im.vt.ui.aiidentity.select.SelectImageActivity;
import com.im.vt.ui.aimemory.AiMemoryActivity;
import com.im.vt.ui.chat.ChatJobsTest;
import com.im.vt.ui.chat.ChatScreen;
import com.im.vt.ui.old.MainActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.vt.common.proto.AiBodyOuterClass;
import com.vt.common.proto.AiBotOuterClass;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Conversation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;

/** My AI clone (JOBS 2.C), each job from its screen: identity, character, background, memory, the assistant's chat. */
@RunWith(RobolectricTestRunner.class)
public class AiCloneJobsTest {

    /** Signs a new user in; the app loads their clone after the conversation sync. */
    private static AiIdentity signedInWithClone() {
        SignedIn.login(Answer.phone());
        SessionHelper.getInstance().syncChats(); // as the main screen does when it opens
        SignedIn.idleUntil(() -> VtUserCache.getInstance().getAiIdentity().getAiId() != 0
                && SessionManager.getSession(VtUserCache.getInstance().getAiIdentity().getConversationId()) != null);
        assertNotEquals(0, VtUserCache.getInstance().getAiIdentity().getAiId());
        return VtUserCache.getInstance().getAiIdentity();
    }

    /** My clone named Echo (a nameless clone's chats are not listed). */
    private static AiIdentity named(AiIdentity me) {
        AiCharacter echo = new AiCharacter();
        echo.setNickname("Echo");
        Answer<AiBotOuterClass.UpdateUserCloneReply> told = new Answer<AiBotOuterClass.UpdateUserCloneReply>() {};
        AbsModel.getInstance(AiModel.class).updateUserIdentity(me.getAiId(), echo, told);
        told.get();
        return me;
    }

    private static AiBotOuterClass.AiBotInfo myClone() {
        Answer<AiBotOuterClass.QueryAiBotListReply> a = new Answer<AiBotOuterClass.QueryAiBotListReply>() {};
        AbsModel.getInstance(AiModel.class).queryAiBotList(a);
        return a.get().getList(0).getAiBotInfo();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the activity started next (waits for it). */
    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        assertTrue("nothing opened", next[0] != null);
        return next[0];
    }

    /** The row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        SignedIn.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        assertTrue("row " + position + " not shown", list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(RecyclerView list, int position) {
        Finger.tap(row(list, position));
    }

    /** Closes the first-use guide over an AI chat, as a user does, when it shows. */
    private static void closeGuide(ChatScreen chat) {
        View close = chat.activity.getWindow().getDecorView().findViewById(R.id.close);
        if (close != null) {
            Finger.tap(close);
        }
    }

    private static RecyclerView list(Fragment f) {
        return f.requireView().findViewById(R.id.recycler);
    }

    @After
    public void signOut() {
        ChatJobsTest.leaveMain();
        SignedIn.endScreens();
        SignedIn.reset();
    }

    /** C1: photos uploaded on the identity screen, a look made in a style, one of its pictures applied as my AI's image. */
    @Test
    public void c1_buildMyAisDigitalImage() throws Exception {
        signedInWithClone();
        // README's way in: the old main screen's drawer (which nothing in the first commit opens) and its create-identity card
        org.robolectric.android.controller.ActivityController<MainActivity> old = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = old.get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false); // this host draws no animation frames
        SignedIn.idleUntil(() -> main.findViewById(R.id.create_identity_ll).isShown());
        Finger.tap(main.findViewById(R.id.create_identity_ll));
        AiIdentityActivity identity = open(AiIdentityActivity.class, next(main));
        old.pause().stop().destroy(); // left: this host draws every window, and can't draw its drawer's blur (a stand-in)
        assertEquals(View.VISIBLE, identity.findViewById(R.id.upload_pic_ll).getVisibility());
        Finger.tap(identity.findViewById(R.id.upload_pic_ll));
        CreateAiImageActivity create = open(CreateAiImageActivity.class, next(identity));
        // the header over the steps reads the screen's title and the first step's number, name and hint
        Finger.apart(create.findViewById(R.id.tv_title), create.findViewById(R.id.tv_step1),
                create.findViewById(R.id.tv_step1_desc1), create.findViewById(R.id.tv_step1_desc2));
        // the first step's header: its number, title and hint, each shown apart from the others
        RecyclerView steps = (RecyclerView) ((android.view.ViewGroup) create.findViewById(R.id.viewPager)).getChildAt(0);
        View[] first = {null};
        SignedIn.idleUntil(() -> {
            for (int i = 0; i < steps.getChildCount(); i++) {
                TextView number = steps.getChildAt(i).findViewById(R.id.tv_step);
                if ("1".contentEquals(number.getText())) first[0] = steps.getChildAt(i);
            }
            return first[0] != null;
        });
        org.junit.Assert.assertNotNull("no step header laid out", first[0]);
        View step = first[0];
        Finger.apart(step.findViewById(R.id.tv_step), step.findViewById(R.id.tv_title), step.findViewById(R.id.tv_desc));
        // two photos from the gallery
        ArrayList<LocalMedia> photos = new ArrayList<>();
        for (String name : new String[]{"me1.png", "me2.png"}) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                android.graphics.Bitmap.createBitmap(64, 80, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getAbsolutePath());
            m.setAndroidQToPath(f.getAbsolutePath());
            photos.add(m);
        }
        Finger.tap(create.findViewById(R.id.tv_upload));
        // the gallery (a device screen this host lacks) hands back the two photos
        Shadows.shadowOf(create).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, photos));
        Finger.tap(create.findViewById(R.id.tv_create));
        // step 2: the art styles; Make is refused until one is picked (nothing happens), then it makes the look
        Fragment styles = create.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelectStyleFragment).findFirst().get();
        SignedIn.idleUntil(() -> styles.isVisible() && styles.getChildFragmentManager().getFragments().size() > 0
                && list(styles.getChildFragmentManager().getFragments().get(0)).getAdapter().getItemCount() == 2);
        assertFalse(styles.requireView().findViewById(R.id.tv_make).isEnabled());
        tapRow(list(styles.getChildFragmentManager().getFragments().get(0)), 1);
        Finger.tap(styles.requireView().findViewById(R.id.tv_make));
        SignedIn.idleUntil(create::isFinishing);
        // back on the identity screen the look is ready to choose from
        // the done notice shows the row at once; the looks it offers come with the status query it starts, as a user waits for them
        SignedIn.idleUntil(() -> identity.findViewById(R.id.complete_ll).getVisibility() == View.VISIBLE
                && identity.modelState != null && identity.modelState.getPictures().size() == 2);
        Finger.tap(identity.findViewById(R.id.tv_go_select));
        SelectImageActivity select = open(SelectImageActivity.class, next(identity));
        RecyclerView pictures = select.findViewById(R.id.recycler);
        assertEquals(2, pictures.getAdapter().getItemCount());
        tapRow(pictures, 1);
        Finger.tap(select.findViewById(R.id.tv_complete));
        SignedIn.idleUntil(select::isFinishing);
        String image = myClone().getImage();
        assertTrue(image, image.endsWith(".png"));
        assertEquals(image, VtUserCache.getInstance().getAiIdentity().getDigitalImage().getUrl());
        SignedIn.idleUntil(() -> identity.findViewById(R.id.iv_ai_head).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, identity.findViewById(R.id.iv_ai_head).getVisibility());
        // the looks: a style's row shows when it was made under its name
        Finger.tap(identity.findViewById(R.id.tv_update_ai_img));
        View style = row(open(ManageImageActivity.class, next(identity)).findViewById(R.id.recycler), 1);
        Finger.apart(style.findViewById(R.id.tv_name), style.findViewById(R.id.tv_time));
        assertTrue(Finger.shownAt(style.findViewById(R.id.tv_time)).top >= Finger.shownAt(style.findViewById(R.id.tv_name)).bottom);
    }

    /** C3: on the identity screen the character is described (name, gender, two hobbies, a trait slider dragged under them), then a background picked. */
    @Test
    public void c3_describeMyAisCharacterAndPickItsBackground() {
        signedInWithClone();
        AiIdentityActivity identity = open(AiIdentityActivity.class, new Intent(RuntimeEnvironment.getApplication(), AiIdentityActivity.class));
        View character = identity.aiCharacterFragment.requireView();
        // Done stays off without a name
        assertFalse(character.findViewById(R.id.tv_done).isEnabled());
        ((EditText) character.findViewById(R.id.ed_nickname)).setText("Echo");
        Finger.tap(character.findViewById(R.id.tv_gender_woman));
        for (String hobby : new String[] {"chess", "tea"}) {
            Finger.tap(character.findViewById(R.id.tv_add_hobby));
            Intent asked = Shadows.shadowOf(identity).getNextStartedActivityForResult().intent;
            ContentEdtActivity edit = open(ContentEdtActivity.class, asked);
            ((EditText) edit.findViewById(R.id.edt_text)).setText(hobby);
            Finger.tap((View) edit.findViewById(R.id.title_right_btn).getParent());
            Shadows.shadowOf(identity).receiveResult(asked, Shadows.shadowOf(edit).getResultCode(),
                    Shadows.shadowOf(edit).getResultIntent());
        }
        // the first trait's slider, under the hobbies, dragged by a finger from its thumb to three quarters along
        RecyclerView traits = character.findViewById(R.id.selfhood_rv);
        SignedIn.idleUntil(() -> traits.getChildCount() == 4 && !traits.getRootView().isLayoutRequested()); // the page laid out with them
        com.warkiz.widget.IndicatorSeekBar slider = traits.getChildAt(0).findViewById(R.id.seek_bar);
        slider.requestRectangleOnScreen(new android.graphics.Rect(0, 0, slider.getWidth(), slider.getHeight()), true);
        SignedIn.idleUntil(() -> false, 100);
        assertTrue("the slider is " + slider.getWidth() + " x " + slider.getHeight() + " px", slider.isShown() && slider.getHeight() > 0);
        int[] at = new int[2];
        slider.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        float[] xs = {at[0] + slider.getPaddingLeft(), at[0] + slider.getWidth() / 2f, at[0] + slider.getWidth() * 3 / 4f};
        int[] steps = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < steps.length; i++) {
            slider.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 50, steps[i], xs[i], at[1] + slider.getHeight() / 2f, 0));
        }
        String dragged = String.valueOf(slider.getProgressFloat());
        assertNotEquals("0.5", dragged);
        Finger.tap(character.findViewById(R.id.tv_done));
        SignedIn.idleUntil(() -> "Echo".equals(myClone().getName()));
        AiBotOuterClass.AiBotInfo clone = myClone();
        assertEquals(1, clone.getGender());
        assertEquals(java.util.Arrays.asList("chess", "tea"), clone.getHobbiesList());
        assertTrue(clone.getAiCharactersList().toString(), clone.getAiCharactersList().stream().anyMatch(c -> dragged.equals(c.getValue())));
        // the Background tab: Done before a pick does nothing; the second pick is the one saved
        Finger.tap(identity.findViewById(R.id.tv_make_bg));
        View backgrounds = identity.aiBackgroundFragment.requireView();
        assertTrue(identity.aiBackgroundFragment.isVisible());
        RecyclerView rows = backgrounds.findViewById(R.id.recycler);
        SignedIn.idleUntil(() -> rows.getAdapter().getItemCount() == 4);
        Finger.tap(backgrounds.findViewById(R.id.tv_done));
        SignedIn.idleUntil(() -> false, 500);
        assertEquals(0, myClone().getBackgroundId());
        tapRow(rows, 1);
        tapRow(rows, 2);
        Finger.tap(backgrounds.findViewById(R.id.tv_done));
        SignedIn.idleUntil(() -> myClone().getBackgroundId() == 3);
        assertEquals(3, myClone().getBackgroundId());
        assertEquals(myClone().getBackgroundUrl(), VtUserCache.getInstance().getAiIdentity().getAiBg().getUrl());
        assertFalse(backgrounds.findViewById(R.id.tv_done).isEnabled());
    }

    /** C4: my AI's new-memory tips in its chat open what it remembers; one memory is rejected. */
    @Test
    public void c4_reviewWhatMyAiRemembers() {
        AiIdentity me = signedInWithClone();
        AiCharacter c = new AiCharacter();
        c.setNickname("Echo");
        c.getHobbyList().add("sailing");
        c.getHobbyList().add("tea");
        Answer<AiBotOuterClass.UpdateUserCloneReply> told = new Answer<AiBotOuterClass.UpdateUserCloneReply>() {};
        AbsModel.getInstance(AiModel.class).updateUserIdentity(me.getAiId(), c, told);
        told.get();
        SignedIn.idleUntil(() -> SessionManager.getSession(me.getConversationId()).getName().equals("Echo"));
        ChatScreen chat = ChatScreen.open(SessionManager.getSession(me.getConversationId()));
        TextView tip = (TextView) chat.row(chat.activity.getString(R.string.new_memory) + "Echo likes tea.");
        SignedIn.idleUntil(() -> false, 600);
        Spanned text = (Spanned) tip.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tip);
        AiMemoryActivity memory = open(AiMemoryActivity.class, next(chat.activity));
        RecyclerView all = memory.findViewById(R.id.recycler);
        SignedIn.idleUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 2);
        TextView when = row(all, 0).findViewById(R.id.tv_time);
        assertFalse(when.getText().toString(), when.getText().toString().matches(".*\\d{5}.*"));
        Finger.tap(row(all, 0).findViewById(R.id.iv_wrong));
        Answer<AiBotOuterClass.GetMemoryReply> rejected = new Answer<AiBotOuterClass.GetMemoryReply>() {};
        SignedIn.idleUntil(() -> false, 500);
        AbsModel.getInstance(AiModel.class).queryMemory(me.getAiId(), AiBotOuterClass.GetMemoryRequest.Type.DISLIKE, 1, 20, rejected);
        assertEquals(1, rejected.get().getMemoriesCount());
        assertTrue(rejected.get().getMemories(0).getContent().contains("sailing"));
        // the chat's title bar shows; its settings open my clone's identity screen
        closeGuide(chat);
        View settings = (View) chat.fragment.requireView().findViewById(R.id.title_right_btn).getParent();
        assertTrue(settings.isShown());
        Finger.tap(settings);
        assertEquals(AiIdentityActivity.class.getName(), next(chat.activity).getComponent().getClassName());
    }

    /** C4: a pull-to-refresh of memories that the server refuses (another person's clone) stops its spinner, so the list can be pulled again. */
    @Test
    public void c4_aRefusedMemoryRefreshStopsItsSpinner() {
        int theirs = signedInWithClone().getAiId();
        SignedIn.login(Answer.phone());
        AiMemoryActivity memory = open(AiMemoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), AiMemoryActivity.class).putExtra("aiId", theirs));
        SignedIn.idleUntil(() -> false, 600); // the first load refused
        SmartRefreshLayout refresh = memory.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        SignedIn.idleUntil(() -> refresh.getState() == RefreshState.None, 10_000);
        assertEquals(RefreshState.None, refresh.getState());
    }

    /** C5: the assistant's chat opens; asking for a person (robot/person switch) gets the wait notice, the AI then stays quiet. */
    @Test
    public void c5_askForAPersonInTheAssistantsChat() {
        signedInWithClone();
        ChatInfo[] assistant = new ChatInfo[1];
        AbsModel.getInstance(SessionModel.class).getAIChats().subscribe(chats -> {
            for (ChatInfo c : chats) {
                if (c.isAiAssistant()) {
                    assistant[0] = c;
                }
            }
        });
        SignedIn.idleUntil(() -> assistant[0] != null);
        ChatScreen chat = ChatScreen.open(assistant[0]);
        closeGuide(chat);
        View robot = chat.activity.findViewById(R.id.iv_robot);
        assertTrue(robot.isSelected());
        assertTrue(chat.activity.findViewById(R.id.ll_setting_1).isShown());
        Finger.tap(chat.activity.findViewById(R.id.ll_setting_1));
        SignedIn.idleUntil(() -> !robot.isSelected());
        assertTrue(chat.activity.findViewById(R.id.iv_person).isSelected());
        assertTrue(chat.row(chat.activity.getString(R.string.wait_person_connect)) != null);
        chat.send("anyone there?");
        ChatScreen.idle(1500);
        for (com.im.vt.ui.chat.msg.IMMessage m : chat.fragment.getPresenter().getAdapter().getAllData()) {
            assertFalse(String.valueOf(m.getContent()).contains("You said"));
        }
    }

    /** C5: another person's chat with my clone asks for a person; I take it over from my list (its help tip) and answer. */
    @Test
    public void c5_takeOverAnotherPersonsChatWithMyClone() throws Exception {
        Answer.Person guest = new Answer.Person(Answer.phone());
        AiIdentity me = named(signedInWithClone());
        String conv = AiBodyOuterClass.CreateConversationRsp.parseFrom(SignedIn.post("/ai/createConversation", guest.token,
                AiBodyOuterClass.CreateConversationReq.newBuilder().setBotId(String.valueOf(me.getAiId())).build()).getData()).getConversationId();
        SignedIn.post("/aiBot/transformState", guest.token, AiBotOuterClass.TransformStateRequest.newBuilder().setConversationId(conv)
                .setState(AiBotOuterClass.AiConversation.State.MAN).build());
        SessionHelper.getInstance().syncChats(); // as the main screen does when it opens
        SignedIn.idleUntil(() -> SessionManager.getSession(conv) != null && SessionManager.getSession(conv).isAiCustomer());
        assertTrue(SessionManager.getSession(conv).isAiCustomer());
        ChatScreen chat = ChatScreen.open(SessionManager.getSession(conv));
        closeGuide(chat);
        TextView tip = (TextView) chat.row(chat.activity.getString(R.string.to_help_client));
        SignedIn.idleUntil(() -> false, 600);
        Spanned text = (Spanned) tip.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tip);
        SignedIn.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).getWidth() > 0, 1000); // the dialog shows
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        String mine = VtUserCache.getInstance().getIdentifier();
        String serving = " " + chat.activity.getString(R.string.to_you_server); // "<me> To you server": I am connected
        SignedIn.idleUntil(() -> chat.fragment.getPresenter().getAdapter().getAllData().stream()
                .anyMatch(m -> String.valueOf(m.getContent()).endsWith(serving)));
        chat.send("Hi, it's me now");
        boolean[] reached = {false};
        SignedIn.idleUntil(() -> {
            try {
                ChatMessage.PushMessage seen = ChatMessage.PushMessage.parseFrom(Base64.getDecoder().decode(Conversation.GetMessageListRsp.parseFrom(
                        SignedIn.post("/conversation/getMessageList", guest.token, Conversation.GetMessageListReq.newBuilder()
                                .setConversationId(conv).setSize(50).build()).getData()).getPushMessage()));
                seen.getConversationMessages(0).getContentList().forEach(m -> reached[0] |= m.getSender().getIdentifier().equals(mine));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return reached[0];
        });
        assertTrue("the guest got no message from me", reached[0]);
    }

    /** C5 (owner side): while my chat list is open, a guest opens a chat with my clone; it shows in my list (push 2003/11000). */
    @Test
    public void c5_aGuestsChatWithMyCloneAppearsInMyOpenList() throws Exception {
        Answer.Person guest = new Answer.Person(Answer.phone());
        AiIdentity me = named(signedInWithClone());
        com.im.vt.ui.aichat.AiChatFragment list = ChatJobsTest.chatList(0);
        SignedIn.idleUntil(() -> !list.getAdapter().getData().isEmpty());
        SignedIn.idleUntil(() -> false, 1500); // the main screen's own sync is done
        String conv = AiBodyOuterClass.CreateConversationRsp.parseFrom(SignedIn.post("/ai/createConversation", guest.token,
                AiBodyOuterClass.CreateConversationReq.newBuilder().setBotId(String.valueOf(me.getAiId())).build()).getData()).getConversationId();
        int[] at = {-1};
        SignedIn.idleUntil(() -> {
            for (int i = 0; i < list.getAdapter().getData().size(); i++) {
                at[0] = list.getAdapter().getData().get(i).getConversionId().equals(conv) ? i : at[0];
            }
            return at[0] >= 0;
        });
        assertTrue("the guest's chat is not in my list", at[0] >= 0);
        assertTrue(row(list.requireView().findViewById(R.id.recycler_view), at[0]).isShown());
    }

    /** C2: on the voice tab (its agreement ticked, the microphone allowed) a sample of the room is recorded and checked by the server, then the sentences to read come up. */
    @Test
    public void c2_trainMyAisVoiceUpToTheSentences() throws Exception {
        signedInWithClone();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        AiIdentityActivity identity = open(AiIdentityActivity.class, new Intent(RuntimeEnvironment.getApplication(), AiIdentityActivity.class));
        Finger.tap(identity.findViewById(R.id.tv_make_voice));
        android.app.Dialog agreement = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) agreement.findViewById(R.id.check_box)).setChecked(true);
        Finger.tap(agreement.findViewById(R.id.btn_next));
        // the microphone (a device this host lacks) records the sample and stops at its 5 s limit
        java.lang.reflect.Field recorder = com.im.vt.ui.aiidentity.voice.AiVoiceFragment.class.getDeclaredField("mMediaRecorder");
        recorder.setAccessible(true);
        SignedIn.idleUntil(() -> false, 1500);
        android.media.MediaRecorder mic = (android.media.MediaRecorder) recorder.get(identity.aiVoiceFragment);
        org.robolectric.shadows.ShadowMediaRecorder shadow = Shadows.shadowOf(mic);
        try (FileOutputStream out = new FileOutputStream(shadow.getOutputPath())) {
            out.write(new byte[16000]);
        }
        shadow.getInfoListener().onInfo(mic, android.media.MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        View voice = identity.aiVoiceFragment.requireView();
        androidx.viewpager2.widget.ViewPager2 sentences = voice.findViewById(R.id.viewPager);
        SignedIn.idleUntil(() -> sentences.getAdapter().getItemCount() == 4 && voice.findViewById(R.id.recordingProgress).getVisibility() == View.VISIBLE
                && ChatScreen.find(sentences, "Good morning, how did you sleep?") != null);
        assertEquals(4, sentences.getAdapter().getItemCount());
        assertTrue(ChatScreen.find(sentences, "Good morning, how did you sleep?") != null);
    }

    /** C1: in my AI's looks a picture is checked and applied: it becomes my AI's image and the screen closes. */
    @Test
    public void c1_applyAPictureFromMyAisLooks() {
        AiIdentity me = signedInWithClone();
        Answer<AiBotOuterClass.CreateModelReply> made = new Answer<AiBotOuterClass.CreateModelReply>() {};
        AbsModel.getInstance(AiModel.class).createModel(me.getAiId(), 1, "Me", java.util.Arrays.asList("me1.png", "me2.png"), made);
        made.get();
        ManageImageActivity looks = open(ManageImageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ManageImageActivity.class));
        RecyclerView list = looks.findViewById(R.id.recycler);
        SignedIn.idleUntil(() -> list.getAdapter().getItemCount() == 4); // the model, its style, the style's two pictures
        tapRow(list, 2);
        SignedIn.idleUntil(() -> row(list, 2).findViewById(R.id.tv_state).isShown());
        Finger.tap(row(list, 2).findViewById(R.id.tv_state));
        SignedIn.idleUntil(looks::isFinishing);
        assertTrue(looks.isFinishing());
        assertEquals(myClone().getImage(), VtUserCache.getInstance().getAiIdentity().getDigitalImage().getUrl());
    }
}

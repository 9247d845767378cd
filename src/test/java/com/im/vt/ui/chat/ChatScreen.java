package com.im.vt.ui.chat;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.SignedIn;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.chat.msg.IMMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Test helper: the chat screen (MessageActivity) as a user drives it: type and send, see the messages,
 * long-press one and tap an entry of its menu.
 */
public final class ChatScreen {

    public final MessageActivity activity;
    public final MessageFragment fragment;

    /** Builds the chat screen that the intent opens (as the app started it). */
    public ChatScreen(Intent open) {
        activity = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        idle(500);
        MessageFragment found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            found = f instanceof MessageFragment ? (MessageFragment) f : found;
        }
        assertNotNull("no message fragment", found);
        fragment = found;
        guideAway(activity);
    }

    /** An AI chat's first-use guide over the screen (the special services): a tap anywhere on it puts it away, as a user does. */
    public static void guideAway(android.app.Activity screen) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if ("GuideLayout".equals(decor.getChildAt(i).getClass().getSimpleName())) {
                Finger.tap(decor.getChildAt(i));
            }
        }
    }

    /** The screen of this type that the given one started for a result (kept in asked), set up. */
    public static <T extends android.app.Activity> T openForResult(Class<T> type, android.app.Activity from, org.robolectric.shadows.ShadowActivity.IntentForResult[] asked) {
        SignedIn.idleUntil(() -> (asked[0] = Shadows.shadowOf(from).getNextStartedActivityForResult()) != null);
        assertNotNull("nothing asked", asked[0]);
        Shadows.shadowOf(from).getNextStartedActivity(); // the same start
        return Robolectric.buildActivity(type, asked[0].intent).setup().get();
    }

    /** A picture of this size and colour in the phone's gallery (Pictures), with storage granted to the app. */
    public static void inGallery(String name, int width, int height, int colour) throws java.io.IOException {
        java.io.File png = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), name);
        png.getParentFile().mkdirs();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (java.io.OutputStream o = new java.io.FileOutputStream(png)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.im.vt.utils.PermissionsUtils.storagePermissions);
    }

    /** The gallery that the screen opened: its first picture ticked and taken, and the result handed back to the screen. */
    public static void takeFirstPicture(android.app.Activity from) {
        org.robolectric.shadows.ShadowActivity.IntentForResult[] asked = {null};
        android.app.Activity gallery = openForResult(com.luck.picture.lib.PictureSelectorActivity.class, from, asked);
        ViewGroup shown = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        androidx.recyclerview.widget.RecyclerView cells = (androidx.recyclerview.widget.RecyclerView) shown.getChildAt(1);
        SignedIn.idleUntil(() -> cells.findViewHolderForAdapterPosition(0) != null);
        Finger.tap(((ViewGroup) cells.findViewHolderForAdapterPosition(0).itemView).getChildAt(1));
        Finger.tap(shown.getChildAt(0));
        Shadows.shadowOf(from).receiveResult(asked[0].intent, Shadows.shadowOf(gallery).getResultCode(), Shadows.shadowOf(gallery).getResultIntent());
    }

    /** A group chat of the signed-in user with these members, made as the create-group screen makes it (SessionHelper.createConversation). */
    public static ChatInfo group(String name, String... members) {
        java.util.concurrent.atomic.AtomicReference<ChatInfo> made = new java.util.concurrent.atomic.AtomicReference<>();
        com.im.vt.model.helper.SessionHelper.getInstance().createConversation(java.util.Arrays.asList(members), name, null,
                com.vt.common.proto.ConversationCommonData.ChatType.CHAT_TYPE_GROUP, new com.im.vt.model.helper.SessionHelper.ConversationCallBack() {
                    @Override
                    public void onSuccess(ChatInfo chatInfo) {
                        made.set(chatInfo);
                    }

                    @Override
                    public void onFailed() {
                    }
                });
        SignedIn.idleUntil(() -> made.get() != null);
        return made.get();
    }

    /** Opens the chat as the list, contact and profile screens do (NavigatorUtil.toMessageActivity). */
    public static ChatScreen open(ChatInfo chat) {
        Application app = RuntimeEnvironment.getApplication();
        idle(600); // past the start's repeat-tap guard (ClickUtils.isFastDoubleClick)
        NavigatorUtil.INSTANCE.toMessageActivity(app, chat);
        Intent next;
        do { // the chat screen's start, after any other screen the app started before
            next = Shadows.shadowOf(app).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null || !MessageActivity.class.getName().equals(next.getComponent().getClassName())));
        return new ChatScreen(next);
    }

    /** Types the text and taps send; for an empty text the input offers no send button, so nothing is sent. */
    public ChatScreen send(String text) {
        View bar = activity.findViewById(R.id.aiSendRoot).isShown() ? activity.findViewById(R.id.aiSendRoot) : activity.findViewById(R.id.sendMsgRoot);
        EditText input = bar.findViewById(R.id.et_message);
        input.setText(text);
        View send = bar.findViewById(R.id.iv_text_send);
        if (text.trim().isEmpty()) {
            assertNotEquals("send offered for an empty text", View.VISIBLE, send.getVisibility());
            return this;
        }
        SignedIn.idleUntil(send::isEnabled); // an AI chat's send waits for the AI's answer
        Finger.tap(send);
        idle(300);
        return this;
    }

    /** The view in the message list that shows the text, once it shows (null when it does not within 30 s). */
    public View row(String text) {
        View[] hit = {null};
        SignedIn.idleUntil(() -> {
            hit[0] = find(fragment.getListView(), text);
            IMMessage m = message(text);
            if (hit[0] == null && m != null) { // scrolled to it, as a user does
                fragment.getListView().getRecyclerView().scrollToPosition(
                        fragment.getPresenter().getAdapter().getHeaderCount() + fragment.getPresenter().getAdapter().getPosition(m));
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    /** The listed message whose content is the text, or null. */
    public IMMessage message(String text) {
        for (IMMessage m : fragment.getPresenter().getAdapter().getAllData()) {
            if (text.equals(m.getContent())) {
                return m;
            }
        }
        return null;
    }

    /** Long-presses the message that shows the text, which opens its menu. */
    public ChatScreen longPress(String text) {
        View row = row(text);
        assertNotNull("not shown: " + text, row);
        row.performLongClick();
        idle(300);
        return this;
    }

    /** Taps the entry of the open menu that has the label (a string resource). */
    public ChatScreen tap(int label) {
        tapMenu(activity.getString(label));
        return this;
    }

    /** Taps the entry with the label in the menu (popup) that is showing, whether its entries are a list's or a recycler's rows. */
    public static void tapMenu(String label) {
        idle(300); // the menu is laid out
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View entry = menu == null || !menu.isShowing() ? null : find(menu.getContentView(), label);
        assertNotNull("no menu entry " + label, entry);
        if (entry.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) entry.getParent();
            int at = list.getPositionForView(entry);
            list.performItemClick(entry, at, list.getItemIdAtPosition(at));
        } else {
            Finger.tap((View) entry.getParent());
        }
        idle(300);
    }

    /** The first view under root that shows exactly the text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View hit = find(((ViewGroup) root).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        SignedIn.idleUntil(() -> System.currentTimeMillis() > end);
    }
}

package com.im.vt.ui.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.im.vt.R;
import com.im.vt.SignedIn;
import com.im.vt.ui.chat.ChatJobsTest;
import com.im.vt.ui.chat.ChatScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Favorites and memos (JOBS 2.M) through the chat and favorites screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobsTest {

    @After
    public void leave() {
        SignedIn.endScreens();
    }
    /**
     * M1 and M2: texts saved to favorites from their long-press menu on the chat screen show in the favorites screen,
     * which refreshes (once each) when another is saved; one is deleted from its own long-press menu there.
     */
    @Test
    public void m1_m2_saveTextsThenBrowseAndDeleteOne() {
        ChatJobsTest.Peer peer = ChatJobsTest.signedInWithFriend();
        ChatScreen chat = ChatScreen.open(ChatJobsTest.chatWith(peer)).send("").send("keep this line").send("and this one");
        chat.row("and this one");
        chat.longPress("keep this line").tap(R.string.collection);

        FavoritesListActivity screen = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();
        View list = screen.getListView();
        SignedIn.idleUntil(() -> ChatScreen.find(list, "keep this line") != null);
        assertNotNull(ChatScreen.find(list, "keep this line"));

        ChatScreen.idle(600);
        chat.longPress("and this one").tap(R.string.collection);
        SignedIn.idleUntil(() -> ChatScreen.find(list, "and this one") != null);
        assertNotNull(ChatScreen.find(list, "and this one"));
        ChatScreen.idle(1000);
        assertEquals(2, screen.getPresenter().getAdapter().getCount());

        ChatScreen.find(list, "keep this line").performLongClick();
        ChatScreen.tapMenu(screen.getString(R.string.delete));
        SignedIn.idleUntil(() -> ChatScreen.find(list, "keep this line") == null);
        assertNull(ChatScreen.find(list, "keep this line"));
        FavoritesListActivity again = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();
        SignedIn.idleUntil(() -> ChatScreen.find(again.getListView(), "and this one") != null);
        ChatScreen.idle(1000);
        assertEquals("gone on the server too", 1, again.getPresenter().getAdapter().getCount());
    }
}

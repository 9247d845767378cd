package com.im.vt.ui.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.im.vt.SignedIn;
import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.model.helper.FavoriteHelper;
import com.im.vt.ui.chat.msg.MessageBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** Favorites and memos (JOBS 2.M) through the favorites screen and its presenter against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobsTest {

    /** M1 and M2: a text saved to favorites (FavoriteHelper.addFavoriete) shows in the list screen and can be deleted there. */
    @Test
    public void m1_m2_saveATextThenBrowseAndDeleteIt() {
        SignedIn.login("13900000201");
        FavoritesListActivity screen = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();
        FavoritesListPresenter presenter = screen.getPresenter();
        SignedIn.idleUntil(() -> false, 500);
        assertEquals(0, presenter.getAdapter().getCount());

        AtomicBoolean saved = new AtomicBoolean();
        FavoriteHelper.getInstance().addFavoriete(screen, MessageBuilder.createTextMessage("keep this line"), new FavoriteHelper.AddFavoriteListener() {
            @Override
            public void onSuccess() {
                saved.set(true);
            }

            @Override
            public void onFaild() {
            }
        });
        SignedIn.idleUntil(saved::get);
        assertTrue("not saved", saved.get());
        presenter.queryFavoriteList(true);
        SignedIn.idleUntil(() -> presenter.getAdapter().getCount() == 1);
        assertEquals(1, presenter.getAdapter().getCount());
        FavoriteItem item = presenter.getAdapter().getItem(0);
        assertTrue(item.getContent().contains("keep this line"));

        presenter.deleteFavorite(item);
        SignedIn.idleUntil(() -> presenter.getAdapter().getCount() == 0);
        assertEquals(0, presenter.getAdapter().getCount());
        presenter.queryFavoriteList(true); // gone on the server too
        SignedIn.idleUntil(() -> false, 1000);
        assertEquals(0, presenter.getAdapter().getCount());
    }
}

package com.im.vt.ui.fans;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.im.vt.Answer;
import com.im.vt.Answer.Person;
import com.im.vt.R;
import com.im.vt.SignedIn;
import com.im.vt.model.entity.ContactEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The follow and fans lists of a user's page. */
@RunWith(RobolectricTestRunner.class)
public class FanListJobsTest {

    @After
    public void leave() {
        SignedIn.endScreens();
    }

    /** A pull to refresh that the server refuses (the user is gone) stops its spinner, so the list can be pulled again. */
    @Test
    public void aFailedPullToRefreshStopsItsSpinner() {
        new Person(Answer.phone()); // the app is signed in
        ContactEntity gone = new ContactEntity();
        gone.setIdentifier("no-such-user");
        gone.setLastName("Kai");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FanListActivity.class)
                .putExtra("user", (java.io.Serializable) gone).putExtra("isSelf", false);
        FanListActivity list = Robolectric.buildActivity(FanListActivity.class, intent).setup().get();
        Fragment follows = list.adapter.getItem(0);
        SignedIn.idleUntil(() -> list.getString(R.string.modify_err).equals(ShadowToast.getTextOfLatestToast())); // the first load refused
        SmartRefreshLayout refresh = ((FanListFragment) follows).binding.refreshLayout;
        refresh.autoRefresh();
        SignedIn.idleUntil(() -> refresh.getState() == RefreshState.None, 10_000);
        assertEquals(RefreshState.None, refresh.getState());
    }
}

/*
 * Robolectric tests that attach a RecyclerView to a real activity, give its adapter a larger data
 * set and then a smaller one, and check that the laid-out row count drops to match. stories builds
 * the items, shown attaches the list and lays it out, and idle drains the main looper after each
 * step so that layout passes finish before the count is read.
 */
package com.im.vt.ui.aisleep;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The bedtime story shelves: a list given new data shows as many rows as the data has. */
@RunWith(RobolectricTestRunner.class)
public class SleepyAdapterTest {

    /**
     * Builds count items with numbered title and voice values, an empty second field and a false
     * flag; a count of 0 gives an empty list.
     */
    private static List<SleepyItem> stories(int count) {
        List<SleepyItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new SleepyItem("Story " + i, "", "voice" + i, false));
        }
        return list;
    }

    /** A shown list, laid out as the screen lays it out. */
    private static RecyclerView shown(RecyclerView.Adapter<?> adapter, int orientation) {
        // setup() takes the activity through create, start and resume, so the content view set
        // below is attached and can lay out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
        list.setAdapter(adapter);
        // -1 is MATCH_PARENT for both sides, so the list gets the window's size and lays out real
        // rows.
        activity.setContentView(list, new FrameLayout.LayoutParams(-1, -1));
        idle();
        return list;
    }

    /**
     * Twenty 50 ms steps advance the main looper by about one second, so posted layout and
     * animation work has run.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void aShelfGivenFewerStoriesShowsThemWithoutAnError() {
        SleepyItemAdapter adapter = new SleepyItemAdapter((type, item, position) -> kotlin.Unit.INSTANCE);
        RecyclerView list = shown(adapter, RecyclerView.HORIZONTAL);
        adapter.setData("Fairy tales", stories(5));
        idle();
        // Five stories shrink to one; after idling, exactly one child row must remain.
        adapter.setData("Nature", stories(1));
        idle();
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void fewerShelvesShowWithoutAnError() {
        SleepyTypeAdapter adapter = new SleepyTypeAdapter();
        RecyclerView list = shown(adapter, RecyclerView.VERTICAL);
        List<SleepyType> shelves = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            shelves.add(new SleepyType("Shelf " + i, stories(2)));
        }
        adapter.setData(shelves);
        idle();
        // Eight shelves shrink to one, so the vertical list should keep one child.
        adapter.setData(Collections.singletonList(new SleepyType("Nature", stories(2))));
        idle();
        assertEquals(1, list.getChildCount());
    }
}

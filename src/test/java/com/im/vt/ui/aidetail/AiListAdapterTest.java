/*
 * Checks that a registered observer's running row count matches AiListAdapter's list after
 * update() grows it and then shrinks it. The observer works from inserted and removed ranges, or
 * from the item count on a full change.
 */
package com.im.vt.ui.aidetail;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.im.vt.db.AiBodyRealm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A creator's AI list: what it tells its list about new data. */
@RunWith(RobolectricTestRunner.class)
public class AiListAdapterTest {

    /**
     * Builds count items with ids ai0, ai1 and so on, so a shorter list is a prefix of a longer
     * one.
     */
    private static List<AiItem> ais(int count) {
        List<AiItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new AiItem("ai" + i, "AI " + i, "", 1, 1, "Hello", false, new AiBodyRealm()));
        }
        return list;
    }

    @Test
    public void aLongerOrShorterListIsToldAsRowsInsertedOrRemoved() {
        AiListAdapter adapter = new AiListAdapter(item -> kotlin.Unit.INSTANCE, item -> kotlin.Unit.INSTANCE);
        // A one-element array, because the anonymous observer cannot reassign a local variable.
        int[] rows = {0}; // the row count the list is told, as a RecyclerView follows it
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full refresh resets the tally to the real count, so it passes too.
                rows[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                rows[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                rows[0] -= itemCount;
            }
        });
        adapter.update(ais(5));
        assertEquals(5, rows[0]);
        // From 5 to 3, either two rows removed (5 − 2) or onChanged sets 3.
        adapter.update(ais(3));
        assertEquals(3, rows[0]);
    }
}

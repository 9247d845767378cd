/*
 * Checks under Robolectric that the contact list's letter header adapter, given the letters A, A,
 * B, #, gives a header id only where a new letter starts, and that a bound header shows that
 * position's letter.
 */
package com.im.vt.ui.contact;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The contact lists' letter headers: one header above the first contact of each index letter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupStickyHeaderAdapterTest {

    @Test
    public void onlyTheFirstContactOfALetterStartsAHeader() {
        Context context = RuntimeEnvironment.getApplication();
        GroupStickyHeaderAdapter adapter = new GroupStickyHeaderAdapter(context, Arrays.asList("A", "A", "B", "#"));

        // Each position that starts a run of a letter gets its own position as header id: 0 for
        // the first A, 2 for B and 3 for #.
        assertEquals(0, adapter.getHeaderId(0));
        // The second A continues the run begun at 0, so it gets -1 and no header of its own.
        assertEquals(-1, adapter.getHeaderId(1));
        assertEquals(2, adapter.getHeaderId(2));
        assertEquals(3, adapter.getHeaderId(3));
        // Position 4 lies past the four letters and, like the repeated A, yields -1.
        assertEquals(-1, adapter.getHeaderId(4));

        GroupStickyHeaderAdapter.HeaderHolder holder = adapter.onCreateHeaderViewHolder(new FrameLayout(context));
        // Binding position 2, where B starts, puts B into the header's text view.
        adapter.onBindHeaderViewHolder(holder, 2);
        assertEquals("B", holder.mTextView.getText().toString());
    }
}

/*
 * Shows three copies of one icon in a RecyclerView with a vertical LinearLayoutManager and checks
 * the selection indicator: position 0 has it visible at first, and a click on position 2 makes 2's
 * visible and 0's INVISIBLE.
 */
package com.im.vt.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.im.vt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The bottom icon strip: one icon at a time carries the selection mark. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomImageSelectAdapterTest {

    @Test
    public void tappingAnotherIconMovesTheMarkOffTheFirst() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView strip = new RecyclerView(screen);
        strip.setLayoutManager(new LinearLayoutManager(screen));
        BottomImageSelectAdapter adapter = new BottomImageSelectAdapter(screen,
                new int[]{R.drawable.ic_back_black, R.drawable.ic_back_black, R.drawable.ic_back_black});
        // A do-nothing listener, set before the adapter is attached; the test reads only the
        // indicators.
        adapter.setRecyclerClick(position -> { });
        strip.setAdapter(adapter);
        // Attaching to the window and idling the main looper lets layout run, so holders exist for
        // the lookups below.
        screen.setContentView(strip);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, indicator(strip, 0).getVisibility());

        // findViewHolderForAdapterPosition returns null for rows not laid out; all three fit here.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, indicator(strip, 2).getVisibility());
        // INVISIBLE, not GONE, is the state the adapter leaves on an unselected icon.
        assertEquals(View.INVISIBLE, indicator(strip, 0).getVisibility());
    }

    /**
     * Looks up the indicator inside the holder currently bound at the position.
     */
    private static View indicator(RecyclerView strip, int position) {
        return strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_bottom_indicator);
    }
}

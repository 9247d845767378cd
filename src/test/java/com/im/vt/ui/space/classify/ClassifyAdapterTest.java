/*
 * These tests drive a ClassifyAdapter inside a Robolectric RecyclerView by creating and binding
 * holders directly, with no layout pass. They check that a header row shows its grade name, that
 * sub-type rows show their names in one color, and that the selected row gets another color.
 * Clearing the data must leave one item that wraps the empty view. The bind helper and the text
 * helper are shared by every check.
 */
package com.im.vt.ui.space.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.im.vt.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The space classification picker: grade headers, sub-types with the chosen one highlighted, an empty view without data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClassifyAdapterTest {

    @Test
    public void headersAndRowsBindAndAnEmptyListShowsTheEmptyView() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        ClassifyAdapter adapter = new ClassifyAdapter();
        recycler.setAdapter(adapter);
        View empty = new View(context);
        // The empty view is registered before any data is set. It only counts as an item once the
        // data list is empty, as the count of 1 further down shows.
        adapter.setEmptyView(empty);

        // The constructor taking a SpaceClassify makes a sub-type row. The one taking (true, name)
        // below makes a grade header.
        SpaceTypeSection chosen = new SpaceTypeSection(new SpaceClassify(2, "Tech", "AI"));
        chosen.setSelected(true);
        adapter.setNewData(Arrays.asList(new SpaceTypeSection(true, "Tech"),
                new SpaceTypeSection(new SpaceClassify(1, "Tech", "Web3")), chosen));
        // One header plus two rows gives 3, so the registered empty view adds nothing while data
        // is present.
        assertEquals(3, adapter.getItemCount());
        // The header binds its title into content_tv, while sub-type rows use name_tv.
        assertEquals("Tech", text(bind(recycler, adapter, 0), R.id.content_tv).getText().toString());
        TextView other = text(bind(recycler, adapter, 1), R.id.name_tv);
        TextView picked = text(bind(recycler, adapter, 2), R.id.name_tv);
        assertEquals("Web3", other.getText().toString());
        assertEquals(context.getColor(R.color.transparent_white_60), other.getCurrentTextColor());
        assertEquals(context.getColor(R.color.colorYellow), picked.getCurrentTextColor());
        // The selected state sits on the name's parent view, not on the TextView itself.
        assertTrue(((View) picked.getParent()).isSelected());

        adapter.setNewData(new ArrayList<>());
        // With no data, the single item is the empty view's slot.
        assertEquals(1, adapter.getItemCount());
        // The holder's item view is a container, and its first child must be the exact View passed
        // to setEmptyView.
        assertSame(empty, ((android.view.ViewGroup) bind(recycler, adapter, 0).itemView).getChildAt(0));
    }

    private static BaseViewHolder bind(RecyclerView parent, ClassifyAdapter adapter, int position) {
        // The holder is created for this position's view type, so header and row positions each
        // get their own layout before binding.
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static TextView text(BaseViewHolder holder, int id) {
        return holder.itemView.findViewById(id);
    }
}

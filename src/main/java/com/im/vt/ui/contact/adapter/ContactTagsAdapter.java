/*
 * Feeds a list of ItemOption entries to a tag view, inflating one layout per entry that shows its
 * name. It reports a position as initially selected when its id matches an entry in the list
 * passed to the constructor. addDatas appends entries and triggers a redraw, while clear empties
 * the list without one.
 */
package com.im.vt.ui.contact.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.component.tag.OnInitSelectedPosition;
import com.im.vt.R;
import com.im.vt.model.entity.ItemOption;

import java.util.ArrayList;
import java.util.List;

public class ContactTagsAdapter extends BaseAdapter implements OnInitSelectedPosition {

    public List<ItemOption> items = new ArrayList<>();
    public ArrayList<ItemOption> selectedItems;

    public ContactTagsAdapter(ArrayList<ItemOption> selected) {
        selectedItems = selected;
    }

    public void addDatas(List<ItemOption> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the view keeps its old rows until addDatas or another
     * refresh runs.
     */
    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(parent.getContext(), R.layout.item_external_contact_tag, null);
        TextView name = view.findViewById(R.id.tv_name);
        name.setText(items.get(position).getName());
        return view;
    }

    @Override
    public boolean isSelectedPosition(int position) {

        // Scans the selected list once per position; a null list means no position starts
        // selected, and an empty one gives the same result.
        if (selectedItems != null) {
            for (ItemOption entity : selectedItems) {
                if (entity.getId() == items.get(position).getId()) {
                    return true;
                }
            }
        }
        return false;
    }
}

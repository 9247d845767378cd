/*
 * One section of a sectioned adapter, with a title header over one row per contact, both using the
 * item_contact_title layout. Binding fills each row with the contact's name, and a row tap calls
 * the listener with this section and the row's current adapter position.
 */
package com.im.vt.ui.section;

import android.view.View;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.sectionedrecyclerviewadapter.Section;
import com.common.component.sectionedrecyclerviewadapter.SectionParameters;
import com.im.vt.R;

import java.util.List;

/** A titled group of contacts; tapping a row reports the section and the row's adapter position. */
final class ContactsSection extends Section {

    interface ClickListener {
        void onItemRootViewClicked(@NonNull ContactsSection section, int itemAdapterPosition);
    }

    private final String title;
    private final List<Contact> list;
    private final ClickListener clickListener;

    /**
     * The same layout serves as item and header; the list is passed to the parent too and kept
     * here for counting and binding.
     */
    ContactsSection(@NonNull String title, @NonNull List<Contact> list, @NonNull ClickListener clickListener) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_contact_title)
                .headerResourceId(R.layout.item_contact_title)
                .build(), list);
        this.title = title;
        this.list = list;
        this.clickListener = clickListener;
    }

    @Override
    public int getContentItemsTotal() {
        // Read on each call, so the row count follows the list passed in.
        return list.size();
    }

    @Override
    public BaseViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.titleTextView.setText(list.get(position).name);
        itemHolder.itemView.setOnClickListener(v ->
                clickListener.onItemRootViewClicked(this, itemHolder.getAdapterPosition()));
    }

    @Override
    public BaseViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder) {
        ((HeaderViewHolder) holder).headTextView.setText(title);
    }
}

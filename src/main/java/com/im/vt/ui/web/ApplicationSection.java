/*
 * Represents one titled group in the sectioned adapter. Its header uses item_app_header, bound
 * through HeaderViewHolder, and its rows use item_my_app, bound through MyAppItemViewHolder.
 * Clicks and long presses on rows are passed to a ClickListener together with this section and its
 * isRecentUsed flag, so one listener can tell several sections apart.
 */
package com.im.vt.ui.web;

import android.view.View;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.sectionedrecyclerviewadapter.Section;
import com.common.component.sectionedrecyclerviewadapter.SectionParameters;
import com.im.vt.R;
import com.im.vt.model.entity.WebApp;

import java.util.List;

final class ApplicationSection extends Section {

    private final ClickListener clickListener;
    private final String title;
    private final List<WebApp> list;
    /**
     * This flag is handed back on long press so the listener can choose between removing a recent
     * use and removing a favorite, as MyAppListActivity.startDragAndDrop does.
     */
    private boolean isRecentUsed = false;

    public ApplicationSection(@NonNull final String title, boolean isRecentUsed,
                              @NonNull final List<WebApp> list,
                              @NonNull final ClickListener clickListener) {
        // The same list reference is given to the base class and kept in the field, so both see
        // the same items and size.
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_my_app)
                .headerResourceId(R.layout.item_app_header)
                .build(), list);

        this.isRecentUsed = isRecentUsed;
        this.title = title;
        this.list = list;
        this.clickListener = clickListener;
    }

    @Override
    public int getContentItemsTotal() {
        // The count is read live from the list, so items removed from it show up after the adapter
        // is notified.
        return list.size();
    }

    @Override
    public BaseViewHolder getHeaderViewHolder(final View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public BaseViewHolder getItemViewHolder(final View view) {
        return new MyAppItemViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(final BaseViewHolder holder) {
        final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.titleView.setText(title);
    }

    @Override
    public void onBindItemViewHolder(final BaseViewHolder holder, final int position) {
        holder.setData(list.get(position));
        // The long-click listener captures the bind-time index within this section's list. That
        // index is what a drag-to-delete later uses to remove the row.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemRootViewLongClicked(ApplicationSection.this, view, position,
                            list.get(position), isRecentUsed);
                }

                // Returning false leaves the long press unconsumed, so the view's normal
                // long-click handling also runs.
                return false;
            }
        });
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                // The position passed is the holder's current adapter position, which counts
                // header rows. The WebApp, however, is looked up by the bind-time index within the
                // section.
                clickListener.onItemRootViewClicked(this, holder.getAdapterPosition(), list.get(position));
            }
        });
    }

    public interface ClickListener {

        void onItemRootViewLongClicked(@NonNull final ApplicationSection section,
                                       @NonNull View view, final int Position, WebApp list, boolean inRecently);

        void onItemRootViewClicked(@NonNull final ApplicationSection section, final int adapterPosition, WebApp list);
    }
}

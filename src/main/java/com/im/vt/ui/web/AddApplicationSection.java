/*
 * Describes one titled group of web apps for the sectioned adapter: a header row from
 * item_add_app_header that shows the title, followed by one item_add_app row per WebApp in the
 * list. Each bound row hands its WebApp to AddAppItemViewHolder, and both the row and its favorite
 * button forward taps to the ClickListener with this section, the holder's current adapter
 * position and the app.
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

final class AddApplicationSection extends Section {

    private final String title;

    /**
     * The list is kept as given, not copied: the item count and the bound rows read it directly,
     * so after the list changes the adapter must be notified.
     */
    private final List<WebApp> list;

    public AddApplicationSection(
            @NonNull final String title,
            @NonNull final List<WebApp> list,
            @NonNull final ClickListener clickListener) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_add_app)
                .headerResourceId(R.layout.item_add_app_header)
                .build(), list);
        this.title = title;
        this.list = list;
        this.clickListener = clickListener;
    }

    @Override
    public int getContentItemsTotal() {
        return list.size();
    }

    @Override
    public BaseViewHolder getHeaderViewHolder(final View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public BaseViewHolder getItemViewHolder(final View view) {
        return new AddAppItemViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(final BaseViewHolder holder) {
        final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // A null title leaves the header view's existing text in place.
        if (title != null) {
            headerHolder.titleView.setText(title);
        }
    }

    private final ClickListener clickListener;

    @Override
    public void onBindItemViewHolder(final BaseViewHolder holder, final int position) {
        if (holder instanceof AddAppItemViewHolder) {
            final AddAppItemViewHolder itemHolder = (AddAppItemViewHolder) holder;
            itemHolder.setData(list.get(position));
            // Listeners are set again on every bind, which replaces those left from the holder's
            // previous position. The adapter position is read when the tap happens, while the
            // WebApp comes from the position the row was bound at.
            itemHolder.itemView.setOnClickListener(
                    (view) -> clickListener.onItemRootViewClicked(
                            this,
                            itemHolder.getAdapterPosition(),
                            list.get(position)));
            itemHolder.favoriteButton.setOnClickListener(
                    (view) -> clickListener.onFavorite(
                            this,
                            itemHolder.getAdapterPosition(),
                            list.get(position)));
        }
    }

    /**
     * AddApplicationPresenter implements this. itemAdapterPosition is a position in the whole
     * adapter, headers included, not an index into this section's list, and it is the form that
     * notifyItemUpdate receives.
     */
    public interface ClickListener {

        void onFavorite(
                final AddApplicationSection section,
                final int itemAdapterPosition, WebApp webApp);

        void onItemRootViewClicked(
                @NonNull final AddApplicationSection section,
                final int itemAdapterPosition,WebApp webApp);
    }
}

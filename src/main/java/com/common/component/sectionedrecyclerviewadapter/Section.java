/*
 * Base class for a section: it counts its own rows, and subclasses supply how many item rows it
 * has and how those rows are made and bound. The header and footer exist only when
 * SectionParameters has ids for them. Their holders default to plain BaseViewHolders with no
 * binding. Hiding a section makes it count as zero rows.
 */
package com.common.component.sectionedrecyclerviewadapter;

import android.view.View;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One block of a SectionedRecyclerViewAdapter: an optional header, getContentItemsTotal item rows
 * and an optional footer. Its data list is the one given to the constructor.
 */
public abstract class Section {
    private final SectionParameters parameters;
    private final List datas;
    private boolean visible = true;

    public Section(SectionParameters sectionParameters, List datas) {
        this.parameters = sectionParameters;
        // Null becomes a new empty list. Any other list is kept as given, so items added through
        // getDatas also change the caller's list.
        this.datas = datas == null ? new ArrayList() : datas;
    }

    public List getDatas() {
        return datas;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean hasHeader() {
        // A header or footer exists only when its id was set on the SectionParameters builder.
        return parameters.headerResourceId != null;
    }

    public boolean hasFooter() {
        return parameters.footerResourceId != null;
    }

    public Integer getItemResourceId() {
        return parameters.itemResourceId;
    }

    public Integer getHeaderResourceId() {
        return parameters.headerResourceId;
    }

    public Integer getFooterResourceId() {
        return parameters.footerResourceId;
    }

    /**
     * Rows of this section, header and footer included; 0 while hidden.
     */
    public final int getSectionItemsTotal() {
        if (!visible) {
            return 0;
        }
        // With 3 content items, a header and a footer: 3 + 1 + 1 = 5 rows.
        return getContentItemsTotal() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    /**
     * Decided by the subclass; it need not match the size of getDatas.
     */
    public abstract int getContentItemsTotal();

    public abstract BaseViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(BaseViewHolder holder, int position);

    /**
     * Override to bind the header's own views; the default holder only wraps the inflated view.
     */
    public BaseViewHolder getHeaderViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    public void onBindHeaderViewHolder(BaseViewHolder holder) {
    }

    public BaseViewHolder getFooterViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    public void onBindFooterViewHolder(BaseViewHolder holder) {
    }
}

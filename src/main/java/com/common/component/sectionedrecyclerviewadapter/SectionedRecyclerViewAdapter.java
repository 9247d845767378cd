package com.common.component.sectionedrecyclerviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerArrayAdapter whose rows come from Sections, in the order they were added. Each section
 * supplies its header, item and footer rows and their holders. Without sections it behaves as a
 * plain RecyclerArrayAdapter. Positions here are data positions (adapter headers excluded).
 */
public class SectionedRecyclerViewAdapter<T> extends RecyclerArrayAdapter<T> {
    private static final int VIEW_TYPE_BASE = 1000;
    private static final int VIEW_TYPE_QTY = 3;
    private static final int KIND_HEADER = 0;
    private static final int KIND_FOOTER = 1;
    private static final int KIND_ITEM = 2;

    private final List<Section> sections = new ArrayList<>();
    /** View types are keyed by section, so a recycled holder only reaches the section that made it (sections of one class differ in rows); a removed section's slot is null. */
    private final List<Section> sectionTypes = new ArrayList<>();
    private int maxSpanCount = 1;

    public SectionedRecyclerViewAdapter(Context context) {
        super(context);
    }

    public SectionedRecyclerViewAdapter(Context context, T[] objects) {
        super(context, objects);
    }

    public SectionedRecyclerViewAdapter(Context context, List<T> objects) {
        super(context, objects);
    }

    public void addSection(Section section) {
        sections.add(section);
    }

    public void removeSection(Section section) {
        sections.remove(section);
    }

    /**
     * The view is not told: callers rebuild the sections and notify once, so the list keeps its
     * rows (and no empty page shows) until the new ones are in. The removed sections' view types
     * are not given to new ones; the list's pool lets go of their holders.
     */
    public void removeAllSections() {
        for (int i = 0; i < sectionTypes.size(); i++) {
            for (int kind = 0; sectionTypes.get(i) != null && mRecyclerView != null && kind < VIEW_TYPE_QTY; kind++) {
                mRecyclerView.getRecycledViewPool().setMaxRecycledViews(VIEW_TYPE_BASE + i * VIEW_TYPE_QTY + kind, 0);
            }
            sectionTypes.set(i, null);
        }
        sections.clear();
    }

    public List<Section> getSections() {
        return sections;
    }

    /**
     * Null when the section is not in this adapter.
     */
    public SectionAdapter getAdapterForSection(Section section) {
        return sections.contains(section) ? new SectionAdapter(this, section) : null;
    }

    /**
     * Appends item to the section's data.
     */
    @SuppressWarnings("unchecked")
    public void add(Section section, T item) {
        section.getDatas().add(item);
        notifyDataSetChanged();
    }

    /**
     * Removes the item at position inside the section.
     */
    public void removePositinInSection(Section section, int position) {
        if (position < 0 || position >= section.getDatas().size()) {
            return;
        }
        SectionAdapter sectionAdapter = getAdapterForSection(section);
        section.getDatas().remove(position);
        if (sectionAdapter != null) {
            sectionAdapter.notifyItemRemoved(position);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Data position of the section's first row (its header when it has one), -1 if absent.
     */
    int getSectionStart(Section section) {
        int start = 0;
        for (Section s : sections) {
            if (s == section) {
                return start;
            }
            start += s.getSectionItemsTotal();
        }
        return -1;
    }

    public Section getSectionForPosition(int position) {
        int start = 0;
        for (Section s : sections) {
            int end = start + s.getSectionItemsTotal();
            if (position >= start && position < end) {
                return s;
            }
            start = end;
        }
        return null;
    }

    /**
     * Index among the section's items (header not counted); -1 for a header or footer row.
     */
    public int getPositionInSection(int position) {
        Section s = getSectionForPosition(position);
        if (s == null) {
            return -1;
        }
        int p = position - getSectionStart(s) - (s.hasHeader() ? 1 : 0);
        return p >= 0 && p < s.getContentItemsTotal() ? p : -1;
    }

    private int kindAt(Section s, int position) {
        int p = position - getSectionStart(s);
        if (s.hasHeader() && p == 0) {
            return KIND_HEADER;
        }
        if (s.hasFooter() && p == s.getSectionItemsTotal() - 1) {
            return KIND_FOOTER;
        }
        return KIND_ITEM;
    }

    @Override
    public int getCount() {
        if (sections.isEmpty()) {
            return super.getCount();
        }
        int total = 0;
        for (Section s : sections) {
            total += s.getSectionItemsTotal();
        }
        return total;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getItem(int position) {
        if (sections.isEmpty()) {
            return super.getItem(position);
        }
        Section s = getSectionForPosition(position);
        int p = getPositionInSection(position);
        if (s == null || p < 0 || p >= s.getDatas().size()) {
            return null;
        }
        return (T) s.getDatas().get(p);
    }

    @Override
    public int getViewType(int position) {
        if (sections.isEmpty()) {
            return super.getViewType(position);
        }
        Section s = getSectionForPosition(position);
        if (!sectionTypes.contains(s)) {
            sectionTypes.add(s);
        }
        return VIEW_TYPE_BASE + sectionTypes.indexOf(s) * VIEW_TYPE_QTY + kindAt(s, position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        int index = (viewType - VIEW_TYPE_BASE) / VIEW_TYPE_QTY;
        Section s = null;
        for (Section each : sections) {
            if (viewType >= VIEW_TYPE_BASE && index < sectionTypes.size() && each == sectionTypes.get(index)) {
                s = each;
                break;
            }
        }
        if (s == null) {
            return new BaseViewHolder(new View(parent.getContext()));
        }
        int kind = (viewType - VIEW_TYPE_BASE) % VIEW_TYPE_QTY;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (kind) {
            case KIND_HEADER:
                return s.getHeaderViewHolder(inflater.inflate(s.getHeaderResourceId(), parent, false));
            case KIND_FOOTER:
                return s.getFooterViewHolder(inflater.inflate(s.getFooterResourceId(), parent, false));
            default:
                return s.getItemViewHolder(inflater.inflate(s.getItemResourceId(), parent, false));
        }
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        if (sections.isEmpty()) {
            super.OnBindViewHolder(holder, position);
            return;
        }
        Section s = getSectionForPosition(position);
        if (s == null) {
            return;
        }
        switch (kindAt(s, position)) {
            case KIND_HEADER:
                s.onBindHeaderViewHolder(holder);
                break;
            case KIND_FOOTER:
                s.onBindFooterViewHolder(holder);
                break;
            default:
                s.onBindItemViewHolder(holder, getPositionInSection(position));
                break;
        }
    }

    /**
     * Spans of the item row at this data position; section headers and footers always take the
     * whole row.
     */
    public int getSpanSizeByPosition(int position) {
        return 1;
    }

    public int getMaxSpanCount() {
        return maxSpanCount;
    }

    @Override
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUpEx(int maxCount) {
        maxSpanCount = maxCount;
        return super.obtainGridSpanSizeLookUpEx(maxCount);
    }

    @Override
    public int getMySpanSize(int adapterPosition) {
        if (sections.isEmpty()) {
            return super.getMySpanSize(adapterPosition);
        }
        int position = adapterPosition - getHeaderCount();
        Section s = getSectionForPosition(position);
        if (s == null || kindAt(s, position) != KIND_ITEM) {
            return maxSpanCount;
        }
        return getSpanSizeByPosition(position);
    }
}

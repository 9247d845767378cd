package com.common.component.sectionedrecyclerviewadapter;

/**
 * Change notifications for one section; positions are item positions inside the section (its
 * header not counted).
 */
public class SectionAdapter {
    private final SectionedRecyclerViewAdapter adapter;
    private final Section section;

    SectionAdapter(SectionedRecyclerViewAdapter adapter, Section section) {
        this.adapter = adapter;
        this.section = section;
    }

    /**
     * Adapter position of the item at position in this section.
     */
    public int getPositionInAdapter(int position) {
        return adapter.getSectionStart(section) + (section.hasHeader() ? 1 : 0) + position + adapter.getHeaderCount();
    }

    public int getHeaderPosition() {
        return adapter.getSectionStart(section) + adapter.getHeaderCount();
    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(getPositionInAdapter(position));
    }

    public void notifyItemInserted(int position) {
        adapter.notifyItemInserted(getPositionInAdapter(position));
    }

    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(getPositionInAdapter(position));
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        adapter.notifyItemRangeChanged(getPositionInAdapter(positionStart), itemCount);
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(getPositionInAdapter(positionStart), itemCount);
    }

    public void notifyHeaderChanged() {
        if (section.hasHeader()) {
            adapter.notifyItemChanged(getHeaderPosition());
        }
    }

    /**
     * The section's row count may have changed in any way: everything is redrawn.
     */
    public void notifyAllItemsChanged() {
        adapter.notifyDataSetChanged();
    }
}

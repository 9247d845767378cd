package com.common.component.easyrecycleview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a RecyclerArrayAdapter: the adapter hands each row's item to setData.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates res into the parent's layout params without attaching it.
     */
    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    /**
     * Partial rebind with the payloads given to notifyItemChanged; by default a full setData.
     */
    public void setData(M data, java.util.List<Object> payloads) {
        setData(data);
    }

    /**
     * After setData: whether the adapter is in a choice mode, and whether this row is selected.
     */
    public void hasChioce(boolean hasChoice, boolean isSelected) {
    }

    /**
     * After setData, instead of hasChioce, for a row that is selected and may not be deselected.
     */
    public void hasSelectedForUnnableChecked() {
    }

    /**
     * The row was picked up for dragging.
     */
    public void onItemSelected() {
    }

    /**
     * The dragged row was dropped.
     */
    public void onItemClear() {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * The adapter this row is bound to, or null while unbound.
     */
    public RecyclerView.Adapter getOwnerAdapter() {
        return getBindingAdapter();
    }

    /**
     * Number of data rows in the owner adapter (headers and footers not counted), 0 while unbound.
     */
    public int getDataSize() {
        RecyclerView.Adapter adapter = getOwnerAdapter();
        if (adapter instanceof RecyclerArrayAdapter) {
            return ((RecyclerArrayAdapter) adapter).getCount();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Position among the adapter's data, i.e. without the header rows.
     */
    public int getDataPosition() {
        RecyclerView.Adapter adapter = getOwnerAdapter();
        int position = getBindingAdapterPosition();
        if (adapter instanceof RecyclerArrayAdapter) {
            position -= ((RecyclerArrayAdapter) adapter).getHeaderCount();
        }
        return position;
    }
}

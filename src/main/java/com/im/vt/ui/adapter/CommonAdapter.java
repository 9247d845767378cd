/*
 * Base list adapter that owns a growable item list, binds each item by passing it to the holder's
 * setData, and leaves holder creation to subclasses through OnCreateViewHolder. Items are only
 * appended, each time with a matching insert notification. The item click listener is attached
 * when a holder is created, so only holders created after it is set respond to taps.
 */
package com.im.vt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected OnItemClickListener mItemClickListener;
    public List<T> items = new ArrayList<>();
    public Context context;

    public CommonAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void add(T object) {
        items.add(object);
        // Size minus one is the index of the element just appended.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            items.addAll(collection);
        }
        // Example: 5 items plus 3 gives a count of 8, so the range starts at 5 with length 3; a
        // null collection notifies an empty range.
        int index = collection == null ? 0 : collection.size();
        notifyItemRangeInserted(getItemCount() - index, index);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public @NonNull BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (null != mItemClickListener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current position is read at click time, so a row that has moved
                    // reports its present index.
                    mItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);
}

/*
 * Keeps a list of items as the data rows of a RecyclerView, with header rows before them and
 * footer rows after them, so adapter position = header count + data position. Header and footer
 * rows are created and bound by their ItemView, which uses its hashCode as view type; data rows go
 * to the abstract OnCreateViewHolder and the overridable OnBindViewHolder, which also passes the
 * row's choice state to its BaseViewHolder. Selected and locked rows are kept as data positions in
 * two sets, and inserts, removals and moves shift those sets so they stay on the same items. Data
 * changes notify the view at header-offset positions unless setNotifyOnChange(false) was called.
 */
package com.common.component.easyrecycleview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.helper.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Array adapter with header and footer rows around the data rows, item click listeners and an
 * optional choice mode (1 single, 2 multiple, anything else none). Positions taken and given by
 * the data methods exclude the headers.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements ItemTouchHelperAdapter {

    public static final int CHOICE_MODE_SINGLE = 1;
    public static final int CHOICE_MODE_MULTIPLE = 2;
    /**
     * Any value other than 1 or 2 behaves as no choice mode, and this value is the starting mode.
     */
    public static final int CHOICE_MODE_NONE = 3;

    /**
     * A header or footer row.
     */
    public interface ItemView {
        /**
         * Called from onCreateViewHolder; if the returned view has no layout params, it gets full
         * width and wrap-content height.
         */
        View onCreateView(ViewGroup parent);

        /**
         * Called on every bind of this row, with a view made by onCreateView.
         */
        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    /**
     * Data rows. The list given to the constructor is kept as it is, so later changes made
     * directly to that list reach the view without any notification.
     */
    protected List<T> mObjects;
    protected final ArrayList<ItemView> headers = new ArrayList<>();
    protected final ArrayList<ItemView> footers = new ArrayList<>();
    protected OnItemClickListener mItemClickListener;
    protected OnItemLongClickListener mItemLongClickListener;
    protected View.OnTouchListener mItemTouchListener;
    /**
     * Guards only the list mutations below; reads, the selection sets and the notify calls run
     * outside it.
     */
    private final Object mLock = new Object();
    /**
     * When false, the data methods change the list without telling the view, and the caller must
     * notify it.
     */
    private boolean mNotifyOnChange = true;
    private final Context mContext;

    private int mChoiceMode = CHOICE_MODE_NONE;
    /**
     * Selected rows, stored as data positions rather than adapter positions.
     */
    private final Set<Integer> mSelected = new HashSet<>();
    /**
     * Rows locked by setSelectedPositionForUnableChecked; they are also put in mSelected, and
     * single-mode resets and clearSelectedState put them back there.
     */
    private final Set<Integer> mLocked = new HashSet<>();

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        // A null list becomes an empty ArrayList. The array constructor copies into a new
        // ArrayList because Arrays.asList is fixed-size and would throw on add or remove.
        mObjects = objects == null ? new ArrayList<>() : objects;
    }

    public Context getContext() {
        return mContext;
    }

    /** The list this adapter is attached to, or null before attaching. */
    protected RecyclerView mRecyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    // ---- headers and footers ----

    public void addHeader(ItemView view) {
        if (view == null) throw new NullPointerException("ItemView can't be null");
        headers.add(view);
        // The new header is the last header, so its adapter position is headers.size() - 1; data
        // rows and footers below it move down by one.
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        if (view == null) throw new NullPointerException("ItemView can't be null");
        footers.add(view);
        // Footers come after all headers and data rows; for example, 2 headers, 5 items and one
        // new footer put that footer at position 7.
        notifyItemInserted(headers.size() + getCount() + footers.size() - 1);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        // Headers start at adapter position 0, so the removed range is [0, count).
        if (count > 0) notifyItemRangeRemoved(0, count);
    }

    public void removeAllFooter() {
        int count = footers.size();
        footers.clear();
        // headers.size() + getCount() is the adapter position where the footers began.
        if (count > 0) notifyItemRangeRemoved(headers.size() + getCount(), count);
    }

    public ItemView getHeader(int index) {
        return headers.get(index);
    }

    public ItemView getFooter(int index) {
        return footers.get(index);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public void removeHeader(ItemView view) {
        int position = headers.indexOf(view);
        if (position >= 0) {
            headers.remove(position);
            // A header's index equals its adapter position because headers come first.
            notifyItemRemoved(position);
        }
    }

    public void removeFooter(ItemView view) {
        int position = footers.indexOf(view);
        if (position >= 0) {
            footers.remove(position);
            notifyItemRemoved(headers.size() + getCount() + position);
        }
    }

    // ---- data ----

    public void add(T object) {
        if (object != null) {
            synchronized (mLock) {
                mObjects.add(object);
            }
            // Nulls are skipped silently. getCount() already includes the new item, so the last
            // data row is at headers + count - 1.
            if (mNotifyOnChange) notifyItemInserted(headers.size() + getCount() - 1);
        }
    }

    public void add(int index, T object) {
        insert(object, index);
    }

    /**
     * Inserts at index even when object is null (add skips nulls).
     */
    public void addCalNull(int index, T object) {
        synchronized (mLock) {
            mObjects.add(index, object);
        }
        // Selections at or after the insertion point move down by one so they stay on the same
        // item; for example, selected {3} with an insert at 2 becomes {4}.
        shiftSelection(index, 1);
        if (mNotifyOnChange) notifyItemInserted(headers.size() + index);
    }

    public void addAll(Collection<? extends T> collection) {
        // A null or empty collection changes nothing and sends no notification.
        int count = collection == null ? 0 : collection.size();
        if (count > 0) {
            synchronized (mLock) {
                mObjects.addAll(collection);
            }
        }
        // After the add, the new rows are the last count data rows; for example, 1 header with 3
        // old and 2 new items gives a range that starts at 1+5-2 = 4 and has length 2.
        if (mNotifyOnChange && count > 0) notifyItemRangeInserted(headers.size() + getCount() - count, count);
    }

    @SafeVarargs
    public final void addAll(T... items) {
        addAll(items == null ? null : Arrays.asList(items));
    }

    public void insert(T object, int index) {
        synchronized (mLock) {
            mObjects.add(index, object);
        }
        shiftSelection(index, 1);
        if (mNotifyOnChange) notifyItemInserted(headers.size() + index);
    }

    public void insertAll(T[] objects, int index) {
        insertAll(Arrays.asList(objects), index);
    }

    public void insertAll(Collection<? extends T> objects, int index) {
        if (objects == null || objects.isEmpty()) return;
        synchronized (mLock) {
            // index may equal getCount() to append; out-of-range indexes throw from the List
            // before any selection is shifted.
            mObjects.addAll(index, objects);
        }
        shiftSelection(index, objects.size());
        if (mNotifyOnChange) notifyItemRangeInserted(headers.size() + index, objects.size());
    }

    /**
     * Replaces the item at pos and redraws that row.
     */
    public void update(T object, int pos) {
        synchronized (mLock) {
            // The selection stays on the position, not on the item.
            mObjects.set(pos, object);
        }
        if (mNotifyOnChange) notifyItemChanged(headers.size() + pos);
    }

    public void remove(T object) {
        // The item is found with equals, so when there are duplicates the first equal item is
        // removed.
        int position = mObjects.indexOf(object);
        if (position >= 0) {
            remove(position);
        }
    }

    public void remove(int position) {
        synchronized (mLock) {
            mObjects.remove(position);
        }
        // The removed row's own marks are dropped first, then the rows after it move up one; for
        // example, selected {1,4} with position 1 removed becomes {3}.
        mSelected.remove(position);
        mLocked.remove(position);
        shiftSelection(position + 1, -1);
        if (mNotifyOnChange) notifyItemRemoved(headers.size() + position);
    }

    public void removeAll() {
        clear();
    }

    public void clear() {
        int count = mObjects.size();
        onlyClear();
        // When there were rows, onlyClear has already reported their removal, so this full refresh
        // runs only on a list that was already empty.
        if (mNotifyOnChange && count == 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the data and the selection. The view is told the rows went, so an add that follows
     * (which tells of its own insert) keeps the view's count right.
     */
    public void onlyClear() {
        int count = mObjects.size();
        synchronized (mLock) {
            mObjects.clear();
        }
        mSelected.clear();
        mLocked.clear();
        if (count > 0) {
            // Unlike the other data methods, this notifies even when mNotifyOnChange is false.
            notifyItemRangeRemoved(headers.size(), count);
        }
    }

    public void sort(Comparator<? super T> comparator) {
        synchronized (mLock) {
            // Selected and locked positions are not remapped, so they stay at their positions
            // while the items move under them.
            Collections.sort(mObjects, comparator);
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    /**
     * Number of data rows (headers and footers not counted).
     */
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public int getItemCount() {
        return getCount() + headers.size() + footers.size();
    }

    /**
     * A copy of the data.
     */
    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    public void notifyItemUpdate(int position) {
        notifyItemChanged(headers.size() + position);
    }

    public void notifyItemUpdate(int position, Object payload) {
        notifyItemChanged(headers.size() + position, payload);
    }

    // ---- choice mode ----

    public void setChoiceMode(int choiceMode) {
        if (mChoiceMode != choiceMode) {
            mChoiceMode = choiceMode;
            // Only mSelected is cleared; mLocked is kept, and bindChoice still reports those rows
            // as locked.
            mSelected.clear();
            notifyDataSetChanged();
        }
    }

    public int getmChoiceMode() {
        return mChoiceMode;
    }

    public boolean isSelected(int position) {
        return mSelected.contains(position);
    }

    /**
     * Selects position; in single mode any other selection is dropped.
     */
    public void setSelectPositon(int position) {
        if (mChoiceMode == CHOICE_MODE_SINGLE) {
            // In single mode the locked rows stay selected next to the one new choice.
            mSelected.clear();
            mSelected.addAll(mLocked);
        }
        // In multiple mode, and also with no choice mode, the position is added to the existing
        // selection.
        mSelected.add(position);
        // Every row is refreshed, because the previously selected row may be anywhere.
        notifyDataSetChanged();
    }

    /**
     * Toggles position, except a row locked by setSelectedPositionForUnableChecked.
     */
    public void switchSelectedState(int position) {
        if (mLocked.contains(position)) {
            return;
        }
        if (mSelected.contains(position)) {
            mSelected.remove(position);
        } else {
            if (mChoiceMode == CHOICE_MODE_SINGLE) {
                mSelected.clear();
                mSelected.addAll(mLocked);
            }
            mSelected.add(position);
        }
        notifyItemUpdate(position);
    }

    /**
     * Marks these rows selected and not deselectable.
     */
    public void setSelectedPositionForUnableChecked(List<Integer> positions) {
        mLocked.clear();
        if (positions != null) {
            // Locked rows are also added to mSelected, so getSelectedItemCount and
            // getSelectedItems include them.
            mLocked.addAll(positions);
            mSelected.addAll(positions);
        }
        notifyDataSetChanged();
    }

    public boolean isUnableChecked(int position) {
        return mLocked.contains(position);
    }

    public void selectAllItems() {
        for (int i = 0; i < getCount(); i++) {
            // Selects data positions 0 to getCount()-1, whatever the choice mode.
            mSelected.add(i);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every selection but the locked rows.
     */
    public void clearSelectedState() {
        mSelected.clear();
        mSelected.addAll(mLocked);
        notifyDataSetChanged();
    }

    public void clearSelectedState(int position) {
        // Set.remove returns false for a row that was not selected, so such a row is not redrawn;
        // locked rows are never cleared here.
        if (!mLocked.contains(position) && mSelected.remove(position)) {
            notifyItemUpdate(position);
        }
    }

    public int getSelectedItemCount() {
        return mSelected.size();
    }

    /**
     * Selected data positions in ascending order.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> list = new ArrayList<>(mSelected);
        // A HashSet has no order, so the copy is sorted; for example, {5, 1, 3} becomes [1, 3, 5].
        Collections.sort(list);
        return list;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    /** Touch events of data rows created after this call go to the listener (e.g. to follow a long-press). */
    public void setOnTouchListener(View.OnTouchListener listener) {
        this.mItemTouchListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    /**
     * A header or footer row uses the ItemView's hash as view type.
     */
    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) {
            // Data view types from getViewType share one number space with these hashes, and
            // onCreateViewHolder checks headers and footers first.
            return headers.get(position).hashCode();
        }
        int dataPosition = position - headers.size();
        if (dataPosition >= getCount()) {
            return footers.get(dataPosition - getCount()).hashCode();
        }
        return getViewType(dataPosition);
    }

    /**
     * By default every data row has view type 0; position here is a data position.
     */
    public int getViewType(int position) {
        return 0;
    }

    private ItemView findItemView(int viewType) {
        for (ItemView v : headers) {
            if (v.hashCode() == viewType) return v;
        }
        for (ItemView v : footers) {
            if (v.hashCode() == viewType) return v;
        }
        return null;
    }

    @NonNull
    @Override
    public final BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Headers are searched before footers, and the first ItemView with this hash is used.
        ItemView itemView = findItemView(viewType);
        if (itemView != null) {
            View view = itemView.onCreateView(parent);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new StateViewHolder(view);
        }
        final BaseViewHolder viewHolder = OnCreateViewHolder(parent, viewType);
        viewHolder.itemView.setOnClickListener(v -> {
            // The position is read at click time because the holder is reused for other rows;
            // NO_POSITION (-1), or any position outside the data rows, is ignored.
            int position = viewHolder.getBindingAdapterPosition() - headers.size();
            if (position < 0 || position >= getCount()) return;
            if (mChoiceMode == CHOICE_MODE_MULTIPLE || mChoiceMode == CHOICE_MODE_SINGLE) {
                // In either choice mode the click toggles the selection before the listener runs,
                // so the listener sees the new state.
                switchSelectedState(position);
            }
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(position);
            }
        });
        if (mItemTouchListener != null) {
            // The touch listener is set only if one exists when the holder is created, so holders
            // created earlier have none.
            viewHolder.itemView.setOnTouchListener(mItemTouchListener);
        }
        viewHolder.itemView.setOnLongClickListener(v -> {
            int position = viewHolder.getBindingAdapterPosition() - headers.size();
            // Without a listener the long press returns false, so it counts as unhandled.
            if (mItemLongClickListener == null || position < 0 || position >= getCount()) return false;
            return mItemLongClickListener.onItemLongClick(position);
        });
        return viewHolder;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int i = position - headers.size();
        // Rows after the data rows are footers, and footer index = i - getCount().
        if (i >= getCount()) {
            footers.get(i - getCount()).onBindView(holder.itemView);
            return;
        }
        OnBindViewHolder(holder, i);
    }

    /**
     * Binds the item, then tells the row about the choice state.
     */
    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // A subclass that overrides this without calling super skips both setData and the choice
        // callbacks.
        holder.setData(getItem(position));
        bindChoice(holder, position);
    }

    private void bindChoice(BaseViewHolder holder, int position) {
        // A locked row gets only hasSelectedForUnnableChecked; hasChioce is not called for it.
        if (mLocked.contains(position)) {
            holder.hasSelectedForUnnableChecked();
        } else {
            boolean choiceMode = mChoiceMode == CHOICE_MODE_SINGLE || mChoiceMode == CHOICE_MODE_MULTIPLE;
            holder.hasChioce(choiceMode, isSelected(position));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        int i = position - headers.size();
        // Empty payloads mean a full rebind, and header and footer rows are always fully rebound
        // through onBindViewHolder.
        if (payloads.isEmpty() || i < 0 || i >= getCount()) {
            onBindViewHolder(holder, position);
            return;
        }
        // The partial bind does not go through OnBindViewHolder, so a subclass override of that
        // method does not run for payload updates.
        holder.setData(getItem(i), payloads);
        bindChoice(holder, i);
    }

    /**
     * Spans for a GridLayoutManager: header and footer rows take the whole width, data rows one
     * span.
     */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header and footer rows take all maxCount spans, so when maxCount is the grid's
                // span count each fills a line of its own.
                if (position < headers.size() || position >= headers.size() + getCount()) {
                    return maxCount;
                }
                return 1;
            }
        };
    }

    /**
     * Like obtainGridSpanSizeLookUp, but data rows take getMySpanSize spans.
     */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUpEx(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < headers.size() || position >= headers.size() + getCount()) {
                    return maxCount;
                }
                // The span is capped so a row never asks for more than maxCount; for example,
                // maxCount 4 and getMySpanSize 6 give 4. getMySpanSize receives the adapter
                // position, headers included.
                return Math.min(maxCount, getMySpanSize(position));
            }
        };
    }

    /**
     * Spans of the row at this adapter position in obtainGridSpanSizeLookUpEx.
     */
    public int getMySpanSize(int position) {
        return 1;
    }

    // ---- drag and swipe (adapter positions) ----

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Adapter positions are converted to data positions; a drag from or onto a header or
        // footer row is refused by returning false.
        int from = fromPosition - headers.size();
        int to = toPosition - headers.size();
        if (from < 0 || to < 0 || from >= mObjects.size() || to >= mObjects.size()) {
            return false;
        }
        synchronized (mLock) {
            if (from < to) {
                // Swapping neighbours one step at a time shifts the rows in between by one; for
                // example, [A,B,C,D] moved from 0 to 2 becomes [B,C,A,D].
                for (int i = from; i < to; i++) Collections.swap(mObjects, i, i + 1);
            } else {
                for (int i = from; i > to; i--) Collections.swap(mObjects, i, i - 1);
            }
        }
        // Selected and locked marks follow their items through the same rotation.
        move(mSelected, from, to);
        move(mLocked, from, to);
        // The move is reported with the adapter positions the callback received.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        int p = position - headers.size();
        // Swipes on header or footer rows are ignored.
        if (p >= 0 && p < mObjects.size()) {
            remove(p);
        }
    }

    /**
     * Moves selected and locked positions at or after from by delta, after rows were inserted or
     * removed.
     */
    private void shiftSelection(int from, int delta) {
        shift(mSelected, from, delta);
        shift(mLocked, from, delta);
    }

    private static void shift(Set<Integer> set, int from, int delta) {
        if (set.isEmpty()) return;
        List<Integer> old = new ArrayList<>(set);
        set.clear();
        for (int p : old) {
            // Positions before from stay as they are, those at or after it move by delta, and any
            // that would become negative are dropped.
            int n = p >= from ? p + delta : p;
            if (n >= 0) set.add(n);
        }
    }

    private static void move(Set<Integer> set, int from, int to) {
        if (set.isEmpty() || from == to) return;
        List<Integer> old = new ArrayList<>(set);
        set.clear();
        for (int p : old) {
            int n = p;
            // The moved row goes to to, and the rows between close the gap; for example, a move
            // from 1 to 3 maps 1->3, 2->1 and 3->2, and leaves the others unchanged.
            if (p == from) n = to;
            else if (from < to && p > from && p <= to) n = p - 1;
            else if (from > to && p >= to && p < from) n = p + 1;
            set.add(n);
        }
    }

    /**
     * Holder for header and footer rows; its BaseViewHolder callbacks do nothing.
     */
    private static class StateViewHolder extends BaseViewHolder<Object> {
        StateViewHolder(View itemView) {
            super(itemView);
        }
    }
}

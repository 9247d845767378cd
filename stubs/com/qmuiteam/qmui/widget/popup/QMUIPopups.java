// Stand-in for QMUI (com.qmuiteam.qmui): the app calls a modified copy that the served 2.0.1 does not match; only the members this app calls.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.MaxHeightRecyclerView;
import com.qmuiteam.qmui.widget.MenuAdapter;
import com.qmuiteam.qmui.widget.QMUIWrapContentListView;

/**
 * Factories for popups. width is pixels, MATCH_PARENT or WRAP_CONTENT; height is the most pixels
 * the popup may take, or WRAP_CONTENT.
 */
public class QMUIPopups {
    /** Most menu entries side by side in the icon grid (orientation 0). */
    private static final int GRID_COLUMNS = 5;
    private static final int LIST_PADDING_DP = 8;

    /** An empty popup; the caller supplies the content with view(). */
    public static QMUIPopup popup(Context context, int width) {
        return new QMUIPopup(context, width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A list of the adapter's rows. */
    public static QMUIPopup listPopup(Context context, int width, int height, BaseAdapter adapter,
                                      AdapterView.OnItemClickListener onItemClickListener) {
        QMUIWrapContentListView list = new QMUIWrapContentListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(onItemClickListener);
        list.setDivider(null);
        list.setVerticalScrollBarEnabled(false);
        int pad = QMUIDisplayHelper.dp2px(context, LIST_PADDING_DP);
        list.setPadding(0, pad, 0, pad);
        list.setClipToPadding(false);
        return new QMUIPopup(context, width, height).view(list);
    }

    /**
     * A menu of the adapter's entries with 8dp of padding above and below: orientation 0 lays them
     * out as a grid of up to 5 columns, any other value as one column.
     */
    public static QMUIPopup listPopup(Context context, int width, int height, MenuAdapter adapter,
                                      int orientation, MenuAdapter.RecyclerClick onItemClickListener) {
        int pad = QMUIDisplayHelper.dp2px(context, LIST_PADDING_DP);
        return menuPopup(context, width, height, adapter, orientation, onItemClickListener, pad);
    }

    /** Same as the MenuAdapter listPopup, without the padding. */
    public static QMUIPopup listPopupNoPadding(Context context, int width, int height, MenuAdapter adapter,
                                               int orientation, MenuAdapter.RecyclerClick onItemClickListener) {
        return menuPopup(context, width, height, adapter, orientation, onItemClickListener, 0);
    }

    private static QMUIPopup menuPopup(Context context, int width, int height, MenuAdapter adapter,
                                       int orientation, MenuAdapter.RecyclerClick click, int padding) {
        MaxHeightRecyclerView list = new MaxHeightRecyclerView(context, Math.max(height, 0));
        if (orientation == 0) {
            int columns = Math.max(1, Math.min(adapter.getItemCount(), GRID_COLUMNS));
            list.setLayoutManager(new GridLayoutManager(context, columns));
        } else {
            list.setLayoutManager(new LinearLayoutManager(context));
        }
        adapter.setRecyclerClick(click);
        list.setAdapter(adapter);
        list.setOverScrollMode(MaxHeightRecyclerView.OVER_SCROLL_NEVER);
        list.setPadding(0, padding, 0, padding);
        list.setClipToPadding(false);
        return new QMUIPopup(context, width, height).view(list);
    }
}

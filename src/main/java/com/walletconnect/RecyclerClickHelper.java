/*
 * Static entry points for item click, long click, child click, child long click, selection and
 * deselection, each taking a RecyclerClick and a position. Every body is empty, so none of them
 * calls the RecyclerClick or uses the index.
 */
package com.walletconnect;

import com.im.vt.interfaces.RecyclerClick;

public final class RecyclerClickHelper {
    public RecyclerClickHelper() {
        super();
    }

    public static void onItemClick(final RecyclerClick recyclerClick, final int n) {
    }

    public static void onItemLongClick(final RecyclerClick recyclerClick, final int n) {
    }

    public static void onItemChildClick(final RecyclerClick recyclerClick, final int n) {
    }

    public static void onItemChildLongClick(final RecyclerClick recyclerClick, final int n) {
    }

    public static void onItemSelected(final RecyclerClick recyclerClick, final int n) {
    }

    public static void onItemDeselected(final RecyclerClick recyclerClick, final int n) {
    }
}

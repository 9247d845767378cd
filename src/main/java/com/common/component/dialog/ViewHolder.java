/*
 * Wraps a dialog's root view and caches findViewById results by id, with helpers that set text and
 * click listeners on views found that way.
 */
package com.common.component.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Finds (and remembers) the views of a dialog's layout by id.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A null lookup is stored too, but it still misses on the next call and is searched again.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException where
        // the caller assigns the result.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public void setText(int viewId, CharSequence text) {
        // An id that is not a TextView throws ClassCastException here, and an id not in the layout
        // gives a NullPointerException.
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}

/*
 * Supplies sticky section headers for a list, taking one label per row from firstWordList. A
 * header is created only for the first row of each run of equal labels. Header views are inflated
 * from item_contact_title, and the optional colours are applied when each holder is built.
 */
package com.im.vt.ui.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.im.vt.R;
import com.im.vt.ui.decoration.VTStickyHeaderDecoration;

import java.util.List;

public class GroupStickyHeaderAdapter implements VTStickyHeaderDecoration.IStickyHeaderAdapter<GroupStickyHeaderAdapter.HeaderHolder> {

    private int bgColor;
    private List<String> firstWordList;
    private LayoutInflater mInflater;
    private int textColor;

    public GroupStickyHeaderAdapter(Context context, List<String> firstWordList) {
        if (context != null) {
            this.mInflater = LayoutInflater.from(context);
        }
        this.firstWordList = firstWordList;
    }

    public GroupStickyHeaderAdapter( 
        Context context, 
        List<String> firstWordList, 
        @ColorInt int bgColor, 
        @ColorInt int textColor) {
        if (context != null) {
            this.mInflater = LayoutInflater.from(context);
        }
        this.firstWordList = firstWordList;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public long getHeaderId(int position) {
        // Returns the position only when it is the first index of its label, and -1 otherwise,
        // including positions past the end. For example, labels ["A","A","B"] give 0, -1 and 2.
        return (this.firstWordList.size() <= position || this.firstWordList.indexOf(this.firstWordList.get(position)) != position) ? -1L : position;
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;

        /**
         * A colour of 0 keeps the colour from the layout. The background comes from the argument,
         * while the text colour is read from the outer adapter.
         */
        public HeaderHolder( View itemView, @ColorInt int bgColor) {
            super(itemView);
            this.mTextView = (TextView) itemView.findViewById(R.id.item_head_tv);
            if (bgColor != 0) {
                this.mTextView.setBackgroundColor(bgColor);
            }
            if (GroupStickyHeaderAdapter.this.textColor != 0) {
                this.mTextView.setTextColor(GroupStickyHeaderAdapter.this.textColor);
            }
        }
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        if (position < this.firstWordList.size()) {
            viewholder.mTextView.setText(this.firstWordList.get(position));
        }
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(final ViewGroup parent) {
        return new HeaderHolder(this.mInflater.inflate(R.layout.item_contact_title, parent, false), this.bgColor);
    }
}

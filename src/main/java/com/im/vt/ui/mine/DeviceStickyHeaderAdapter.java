/*
 * Supplies sticky section headers to VTStickyHeaderDecoration from a list that holds one header
 * string per item position. A position starts a section only where its string first appears in the
 * list. getHeaderId marks those positions, and the decoration then inflates and binds a header
 * view showing that string.
 */
package com.im.vt.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.im.vt.R;
import com.im.vt.ui.decoration.VTStickyHeaderDecoration;

import java.util.List;

public class DeviceStickyHeaderAdapter implements VTStickyHeaderDecoration.IStickyHeaderAdapter<DeviceStickyHeaderAdapter.HeaderHolder> {

    private LayoutInflater mInflater;

    private List<String> firstWordList;

    public DeviceStickyHeaderAdapter(Context context, List<String> list) {
        this.mInflater = LayoutInflater.from(context);
        this.firstWordList = list;
    }

    @Override
    public long getHeaderId(int position) {
        // indexOf returns the first position holding an equal string. For ["A","A","B"], positions
        // 0 and 2 get ids 0 and 2, and position 1 gets -1. For ["A","B","A"], the second "A" gets
        // no header because its first occurrence is at 0.
        return (firstWordList.indexOf(firstWordList.get(position)) == position) ? position : -1;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = mInflater.inflate(R.layout.item_common_title, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // The header text is the list entry at the same position, so the list must match the
        // adapter items in length and order.
        final String firstCharacter = firstWordList.get(position);
        holder.mTextView.setBackgroundColor(holder.mTextView.getContext().getResources().getColor(R.color.transparent));
        holder.mTextView.setText(firstCharacter);
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView mTextView;

        public HeaderHolder(View itemView) {
            super(itemView);
            // Expects item_common_title to hold a TextView with id item_head_tv; the cast fails
            // otherwise.
            mTextView = (TextView) itemView.findViewById(R.id.item_head_tv);
        }
    }
}

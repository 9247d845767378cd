/*
 * Provides sticky group headers for the contact list from a list of initials that runs parallel to
 * the items. A position starts a group only if it is the first occurrence of its letter, and the
 * header shows that letter. The constructor keeps the list it receives as its own reference.
 */
package com.im.vt.ui.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.decoration.StickyHeaderDecoration;
import com.im.vt.R;

import java.util.List;

public class ContactsStickyHeaderAdapter implements StickyHeaderDecoration.IStickyHeaderAdapter<ContactsStickyHeaderAdapter.HeaderHolder> {
    private LayoutInflater mInflater;
    private List<String>  firstWordList;

    public ContactsStickyHeaderAdapter(Context context, List<String>  list) {
        this.mInflater = LayoutInflater.from(context);
        firstWordList = list;
    }

    @Override
    public long getHeaderId(int position) {
        // With [A, A, B], positions 0 and 2 start groups and return their own index, while
        // position 1 returns -1. Each call scans the list with indexOf.
        boolean isFirst = (firstWordList.indexOf(firstWordList.get(position)) == position);
        if (isFirst){
            return position;
        }else {
            return -1;
        }

    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        viewholder.mTextView.setText(firstWordList.get(position));
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The header is inflated against the parent for layout parameters but is not attached to
        // it.
        View view = mInflater.inflate(R.layout.item_contact_title, parent, false);
        return new HeaderHolder(view);
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;

        public HeaderHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.item_head_tv);
        }
    }
}

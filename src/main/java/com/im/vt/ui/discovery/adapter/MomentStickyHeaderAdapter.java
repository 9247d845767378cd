/*
 * Supplies year headers to a StickyHeaderDecoration for a list in which entry i of firstWordList
 * holds the year string for item i. A header appears only at the first position of each year, and
 * never for the current year. The decoration asks getHeaderId for each position, then creates and
 * binds header views for the ids that are not NO_POSITION.
 */
package com.im.vt.ui.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.decoration.StickyHeaderDecoration;
import com.common.util.DateUtil;
import com.im.vt.R;
import com.im.vt.utils.AppUtil;

import java.util.List;

public class MomentStickyHeaderAdapter implements StickyHeaderDecoration.IStickyHeaderAdapter<MomentStickyHeaderAdapter.HeaderHolder> {
    private List<String> firstWordList;
    /**
     * This stays null when the constructor gets a null context, so header views can only be
     * inflated if a context was supplied.
     */
    private LayoutInflater mInflater;

    public MomentStickyHeaderAdapter(Context context, List<String> yearList) {
        if (context != null)
            this.mInflater = LayoutInflater.from(context);
        this.firstWordList = yearList;

    }

    @Override
    public long getHeaderId(int position) {
        if (firstWordList.size() > position) {
            // indexOf scans from the start, so only the first occurrence of a year matches its own
            // position. For example, with [Y, X, X, W] and Y as the current year, the ids are
            // NO_POSITION, 1, NO_POSITION, 3.
            boolean isFirstStickyView = firstWordList.indexOf(firstWordList.get(position)) == position;
            // The current year is turned into a string for the equals check. List entries must use
            // the same text form to be recognised as the current year.
            String year = "" + DateUtil.getYear(AppUtil.getTimeForMM());
            if (isFirstStickyView && !firstWordList.get(position).equals(year)) {
                return position;
            }
        }
        // This value is also returned for positions past the end of the list.
        return RecyclerView.NO_POSITION;
    }


    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.header_personal_my_circle, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        if (position < firstWordList.size()) {
            // The label is the year text followed by the localized year suffix string. Positions
            // outside the list leave the text unchanged.
            viewholder.mTextView.setText(firstWordList.get(position) + viewholder.mTextView.getContext().getResources().getString(R.string.pickerview_year));
        }

    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ImageView mImageView;

        public HeaderHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_manager_title);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_camera);
            // Only the title is used in these headers. The camera icon from the shared layout is
            // always hidden.
            mImageView.setVisibility(View.GONE);
        }
    }
}

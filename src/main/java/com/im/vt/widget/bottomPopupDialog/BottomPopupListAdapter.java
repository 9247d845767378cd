/*
 * Binds each BottomItem to one row of a bottom popup list: a title, an optional description,
 * optional left and right icons, and colors that fall back to resource defaults when the item
 * gives zero. The base adapter inflates the layout passed to its constructor and calls convert for
 * each position. ViewHolder looks up the row's child views once, so convert only sets content and
 * visibility. The first row gets its own background drawable, and every row except the last shows
 * a divider.
 */
package com.im.vt.widget.bottomPopupDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.im.vt.R;

import java.util.List;

public class BottomPopupListAdapter extends BaseQuickAdapter<BottomItem, BottomPopupListAdapter.ViewHolder> {

    private final Context mContext;

    public BottomPopupListAdapter(Context context, List<BottomItem> data) {
        super(R.layout.bottom_popup_dialog_item, data);
        this.mContext = context;
    }

    @Override
    public void convert(@NonNull ViewHolder holder, BottomItem item) {
        // Gravity is set per item, so rows in the same list can align their content differently.
        holder.contentLayout.setGravity(item.getContentGravity());
        holder.titleView.setText(item.getTitle());
        // An empty or null description is hidden with GONE, so the row collapses to the title
        // instead of keeping a blank line.
        if (!TextUtils.isEmpty(item.getDesc())) {
            holder.descView.setText(item.getDesc());
            holder.descView.setVisibility(View.VISIBLE);
        } else {
            holder.descView.setVisibility(View.GONE);
        }

        // A zero color means the item sets none; both branches set a color because a reused holder
        // would otherwise keep the previous row's color.
        if (item.getTitleColor() != 0) {
            holder.titleView.setTextColor(item.getTitleColor());
        } else {
            holder.titleView.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        if (item.getDescColor() != 0) {
            holder.descView.setTextColor(item.getDescColor());
        } else {
            holder.descView.setTextColor(mContext.getResources().getColor(R.color.color_A5A5A5));
        }

        // A zero resource id means no icon, and GONE frees the icon's space in the row.
        if (item.getLeftResId() != 0) {
            holder.leftIconView.setImageResource(item.getLeftResId());
            holder.leftIconView.setVisibility(View.VISIBLE);
        } else {
            holder.leftIconView.setVisibility(View.GONE);
        }

        if (item.getRightResId() != 0) {
            holder.rightIconView.setImageResource(item.getRightResId());
            holder.rightIconView.setVisibility(View.VISIBLE);
        } else {
            holder.rightIconView.setVisibility(View.GONE);
        }
        // Only position 0 gets shape_sheet_bottom_bg_black_20dp; every other row uses the selector
        // drawable, which is set again on reuse.
        if (holder.getAdapterPosition() == 0) {
            holder.rootView.setBackgroundResource(R.drawable.shape_sheet_bottom_bg_black_20dp);
        } else {
            holder.rootView.setBackgroundResource(R.drawable.selector_common_item_1b1b1b);
        }

        // For example, with 3 items positions 0 and 1 show the divider and position 2 hides it, so
        // no line sits under the last row.
        holder.dividerView.setVisibility(holder.getAdapterPosition() < mData.size() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Finds the row's child views by id once when the holder is created.
     */
    public static class ViewHolder extends BaseViewHolder {

        public ViewGroup rootView;

        public TextView titleView;

        public TextView descView;

        public LinearLayout contentLayout;

        public ImageView leftIconView;

        public ImageView rightIconView;

        public View dividerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            titleView = itemView.findViewById(R.id.item_tv);
            descView = itemView.findViewById(R.id.hint_tv);
            leftIconView = itemView.findViewById(R.id.left_iv);
            rightIconView = itemView.findViewById(R.id.right_iv);
            contentLayout = itemView.findViewById(R.id.content_ll);
            dividerView = itemView.findViewById(R.id.v_divider);
        }
    }
}

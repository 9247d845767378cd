/*
 * Binds TopItem rows into the top popup list: each row shows a title, an optional description,
 * optional left and right icons, and a content gravity taken from the item. A zero in an item's
 * color or icon field means "not set", so the row falls back to white or gray text, or hides the
 * icon. Rows are recycled, so every bound property is set on both branches and nothing carries
 * over from the previous item.
 */
package com.im.vt.widget.topPopupDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.im.vt.R;

import java.util.List;

public class TopPopupAdapter extends BaseQuickAdapter<TopItem, TopPopupAdapter.ViewHolder> {

    /**
     * Used only to resolve the default color resources.
     */
    private final Context mContext;

    public TopPopupAdapter(Context context, List<TopItem> data) {
        super(R.layout.top_popup_dialog_item, data);
        this.mContext = context;
    }

    @Override
    public void convert(@NonNull ViewHolder viewHolder, TopItem gravityEnum) {
        viewHolder.contentLayout.setGravity(gravityEnum.getContentGravity());
        viewHolder.titleView.setText(gravityEnum.getTitle());
        if (!TextUtils.isEmpty(gravityEnum.getDesc())) {
            viewHolder.descView.setText(gravityEnum.getDesc());
            viewHolder.descView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.descView.setVisibility(View.GONE);
        }
        // A zero title color falls back to white, so fully transparent (0) cannot be chosen as an
        // explicit color; the description color follows the same rule.
        if (gravityEnum.getTitleColor() != 0){
            viewHolder.titleView.setTextColor(gravityEnum.getTitleColor());
        }else {
            viewHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        if (gravityEnum.getDescColor() != 0){
            viewHolder.descView.setTextColor(gravityEnum.getDescColor());
        }else {
            viewHolder.descView.setTextColor(mContext.getResources().getColor(R.color.color_A5A5A5));
        }
        // Icons with resource id 0 are hidden with GONE, so they take no space in the row.
        if (gravityEnum.getLeftResId() != 0) {
            viewHolder.leftIcon.setImageResource(gravityEnum.getLeftResId());
            viewHolder.leftIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.leftIcon.setVisibility(View.GONE);
        }
        if (gravityEnum.getRightResId() != 0) {
            viewHolder.rightIcon.setImageResource(gravityEnum.getRightResId());
            viewHolder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rightIcon.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        public TextView titleView;
        public TextView descView;
        public ImageView leftIcon;
        public ImageView rightIcon;
        public LinearLayout contentLayout;

        /**
         * Looks up the row views once per inflated row, so later binds reuse them without calling
         * findViewById again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_tv);
            descView = itemView.findViewById(R.id.hint_tv);
            leftIcon = itemView.findViewById(R.id.left_iv);
            rightIcon = itemView.findViewById(R.id.right_iv);
            contentLayout = itemView.findViewById(R.id.content_ll);
        }
    }
}

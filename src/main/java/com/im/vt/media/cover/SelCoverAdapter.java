/*
 * Shows a list of bitmaps as selectable cover items, drawing an orange 1dp stroke around the
 * selected position and a transparent stroke around the others. Callers set the item width and
 * hand over the list through addBitmapList; the adapter keeps that list reference, and update can
 * replace single entries in it. A click on an unselected item moves the selection, rebinds the old
 * and new positions so their strokes swap, and then reports the position to the listener. The
 * selection lives only in the select field, which binding and the click handler both read and
 * write.
 */
package com.im.vt.media.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.component.shape.ShapeButton;
import com.common.util.Utils;
import com.im.vt.media.R;

import java.util.List;

public class SelCoverAdapter extends RecyclerView.Adapter<SelCoverAdapter.MyViewHolder> {

    /**
     * Held by reference, so update writes into the caller's own list; null means zero items.
     */
    private List<Bitmap> mBitmapList;
    private Context mContext;
    /**
     * Pixel width given to both the image and its stroke container on every bind; it stays 0 until
     * setItemWidth is called.
     */
    private int itemWidth;//宽度
    /**
     * Index of the highlighted item, starting at the first one; it is not checked against the list
     * size.
     */
    private int select = 0;
    private OnItemClickListener listener;

    public SelCoverAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the whole list and rebinds every item; the selection index is left as it was.
     */
    public void addBitmapList(List<Bitmap> bitmapList) {
        mBitmapList = bitmapList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mBitmapList != null ? mBitmapList.size() : 0;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public int getSelect() {
        return select;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the index and triggers no rebind, so the adapter must be notified before the
     * stroke colors change.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    /**
     * Writes the bitmap into the held list at sel and rebinds just that position; sel must be
     * inside the list bounds when a list is present.
     */
    public void update(int sel, Bitmap bitmap) {
        if (mBitmapList != null) {
            mBitmapList.set(sel, bitmap);
        }
        notifyItemChanged(sel);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Log.e("SelCoverAdapter"," onBindViewHolder : position = "+position +" select = "+select);
        // Positions past the end of the list bind nothing.
        if(position<mBitmapList.size()){
            if (select == position) {
                // Both branches keep the same 1dp stroke width and only swap the color, so an item
                // does not change size when the selection moves.
                holder.coverBg.setStrokeWidth(Utils.dip2px( 1.0F));
                holder.coverBg.setStrokeColor(Color.parseColor("#FFFF8041"));
            } else {
                holder.coverBg.setStrokeWidth(Utils.dip2px( 1.0F));
                holder.coverBg.setStrokeColor(holder.coverBg.getResources().getColor(R.color.transparent));
            }
            ViewGroup.LayoutParams layoutParams = holder.coverImage.getLayoutParams();
            layoutParams.width = itemWidth;
            holder.coverImage.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams containerLayoutParams = holder.coverBg.getLayoutParams();
            containerLayoutParams.width = itemWidth;
            holder.coverBg.setLayoutParams(containerLayoutParams);
            // The tag holds the bound position so the click handler reads the position this view
            // currently shows.
            holder.coverImage.setTag(position);
            holder.coverImage.setImageBitmap(mBitmapList.get(position));
            holder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click on the already-selected item does nothing. Moving from 2 to 5 keeps
                    // 2 in tempSelect, so items 2 and 5 are both rebound and their stroke colors
                    // swap.
                    if (select != (int) holder.coverImage.getTag()) {
                        int tempSelect = select;
                        select = (int) holder.coverImage.getTag();
                        notifyItemChanged(tempSelect);
                        notifyItemChanged(select);
                        if (listener != null) {
                            listener.onClick(position);
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from((mContext)).inflate(R.layout.cover_select_item, parent, false);
        return new MyViewHolder(viewHolder);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ShapeButton coverBg;
        public ImageView coverImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            coverBg = itemView.findViewById(R.id.cover_bg);
            coverImage = itemView.findViewById(R.id.sel_cover_iv);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}

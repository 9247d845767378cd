/*
 * Feeds bitmaps to a RecyclerView one at a time, as addOneThumb receives them. Each bitmap is
 * shown in a CENTER_CROP ImageView whose width is the configured width and whose height matches
 * the list. Changing the width rebinds every item so each view picks up new layout params.
 */
package com.im.vt.media.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of video frame thumbnails, each of the same width, filling the strip's height.
 */
public class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.ThumbHolder> {
    private final Context mContext;
    private final List<Bitmap> mThumbs = new ArrayList<>();
    /**
     * Stays WRAP_CONTENT until setImageWidth is called, so each thumbnail takes its bitmap's own
     * width until then.
     */
    private int mImageWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public ThumbAdapter(Context context) {
        mContext = context;
    }

    /**
     * Width in pixels of every thumbnail.
     */
    public void setImageWidth(int imageWidth) {
        mImageWidth = imageWidth;
        // A full rebind is needed because the width applies to every item, not one position.
        notifyDataSetChanged();
    }

    public void addOneThumb(Bitmap bitmap) {
        mThumbs.add(bitmap);
        // Notifies only the new last position, so items already shown are not rebound.
        notifyItemInserted(mThumbs.size() - 1);
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ThumbHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        // Layout params are set at bind time rather than at creation, so recycled views also get a
        // changed width.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(mImageWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ImageView) holder.itemView).setImageBitmap(mThumbs.get(position));
    }

    @Override
    public int getItemCount() {
        return mThumbs.size();
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {
        ThumbHolder(ImageView itemView) {
            super(itemView);
        }
    }
}

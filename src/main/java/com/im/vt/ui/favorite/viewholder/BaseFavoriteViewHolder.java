/*
 * Base for favorite list rows: every row uses the item_favorite layout, with a time label and a
 * frame that receives the subclass's own content layout. setData runs a fixed order: store the
 * item, then inflate (shared views, content layout, then the subclass's views), then refresh (time
 * text, then both bind hooks), then attach click and long-click handlers that forward to the
 * listener. The listener must be set before the row is pressed, because both row handlers call it
 * without a null check.
 */
package com.im.vt.ui.favorite.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.util.DateUtil;
import com.im.vt.R;
import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.ui.favorite.FavoriteListener;

import java.util.List;

public abstract class BaseFavoriteViewHolder extends BaseViewHolder<FavoriteItem> {

    // 转发，这个值为ture
    public static boolean isForward = false;

    protected Context context;
    protected FrameLayout contentContainer;
    protected FavoriteItem message;
    protected FavoriteListener favoriteListener;
    protected TextView timeTextView;

    public BaseFavoriteViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_favorite);
    }

    private void setTimeTextView() {
        String time = DateUtil.showOnlineTime(message.getTimestamp(), true);
        this.timeTextView.setText(time);
    }

    public final void inflate() {
        timeTextView = $(R.id.favorite_item_time);
        contentContainer = $(R.id.favorite_item_content);
        // Holders are reused for other items and setData runs on each bind, so the content layout
        // is added only while the frame is empty; otherwise each bind would stack another copy.
        if (contentContainer.getChildCount() == 0) {
            View.inflate(getContext(), getContentResId(), contentContainer);
        }

        inflateContentView();
    }

    public final void refresh(List<Object> payloads) {
        setTimeTextView();
        // payloads is passed on as given, and setData passes null, so an override of this hook
        // must accept null.
        bindContentView(payloads);
        bindContentView();
    }

    public void bindContentView(List<Object> payloads) {

    }

    public void setFavoriteListener(FavoriteListener messageListener) {
        this.favoriteListener = messageListener;
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    public final void setGravity(View view, int gravity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
    }

    /**
     * 设置视图宽高
     */
    public void setLayoutParams(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    @Override
    public void setData(FavoriteItem data) {
        this.context = getContext();
        this.message = data;

        inflate();

        refresh(null);

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return favoriteListener.onContentLongClick(contentContainer, message);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favoriteListener.onContentClick(v, message, getAdapterPosition());

            }
        });

    }


}

/*
 * Row for the recent-used list, inflated from item_add_app. It shows the app's name, introduction,
 * rounded icon and a favorite button whose text and color follow isFavorite(). A tap on the button
 * reports the row's position and app to the AppActionListener.
 */
package com.im.vt.ui.web;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.glide.GlideManager;
import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.model.entity.WebApp;

final class UsedAppItemViewHolder extends BaseViewHolder<WebApp> {

    public final TextView nameView;
    public final TextView descView;
    public final ImageView pictureView;
    public final ShapeButton favoriteButton;

    /**
     * Public and not final; the constructor sets it from its argument.
     */
    public AppActionListener actionListener;

    public UsedAppItemViewHolder(ViewGroup viewGroup, AppActionListener appActionListener) {
        super(viewGroup, R.layout.item_add_app);
        nameView = itemView.findViewById(R.id.tv_name);
        descView = itemView.findViewById(R.id.tv_desc);
        pictureView = itemView.findViewById(R.id.ivPicture);
        favoriteButton = itemView.findViewById(R.id.bt_favorite);
        this.actionListener = appActionListener;
    }

    @Override
    public void setData(WebApp webApp) {
        super.setData(webApp);
        descView.setText(webApp.getIntroduction());
        nameView.setText(webApp.getName());
        GlideManager.loadCornersImage(getContext(), webApp.getIcon(), pictureView);
        // Both branches set text and color because holders are reused; otherwise a row could keep
        // the look of the app bound to it before.
        if (webApp.isFavorite()) {
            favoriteButton.setText(R.string.app_favorited);
            favoriteButton.setTextColor(getContext().getResources().getColor(R.color.item_desc));
        } else {
            favoriteButton.setTextColor(getContext().getResources().getColor(R.color.blue));
            favoriteButton.setText(getContext().getString(R.string.collection));
        }
        // A new listener is set on every bind; getDataPosition() is read at tap time, so it gives
        // the row's position when it is tapped.
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onFavorite(getDataPosition(), webApp);
            }
        });
    }
}

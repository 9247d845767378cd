/*
 * Binds one WebApp to a list row: its name, its introduction, a rounded-corner icon loaded through
 * GlideManager, and a favorite button whose label and color follow the app's favorite flag.
 */
package com.im.vt.ui.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.glide.GlideManager;
import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.model.entity.WebApp;

final class AddAppItemViewHolder extends BaseViewHolder<WebApp> {
    public final TextView nameText;
    public final TextView descText;
    public final ImageView pictureView;
    public final ShapeButton favoriteButton;

    /**
     * Looks up the four child views once, so that each later setData call only writes to them.
     */
    public AddAppItemViewHolder(final View viewGroup) {
        super(viewGroup);

        nameText = viewGroup.findViewById(R.id.tv_name);
        descText = viewGroup.findViewById(R.id.tv_desc);
        pictureView = viewGroup.findViewById(R.id.ivPicture);
        favoriteButton = viewGroup.findViewById(R.id.bt_favorite);
    }

    @Override
    public void setData(WebApp data) {
        super.setData(data);
        descText.setText(data.getIntroduction());
        nameText.setText(data.getName());
        // Both branches set the label and the color, so a holder reused for another app never
        // keeps the previous app's button state.
        if (data.isFavorite()) {
            favoriteButton.setText(R.string.app_favorited);
            favoriteButton.setTextColor(getContext().getResources().getColor(R.color.item_desc));
        } else {
            favoriteButton.setTextColor(getContext().getResources().getColor(R.color.blue));
            favoriteButton.setText(getContext().getString(R.string.collection));
        }

        GlideManager.loadCornersImage(getContext(),data.getIcon(), pictureView);
    }
}

/*
 * Binds one WebApp to an app tile, showing its name and an icon loaded through Glide with rounded
 * corners. Two special name values, "-1" and "-2", turn the tile into a placeholder with the add
 * or the more label and a fixed drawable instead of a network icon.
 */
package com.im.vt.ui.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.glide.GlideManager;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.model.entity.WebApp;

final class MyAppItemViewHolder extends BaseViewHolder<WebApp> {

    public final TextView nameView;
    public final ImageView iconView;

    public MyAppItemViewHolder(final View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        iconView = (ImageView) itemView.findViewById(R.id.ivPicture);
    }

    @Override
    public void setData(WebApp app) {
        super.setData(app);
        // The icon value is logged on every bind, including for placeholder tiles.
        LogUtil.d("MyAppItemViewHolder",app.getIcon());
        // getName() must not be null, because equals is called on it directly. Placeholder names
        // are checked before any image load, so those tiles never fetch an icon.
        if(app.getName().equals("-1")){
            nameView.setText(getContext().getString(R.string.add));
            iconView.setImageResource(R.drawable.icon_app_add);

        }else if(app.getName().equals("-2")){
            nameView.setText(R.string.more);
            iconView.setImageResource(R.drawable.icon_more);
        }else{

            nameView.setText(app.getName());
            GlideManager.loadCornersImage(getContext(), app.getIcon(), iconView);
        }
    }
}

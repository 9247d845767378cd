/*
 * Shows a favorite category name and colours it by selection state: while selection is active, the
 * chosen row turns blue and the others turn white.
 */
package com.im.vt.ui.favorite.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.FavoriteItemType;

public class FavoriteTypeViewHolder extends BaseViewHolder<FavoriteItemType> {

    protected TextView favorite_type_name;

    public FavoriteTypeViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_favorite_type);
        favorite_type_name = $(R.id.favorite_type_name);
    }
    @Override
    public void setData(FavoriteItemType item) {
        favorite_type_name.setText(item.getName());
    }

    @Override
    public void hasChioce(boolean hasChioce, boolean isChioce) {
        // When hasChioce is false the colour is left untouched, so a reused row keeps whatever
        // colour its previous item set.
        if(hasChioce){
            if(isChioce){
                favorite_type_name.setTextColor(getContext().getResources().getColor(R.color.blue));
            }else {
                favorite_type_name.setTextColor(getContext().getResources().getColor(R.color.white));
            }
        }
    }
}

/*
 * Renders one ItemOption as a named row, with an image that marks the chosen option. setData
 * writes only the name, while hasChioce sets the image's visibility from isChioce alone. The mark
 * is therefore right only if the caller invokes hasChioce for each row.
 */
package com.im.vt.ui.organization.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.ItemOption;

public class SelectOfficeLocationViewholder  extends BaseViewHolder<ItemOption> {

    @BindView(R.id.item_iv)
    AppCompatImageView imageView;

    @BindView(R.id.tv_name)
    TextView tvName;

    public SelectOfficeLocationViewholder(ViewGroup parent) {
        super(parent, R.layout.item_organization_office_select);
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void hasChioce(boolean hasChioce, boolean isChioce) {
        super.hasChioce(hasChioce, isChioce);
        // Only isChioce decides the image. hasChioce is passed to super but does not affect it, so
        // (false, true) still shows the image.
        if (isChioce) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(ItemOption item) {
        // Writes only the name and leaves the image state to hasChioce.
        tvName.setText(item.getName());
    }
}

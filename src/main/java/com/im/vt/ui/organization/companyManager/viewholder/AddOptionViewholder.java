/*
 * Binds one ItemOption row: its name, a badge that reads required, optional or is hidden, and a
 * status label. For system items the label is a plain default marker; otherwise it is an edit link
 * that passes the item and its adapter position to the OptionListener, if one was given. Both
 * status branches set text, colour and click listener, so a recycled holder keeps no handler or
 * colour from an earlier item.
 */
package com.im.vt.ui.organization.companyManager.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.model.entity.ItemOption;
import com.im.vt.ui.organization.listener.OptionListener;

public class AddOptionViewholder extends BaseViewHolder<ItemOption> {

    @BindView(R.id.tv_desc)
    ShapeButton tvDesc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;


    /**
     * May be null; the edit click checks it before calling onEdit.
     */
    public OptionListener optionListener;


    public AddOptionViewholder(ViewGroup view, OptionListener optionListener) {
        super(view, R.layout.item_add_option);
        ButterKnife.bind(this, itemView);
        this.optionListener = optionListener;
    }


    @Override
    public void setData(ItemOption item) {
        tvName.setText(item.getName());

        // Required wins over isNeedShowOption, so an item that is both shows only the red required
        // badge.
        if (item.isRequired()) {
            tvDesc.setText(getContext().getResources().getString(R.string.company_required));
            tvDesc.setBackgroundColor(getContext().getResources().getColor(R.color.company_text_red));
            tvDesc.setTextColor(getContext().getResources().getColor(R.color.white));
            tvDesc.setVisibility(View.VISIBLE);
        } else if (item.isNeedShowOption()) {
            tvDesc.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
            tvDesc.setTextColor(getContext().getResources().getColor(R.color.item_desc));
            tvDesc.setText(getContext().getResources().getString(R.string.company_option));
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space, so names stay aligned whether or not a badge
            // shows.
            tvDesc.setVisibility(View.INVISIBLE);
        }


        if (item.isSystem()) {
            tvStatus.setText(R.string.company_default);
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.text_desc));
            // Clearing the listener matters because holders are reused; without it a system row
            // could keep the edit handler of an item bound earlier.
            tvStatus.setOnClickListener(null);
        } else {
            tvStatus.setText(R.string.company_edit);
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.company_text_blue));
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionListener != null) {
                        // The position is read when the tap happens, not at bind time, so it
                        // reflects the row's place after earlier inserts or removals.
                        optionListener.onEdit(item, getAdapterPosition());
                    }
                }
            });
        }
    }

}

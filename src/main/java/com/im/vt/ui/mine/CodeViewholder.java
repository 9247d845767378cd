/*
 * Binds one registration code entry into a list row. The constructor binds the row's two TextViews
 * once, and each setData call writes a label numbered by adapter position followed by the code,
 * then marks the row as used or copyable by its status.
 */
package com.im.vt.ui.mine;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.RegisterCodeEntity;

public class CodeViewholder extends BaseViewHolder<RegisterCodeEntity> {

    private   String TAG = "CodeViewholder";
    @BindView(R.id.item_tv)
    TextView itemTv;
    @BindView(R.id.item_info)
    TextView itemInfo;

    public CodeViewholder(ViewGroup parent) {
        super(parent, R.layout.item_code);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(RegisterCodeEntity data) {
        super.setData(data);

        // The placeholder gets the holder's adapter position at bind time, so the first row is
        // numbered 0, not 1.
        String code = getContext().getResources().getString(R.string.code_info, String.valueOf(getAdapterPosition()));
        itemTv.setText(code + data.code);

        // Only status 2 shows the used text in black; every other value, including unexpected
        // ones, shows the copy action in blue.
        if (data.status == 2) {
            itemInfo.setText(R.string.code_use);
            itemInfo.setTextColor(getContext().getResources().getColor(R.color.black));
        } else {
            itemInfo.setText(R.string.copy);
            itemInfo.setTextColor(getContext().getResources().getColor(R.color.blue));
        }
    }

}

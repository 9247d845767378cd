/*
 * Renders one organization row in a selection list. It shows the OrganizationDetail name, a
 * checkbox driven by hasChioce or hasSelectedForUnnableChecked, and a next area that appears only
 * when the entry reports isHasNext. Taps on that area go to the OrganizationSelectListener given
 * at construction, passing the entry from the latest setData. The views are bound in the
 * constructor, so they can be used before the first setData.
 */
package com.im.vt.ui.organization.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.ui.organization.listener.OrganizationSelectListener;

public class OrganizationSelectViewholder extends BaseViewHolder<OrganizationDetail> {
    @BindView(R.id.item_tv)
    TextView itemTv;
    @BindView(R.id.item_next)
    LinearLayout itemNext;
    @BindView(R.id.checkbox_item_file_list)
    ImageView checkboxItemFileList;

    private String TAG = "OrganizationSelectViewholder";
    public OrganizationSelectListener selectListener;

    public OrganizationSelectViewholder(ViewGroup parent, OrganizationSelectListener selectListener) {
        super(parent, R.layout.item_organization_select);
        ButterKnife.bind(this, itemView);
        this.selectListener = selectListener;
    }

    @Override
    public void hasChioce(boolean hasChioce, boolean isChioce) {
        super.hasChioce(hasChioce, isChioce);
        // With choice off the checkbox is GONE. With choice on it shows ic_selected when isChioce
        // is true and circle_unselected_border when it is false.
        if (hasChioce) {
            checkboxItemFileList.setVisibility(View.VISIBLE);
            if (isChioce) {
                checkboxItemFileList.setImageResource(R.drawable.ic_selected);
            } else {
                checkboxItemFileList.setImageResource(R.drawable.circle_unselected_border);
            }
        } else {
            checkboxItemFileList.setVisibility(View.GONE);
        }
    }

    @Override
    public void hasSelectedForUnnableChecked() {
        LogUtil.d(TAG, "hasSelectedForUnnableChecked");
        checkboxItemFileList.setVisibility(View.VISIBLE);
        checkboxItemFileList.setImageResource(R.drawable.ic_selected);
    }

    @Override
    public void setData(OrganizationDetail e) {
        super.setData(e);
        itemTv.setText(e.getName());
        // Visibility is set in both cases, so a reused holder does not keep the previous entry's
        // next-area state.
        if (e.isHasNext()) {
            itemNext.setVisibility(View.VISIBLE);
        } else {
            itemNext.setVisibility(View.GONE);
        }
        // The listener is attached even when itemNext is hidden. It is replaced on every bind, so
        // a tap passes the entry bound most recently.
        itemNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.nextSelect(e);
                }
            }
        });
    }
}

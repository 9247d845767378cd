/*
 * Binds each OrganizationDetail to a row showing its name and an icon, and styles rows by
 * position: the final row of the owning adapter hides the icon and uses the text_content colour,
 * while every earlier row shows the icon and uses text_select.
 */
package com.im.vt.ui.organization.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;

public class OrganizationTitleAdapter extends RecyclerArrayAdapter<OrganizationDetail> {
    public OrganizationTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHodler(parent);
    }

    static public class MyViewHodler extends BaseViewHolder<OrganizationDetail>{

        public TextView nameText;
        public TextView iconText;

        public MyViewHodler(ViewGroup parent) {
            super(parent, R.layout.item_organization_title);
            nameText = (TextView) $(R.id.name);
            iconText = (TextView) $(R.id.icon);
        }

        @Override
        public void setData(OrganizationDetail data) {
            super.setData(data);
            nameText.setText(data.getName());
            // A row counts as last when its adapter position plus one equals the owner adapter's
            // item count; with three items, position 2 takes this branch and positions 0 and 1
            // take the else branch.
            if(getAdapterPosition()+1 == getOwnerAdapter().getItemCount()){
                iconText.setVisibility(View.GONE);
                iconText.setTextColor(nameText.getResources().getColor(R.color.text_content));
                nameText.setTextColor(nameText.getResources().getColor(R.color.text_content));
            }else{
                // Both branches set the visibility and both colours because holders are recycled,
                // so a holder that last showed the final row must be reset when it binds an
                // earlier one.
                iconText.setVisibility(View.VISIBLE);
                iconText.setTextColor(nameText.getResources().getColor(R.color.text_select));
                nameText.setTextColor(nameText.getResources().getColor(R.color.text_select));

            }
        }
    }
}

/*
 * Header row for the contact-application lists that shows the within-three-days or older title,
 * chosen by the isInThree flag.
 */
package com.im.vt.ui.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.im.vt.R;

public class ApplyHeaderView implements RecyclerArrayAdapter.ItemView {

    private Context context;
    private boolean isInThree;

    public ApplyHeaderView(Context context, boolean isInThree) {
        this.context = context;
        this.isInThree = isInThree;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflated without a parent, so the layout params on the header layout's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.header_apply_contact, null);
        TextView textView = view.findViewById(R.id.tv_header);
        textView.setText(StringUtils.getString(isInThree ? R.string.str_in_three_day : R.string
                .str_out_three_day));
        return view;
    }

    /**
     * The title is fixed at creation, so there is nothing to rebind.
     */
    @Override
    public void onBindView(View headerView) {

    }
}

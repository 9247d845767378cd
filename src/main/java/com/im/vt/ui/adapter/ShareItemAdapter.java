/*
 * Adapter over ShareItem values that inherits storage, binding and click wiring from CommonAdapter
 * and creates a ShareItemViewHolder for each new row, whatever the view type.
 */
package com.im.vt.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.model.entity.ShareItem;

public class ShareItemAdapter extends CommonAdapter<ShareItem> {

    public ShareItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareItemViewHolder(parent);
    }

}

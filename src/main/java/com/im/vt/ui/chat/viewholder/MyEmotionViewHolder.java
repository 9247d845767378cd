/*
 * Shows one of the user's emoticon packages as a list row. setData loads the image from the
 * package URL and shows its name. It also makes the remove button call
 * EmoticonListener.removeEmoticon with the package and the row's position at click time.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.ui.chat.listener.EmoticonListener;
import com.im.vt.ui.view.MsgThumbImageView;

public class MyEmotionViewHolder extends BaseViewHolder<EmoticonPackage> {

    @BindView(R.id.iv_emoticon)
    MsgThumbImageView ivEmoticon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_remove)
    TextView tv_remove;
    public EmoticonListener emoticonListener;
    public MyEmotionViewHolder(ViewGroup parent, EmoticonListener emoticonListener) {
        super(parent, R.layout.item_my_emoticon);
        this.emoticonListener=emoticonListener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Only delegates to the base class; this row has no selection view of its own.
     */
    @Override
    public void hasChioce(boolean hasChioce, boolean status) {
        super.hasChioce(hasChioce, status);
    }

    @Override
    public void setData(EmoticonPackage data) {
        super.setData(data);
        ivEmoticon.loadUrl(data.getUrl());
        tv_name.setText(data.getName());
        // The listener is set again on each bind, so it always refers to the package now shown.
        tv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emoticonListener.removeEmoticon(data,getAdapterPosition());
            }
        });
    }
}

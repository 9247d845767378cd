/*
 * Shows one emoticon in a grid cell with its icon and name, and a null entity shows the add icon
 * with an empty label. EmoImageLoader loads the icon from the entity's URI, and a load failure
 * leaves the cell without an image. The constructor stores itemId, and nothing in this holder
 * reads it.
 */
package com.im.vt.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.ui.chat.emoticon.EmoImageLoader;

import java.io.IOException;

import sj.keyboard.data.EmoticonEntity;

public class GifViewHolder extends BaseViewHolder<EmoticonEntity> {
    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.tv_name)
    TextView tv_name;

    public long itemId;

    public GifViewHolder(ViewGroup viewGroup, long itemId) {
        super(viewGroup, R.layout.item_emo_gif);
        this.itemId = itemId;
        // Binding comes after super, so that itemView exists before the annotated views are looked
        // up in it.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(EmoticonEntity emoticonEntity) {
        super.setData(emoticonEntity);
        // The null case sets both views explicitly, so a recycled cell does not keep the previous
        // entity's icon or name.
        if (null == emoticonEntity) {
            ivPicture.setImageResource(R.mipmap.ic_emoticon_add);
            tv_name.setText("");
        } else {
            // An empty name clears the label text.
            if (!TextUtils.isEmpty(emoticonEntity.getName())) {
                tv_name.setText(emoticonEntity.getName());
            } else {
                tv_name.setText("");
            }
            try {
                // The loader can throw IOException while opening the image. The failure is logged
                // and the image is cleared.
                EmoImageLoader.getInstance(getContext()).displayImage(emoticonEntity.getIconUri(), 0L, ivPicture);
            } catch (IOException e) {
                e.printStackTrace();
                ivPicture.setImageDrawable(null);
            }
        }
    }
}

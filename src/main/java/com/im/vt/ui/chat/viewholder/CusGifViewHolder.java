/*
 * Shows one cell of a custom-emoticon grid. A null entity shows the add-emoticon icon with
 * padding, and a non-null entity loads its image through EmoticonManager. hasChioce shows or hides
 * the check mark for selection mode and picks the selected or unselected drawable.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.model.emoticon.EmoticonManager;

import sj.keyboard.data.EmoticonEntity;

//自定义表情 gif
public class CusGifViewHolder extends BaseViewHolder<EmoticonEntity> {

    @BindView(R.id.ivPicture)
    ImageView ivPicture;

    @BindView(R.id.iv_check)
    ImageView iv_check;

    /**
     * Taken from the constructor and kept public for the code that creates the holder.
     */
    public long emoticonId;

    public CusGifViewHolder(ViewGroup parent,long emoticonId) {
        super(parent, R.layout.item_cus_emo_gif);
        this.emoticonId = emoticonId;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void hasChioce(boolean isChioce, boolean isCheck) {
        super.hasChioce(isChioce, isCheck);
        // isCheck matters only in selection mode; outside it, the check mark is hidden whatever
        // its value.
        if (isChioce) {
            iv_check.setVisibility(View.VISIBLE);
            if (isCheck) {
                iv_check.setImageResource(R.drawable.ic_selected);
            } else {
                iv_check.setImageResource(R.drawable.circle_unselected_border_gray);
            }

        } else {
            iv_check.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(EmoticonEntity data) {
        super.setData(data);
        ConstraintLayout.LayoutParams  layoutParams= (ConstraintLayout.LayoutParams) ivPicture.getLayoutParams();
        //添加表情
        if (data == null) {
            // A size of 0 under ConstraintLayout means match constraints, so the cell's
            // constraints set the picture size; dip2px(0) is 0 at any density.
            layoutParams.width= Utils.dip2px(0);
            layoutParams.height= Utils.dip2px(0);
            // The add icon is inset by 10 dp on each side.
            ivPicture.setPadding(Utils.dip2px(10), Utils.dip2px(10),Utils.dip2px(10), Utils.dip2px(10));
            ivPicture.setLayoutParams(layoutParams);
            ivPicture.setImageResource(R.mipmap.icon_cus_emo_add);
        }
        //表情
        else{
            layoutParams.width= Utils.dip2px(0);
            layoutParams.height= Utils.dip2px(0);
            // Padding is reset because a recycled holder may still carry the 10 dp inset from an
            // earlier add cell.
            ivPicture.setPadding(0, 0, 0, 0);
            ivPicture.setLayoutParams(layoutParams);
            EmoticonManager.getInstance().loadEmoticonUrl(getContext(), data.getIconUri(), ivPicture);
        }
    }
}

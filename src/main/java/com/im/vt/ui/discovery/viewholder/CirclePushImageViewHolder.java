/*
 * Shows one picked image in a media grid, loading it through Glide from a path chosen by Android
 * version, and reports taps to ClickListener with the image view, data position and LocalMedia.
 * The first tile shows a cover label when the list holds more than one item. onItemSelected and
 * onItemClear work as a pair: selection animates the tile up to 1.2x, and clear sets the scale
 * straight back to 1 without animating.
 */
package com.im.vt.ui.discovery.viewholder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.glide.GlideManager;
import com.im.vt.R;
import com.im.vt.ui.discovery.listener.ClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

public class CirclePushImageViewHolder extends BaseViewHolder<LocalMedia> {

    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.cover_tv)
    TextView coverTv;
    private final ClickListener clickListener;

    public CirclePushImageViewHolder(ViewGroup parent, ClickListener clickListener) {
        super(parent, R.layout.item_circle_push_image);
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
    }

    @Override
    public void onItemClear() {
        super.onItemClear();
        itemView.setScaleX(1);
        itemView.setScaleY(1);
    }

    @Override
    public void onItemSelected() {
        super.onItemSelected();
        // Grows the tile by 20% over 200 ms when it is selected.
        scaleItem(1.0F, 1.2f);
    }

    /**
     * Animates scaleX and scaleY together from start to stop in 200 ms at constant speed; each
     * call builds new animators and does not cancel one still running.
     */
    public void scaleItem(float start, float stop) {
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(itemView, "scaleX", start, stop);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(itemView, "scaleY", start, stop);
        AnimatorSet as = new AnimatorSet();
        as.setDuration(200);
        as.setInterpolator(new LinearInterpolator());
        as.playTogether(oa1, oa2);
        as.start();
    }


    @Override
    public void setData(LocalMedia item) {
        super.setData(item);

        String path;
        // On Android Q and later the item's Android-Q path is loaded, otherwise its plain path.
        if (SdkVersionUtils.checkedAndroid_Q()) {
            path = item.getAndroidQToPath();
        } else {
            path = item.getPath();
        }

        GlideManager.loadImage(ivPicture.getContext(), path, ivPicture);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onViewClicked(ivPicture, positionOf(CirclePushImageViewHolder.this), item);
                }
            }
        });

        // The cover label shows only at data position 0 and only while there are at least two
        // items; e.g. with one item it stays hidden, and with three it shows on the first. Because
        // views are recycled, the else branch is needed to hide it again.
        if (getDataPosition() == 0 && getDataSize() > 1){
            coverTv.setVisibility(View.VISIBLE);
        }else {
            coverTv.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessor for the private listener.
     */
    public static ClickListener getClickListener(CirclePushImageViewHolder holder) {
        return holder.clickListener;
    }

    public static int positionOf(CirclePushImageViewHolder holder) {
        return holder.getDataPosition();
    }
}

/*
 * Shows a picked video in a media grid as a still image and reports two kinds of tap to
 * ClickListener. A tap on the tile passes the image view, and a tap on the select-cover text
 * passes that text view, both with the data position and the LocalMedia, so the receiver can tell
 * them apart by the view argument. Selection and clear scale the tile in the same way as the image
 * tile. The still image comes from the thumbnail path when one exists.
 */
package com.im.vt.ui.discovery.viewholder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.glide.GlideManager;
import com.im.vt.R;
import com.im.vt.ui.discovery.listener.ClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

public class CirclePushVideoViewHolder extends BaseViewHolder<LocalMedia> {
    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.select_cover_tv)
    TextView selectCoverTv;

    private final ClickListener clickListener;

    public CirclePushVideoViewHolder(ViewGroup parent, ClickListener clickListener) {
        super(parent, R.layout.item_circle_push_video);

        StaggeredGridLayoutManager.LayoutParams layoutParams;
        if (parent.getLayoutParams() != null) {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(parent.getLayoutParams());
        } else {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setFullSpan(true);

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
     * Runs scaleX and scaleY together at constant speed for 200 ms; every call starts new
     * animators.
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
    public void setData(LocalMedia localMedia) {
        super.setData(localMedia);

        String path;
        // A non-empty thumbnail path is used first; only without one is the path chosen by Android
        // version, as for images.
        if (!TextUtils.isEmpty(localMedia.getThumbnailPath())) {
            path = localMedia.getThumbnailPath();
        } else {
            if (SdkVersionUtils.checkedAndroid_Q()) {
                path = localMedia.getAndroidQToPath();
            } else {
                path = localMedia.getPath();
            }
        }
        GlideManager.loadImage(ivPicture.getContext(), path, ivPicture);

        itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                // getDataPosition runs inside the lambda, so the position is the one current at
                // click time.
                clickListener.onViewClicked(ivPicture, getDataPosition(), localMedia);
            }
        });

        selectCoverTv.setOnClickListener(view -> {
            if (clickListener != null) {
                // Passes the tapped text view rather than ivPicture, which is what separates a
                // cover tap from a tile tap.
                clickListener.onViewClicked(view, getDataPosition(), localMedia);
            }
        });

    }
}

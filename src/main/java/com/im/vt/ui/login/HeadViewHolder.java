/*
 * List cell for one HeadPortrait. It switches between an upload/change state and a shown avatar,
 * and draws an outline when the item is selected.
 */
package com.im.vt.ui.login;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.HeadPortrait;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.widget.LoadingView;

public class HeadViewHolder extends BaseViewHolder<HeadPortrait> {

    @BindView(R.id.iv_header)
    HeadImageView ivHeader;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.change_tv)
    TextView changeTv;

    public HeadViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_register_head);
        ButterKnife.bind(this, itemView);
        // Set once per holder; setData never changes the circle mode.
        ivHeader.setCircle(true);
    }

    /**
     * View.setForeground on a plain View needs API 23, hence the M requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void setData(HeadPortrait data) {
        super.setData(data);
        // With isChange set, the avatar is hidden and either the spinner (while isLoading) or the
        // change label shows, never both.
        if (data.isChange) { //设置人头像
            if (data.isLoading) { // 上传中
                loadingView.setVisibility(View.VISIBLE);
                changeTv.setVisibility(View.GONE);
                loadingView.start();
            } else {
                loadingView.setVisibility(View.GONE);
                changeTv.setVisibility(View.VISIBLE);
                loadingView.stop();
            }
            ivHeader.setVisibility(View.GONE);
        } else {
            // Both branches set all three views, and the foreground is set either way below, so a
            // recycled holder keeps nothing from its previous item.
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
            changeTv.setVisibility(View.GONE);
            ivHeader.setVisibility(View.VISIBLE);
            ivHeader.loadAvatar(data.url);
        }

        // The selection outline is applied even when the avatar itself is hidden.
        if (data.isSelected) {
            ivHeader.setForeground(getContext().getDrawable(R.drawable.shape_solid_white_stroke_black));
        } else {
            ivHeader.setForeground(null);
        }
    }
}

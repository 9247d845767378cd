/*
 * Renders picked feedback images as thumbnails, with an entry whose MIME type is "AddImg" acting
 * as the add button. Clicks on the add area, a thumbnail or its delete icon are registered as
 * child clicks for the owner to handle.
 */
package com.im.vt.ui.mine;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.utils.FileUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class FeedBackImgAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public FeedBackImgAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.item_feedback_img, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LocalMedia item) {
        // The add entry is recognised only by this MIME type string, so getMimeType must return a
        // value for every item.
        if (item.getMimeType().equals("AddImg")) {
            helper.setGone(R.id.vg_add_img, true);
            // The count leaves out the add entry: three images plus the add entry give a size of
            // 4, and the text reads "3 / 4".
            helper.setText(R.id.tv_img_count, getData().size() - 1 + " / 4");
            helper.addOnClickListener(R.id.vg_add_img);
        } else {
            helper.setGone(R.id.vg_add_img, false);
            // Loads the compressed file path for the item rather than its original path.
            String path = FileUtils.getCompressPathByLocalMedia(item);
            Glide.with(mContext).load(path).into((ImageView) helper.getView(R.id.iv_img));

            helper.addOnClickListener(R.id.iv_img_delete);
            helper.addOnClickListener(R.id.iv_img);
        }
    }
}

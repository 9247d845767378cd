/*
 * Binds a draft video into a cell: sizes the cover to half the screen width minus 15dp while
 * keeping the draft's aspect ratio, loads the cover image, shows the name and passes long presses
 * to an optional listener.
 */
package com.im.vt.ui.blog.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.glide.GlideManager;
import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.media.beans.VideoEditFillInfo;

public class BlogDraftViewHolder extends BaseViewHolder<VideoEditFillInfo> {

    @BindView(R.id.tv_blog_name)
    TextView tvName;
    @BindView(R.id.iv_cover)
    ImageView ivCover;

    @BindView(R.id.item_root)
    View item_root;
    protected ItemListener itemListener;

    public BlogDraftViewHolder(ViewGroup parent, ItemListener itemListener) {
        super(parent, R.layout.item_draftblog);
        ButterKnife.bind(this, itemView);
        this.itemListener = itemListener;
    }

    @Override
    public void setData(final VideoEditFillInfo fillInfo) {
        super.setData(fillInfo);
        int width = fillInfo.getWidth();
        int height = fillInfo.getHeight();
        // Sizing is skipped unless both sides are non-zero, since a zero width would divide by
        // zero; the cover then keeps its current layout size.
        if (width != 0 && height != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
            int value = Utils.dip2px(15);
            // Example: on a 1080px screen, if 15dp comes to 45px, the width is (1080 - 45) / 2 =
            // 517, and a 720x1280 draft gives 1280 / 720 * 517, about 919 high.
            int newWidth = (Utils.getScreenWidth() - value) / 2;
            int newHeight = (int) ((((float) height) / width) * newWidth);
            layoutParams.height = newHeight;
            layoutParams.width = newWidth;
            ivCover.setLayoutParams(layoutParams);
        }
        GlideManager.loadImage(getContext(), fillInfo.getCover(), ivCover);
        tvName.setText(fillInfo.getName());
        // The listener is set again on every bind so it captures the current fillInfo.
        item_root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false when no listener is set, so the long press is not consumed.
                if (null != itemListener) {
                    return itemListener.onContentLongClick(item_root, fillInfo);
                }

                return false;
            }
        });
    }

    /**
     * Returning true from onContentLongClick consumes the long press.
     */
    public interface ItemListener {

        boolean onContentLongClick(final View view, final VideoEditFillInfo baseBlogData);
    }
}

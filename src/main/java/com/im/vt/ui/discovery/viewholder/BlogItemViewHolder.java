/*
 * Binds a BlogVideoItem into a grid card: a cover image sized to half the screen width at the
 * item's aspect ratio, the author's name and avatar, the post text, and one counter button. The
 * showLike flag, fixed at construction, decides whether that button shows and toggles likes or
 * favourites. Its click goes to VideoActionListener.like or collect with the holder's data
 * position, and avatar clicks go to toUserInfo. setData registers both click listeners again on
 * every bind, so each one captures the item currently shown.
 */
package com.im.vt.ui.discovery.viewholder;

import android.text.TextUtils;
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
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.ui.discovery.listener.VideoActionListener;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

public class BlogItemViewHolder extends BaseViewHolder<BlogVideoItem> {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_header)
    HeadImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_blog_desc)
    public TextView tvBlogDesc;
    @BindView(R.id.tv_like)
    TextView tvLike;

    /**
     * Receives every click from this card; setData calls it without a null check, so it must be
     * non-null.
     */
    public VideoActionListener listener;

    /**
     * True puts tvLike in like mode and false in favourite (collect) mode, for both the click
     * handler and the icon and label.
     */
    public boolean showLike;


    /**
     * Wraps a view passed in as is rather than inflating R.layout.item_blog; the listener and flag
     * parameters come in the opposite order to the other constructor.
     */
    public BlogItemViewHolder(View parent, boolean showLike, VideoActionListener listener) {
        super(parent);
        this.listener = listener;
        this.showLike = showLike;
        ButterKnife.bind(this, itemView);
    }

    public BlogItemViewHolder(ViewGroup parent, VideoActionListener listener, boolean showLike) {
        super(parent, R.layout.item_blog);
        this.listener = listener;
        this.showLike = showLike;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(BlogVideoItem item) {

        super.setData(item);

        // The handler reads showLike when clicked, not when bound, and asks for the data position
        // at that moment instead of capturing one.
        tvLike.setOnClickListener(v -> {
            if(showLike) {
                listener.like(BlogItemViewHolder.positionForLike(BlogItemViewHolder.this), item);
            } else {
                listener.collect(BlogItemViewHolder.positionForCollect(BlogItemViewHolder.this), item);
            }
        });


        ivHeader.setOnClickListener(v -> listener.toUserInfo(item));

        int width = item.getWidth();
        int height = item.getHeight();

        // A zero width or height leaves the layout params unchanged, which avoids dividing by zero
        // and keeps whatever size a recycled view already had.
        if (width != 0 && height != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
            // Two columns share the screen width minus a 15dp gap; e.g. a 1080px screen at density
            // 3 gives (1080 - 45) / 2 = 517px, and a 1920x1080 video then gets height 1080 / 1920
            // * 517 = 290px.
            int picW = (Utils.getScreenWidth() - Utils.dip2px(15)) / 2;
            layoutParams.height = (int) (((float) height / (float) width) * picW);
            layoutParams.width = picW;
            ivCover.setLayoutParams(layoutParams);
        }

        // A null or empty cover URL shows the bundled video_not_extist drawable instead.
        if (TextUtils.isEmpty(item.getCoverUrl())) {
            GlideManager.loadDrawableImage(getContext(), R.drawable.video_not_extist, ivCover);
        } else {
            GlideManager.loadImage(getContext(), item.getCoverUrl(), ivCover);
        }

        tvName.setText(AppUtil.getNickName(item.getRemark(), item.getLastName()));
        tvBlogDesc.setText(item.getContent());
        // The avatar's fallback name is built from the last name alone, without the remark used
        // for the displayed name.
        ivHeader.loadAvatar(item.getAvatar(), AppUtil.getNickName(null, item.getLastName()), item.getIdentifier());

        if (showLike) {
            if (item.isLike()) {
                tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_like_seleted, 0, 0, 0);
            } else {
                tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_like_normal, 0, 0, 0);
            }
            // A count of zero shows the text label instead of a number; any other count is
            // formatted by AppUtil.getCount.
            if (item.getLikeQuantity() == 0) {
                tvLike.setText(getContext().getString(R.string.like));
            } else {
                tvLike.setText(AppUtil.getCount(item.getLikeQuantity()));
            }
        } else {
            if (item.isCollect()) {
                tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_fav_seleted, 0, 0, 0);
            } else {
                tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_fav, 0, 0, 0);
            }
            if (item.getCollectQuantity() == 0) {
                tvLike.setText(getContext().getString(R.string.mine_favorite));
            } else {
                tvLike.setText(AppUtil.getCount(item.getCollectQuantity()));
            }
        }

    }

    /**
     * Returns the holder's getDataPosition(), the same value positionForCollect returns.
     */
    public static int positionForLike(BlogItemViewHolder holder) {
        return holder.getDataPosition();
    }

    public static int positionForCollect(BlogItemViewHolder holder) {
        return holder.getDataPosition();
    }
}

/*
 * Binds a CircleUserInfo into a follow-list row: display name, avatar, signature text and a follow
 * button. Avatar taps open CircleUserInfoActivity for the user's identifier, and button taps go to
 * FollowListener.follow with the data position and the item. The button is hidden on the row of
 * the user cached in VtUserCache. Its label and colour come from the follow flags, and isMine adds
 * a mutual-follow state.
 */
package com.im.vt.ui.discovery.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.CircleUserInfo;
import com.im.vt.ui.discovery.CircleUserInfoActivity;
import com.im.vt.ui.discovery.listener.FollowListener;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

public class FollowItemViewHolder extends BaseViewHolder<CircleUserInfo> {
    @BindView(R.id.iv_header)
    HeadImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.bt_follow)
    ShapeButton bt_follow;
    @BindView(R.id.tv_position)
    TextView tv_position;


    /**
     * Called on every follow-button tap without a null check, so it must be non-null.
     */
    public FollowListener listener;
    /**
     * When true, a user who is both followed and following shows as mutual; when false only
     * isFollow decides the label.
     */
    public boolean isMine;


    public FollowItemViewHolder(ViewGroup parent,FollowListener listener, boolean isMine) {
        super(parent, R.layout.item_circle_follow);

        this.listener = listener;
        this.isMine = isMine;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(CircleUserInfo item) {

        super.setData(item);

        String nickName = AppUtil.getNickName(item.getRemark(), item.getLastName());

        tvName.setText(nickName);
        ivHeader.loadAvatar(item.getAvatar(), AppUtil.getNickName(null, item.getLastName()), item.getIdentifier());
        ivHeader.setOnClickListener(v -> {
            // An empty identifier makes the avatar tap do nothing, since there is no user to open.
            if (!TextUtils.isEmpty(item.getIdentifier())){
                CircleUserInfoActivity.startCircleUserInfoActivity(v.getContext(),item.getIdentifier());
            }
        });

        bt_follow.setOnClickListener(v -> listener.follow(FollowItemViewHolder.positionOf(FollowItemViewHolder.this), item));

            tv_position.setText(item.getAutograph());

        // Compares the row's identifier with the one cached in VtUserCache; a match hides the
        // button, so no follow button shows on the user's own row.
        if (item.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())){
            bt_follow.setVisibility(View.GONE);
        }else {
            bt_follow.setVisibility(View.VISIBLE);
        }

        // Grey marks an existing follow and blue a follow action; e.g. in mine mode isFollow and
        // isFollowed both true gives discover_follow_eachother, isFollow alone gives
        // discover_followed, and anything else gives discover_follow on blue.
        if (isMine){
            if (item.isFollow() && item.isFollowed()){
                bt_follow.setText(R.string.discover_follow_eachother);
                // getDefaultColor takes the colour state list's default colour, so the button gets
                // one flat colour for all states.
                bt_follow.setBackgroundColor(AppCompatResources.getColorStateList(getContext(), R.color.bg_cccccc).getDefaultColor());
            }else if(item.isFollow()){
                bt_follow.setText(R.string.discover_followed);
                bt_follow.setBackgroundColor(AppCompatResources.getColorStateList(getContext(), R.color.bg_cccccc).getDefaultColor());

            }else {
                bt_follow.setBackgroundColor(AppCompatResources.getColorStateList(getContext(), R.color.blue).getDefaultColor());
                bt_follow.setText(R.string.discover_follow);
            }
        }else {
            if(item.isFollow()){
                bt_follow.setText(R.string.discover_followed);
                bt_follow.setBackgroundColor(AppCompatResources.getColorStateList(getContext(), R.color.bg_cccccc).getDefaultColor());

            }else {
                bt_follow.setBackgroundColor(AppCompatResources.getColorStateList(getContext(), R.color.blue).getDefaultColor());
                bt_follow.setText(R.string.discover_follow);
            }
        }

    }

    public  static  int positionOf(FollowItemViewHolder holder) {
        return holder.getDataPosition();
    }
}

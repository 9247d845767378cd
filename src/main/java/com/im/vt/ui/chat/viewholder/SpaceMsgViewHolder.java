/*
 * Renders a card inviting the user to a space, reading all of its fields from the message's
 * SpaceAttachment. inflateContentView binds the generated ItemMsgSpaceBinding to childView, and
 * bindContentView then fills the avatar, name and description. Owner and room rows appear only
 * when those names are present, and the action button is styled by whether the action status is 1.
 * Taps on the button or the card go to onContentClick, and long presses on the card go to
 * onContentLongClick.
 */
package com.im.vt.ui.chat.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.im.vt.R;
import com.im.vt.databinding.ItemMsgSpaceBinding;
import com.im.vt.ui.chat.attachment.SpaceAttachment;

public class SpaceMsgViewHolder extends BaseMsgViewHolder {

    private ItemMsgSpaceBinding binding;

    public SpaceMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindContentView() {
        // The cast requires the attachment to be a SpaceAttachment; any other type throws
        // ClassCastException.
        SpaceAttachment attachment = (SpaceAttachment) message.getMsgAttachment();
        binding.ivSmallHeader.loadAvatar(attachment.spaceAvatar);
        binding.ivHeader.setImageUrl(attachment.spaceAvatar,R.drawable.icon_space_default_avatar);
        binding.tvSpaceName.setText(attachment.spaceName);
        // A null or empty description falls back to the no_intro string.
        String describe = TextUtils.isEmpty(attachment.spaceDescribe) ? context.getString(R.string.no_intro) : attachment.spaceDescribe;
        binding.tvDesc.setText(describe);

        // The owner text and small avatar are hidden or shown together. Both branches set
        // visibility, so a reused view never keeps the previous row's state.
        if (TextUtils.isEmpty(attachment.ownerName)) {
            binding.tvOwner.setVisibility(View.GONE);
            binding.ivSmallHeader.setVisibility(View.GONE);
        } else {
            binding.ivSmallHeader.setVisibility(View.VISIBLE);
            binding.tvOwner.setVisibility(View.VISIBLE);
            binding.tvOwner.setText(context.getString(R.string.space_of_who, attachment.ownerName));
        }

        if (TextUtils.isEmpty(attachment.roomName)) {
            binding.tvRoomName.setVisibility(View.GONE);
        } else {
            binding.tvRoomName.setVisibility(View.VISIBLE);
            // The room line formats both the space name and the room name into invite_join_room.
            binding.tvRoomName.setText(context.getString(R.string.invite_join_room, attachment.spaceName, attachment.roomName));
        }

        // Only status 1 counts as joined; every other value shows the blue join button with white
        // text.
        boolean isJoined = message.getActionStatus() == 1;
        if (isJoined) {
            binding.tvOperate.setText(R.string.joined);
            binding.tvOperate.setTextColor(context.getColor(R.color.color_A5A5A5));
            binding.tvOperate.setBackgroundResource(R.drawable.shape_gray_black_5dp);
        } else {
            binding.tvOperate.setText(R.string.join_space);
            binding.tvOperate.setTextColor(Color.WHITE);
            binding.tvOperate.setBackgroundResource(R.drawable.shape_blue_5dp);
        }

        binding.tvOperate.setOnClickListener(v -> messageListener.onContentClick(v, message));

        binding.rlSpace.setOnClickListener(v -> messageListener.onContentClick(v, message));

        // Reports contentContainer rather than the card as the anchor view, and returns the
        // listener's result as the consumed flag.
        binding.rlSpace.setOnLongClickListener(v -> messageListener.onContentLongClick(contentContainer, message, getAdapterPosition()));
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_space;
    }

    @Override
    public void inflateContentView() {
        binding = ItemMsgSpaceBinding.bind(childView);
    }
}

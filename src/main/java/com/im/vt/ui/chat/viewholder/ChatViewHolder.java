/*
 * Draws one row of the conversation list from a ChatInfo: time, unread badge, name, avatar,
 * identity tag, last-message preview, pinned and muted markers, and a swipe menu with three action
 * texts. ButterKnife binds the view fields in the constructor through the matching _ViewBinding
 * class, and setData relies on every field being set. The ChatInfo type code picks the avatar and
 * tag branch. Types 1 and 5 use a single avatar with a grey status text, 2 uses a group avatar
 * with a coloured tag from setTag, and 3 and 6 show the robot header. Every tap goes to the
 * ChatListener given to setChatListener, and the view passed with it tells which control was
 * pressed.
 */
package com.im.vt.ui.chat.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.chat.listener.ChatListener;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.utils.AvatarUtil;
import com.im.vt.widget.PendantImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.DateUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * chatviewholder
 *
 */

public class ChatViewHolder extends BaseViewHolder<ChatInfo> {

    @BindView(R.id.item_root)
    View item_root;
    @BindView(R.id.img_user_avatar)
    PendantImageView imgUserAvatar;
    @BindView(R.id.item_user_name)
    TextView itemUserName;
    @BindView(R.id.item_user_message)
    TextView itemUserMessage;
    @BindView(R.id.item_time)
    TextView itemTime;
    @BindView(R.id.tv_unreadCount)
    TextView tvUnreadCount;
    @BindView(R.id.item_status)
    ImageView item_status;
    @BindView(R.id.nodisturb)
    ImageView nodisturb;
    @BindView(R.id.ic_sml)
    SwipeMenuLayout swipeMenuLayout;
    @BindView(R.id.ic_tv1)
    TextView textView1;
    @BindView(R.id.ic_tv2)
    TextView textView2;
    @BindView(R.id.ic_tv3)
    TextView textView3;
    @BindView(R.id.chat_type)
    ImageView chatType;
    @BindView(R.id.item_user_stasus)
    TextView itemUserStatus;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    /**
     * Stays null until setChatListener is called. Every click handler checks for null, so taps
     * before then do nothing.
     */
    protected ChatListener chatListener;

    public ChatViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_chat);
        ButterKnife.bind(this, itemView);

    }

    /**
     *设置群聊的item的显示状态 也就是用户身份
     * @param status
     * @param tvUserStatus
     * @param userStatus
     * @return
     */
    private boolean setTag(int status, TextView tvUserStatus, String userStatus) {
        // Returns false and leaves the view untouched for any status other than 0, 2, 3, 4 or 5;
        // the group branch uses that result to hide the tag. Status 0 shows the given userStatus
        // in grey on a transparent background. The other statuses ignore userStatus and show fixed
        // string resources with their own text and background colours.
        if (status == 0) {
            tvUserStatus.setText(userStatus);
            tvUserStatus.setTextColor(Color.parseColor("#999999"));
            tvUserStatus.setBackgroundColor(tvUserStatus.getResources().getColor(R.color.transparent));
        } else if (status == 2) {
            tvUserStatus.setText(tvUserStatus.getResources().getString(R.string.main_tag_bot));
            tvUserStatus.setTextColor(Color.parseColor("#FF8041"));
            tvUserStatus.setBackgroundColor(Color.parseColor("#FFF2EC"));
        } else if (status == 3) {
            tvUserStatus.setText(tvUserStatus.getResources().getString(R.string.main_tag_of));
            tvUserStatus.setTextColor(Color.parseColor("#4070FF"));
            tvUserStatus.setBackgroundColor(Color.parseColor("#EBF0FF"));
        } else if (status == 4) {
            tvUserStatus.setText(tvUserStatus.getResources().getString(R.string.main_tag_company));
            tvUserStatus.setTextColor(Color.parseColor("#42CC8B"));
            tvUserStatus.setBackgroundColor(Color.parseColor("#ECF9F3"));
        } else if (status == 5) {
            tvUserStatus.setText(tvUserStatus.getResources().getString(R.string.main_tag_all_company));
            tvUserStatus.setTextColor(Color.parseColor("#4976ff"));
            tvUserStatus.setBackgroundColor(Color.parseColor("#EBF0FF"));
        } else {
            return false;
        }
        return true;
    }

    public void setChatListener(ChatListener recentContactListener) {
        this.chatListener = recentContactListener;
    }


    /**
     *设置数据 主要用来显示聊天 item 的状态 对信息的提示等操作
     * 还有对item操作的集合显示
     *
     * @param data
     */
    @Override
    public void setData(ChatInfo data) {
        super.setData(data);
        // A time of 0 means the conversation has no time to show, so the text is cleared instead
        // of being formatted.
        if (data.getTime() == 0) {
            itemTime.setText("");
        } else {
            itemTime.setText(DateUtil.converTime(data.getTime()));
        }
        // The badge appears only for a non-zero count. Muted chats get the grey-orange circle
        // instead of the plain orange one.
        if (data.getUnreadCount() != 0) {
            tvUnreadCount.setVisibility(View.VISIBLE);
            if (data.isNoDisturb()) {
                tvUnreadCount.setBackgroundResource(R.drawable.shape_circle_gray_orange);
            } else {
                tvUnreadCount.setBackgroundResource(R.drawable.shape_circle_orange);
            }
            tvUnreadCount.setText(AppUtil.getCount(data.getUnreadCount()));
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }
        itemUserName.setText(AppUtil.getChatName(data));
        // The avatar is made circular before any branch loads an image into it.
        imgUserAvatar.setCircle();
        if (data.getType() == 1
                || data.getType() == 5) {
            String chatName = AppUtil.getChatName(data);
            // Single chats build the avatar from the URL, the display name and the receiver.
            AvatarUtil.INSTANCE.loadAvatarOf(imgUserAvatar, data.getAvatar(), chatName, data.getReceiver());
            if (!TextUtils.isEmpty(data.getUserStatus())) {
                itemUserStatus.setVisibility(View.VISIBLE);
                itemUserStatus.setText(data.getUserStatus());
                setTag(0, itemUserStatus, data.getUserStatus());
            } else {
                itemUserStatus.setVisibility(View.GONE);
            }
        } else if (data.getType() == 2) {
            // Group chats build the avatar from the conversation id and the group member list.
            AvatarUtil.INSTANCE.loadTeamBuddyAvatarOf(imgUserAvatar, data.getAvatar(),data.getConversionId(),data.getGroupUserList());
            // setTag both styles the label and decides its visibility: chatTag 3, for example,
            // shows the main_tag_of text in blue, while an unknown value such as 1 hides the
            // label.
            if (setTag(data.getChatTag(), itemUserStatus, data.getUserStatus())) {
                itemUserStatus.setVisibility(View.VISIBLE);
            } else {
                itemUserStatus.setVisibility(View.GONE);
            }
        } else if (data.getType() == 3) {
            // Type 3 replaces the name set above with the invite-notice string.
            itemUserName.setText(R.string.str_invite_group_notice);
            imgUserAvatar.setImageResource(R.drawable.ic_robot_header);
            itemUserStatus.setVisibility(View.GONE);
        } else if (data.getType() == 6) {
            imgUserAvatar.setImageResource(R.drawable.ic_robot_header);
            itemUserStatus.setVisibility(View.GONE);
        }
        // Rows are recycled, so the preview text and the failure icon are reset first. Otherwise
        // they would keep the values of the previously bound conversation.
        itemUserMessage.setText("");
        item_status.setVisibility(View.GONE);
        IMMessage imMessage = data.getImMessage();
        if (imMessage != null) {
            // Writes the preview text back into the ChatInfo itself. The emoticon filter below
            // reads it from data, so this has to run first.
            data.setLastMessage(AppUtil.getLastMessage(imMessage));
            if (imMessage.getMsgStatus() == MsgStatus.fail) {
                item_status.setVisibility(View.VISIBLE);
            }
        }
        //item表情过滤
        ChatUtils.spannableEmoticonFilterForConversation(itemUserMessage, data, getContext().getResources().getColor(R.color.blue));
        if (data.isTop()) {
            ivTop.setVisibility(View.VISIBLE);
        } else {
            ivTop.setVisibility(View.GONE);
        }
        if (data.isNoDisturb()) {
            nodisturb.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so nearby views do
            // not shift between muted and unmuted rows.
            nodisturb.setVisibility(View.INVISIBLE);
        }

        //设置左滑显示的文字 即操作条目集合
        String topStr = getContext().getString(R.string.to_top);
        // The first swipe action toggles its label between pin and unpin, depending on the current
        // state.
        if (data.isTop()) {
            topStr = getContext().getString(R.string.cancel_top);
        }
        textView1.setText(topStr);
        // Invite notices (type 3) hide the first and third actions, leaving only the second one.
        if (data.getType() == 3) {
            textView1.setVisibility(View.GONE);
            textView3.setVisibility(View.GONE);
        } else {
            textView1.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.VISIBLE);
        }
        // Listeners are reassigned on every bind so that each lambda captures the current data
        // rather than a recycled row's old one.
        item_root.setOnClickListener(v -> {
            if (chatListener != null) {
                chatListener.onContentClick(item_root, data);
            }
        });
        // The first and third actions close the swipe menu after the callback; the second leaves
        // it open.
        textView1.setOnClickListener(v -> {
            if (chatListener != null) {
                chatListener.onContentClick(textView1, data);               //左滑前面第一个按钮点击事件
                swipeMenuLayout.quickClose();
            }
        });
        textView2.setOnClickListener(v -> {
            if (chatListener != null) {
                chatListener.onContentClick(textView2, data);               //左滑前面第二个按钮点击事件
            }
        });
        textView3.setOnClickListener(v -> {
            if (chatListener != null) {
                chatListener.onContentClick(textView3, data);               //左滑前面第三个按钮点击事件
                swipeMenuLayout.quickClose();
            }
        });


    }
}

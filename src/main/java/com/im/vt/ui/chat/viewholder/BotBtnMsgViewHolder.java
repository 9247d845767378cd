/*
 * Renders a bot notice as a full-width card with a title, avatar, time, HTML-formatted body and a
 * confirm button, hiding the base holder's sender avatars, name, read state and send status.
 * bindContentView branches on the robot message style. For a space-apply notice, the title and
 * avatar come from the invite's invitee, and a tap opens the profile for the message data's
 * identifier. For any other style, it shows a fixed group-invite title and a system icon and
 * clears the click listeners. The body is built by formatting string resources with HTML-escaped
 * values wrapped in coloured font tags. The button label comes from getBtnStr, and its click goes
 * to messageListener.
 */
package com.im.vt.ui.chat.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.util.DateUtil;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.model.entity.RobotGroupInviteMsg;
import com.im.vt.model.entity.RobotMsg;
import com.im.vt.ui.profile.ProfileActivity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.ConvsersationUtil;

/**
 * 带button的（群邀请，。。。）
 */
public class BotBtnMsgViewHolder extends BaseMsgViewHolder {

    public TextView titleView;

    public TextView contentView;

    public TextView timeView;

    public TextView confirmButton;

    public HeadImageView avatar;

    public BotBtnMsgViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    /**
     * Static accessor that lets the anonymous click listeners reach this holder's context.
     */
    public static Context holderContext(BotBtnMsgViewHolder holder) {
        return holder.getContext();
    }

    @Override
    public int rightBackground() {
        return -1;
    }

    @Override
    public int leftBackground() {
        return -1;
    }

    @Override
    public boolean isShowHeadImage() {
        return false;
    }

    @Override
    public void inflateContentView() {
        avatar = (HeadImageView) $(R.id.iv_icon);
        titleView = (TextView) $(R.id.tv_msg_title);
        contentView = (TextView) $(R.id.tv_msg_content);
        timeView = (TextView) $(R.id.tv_msg_time);
        confirmButton = (TextView) $(R.id.tv_confirm);
    }

    @Override
    public void bindContentView() {
        // Hides both base avatars and zeroes the start and end margins so the card spans the row;
        // the cast requires viewContent to sit in a ConstraintLayout.
        avatarLeft.setVisibility(View.GONE);
        avatarRight.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewContent.getLayoutParams();
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);
        timeView.setText(DateUtil.getHourMin(message.getTime()));

        RobotMsg robotMsg = message.getRobotMsg();
        // inviteMsg may be null, and each use below checks for it.
        RobotGroupInviteMsg inviteMsg = robotMsg.getInviteMsg();
        if (ConvsersationUtil.isSpaceApplyNotice(robotMsg.getStyle())) {
            titleView.setText(inviteMsg != null ? inviteMsg.getInvitee() : null);
            avatar.loadAvatar(robotMsg.getAvatar(), inviteMsg != null ? inviteMsg.getInvitee() : null, robotMsg.getMsgData().getIdentifier());
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The identifier is read when the tap happens, from the robotMsg captured at
                    // bind time.
                    String identifier = robotMsg.getMsgData().getIdentifier();
                    ProfileActivity.Companion.startActivity(holderContext(BotBtnMsgViewHolder.this), identifier);
                }
            });
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the avatar reuses the title's listener, so both open the same
                    // profile.
                    titleView.performClick();
                }
            });
        } else {
            titleView.setText(context.getString(R.string.str_invite_group_notice));
            avatar.setImageResource(R.drawable.icon_system_header_in);
            // Listeners are cleared because a recycled holder would otherwise keep the profile
            // taps from an earlier space-apply notice.
            titleView.setOnClickListener(null);
            avatar.setOnClickListener(null);
        }

        if (inviteMsg != null) {
            if (ConvsersationUtil.isSpaceApplyNotice(robotMsg.getStyle())) {
                // Names are escaped before being wrapped in the font tag, so markup inside a name
                // shows as text; for example, "A<b>" becomes "A&lt;b&gt;" before Html.fromHtml
                // parses the string.
                String content = String.format(context.getString(R.string.str_apply_join), "<font color='#7F93A7'>" + htmlText(inviteMsg.getConversationName()) + "</font>");
                contentView.setText(Html.fromHtml(content));
            } else {
                String groupName = inviteMsg.getConversationName();
                // A null or empty conversation name falls back to the generic group string.
                if (TextUtils.isEmpty(groupName)) {
                    groupName = App.getContext().getString(R.string.group);
                }
                String content = String.format(context.getString(R.string.str_invite_group_content), "<font color='#7F93A7'>" + htmlText(inviteMsg.getInvitee()) + "</font>", "<font color='#7F93A7'>" + htmlText(inviteMsg.getInviter()) + "</font>", htmlText(groupName));
                contentView.setText(Html.fromHtml(content));
            }

        } else {
            // The body is set to blank explicitly so a recycled holder doesn't show the previous
            // invite's text.
            contentView.setText("");
        }

        confirmButton.setText(getBtnStr(robotMsg.getStyle()));
        confirmButton.setOnClickListener(view -> {
            if (messageListener != null){
                messageListener.onSytemBtnClick(message);
            }
        });
    }

    /**
     * String.valueOf turns null into the text "null", which htmlEncode then escapes like any other
     * value, so a missing name shows as "null" and does not throw.
     */
    private static String htmlText(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    /**
     * Styles are checked in order and the first match wins; group-join and space-apply notices
     * share the agree label, and an unmatched style gives an empty label.
     */
    private String getBtnStr(int style) {
        if(ConvsersationUtil.isGroupJoinNotice(style)){
            return getContext().getString(R.string.system_msg_group_agree_btn);
        }else if(ConvsersationUtil.isRefundRed(style)){
            return getContext().getString(R.string.system_msg_red_btn);
        }else if (ConvsersationUtil.isInviteeNotice(style)){
            return getContext().getString(R.string.wallet_verify);
        }else if(ConvsersationUtil.isSpaceApplyNotice(style)){
            return getContext().getString(R.string.system_msg_group_agree_btn);
        }
        return "";
    }

    @Override
    public void setNameTextView() {
        nameTextView.setVisibility(View.GONE);
    }

    /**
     * Read-state views are hidden because these notices have no sender to track reads for.
     */
    @Override
    public void setReadStatus() {
        tv_unreadCount.setVisibility(View.GONE);
        ivStatus.setVisibility(View.GONE);
    }

    /**
     * The progress spinner and retry alert are hidden, so no send state ever shows on these cards.
     */
    @Override
    public void setStatus() {
        progressBar.setVisibility(View.GONE);
        alertButton.setVisibility(View.GONE);
    }

    private void refreshStatus() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_bot_btn;
    }
}

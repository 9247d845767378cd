/*
 * Binds one chat message into the shared item_message row and leaves the message-specific content
 * view to subclasses. setData stores the message and context and calls inflate, which assigns the
 * shared view fields and inflates the subclass content layout once. It then calls refresh, which
 * runs a fixed chain of setters: checkbox, avatar, name, room tags, time, send status, bubble
 * placement, content binding, read status and the burn countdown. Finally setData wires the row's
 * click handlers to the MessageListener. The setters share the message, context, messageListener
 * and isRobotMsg fields, so setMessageListener and setData must run before refresh.
 * Burn-after-read messages count down against the server clock, and the message is handed to
 * VTUIHelper for deletion once its deadline has passed.
 */
package com.im.vt.ui.chat.viewholder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.util.TimeManager;
import com.common.util.Utils;
import com.common.util.event.EventBusUtil;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.ui.chat.listener.MessageListener;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.AvatarUtil;
import com.im.vt.utils.DateUtil;
import com.im.vt.widget.BurnTimerImageView;
import com.im.vt.widget.PendantImageView;
import com.im.vt.widget.TouchConstraintLayout;

import java.util.List;

/**
 * Subclasses supply the content layout and its binding through getContentResId, inflateContentView
 * and bindContentView. They can change row behaviour by overriding isShowBubble, isMiddleItem,
 * isShowHeadImage, shouldDisplayNick, isShowReplyNum, shouldDisplayReceipt, leftBackground and
 * rightBackground.
 */
public abstract class BaseMsgViewHolder extends BaseViewHolder<IMMessage> {
    protected PendantImageView avatarLeft;
    protected PendantImageView avatarRight;
    protected TextView timeTextView;
    protected View alertButton;
    /**
     * The first child of contentContainer, which is the root of the subclass content layout; it is
     * reassigned on every inflate.
     */
    protected View childView;
    protected LinearLayout nameContainer;
    protected TextView nameTextView;
    protected ProgressBar progressBar;
    protected FrameLayout contentContainer;
    protected ConstraintLayout viewContent;
    /**
     * Set from outside through setMessageListener; getChatInfo and the content, reply and
     * multi-select click handlers call it directly.
     */
    protected MessageListener messageListener;
    protected BurnTimerImageView burnTimeBtn;
    protected RelativeLayout readReceiptLayout;
    protected TextView tv_unreadCount;
    protected TextView replyCount;
    /**
     * Countdown chronometer used by setBurnTime; setReadStatus also recolours it and returns early
     * when it is null.
     */
    public Chronometer tvTime;
    public ImageView ivStatus;
    public ImageView ivBurn;
    public ImageView nameIconView;
    public ImageView webIconView;
    public TextView webTitle;
    public TextView webDes;
    public LinearLayout webLayout;

    /**
     * Assigned in setData from getContext, so getRoomSpan's draw colour depends on setData having
     * run.
     */
    protected Context context;
    protected IMMessage message;
    protected LinearLayout roomsLl;
    protected TextView roomsTv;
    /**
     * Recomputed on each setData before refresh, because setTimeTextView reads it to style the
     * time label.
     */
    protected boolean isRobotMsg;
    protected LinearLayout checkboxLl;
    protected ImageView checkboxIv;

    /**
     * Every subclass shares the item_message row; only the part inside contentContainer differs
     * per message type.
     */
    public BaseMsgViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_message);
    }

    /// 更新消息状态：
    /// - 修改界面状态
    public void setStatus() {
        // Only sending shows the progress bar and only fail shows the retry alert; success, read,
        // unread and any other status hide both, so a recycled row never keeps a stale spinner.
        MsgStatus status = message.getMsgStatus();
        switch (status) {
            case fail:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.VISIBLE);
                break;
            case sending:
                progressBar.setVisibility(View.VISIBLE);
                alertButton.setVisibility(View.GONE);
                break;
            case success:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.GONE);
                break;
            case read:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.GONE);
                break;
            case unread:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.GONE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * With the default shouldDisplayNick of true, the name row shows only for incoming group
     * messages; an incoming private message shows it only when a subclass returns false. Outgoing
     * messages always hide it.
     */
    public void setNameTextView() {
        //如果是单聊且已经在bubble中显示nick了 或者消息方向为出则隐藏name
        if ((shouldDisplayNick() && message.getConversationType() != ConversationType.GROUP) || message.getMsgDirect() == MsgDirect.Out) {
            nameContainer.setVisibility(View.GONE);
        } else {
            nameContainer.setVisibility(View.VISIBLE);
            // Anonymous senders get a fixed placeholder string instead of any real name.
            if (message.isAnonymous())
                nameTextView.setText(nameTextView.getResources().getString(R.string.privacy_user));
            else
                nameTextView.setText(getNameText());
        }
    }

    /**
     * Passes the remark name, the group nickname and the sender's name to AppUtil to choose which
     * to show; when getChatInfo returns null the last flag is false.
     */
    public String getNameText() {
        ChatInfo chatInfo = getChatInfo();
        String senderFriendRemark = message.getName();
        return AppUtil.getChatMessageNickName(message.getRemarkName(), message.getGroupNickName(), senderFriendRemark, chatInfo != null && chatInfo.isCanNotAnonymous());
    }

    /**
     * Delegates to the listener. getNameText, loadBuddyAvatar and the private-chat avatar path
     * handle a null result themselves.
     */
    public ChatInfo getChatInfo() {
        return messageListener.getChatInfo();
    }

    /**
     * Runs after setNameTextView in refresh, so for forwarded messages in a manager room the name
     * set here replaces the one chosen there. Conversations that are not manager rooms hide the
     * room row and stop here.
     */
    private void setRoomInfo() {
        ChatInfo chatInfo = getChatInfo();
        if (!chatInfo.isManagerRoom()) {
            roomsLl.setVisibility(View.GONE);
            return;
        }
        List<JinBlock> jinBlocks = message.getJinBlocks();
        // A forwarded message shows the original sender, or the group nickname when it is
        // non-empty, plus a single link to the room it came from, with no arrow icon.
        if (message.isForwarding()) {
            String originName = message.getOriginUserName();
            String remark = message.getGroupNickName();
            if (!TextUtils.isEmpty(remark)) {
                originName = remark;
            }
            nameTextView.setText(originName);
            SpannableString forwardSpan = getRoomSpan(message.getOriginRoomId(), message.getOriginRoomName());
            roomsTv.setText(forwardSpan);
            // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan; without
            // it the links would draw but not respond.
            roomsTv.setMovementMethod(LinkMovementMethod.getInstance());
            roomsTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            roomsLl.setVisibility(View.VISIBLE);
        } else if (jinBlocks == null || jinBlocks.isEmpty()) {
            roomsTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            roomsLl.setVisibility(View.GONE);
        } else {
            // Builds one "#name " link per block back to back; two blocks named A and B read "#A
            // #B ", and each part opens its own room.
            SpannableStringBuilder roomsBd = new SpannableStringBuilder();
            for (JinBlock jinBlock : jinBlocks) {
                SpannableString roomsSpan = getRoomSpan(jinBlock.getRoomId(), jinBlock.getName());
                roomsBd.append(roomsSpan);
            }
            roomsTv.setText(roomsBd);
            roomsTv.setMovementMethod(LinkMovementMethod.getInstance());
            roomsTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_right_room, 0, 0, 0);
            roomsLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wraps "#" + roomName + " " in a clickable span over the whole string. For roomName "Lobby"
     * the text is "#Lobby ", length 7, so the span covers 0 to 7, including the trailing space.
     */
    private SpannableString getRoomSpan(String roomId, String roomName) {
        String attRooms = "#" + roomName + " ";
        SpannableString spanString = new SpannableString(attRooms);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // On tap, a room with no local session, or one the user is not in, only gets a
                // toast. Otherwise a switch_space_room event carries the message's space id and
                // the room id. The message is read from the holder when tapped.
                ChatInfo roomChatInfo = SessionManager.getSession(roomId);
                if (roomChatInfo == null || !roomChatInfo.isInGroup()) {
                    Utils.toast(R.string.you_not_in_room);
                } else {
                    EventBusUtil.post("switch_space_room", new String[]{message.getSpaceId(), roomId});
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline and uses the light blue colour; this reads the
                // context field set in setData.
                ds.setUnderlineText(false);
                ds.setColor(context.getColor(R.color.colorBlueLight));
            }
        };
        spanString.setSpan(clickSpan, 0, attRooms.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    private void setTimeTextView() {
        // The adapter position is passed along with the message so TimeDisplayHelper can decide
        // whether this row starts a new time group.
        int position = getDataPosition();
        if (messageListener.isAllowdShowTime() && TimeDisplayHelper.getInstance().needShowTime(position, message)) {
            timeTextView.setVisibility(View.VISIBLE);
            // Robot rows get white text on a translucent background over the robot chat backdrop.
            if (isRobotMsg) {
                timeTextView.setTextColor(Color.WHITE);
                timeTextView.setBackgroundResource(R.drawable.shape_2effffff_bg);
            }
            timeTextView.setText(DateUtil.getFriendlyTime(message.getTime()));
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    private void setContent() {
        // Rows with neither a bubble nor middle placement keep the layout's default content
        // position and background.
        if (isShowBubble() || isMiddleItem()) {
            LinearLayout bodyLayout = $(R.id.message_item_body);
            // Received content goes to child index 1, next to the left avatar; sent content goes
            // to index 3, next to the right avatar. The view is moved only when a different child
            // sits at that index, so a row recycled in the other direction is reordered and an
            // unchanged one is left as is.
            int contentIndex = isReceivedMessage() ? 1 : 3;
            View convertView = bodyLayout.getChildAt(contentIndex);
            if (convertView != contentContainer) {
                bodyLayout.removeView(contentContainer);
                bodyLayout.addView(contentContainer, contentIndex);
            }
            ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
            // Middle items such as tips fill the width and are centred between both edges.
            if (isMiddleItem()) {
                // 标识气泡为中间
                setGravityC(bodyLayout, Gravity.CENTER);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                contentContainer.setLayoutParams(params);
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentContainer.setLayoutParams(params);
                if (isReceivedMessage()) {
                    roomsLl.setGravity(Gravity.START);
                    setGravityC(bodyLayout, Gravity.START);
                    // -1 is the no-background value returned by the default leftBackground and
                    // rightBackground, so the container's current background is kept.
                    if (leftBackground() != -1)
                        contentContainer.setBackgroundResource(leftBackground());
                } else {
                    roomsLl.setGravity(Gravity.END);
                    setGravityC(bodyLayout, Gravity.END);
                    if (rightBackground() != -1)
                        contentContainer.setBackgroundResource(rightBackground());
                }
            }
        }
    }

    private void setAckMsg() {
    }

    /// 设置消息内容
    public abstract void bindContentView();

    /// 包装我的消息内容，添加到ContentContainer中
    public abstract void inflateContentView();

    /// 内容布局资源id
    public abstract int getContentResId();

    /**
     * Avatar priority: a forwarded message's original avatar when non-empty, otherwise the chat
     * info's avatar for this message. For outgoing messages the current user's avatar, last name
     * and identifier replace all three values.
     */
    public void loadBuddyAvatar(PendantImageView avatarView, IMMessage msg) {
        String avatar = null;
        if (msg.isForwarding() && !TextUtils.isEmpty(msg.getOriginUserAvatar()))
            avatar = msg.getOriginUserAvatar();
        else if (getChatInfo() != null)
            avatar = getChatInfo().getMsgAvatar(msg);
        String name = msg.getName();
        String receiver = msg.getReceiver();
        if (msg.getMsgDirect() == MsgDirect.Out) {
            avatar = VtUserCache.getInstance().getVTUser().getAvatar();
            name = VtUserCache.getInstance().getVTUser().getLastName();
            receiver = VtUserCache.getInstance().getIdentifier();
        }
        AvatarUtil.INSTANCE.loadAvatar(avatarView, avatar, name, receiver);
    }

    private void setHeadImageView() {
        // The avatar on the sender's side is shown. The opposite one is made INVISIBLE rather than
        // GONE, so it still reserves its space in the layout.
        PendantImageView showAvatar = isReceivedMessage() ? avatarLeft : avatarRight;
        PendantImageView hideAvatar = isReceivedMessage() ? avatarRight : avatarLeft;
        hideAvatar.setVisibility(View.INVISIBLE);
        // isShowHeadImage is false for robot conversations by default, so the ROBOT branch below
        // is reached only when a subclass overrides it.
        if (!isShowHeadImage()) {
            showAvatar.setVisibility(View.GONE);
        } else {
            if (isMiddleItem()) {
                // Middle items hide both avatars and the receipt row, because they span the full
                // width.
                readReceiptLayout.setVisibility(View.GONE);
                showAvatar.setVisibility(View.GONE);
                hideAvatar.setVisibility(View.GONE);
            } else {
                // The receipt row starts visible only for burn-after-read messages; setReadStatus
                // later shows it again when there are replies.
                readReceiptLayout.setVisibility(message.getBurnAfterRead() > 0 ? View.VISIBLE : View.GONE);
                showAvatar.setVisibility(View.VISIBLE);
                if (message.isAnonymous()) {
                    showAvatar.setImageResource(R.drawable.ic_anonymous_header);
                } else {
                    ChatInfo chatInfo = getChatInfo();
                    if (message.getConversationType() == ConversationType.PRIVATE) {
                        if (chatInfo != null && message.getMsgDirect() == MsgDirect.In) {
                            // For an incoming private message the chat's receiver and avatar are
                            // written back into the message object itself, so later readers of the
                            // message see the peer's values.
                            message.setReceiver(chatInfo.getReceiver());
                            message.setAvatar(chatInfo.getAvatar());
                            String name = AppUtil.getChatName(chatInfo);
                            AvatarUtil.INSTANCE.loadAvatar(showAvatar, chatInfo.getAvatar(), name, chatInfo.getReceiver());
                        } else {
                            loadBuddyAvatar(showAvatar, message);
                        }
                    } else if (message.getConversationType() == ConversationType.SYSTEM) {
                        showAvatar.setImageResource(R.drawable.ic_robot_header);
                    } else if (message.getConversationType() == ConversationType.ROBOT && message.getMsgDirect() == MsgDirect.In) {
                        // For an AI assistant, customer-service chats and messages whose sender is
                        // not the bot id use the message's own avatar. The bot itself uses the
                        // chat avatar, or the robot icon when that is empty.
                        if (chatInfo.isAiAssistant()) {
                            String msgAvatar = message.getAvatar();
                            boolean isBot = TextUtils.equals(message.getSender(), String.valueOf(chatInfo.getAiBotId()));
                            if (chatInfo.isAiCustomer() || !isBot) {
                                showAvatar.loadAvatar(msgAvatar);
                            } else {
                                if (!TextUtils.isEmpty(chatInfo.getAvatar()))
                                    showAvatar.loadAvatar(chatInfo.getAvatar());
                                else
                                    showAvatar.setImageResource(R.drawable.ic_robot_header);
                            }
                        } else if (chatInfo.isAiMate()) {
                            showAvatar.setImageResource(R.drawable.ic_ai_mate);
                        } else {
                            // Other robot chats use the chat avatar and fall back to a default AI
                            // head when it is empty.
                            String msgAvatar = chatInfo.getAvatar();
                            if (TextUtils.isEmpty(msgAvatar))
                                showAvatar.setImageResource(R.drawable.ic_ai_default_head);
                            else
                                showAvatar.loadAvatar(msgAvatar);
                        }
                    } else {
                        loadBuddyAvatar(showAvatar, message);
                    }
                }
            }
        }
    }

    private void setCountDownTimeListener() {
        // Runs on every chronometer tick and recomputes from the server clock instead of trusting
        // the chronometer's own count.
        tvTime.setOnChronometerTickListener(chronometer -> {
            long msgBurnStartTime = message.getBurnStartTime();
            // A start time of 0 means the countdown has not started yet, so the full duration in
            // seconds is shown.
            if (msgBurnStartTime == 0) {
                // 时间显示 默认单位秒
                chronometer.setText(getMinuteSecond(message.getBurnAfterRead()));
            } else {
                // Example: 30 s to burn, started at 1,000,000 ms, server time 1,012,500 ms gives a
                // deadline of 1,030,000 and (1,030,000 − 1,012,500) / 1000 = 17, shown as 17″.
                long msgBurnTime = message.getBurnAfterRead() * 1000;
                long msgDeadline = msgBurnStartTime + msgBurnTime;
                long currentTimeMillis = TimeManager.getInstance().getServiceTime();
                // At or past the deadline the ticking stops, the timer is hidden and the message
                // is deleted.
                if (msgDeadline <= currentTimeMillis) {
                    // 删除此消息
                    chronometer.stop();
                    chronometer.setVisibility(View.INVISIBLE);
                    VTUIHelper.getInstance().delOneMsg(message);
                } else {
                    // 时间显示 默认单位秒
                    long msgBurnClock = (msgDeadline - currentTimeMillis) / 1000;
                    tvTime.setText(getMinuteSecond(msgBurnClock));
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void setBurnTime() {
        // The same expiry check is made once at bind time, so an already expired message is
        // removed without waiting for a tick.
        if (message.getBurnAfterRead() > 0) {
            long burnTime = message.getBurnAfterRead() * 1000;
            long msgBurnStartTime = message.getBurnStartTime();
            long msgDeadline = msgBurnStartTime + burnTime;
            long currentTimeMillis = TimeManager.getInstance().getServiceTime();
            if (msgBurnStartTime != 0 && msgDeadline <= currentTimeMillis) {
                // 删除此消息
                tvTime.stop();
                tvTime.setVisibility(View.INVISIBLE);
                VTUIHelper.getInstance().delOneMsg(message);
            } else {
                // An unstarted countdown shows the full duration; a started one shows only what is
                // left before the deadline.
                if (msgBurnStartTime != 0) {
                    burnTime = msgDeadline - currentTimeMillis;
                }
                long msgBurnClock = burnTime / 1000;
                tvTime.setVisibility(View.VISIBLE);
                setCountDownTimeListener();
                tvTime.setCountDown(true);
                // Setting the base to now plus the remaining milliseconds makes the countdown
                // chronometer reach its base exactly at the deadline.
                tvTime.setBase(SystemClock.elapsedRealtime() + burnTime);
                tvTime.setText(getMinuteSecond(msgBurnClock));
                tvTime.start();
            }
        } else {
            // Non-burn messages hide the timer and the burn icon, so a recycled row does not keep
            // them.
            tvTime.setVisibility(View.INVISIBLE);
            ivBurn.setVisibility(View.GONE);
        }
    }

    private void setBurnTimeListener() {
        // Each tick hands the full duration, start time, deadline and server time to the button so
        // it can draw progress. Deletion then requires a non-zero start, because with a start of 0
        // the deadline is just the duration, which is always below the current time.
        burnTimeBtn.setOnTickListener(() -> {
            long burnTime = message.getBurnAfterRead() * 1000;
            long msgBurnStartTime = message.getBurnStartTime();
            long msgDeadline = msgBurnStartTime + message.getBurnAfterRead() * 1000;
            long currentTimeMillis = TimeManager.getInstance().getServiceTime();
            burnTimeBtn.updateBurnUI(burnTime, msgBurnStartTime, msgDeadline, currentTimeMillis);
            if (msgBurnStartTime != 0 && msgDeadline <= currentTimeMillis) {
                // 删除此消息
                burnTimeBtn.stop();
                burnTimeBtn.setVisibility(View.INVISIBLE);
                VTUIHelper.getInstance().delOneMsg(message);
            }
        });
    }

    @SuppressLint("NewApi")
    private void setBurnTime2() {
        // Variant of setBurnTime that drives burnTimeBtn, and the one refresh uses; the expiry,
        // remaining-time and base rules are the same.
        if (message.getBurnAfterRead() > 0) {
            long burnTime = message.getBurnAfterRead() * 1000;
            long msgBurnStartTime = message.getBurnStartTime();
            long msgDeadline = msgBurnStartTime + burnTime;
            long currentTimeMillis = TimeManager.getInstance().getServiceTime();
            if (msgBurnStartTime != 0 && msgDeadline <= currentTimeMillis) {
                // 删除此消息
                burnTimeBtn.stop();
                burnTimeBtn.setVisibility(View.INVISIBLE);
                VTUIHelper.getInstance().delOneMsg(message);
            } else {
                if (msgBurnStartTime != 0) {
                    burnTime = msgDeadline - currentTimeMillis;
                }
                burnTimeBtn.setVisibility(View.VISIBLE);
                setBurnTimeListener();
                burnTimeBtn.setCountDown(true);
                burnTimeBtn.setBase(SystemClock.elapsedRealtime() + burnTime);
                burnTimeBtn.start();
            }
        } else {
            // Here the button is GONE rather than INVISIBLE, so a non-burn row keeps no space for
            // it.
            burnTimeBtn.setVisibility(View.GONE);
        }
    }

    // 时间显示
    private String getMinuteSecond(long second) {
        // Up to 60 seconds prints the seconds alone, for example 60″. Above that it prints minutes
        // and seconds with no padding: 125 becomes 2'5″.
        if (second <= 60)
            return second + "\u2033";
        else
            return second / 60 + "'" + second % 60 + "\u2033";
    }

    /// 已读状态实现
    /// - 子类可覆写是否应该显示回执
    public boolean shouldDisplayReceipt() {
        // Default off; setReadReceipt uses it to decide whether tv_unreadCount is shown.
        return false;
    }

    /// 已读状态显示
    public void setReadStatus() {
        // The text is cleared before the null check, so a recycled row loses its old label even
        // when the early return is taken.
        tv_unreadCount.setText("");
        if (ivStatus == null || tvTime == null) return;
        // Hidden first so a recycled row only shows a reply count when this message has replies.
        replyCount.setVisibility(View.GONE);
        // A message with replies shows their count (a tap opens them) where the row offers it.
        if (isShowReplyNum() && message.getReplyNum() > 0) {
            replyCount.setText(getContext().getString(R.string.reply_nums, String.valueOf(message.getReplyNum())));
            replyCount.setVisibility(View.VISIBLE);
            readReceiptLayout.setVisibility(View.VISIBLE);
        }
        // Group messages show "all read" when the unread count is zero or below, otherwise the
        // count in the alert colour.
        if (message.getConversationType() == ConversationType.GROUP) {
            tv_unreadCount.setVisibility(View.GONE);
            ivStatus.setVisibility(View.GONE);
            if (message.getUnReadCount() <= 0) {
                tv_unreadCount.setTextColor(getContext().getResources().getColor(R.color.textSecond));
                tvTime.setTextColor(getContext().getResources().getColor(R.color.textSecond));
                tv_unreadCount.setText(getContext().getResources().getString(R.string.allreaded));
            } else {
                tv_unreadCount.setTextColor(getContext().getResources().getColor(R.color.send_msg_time_clr));
                tvTime.setTextColor(getContext().getResources().getColor(R.color.textSecond));
                tv_unreadCount.setText(getContext().getResources().getString(R.string.unread_count, "" + message.getUnReadCount()));
            }
        } else {
            tv_unreadCount.setVisibility(View.GONE);
            ivStatus.setVisibility(View.GONE);
            MsgStatus status = message.getMsgStatus();
            switch (status) {
                case success:
                case unread:
                    tv_unreadCount.setTextColor(getContext().getResources().getColor(R.color.send_msg_time_clr));
                    tvTime.setTextColor(getContext().getResources().getColor(R.color.textSecond));
                    // Audio/video call messages get an empty label instead of unread or read.
                    if (message.getMsgType() != MsgType.avchat)//音视频消息赋空处理
                        tv_unreadCount.setText(getContext().getResources().getString(R.string.unread));
                    else
                        tv_unreadCount.setText("");
                    break;
                case read:
                    tv_unreadCount.setTextColor(getContext().getResources().getColor(R.color.text_desc));
                    tvTime.setTextColor(getContext().getResources().getColor(R.color.textSecond));
                    if (message.getMsgType() != MsgType.avchat)
                        tv_unreadCount.setText(getContext().getResources().getString(R.string.readed));
                    else
                        tv_unreadCount.setText("");
                    break;
                // Other statuses get only the colours reset and no new text beyond the cleared
                // label.
                default:
                    tv_unreadCount.setTextColor(getContext().getResources().getColor(R.color.send_msg_time_clr));
                    tvTime.setTextColor(getContext().getResources().getColor(R.color.textSecond));
                    ivStatus.setVisibility(View.GONE);
                    break;
            }
        }

        // Aligns the receipt row with the bubble: start for received messages, end for sent ones.
        if (isReceivedMessage())
            readReceiptLayout.setGravity(Gravity.START);
        else
            readReceiptLayout.setGravity(Gravity.END);

    }

    private void setReadReceipt() {
        if (shouldDisplayReceipt()) {
            tv_unreadCount.setVisibility(View.VISIBLE);
        } else {
            tv_unreadCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(IMMessage data) {
        // The flag is cleared before the animation starts, so the highlight plays once and not
        // again when the row is rebound.
        if (data.isPlayFindAnim()) {
            data.setPlayFindAnim(false);
            startReplyAnim();
        }
        this.context = getContext();
        this.message = data;
        this.isRobotMsg = data.getConversationType() == ConversationType.ROBOT;
        // inflate must run before refresh, because refresh's setters use the view fields that
        // inflate assigns.
        inflate();
        refresh();
        alertButton.setOnClickListener(view -> {
            // Before the retry callback the message is marked sending and its attachment
            // transferring, so a redraw shows the spinner instead of the alert.
            message.setMsgStatus(MsgStatus.sending);
            message.setAttachStatus(AttachStatus.transferring);
            if (messageListener != null)
                messageListener.onRetry(message);
        });
        avatarLeft.setOnClickListener(v -> {
            if (messageListener != null && !message.isAnonymous())
                messageListener.onHeadClick(message, false);
        });
        // Long-press on the peer's avatar is ignored for anonymous and forwarded messages, and
        // always returns true to consume the event.
        avatarLeft.setOnLongClickListener(v -> {
            if (messageListener != null && !message.isAnonymous() && !message.isForwarding())
                messageListener.onHeadLongClick(message);
            return true;
        });
        avatarRight.setOnClickListener(v -> {
            if (messageListener != null && !message.isAnonymous())
                messageListener.onHeadClick(message, true);
        });
        // The adapter position is read at press time, not bind time, so it stays correct after
        // items shift.
        contentContainer.setOnLongClickListener(v -> messageListener.onContentLongClick(contentContainer, message, getAdapterPosition()));

        contentContainer.setOnClickListener(view -> messageListener.onContentClick(view, message));

        // The unread label opens read details only in group chats; other rows clear the handler so
        // a recycled group row loses it.
        if (data.getConversationType() == ConversationType.GROUP) {
            tv_unreadCount.setOnClickListener(v -> messageListener.onReadStatus(message));
        } else {
            tv_unreadCount.setOnClickListener(null);
        }

        replyCount.setOnClickListener(v -> messageListener.onContentReply(message));

        // Tapping the row toggles selection through the listener and redraws the checkbox at once
        // without a full rebind.
        itemView.setOnClickListener(view -> {
            messageListener.onMultiSelectClick(message);
            setCheckboxView();
        });
    }

    /**
     * The order matters. setNameTextView runs before setRoomInfo, which can overwrite the name.
     * setHeadImageView runs before setReadStatus, which can show the receipt row again. The burn
     * countdown is posted to the button's queue so it starts after the current pass.
     */
    public final void refresh() {
        setCheckboxView();
        setHeadImageView();
        setNameTextView();
        setRoomInfo();
        setTimeTextView();
        setStatus();
        setContent();
        setAckMsg();
        bindContentView();
        setReadStatus();
        burnTimeBtn.post(() -> {
            setBurnTime2();
        });
    }

    public boolean isShowReplyNum() {
        return true;
    }

    public boolean isShowBubble() {
        return true;
    }

    /**
     * False when no message is bound yet and for robot conversations.
     */
    public boolean isShowHeadImage() {
        return message != null && message.getConversationType() != ConversationType.ROBOT;
    }

    public boolean shouldDisplayNick() {
        return true;
    }

    /**
     * The fields are reassigned on every bind. The subclass layout is inflated into
     * contentContainer only while it is empty, so a recycled holder reuses its content views.
     */
    public final void inflate() {
        timeTextView = $(R.id.message_item_time);
        avatarLeft = $(R.id.message_item_portrait_left);
        avatarRight = $(R.id.message_item_portrait_right);
        alertButton = $(R.id.message_item_alert);
        burnTimeBtn = $(R.id.message_item_burn_time);
        viewContent = $(R.id.fl_content);
        progressBar = $(R.id.message_item_progress);
        nameTextView = $(R.id.message_item_nickname);
        roomsLl = $(R.id.rooms_ll);
        roomsTv = $(R.id.rooms_tv);
        contentContainer = $(R.id.message_item_content);
        nameIconView = $(R.id.message_item_name_icon);
        nameContainer = $(R.id.message_item_name_layout);
        readReceiptLayout = $(R.id.readReceiptLayout);
        tv_unreadCount = $(R.id.tv_unreadCount);
        replyCount = $(R.id.tv_replyCount);

        // The fields after this point are assigned after the content layout is inflated, so ids
        // inside it can be found as well.
        if (contentContainer.getChildCount() == 0)
            View.inflate(getContext(), getContentResId(), contentContainer);
        childView = contentContainer.getChildAt(0);
        tvTime = $(R.id.tv_sendTime);
        ivStatus = $(R.id.iv_read_status);
        ivBurn = $(R.id.iv_burn_status);
        webIconView = $(R.id.webIcon);
        webTitle = $(R.id.webTitle);
        webDes = $(R.id.webDes);
        webLayout = $(R.id.webLayout);
        /***********多选UI处理**********/
        checkboxLl = $(R.id.checkbox_ll);
        checkboxIv = $(R.id.checkbox_item);
        // Called last so subclasses can read childView and the shared fields when finding their
        // own views.
        inflateContentView();
    }

    public boolean isReceivedMessage() {
        // Only MsgDirect.In counts as received; any other direction is laid out as sent.
        return message.getMsgDirect() == MsgDirect.In;
    }

    public boolean isMiddleItem() {
        return false;
    }

    public final void setGravity(View v, int gravity) {
        // The cast needs the view's parent to be a FrameLayout; the params are changed in place
        // and not set back on the view.
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) v.getLayoutParams();
        param.gravity = gravity;
    }

    public final void setGravityC(View v, int gravity) {
        // Every case uses MATCH_CONSTRAINT width. CENTER pins both edges to fl_content, START pins
        // only the start, and any other value pins only the end. The cast needs a ConstraintLayout
        // parent.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) v.getLayoutParams();
        if (gravity == Gravity.CENTER) {
            param.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            param.startToStart = R.id.fl_content;
            param.endToEnd = R.id.fl_content;
        } else if (gravity == Gravity.START) {
            param.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            param.startToStart = R.id.fl_content;
            param.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        } else {
            param.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            param.startToStart = ConstraintLayout.LayoutParams.UNSET;
            param.endToEnd = R.id.fl_content;
        }
    }

    /**
     * Subclasses return a drawable id for received bubbles; -1 keeps the container's current
     * background.
     */
    public int leftBackground() {
        return -1;
    }

    public int rightBackground() {
        return -1;
    }

    /**
     * Applies one width and height to each view in turn; each view must already have layout
     * params.
     */
    public void setLayoutParams(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = width;
            params.height = height;
            v.setLayoutParams(params);
        }
    }

    /**
     * Must be set before setData, since binding calls getChatInfo and the handlers call the
     * listener.
     */
    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    // region 跳转至指定位置播放动画
    private void startReplyAnim() {
        // Alpha goes 0 → 1 → 0 over 1000 ms, so the row flashes grey (0xca, 0xc9, 0xc9) and ends
        // fully transparent. Halfway the value is 1, giving argb(255, 0xca, 0xc9, 0xc9).
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
        valueAnimator.addUpdateListener(animation -> {
            float alpha = (float) animation.getAnimatedValue();
            itemView.setBackgroundColor(Color.argb((int) (255 * alpha), 0xca, 0xc9, 0xc9));
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.start();
    }
    // endregion

    // region 多选消息
    private void setCheckboxView() {
        boolean isMultiSelect = isMultiSelect();
        ((TouchConstraintLayout) itemView).setIntercept(isMultiSelect);
        if (isMultiSelect) {
            checkboxLl.setVisibility(View.VISIBLE);
            // The checkbox shows the message's stored checked state, so selection survives
            // recycling.
            checkboxIv.setSelected(message.isChecked());
        } else {
            checkboxLl.setVisibility(View.GONE);
        }
    }

    public boolean isMultiSelect() {
        // Selection needs the listener to be in multi-select mode and excludes messages being
        // withdrawn and undecryptable, undefined or tip messages.
        return messageListener != null && messageListener.isMultiSelect()
                && message.getMsgStatus() != MsgStatus.withdrawing
                && message.getMsgType() != MsgType.undecrypt
                && message.getMsgType() != MsgType.undef
                && message.getMsgType() != MsgType.tip;
    }
    // endregion
}

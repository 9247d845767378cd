/*
 * Shows the header of a quoted message: the sender's avatar and name, the hour and minute of the
 * message, a reply count, and a body view picked by message type. setContent creates the body only
 * while the container is empty, then hands it the listener and binds the message. A later message
 * reuses that body. A null or withdrawing message swaps it for a ReplyTextView if it is not one
 * already. setHeader fills avatar, name and time; a null message hides them, and this class never
 * shows them again. setMessageListener must come before setContent for the body to receive the
 * listener.
 */
package com.im.vt.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.DateUtil;
import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.chat.listener.MessageListener;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

/**
 * 引用消息
 */
public class ReplyHeaderView extends RelativeLayout {

    private HeadImageView avatar;
    private TextView name;
    private TextView time;
    private TextView replyNums;
    public FrameLayout contentContainer;
    public ReplyHeaderContentView contentView;
    protected MessageListener messageListener;

    public ReplyHeaderView(Context context) {
        this(context,null);
    }

    public ReplyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_reply_header_base, this);
        initView(view);
    }

    public void initView(View view) {
        avatar = (HeadImageView)view.findViewById(R.id.item_user_avatar);
        name = (TextView) view.findViewById(R.id.item_user_name);
        time = (TextView) view.findViewById(R.id.item_time);
        replyNums = (TextView) view.findViewById(R.id.item_reply_num);
        contentContainer = (FrameLayout)view.findViewById(R.id.item_content);
    }

    public void setContent(ChatInfo chatInfo, IMMessage message) {
        addContent(message);
        if (contentView != null) {
            // The listener is handed down on every bind, so the body always gets the value current
            // at that moment.
            contentView.setMessageListener(messageListener);
            contentView.setContent(chatInfo,message);
        }
    }

    private void addContent(IMMessage message) {
        // Only the first binding picks a body subclass; withdrawing is checked before type, so a
        // withdrawn image still shows as text.
        if (contentContainer.getChildCount() == 0) {
            contentView = null;
            if(message == null)
                contentView = new ReplyTextView(getContext());
            else if (message.getMsgStatus() == MsgStatus.withdrawing) {
                contentView = new ReplyTextView(getContext());
            }
            else if (message.getMsgType() == MsgType.text) {
                contentView = new ReplyTextView(getContext());
            }
            else if (message.getMsgType() == MsgType.image) {
                contentView = new ReplyImageView(getContext());
            }
            else if (message.getMsgType() == MsgType.video) {
                contentView = new ReplyVideoView(getContext());
            }
            else if (message.getMsgType() == MsgType.audio) {
                contentView = new ReplyAudioView(getContext());
            }
            else if (message.getMsgType() == MsgType.card) {
                contentView = new ReplyCardView(getContext());
            }
            else if (message.getMsgType() == MsgType.file) {
                contentView = new ReplyFileView(getContext());
            }else if (message.getMsgType() == MsgType.reply) {
                contentView = new ReplyTextView(getContext());
            }
            else {
                contentView = new ReplyTextView(getContext());
            }
            contentContainer.addView(contentView);
        }

        else {
            // Once a body exists, only a null or withdrawing message replaces it, and only when it
            // is not already a ReplyTextView.
            if (message == null || message.getMsgStatus() == MsgStatus.withdrawing) {
                if (!(contentView instanceof ReplyTextView)) {
                    contentContainer.removeAllViews();
                    contentView = new ReplyTextView(getContext());
                    contentContainer.addView(contentView);
                }
            }
        }
    }
    
    public void setMessageListener(MessageListener messageListener){
        this.messageListener = messageListener;
    }

    public void setHeader(ChatInfo chatInfo, IMMessage message) {
        setHeadImageView(chatInfo, message);
        setNameTextView(chatInfo, message);
        // A null message hides the time instead of formatting one.
        if(message == null)
            time.setVisibility(View.GONE);
        else
            time.setText(DateUtil.getHourMin(message.getTime()));
    }

    public String getNameText(ChatInfo chatInfo,IMMessage message) {
        // chatInfo must be non-null here; its anonymity flag is passed as the last argument when
        // choosing among remark, group nickname and name.
        boolean disableAt = chatInfo.isCanNotAnonymous();
        String nameText = AppUtil.getChatMessageNickName(message.getRemarkName(),message.getGroupNickName(),message.getName(),disableAt);
        return  nameText;
    }

    public void setNameTextView(ChatInfo chatInfo,IMMessage message) {
        if(message == null)
            name.setVisibility(View.GONE);
        else if (message.isAnonymous())
            name.setText(name.getResources().getString(R.string.privacy_user));
        else
            name.setText(getNameText(chatInfo,message));
    }

    public void setReplyNums(int  num) {
        // The count is inserted into the reply_nums format as a string.
        replyNums.setText(getContext().getString(R.string.reply_nums,String.valueOf(num)));
    }

    public void setHeadImageView(ChatInfo chatInfo,IMMessage message) {

        if(message == null)
            avatar.setVisibility(View.GONE);
        else if (message.isAnonymous())
            avatar.loadImage("", R.drawable.ic_default_header, Utils.dip2px(40f));
        else {
            // For incoming private messages the receiver and avatar are copied from chatInfo onto
            // the message itself before the avatar loads from it.
            if(message.getConversationType() == ConversationType.PRIVATE && chatInfo != null){
                if(message.getMsgDirect() == MsgDirect.In) {
                    message.setReceiver(chatInfo.getReceiver());
                    message.setAvatar(chatInfo.getAvatar());
                }
            }
            avatar.loadBuddyAvatar(message);
        }
    }
}

/*
 * Base for the quoted body inside a reply header: the constructor inflates the subclass's layout
 * into this frame and hands the inflated root to initView. setContent binds a message, and
 * setMessageListener supplies the click target.
 */
package com.im.vt.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.chat.listener.MessageListener;
import com.im.vt.ui.chat.msg.IMMessage;

public abstract class ReplyHeaderContentView extends FrameLayout {
    protected MessageListener messageListener;

    public ReplyHeaderContentView(Context context) {
        this(context, null);
    }

    public ReplyHeaderContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // initView runs inside the super constructor, before subclass field initializers, so
        // fields it assigns must have no initializers or they are overwritten.
        View view = layoutInflater.inflate(getContentResId(), this);
        initView(view);
    }


    public abstract int getContentResId();

    public abstract void initView(View view);

    public abstract void setContent(ChatInfo chatInfo,IMMessage message);

    public void setMessageListener(MessageListener messageListener){
        this.messageListener = messageListener;
    }
}

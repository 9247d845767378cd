/*
 * Shows a withdrawn message as a centered notice built by MessageHelper. Avatars, name and room
 * views are hidden. A re-edit button appears only when MessageHelper allows it, and its taps go to
 * the listener with the adapter position.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.im.vt.R;
import com.im.vt.model.helper.MessageHelper;

public class WithdrawMsgViewHolder extends BaseMsgViewHolder {

    private TextView tvMsgWithdraw;
    private TextView tvBtnReEdit;

    public WithdrawMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindContentView() {
        // A withdrawn notice is a middle item, so all sender chrome is hidden.
        avatarLeft.setVisibility(View.GONE);
        avatarRight.setVisibility(View.GONE);
        nameContainer.setVisibility(View.GONE);
        roomsLl.setVisibility(View.GONE);

        String displayText = getDisplayText();
        // The notice text is built by MessageHelper from the message, not taken from its raw
        // content.
        tvMsgWithdraw.setText(MessageHelper.getInstance().getWithdrawingMessageInfo(context, message));
        boolean canReEdit = MessageHelper.getInstance().checkCanReEditAfterWithdrawing(message);
        // Visibility is set on every bind, so a recycled holder never keeps a stale button.
        tvBtnReEdit.setVisibility(canReEdit ? View.VISIBLE : View.GONE);
        // The listener is attached whatever canReEdit is; a GONE button cannot be tapped.
        tvBtnReEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageListener.onReEditClick(v, message, getAdapterPosition());
            }
        });

    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_withdraw;
    }

    @Override
    public void inflateContentView() {
        tvMsgWithdraw = (TextView) $(R.id.tv_msg_withdraw);
        tvBtnReEdit = (TextView) $(R.id.tv_btn_re_edit);
    }

    @Override
    public int leftBackground() {
        return R.drawable.other;
    }

    @Override
    public int rightBackground() {
        return R.drawable.mine;
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    /**
     * Returns the raw message content; the notice shown uses MessageHelper's text instead.
     */
    public String getDisplayText() {
        return message.getContent();
    }
}

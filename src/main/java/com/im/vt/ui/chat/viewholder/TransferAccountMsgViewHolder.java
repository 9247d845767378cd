/*
 * Shows a money transfer card with the formatted amount and a status label. It also shows a
 * description that depends on the message direction, sized to a share of the screen width. Taps
 * and long presses on the card go to the message listener.
 */
package com.im.vt.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.ui.chat.attachment.TransferAccountAttachment;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.utils.ChatUtils;

public class TransferAccountMsgViewHolder extends BaseMsgViewHolder {

    public TextView tvMoney;
    public TextView tvDesc;
    public View vMark;
    public TextView tvType;//转账类型

    public RelativeLayout rlTransferAccount;

    public TransferAccountMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindContentView() {
        // The cast expects this view type to always carry a TransferAccountAttachment.
        TransferAccountAttachment msgAttachment = (TransferAccountAttachment) message.getMsgAttachment();
        tvMoney.setText("¥" + ChatUtils.getMoney(msgAttachment.getAmount()));
        // Status 0 shows the plain transfer label with the mark hidden; any other status joins the
        // transfer label and the received label with "-" and shows the mark.
        if (msgAttachment.getStatus() == 0) {
            vMark.setVisibility(View.GONE);
            tvType.setText(R.string.transfer_account_type);
        } else {
            StringBuffer type = new StringBuffer();
            type.append(getContext().getString(R.string.transfer_account_type)).append("-").append(getContext().getString(R.string.redpaper_status_got));
            tvType.setText(type.toString());
            vMark.setVisibility(View.VISIBLE);
        }
        if (message.getMsgDirect() == MsgDirect.Out) {
            // For outgoing transfers, the receiver name comes from the attachment and falls back
            // to the message's name when empty; incoming transfers use a fixed string.
            if (TextUtils.isEmpty(msgAttachment.getReceiverName())) {
                tvDesc.setText(getContext().getString(R.string.transfer_to_other, message.getName()));
            } else {
                tvDesc.setText(getContext().getString(R.string.transfer_to_other, msgAttachment.getReceiverName()));
            }
        } else {
            tvDesc.setText(R.string.transfer_to_you);
        }
        // The card is 65% of the screen width, so 702 px on a 1080 px screen, with height wrapping
        // the content.
        setLayoutParams((int) (Utils.getScreenWidth() * 0.65f), ViewGroup.LayoutParams.WRAP_CONTENT, rlTransferAccount);
        // A long press reports contentContainer rather than the card, together with the current
        // adapter position.
        rlTransferAccount.setOnLongClickListener(v -> messageListener.onContentLongClick(contentContainer, message, getAdapterPosition()));
        rlTransferAccount.setOnClickListener(v -> messageListener.onContentClick(v, message));
    }

    @Override
    public int getContentResId() {
        return R.layout.item_transfer_account;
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
    public void inflateContentView() {
        tvMoney = (TextView) $(R.id.tv_money);
        tvDesc = (TextView) $(R.id.tv_desc);
        vMark = $(R.id.v_mark);
        tvType = (TextView) $(R.id.tv_type);
        rlTransferAccount = (RelativeLayout) $(R.id.rl_transferAccount);
    }
}

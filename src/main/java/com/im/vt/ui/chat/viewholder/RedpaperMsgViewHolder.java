/*
 * Draws a red packet message bubble. inflateContentView caches the views and caps the container
 * width. bindContentView shows the title, dims the bubble unless the status is the success status,
 * shows a status label for four other statuses and forwards clicks and long presses to
 * messageListener. leftBackground and rightBackground each restore the enabled look before
 * returning the drawable for their side.
 */
package com.im.vt.ui.chat.viewholder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.ui.chat.attachment.RedpaperAttachment;
import com.im.vt.ui.redpaper.RedPacketStatus;

public class RedpaperMsgViewHolder extends BaseMsgViewHolder {

    public TextView statusText;
    public TextView contentText;
    public ImageView logoImage;
    public ConstraintLayout redpaperContainer;
    public TextView typeText;

    public RedpaperMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_redpaper;
    }

    @Override
    public void inflateContentView() {
        logoImage=(ImageView) $(R.id.iv_redpager_logo);
        contentText = (TextView) $(R.id.tv_content);
        statusText=(TextView) $(R.id.tv_status);
        typeText=(TextView) $(R.id.tv_type);

        redpaperContainer=(ConstraintLayout) $(R.id.cl_redpager);
        // Computed once at inflation as the screen width in pixels minus Utils.dip2px(124).
        redpaperContainer.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels-Utils.dip2px(124));
    }

    @Override
    public void bindContentView() {

        RedpaperAttachment redpaperAttachment = (RedpaperAttachment) message.getMsgAttachment();
        contentText.setText(redpaperAttachment.getTitle());

        // Status is stored as a RedPacketStatus constant name and compared as a string. Only
        // LUCK_MONEY_STATUS_SUCCESS gets the enabled look; every other value is dimmed.
        setRedPacketEnable(redpaperAttachment.getStatus().equals(RedPacketStatus.LUCK_MONEY_STATUS_SUCCESS.name()));

        // NOT_USE, FAIL, EXPIRE and ALL_RECEIVED each map to a label; SUCCESS and any unlisted
        // value leave it empty.
        String status="";
        if (RedPacketStatus.LUCK_MONEY_STATUS_NOT_USE.name().equals(redpaperAttachment.getStatus())){
            status=context.getString(R.string.str_uploading_chain);
        }else  if (RedPacketStatus.LUCK_MONEY_STATUS_FAIL.name().equals(redpaperAttachment.getStatus())){
            status=context.getString(R.string.str_on_chain_failed);
        }else if (RedPacketStatus.LUCK_MONEY_STATUS_EXPIRE.name().equals(redpaperAttachment.getStatus())){
            status=context.getString(R.string.redpaper_status_invalidate);
        } else if (RedPacketStatus.LUCK_MONEY_STATUS_ALL_RECEIVED.name().equals(redpaperAttachment.getStatus())){
            status=context.getString(R.string.redpaper_status_complete);
        }

        // An empty label is GONE. A SUCCESS packet, for example, shows no status line, while an
        // EXPIRE packet shows the invalidated text in a dimmed bubble.
        statusText.setVisibility(TextUtils.isEmpty(status)?View.GONE:View.VISIBLE);
        statusText.setText(status);

        // The long press reports contentContainer rather than the pressed view, and the listener's
        // result decides whether the press is consumed.
        redpaperContainer.setOnLongClickListener(v -> this.messageListener.onContentLongClick(this.contentContainer, this.message, this.getAdapterPosition()));
        redpaperContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageListener.onContentClick(v,message);
            }
        });
    }

    /**
     * Each call also resets the bubble to the enabled look as a side effect.
     */
    @Override
    public int leftBackground() {
        setRedPacketEnable(true);
        return R.drawable.other;
    }

    @Override
    public int rightBackground() {
        setRedPacketEnable(true);
        return R.drawable.mine;
    }

    /**
     * set the redPacket enable or disable
     * when enabled the background tint is #E18D35, the content alpha is 0.85 and the logo image alpha is 1.0
     * when disabled the background tint is #DCA66E and the content and logo image alpha are 0.6
     * @param enable
     */
    private void setRedPacketEnable(boolean enable){
        contentContainer.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(enable?"#E18D35":"#DCA66E")));
        contentText.setAlpha(enable?0.85f:0.6f);
        logoImage.setAlpha(enable?1:0.6f);
    }

}

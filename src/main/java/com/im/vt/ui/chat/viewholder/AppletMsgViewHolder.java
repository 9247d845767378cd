/*
 * Shows a shared applet card built from the JSON message content, with icon, name and description.
 * When parsing yields nothing, it shows a fallback icon and the undecryptable-message text. Taps
 * and long presses go straight to messageListener.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.util.GsonUtil;
import com.im.vt.R;
import com.im.vt.model.entity.AppletItem;
import com.im.vt.ui.view.HeadImageView;

public class AppletMsgViewHolder extends BaseMsgViewHolder {

    public HeadImageView avatarView;
    public TextView nameView;
    public TextView descView;
    public ConstraintLayout appletLayout;

    public AppletMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_applet;
    }

    @Override
    public void inflateContentView() {
        avatarView = (HeadImageView) $(R.id.iv_header);
        nameView = (TextView) $(R.id.tv_name);
        descView = (TextView) $(R.id.tv_desc);
        appletLayout = (ConstraintLayout) $(R.id.rl_applet);
    }

    @Override
    public int leftBackground() {
        return R.drawable.other;
    }

    @Override
    public int rightBackground() {
        return R.drawable.mine;
    }

    /**
     * Parses the message content with GsonUtil.toBean; a null result makes bindContentView use the
     * fallback.
     */
    private AppletItem getAppletItem() {
        return GsonUtil.toBean(message.getContent(), AppletItem.class);
    }

    @Override
    public void bindContentView() {
        AppletItem item = getAppletItem();
        if (item != null) {
            avatarView.loadAvatar(item.icon);
            nameView.setText(item.name);
            // A null description becomes empty, so the field never keeps text from an earlier
            // bind.
            descView.setText(item.desc == null ? "" : item.desc);
        } else {
            // The fallback also clears the description, so no text from an earlier bind stays
            // visible.
            avatarView.setImageResource(R.drawable.ic_verification_question);
            nameView.setText(R.string.msg_undecypt);
            descView.setText("");
        }

        // Both listeners are set again on every bind and capture the current message.
        appletLayout.setOnClickListener(v -> messageListener.onContentClick(v, message));
        appletLayout.setOnLongClickListener(v -> messageListener.onContentLongClick(v, message, getAdapterPosition()));
    }
}

/*
 * Renders a call record message as a text bubble. bindContentView calls layoutDirection, which
 * parses the JSON message content into a CallEndMessage. It then places the phone or video icon,
 * gravity, text color and padding by message direction, and sets the text built by getContent from
 * the call status. Robot messages get AI bubble backgrounds and ignore taps.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DateUtil;
import com.common.util.GsonUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.CallEndMessage;
import com.im.vt.model.entity.VTUser;
import com.im.vt.utils.AppUtil;
import com.im.vt.webrtc.utils.ViewUtil;
import com.vt.common.proto.Call;

public class AVchatMsgViewHolder extends BaseMsgViewHolder {
    private LinearLayout ll_text_layout;
    protected TextView bodyTextView;

    public AVchatMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_text;
    }

    @Override
    public void inflateContentView() {
        bodyTextView = (TextView) $(R.id.im_message_item_text_body);
        ll_text_layout = (LinearLayout) $(R.id.ll_text_layout);
    }

    /**
     * Robot messages share the AI backgrounds on both sides; others use the plain incoming bubble.
     */
    @Override
    public int leftBackground() {
        if (isRobotMsg) {
            return getAiMsgBg();
        }
        return R.drawable.other;
    }

    @Override
    public int rightBackground() {
        if (isRobotMsg) {
            return getAiMsgBg();
        }
        return R.drawable.mine_normal;
    }

    /**
     * Incoming messages use the receive shape. Outgoing ones use the send shape when
     * isReceivedMessage is true, and the right-side variant otherwise.
     */
    private int getAiMsgBg() {
        if (!message.isOutMsg()) {
            return R.drawable.shape_receive_ai_msg_bg;
        } else {
            if (isReceivedMessage()) {
                return R.drawable.shape_send_ai_msg_bg;
            } else {
                return R.drawable.shape_send_ai_msg_bg_right;
            }
        }
    }

    @Override
    public void bindContentView() {
        layoutDirection();

    }

    /**
     * Returns an empty string when no user is cached. Status and type are matched against Call
     * enum names as strings. Comparing getOffer with the current user's identifier decides whether
     * the local user placed the call.
     */
    private String getContent(CallEndMessage callEndMessage) {
        VTUser user = VtUserCache.getInstance().getVTUser();
        if (user == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String status = callEndMessage.getStatus();
        LogUtil.i("call --> userId:" + user.getIdentifier() + " CallMsg:" + GsonUtil.toJson(callEndMessage));
        // A cancel by the caller shows the cancelled-by-me text; otherwise the plain cancel text.
        if (status.equals(Call.CallStatus.CALL_CANCEL.name())) {
            if (callEndMessage.getOffer().equals(user.getIdentifier())) {
                sb.append(getContext().getString(R.string.call_cancel_by_me));
            } else {
                sb.append(getContext().getString(R.string.call_cancel));

            }
        } else if (status.equals(Call.CallStatus.CALL_TIMEOUT.name())) {
            sb.append(getContext().getString(R.string.call_timeout));
        } else if (status.equals(Call.CallStatus.CALL_REFUSE.name())) {
            // If the local user placed the call, the other side refused; otherwise the local user
            // refused.
            if (callEndMessage.getOffer().equals(user.getIdentifier())) {
                sb.append(getContext().getString(R.string.call_status_refuse));

            } else {
                sb.append(getContext().getString(R.string.call_refuse_byme));
            }
        } else if (status.equals(Call.CallStatus.CALL_TIMEOUT.name())) {
            if (callEndMessage.getOffer().equals(user.getIdentifier())) {
                sb.append(getContext().getString(R.string.call_status_unanswer));
            } else {
                sb.append(getContext().getString(R.string.call_status_unanswer_by_me));
            }
        } else {
            // Any other status shows the duration prefix plus endTime minus startTime; for
            // example, a start of 1000 and an end of 61000 passes 60000 to formatMs.
            sb.append(getContext().getString(R.string.call_chat_duration));
            sb.append(DateUtil.formatMs(callEndMessage.getEndTime() - callEndMessage.getStartTime()));
        }
        return sb.toString();
    }

    private void layoutDirection() {
        // do layout
        ivStatus.setVisibility(View.GONE);
        // The result is used without a null check, so the content must parse to a CallEndMessage
        // with a type.
        CallEndMessage callEndMessage = AppUtil.fromJson(message.getContent(), CallEndMessage.class);
        // Received calls put the icon at the start, align left and pad 13dp left and 10dp right;
        // sent calls mirror this. A type other than audio or video gets no icon.
        if (isReceivedMessage()) {
            if (callEndMessage.getType().equals(Call.CallType.CALL_AUDIO.name())) {
                ViewUtil.setDrawbleStart(bodyTextView, R.drawable.svg_chat_other_phone);
            } else if (callEndMessage.getType().equals(Call.CallType.CALL_VIDEO.name())) {
                ViewUtil.setDrawbleStart(bodyTextView, R.drawable.svg_chat_other_video);
            }
            ll_text_layout.setGravity(Gravity.LEFT);
            bodyTextView.setTextColor(getContext().getResources().getColor(R.color.color_text_chat_receive));
            bodyTextView.setPadding(
                    Utils.dip2px(13),
                    Utils.dip2px(8),
                    Utils.dip2px(10), Utils.dip2px(8));
        } else {
            if (callEndMessage.getType().equals(Call.CallType.CALL_AUDIO.name())) {
                ViewUtil.setDrawbleEnd(bodyTextView, R.drawable.svg_chat_other_phone);
            } else if (callEndMessage.getType().equals(Call.CallType.CALL_VIDEO.name())) {
                ViewUtil.setDrawbleEnd(bodyTextView, R.drawable.svg_chat_other_video);
            }
            ll_text_layout.setGravity(Gravity.RIGHT);
            bodyTextView.setTextColor(getContext().getResources().getColor(R.color.color_text_chat_send));
            bodyTextView.setPadding(Utils.dip2px(10),
                    Utils.dip2px(8),
                    Utils.dip2px(13), Utils.dip2px(8));
        }

        bodyTextView.setText(getContent(callEndMessage));
        // Robot messages swallow the tap; others pass it to messageListener.
        ll_text_layout.setOnClickListener(v -> {
            if (isRobotMsg) {
                return;
            }
            messageListener.onContentClick(v, message);
        });
        // Returning false for robot messages leaves the long press unconsumed; otherwise the
        // listener decides, given the adapter position.
        ll_text_layout.setOnLongClickListener(v -> {
            if (isRobotMsg) {
                return false;
            }
            return messageListener != null && messageListener.onContentLongClick(v, message, getAdapterPosition());
        });
    }
}

/*
 * Renders a reply message: a banner that shows the quoted message, above a selectable text body
 * that may show a translation. inflateContentView caches views and caps the body width.
 * bindContentView then runs layoutDirection, which styles both parts by direction, fills them, and
 * wires click, long-press and text-selection callbacks to messageListener. A translation status
 * row is driven by message.getTranslateState(): 0 hides it, -1 means failed, and 2 and 3 count as
 * translated. getDisplayText picks either the translated or the original text from that same
 * state.
 */
package com.im.vt.ui.chat.viewholder;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.view.MsgReplayHorBanner;
import com.im.vt.utils.ChatUtils;
import com.im.vt.widget.ControlClickSpanTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ReplyMsgViewHolder extends BaseMsgViewHolder {

    /**
     * Shows the quoted message passed to setContent, not this message's own text; tapping it opens
     * that quoted message.
     */
    protected MsgReplayHorBanner bodyTextView;
    /**
     * Selectable text view that holds this message's own text or its translation; its imMessage
     * and position fields are refreshed on every bind.
     */
    public ControlClickSpanTextView replyBanner;
    protected LinearLayout llTranslate;
    protected TextView tvOriginal,tvTranslateState;
    public View viewLine;

    private LinearLayout ll_reply_layout,ll_text_layout;

    public ReplyMsgViewHolder(ViewGroup adapter) {
        super(adapter);
    }

    private void layoutDirection() {
        if (isReceivedMessage()) {
            ll_reply_layout.setGravity(Gravity.START);
            ll_text_layout.setBackgroundResource(R.drawable.other);
            replyBanner.setTextColor(getContext().getResources().getColor(R.color.color_text_chat_receive));
            replyBanner.setLinkTextColor(getContext().getResources().getColor(R.color.colorBlueLight));
        } else {
            ll_reply_layout.setGravity(Gravity.END);
            ll_text_layout.setBackgroundResource(R.drawable.mine_normal);
            replyBanner.setTextColor(getContext().getResources().getColor(R.color.color_text_chat_send));
            replyBanner.setLinkTextColor(getContext().getResources().getColor(R.color.colorBlueLight));
        }
        // The boolean tells the banner whether this message is outgoing.
        bodyTextView.setContent(message.getReplyMessage(),message.getMsgDirect() == MsgDirect.Out);
        ChatUtils.spannableEmoticonFilter(
                replyBanner,
                getDisplayText(),
                getContext().getResources().getColor(R.color.colorBlueLight));

        // Passes the text container and the two selection handle views, all looked up inside
        // ll_text_layout, so these ids must be present in item_msg_reply.
        replyBanner.bind((ViewGroup) ll_text_layout.findViewById(R.id.fl_text_container),
                ll_text_layout.findViewById(R.id.select_handle_left),
                ll_text_layout.findViewById(R.id.select_handle_right));
        // Views are reused across rows, so the message and position stored on the view are
        // overwritten on each bind to match the current row.
        replyBanner.imMessage = message;
        replyBanner.position = getAdapterPosition();
        replyBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while text is selected only clears the selection.
                if (replyBanner.isSelectedText())
                    replyBanner.clearSelectText();
            }
        });
        replyBanner.setOnLongClickListener((view)->{
            if(messageListener!=null){
                // Selects all text before notifying the listener, and returns the listener's
                // result as the consumed flag. With no listener, nothing is selected and the press
                // is not consumed.
                replyBanner.setSelectAllText();
                return messageListener.onContentLongClick(view, message, getAdapterPosition());
            }
            return false;
        });

        // Both callbacks ignore the start and end offsets and pass the whole view, the message and
        // the position to the listener.
        replyBanner.textSelectTouchListener = new ControlClickSpanTextView.TextSelectTouchListener() {
            @Override
            public void onSelectedText(int start, int end) {
                if(messageListener!=null){
                    messageListener.onContentStringSelected(replyBanner, message, getAdapterPosition());
                }
            }

            @Override
            public void onStartSelectText() {
                if(messageListener!=null){
                    messageListener.onContentStringStartSelect(replyBanner, message, getAdapterPosition());
                }
            }
        };

        // Always consumes the long press on the quoted message, even when there is no listener.
        bodyTextView.setOnLongClickListener((v)->{
            if(messageListener!=null){
                messageListener.onReplyLongClick(v,message);
            }
            return true;
        });
        // Taps do nothing while the message is withdrawing. A quoted image or video goes to
        // onImageClick with the banner's thumbnail view; any other quoted type goes to
        // onContentClick.
        bodyTextView.setOnClickListener((v)->{
            if(messageListener!=null){
                if(message!=null&&message.getReplyMessage()!=null){
                    if(message.getMsgStatus()==MsgStatus.withdrawing){
                        return;
                    }
                    if(message.getReplyMessage().getMsgType()==MsgType.image
                            ||message.getReplyMessage().getMsgType()==MsgType.video){
                        messageListener.onImageClick(bodyTextView.getMsgThumbImageView(),message);
                    }
                    else {
                        messageListener.onContentClick(v,message);
                    }
                }
            }
        });

        // Example: state -1 shows the failed text, the network error icon and dark red. States 2
        // and 3 show the switch-language text and icon in gray. Any other nonzero state shows the
        // translating text in gray with no icon, since resId stays 0.
        llTranslate.setVisibility(message.getTranslateState() == 0 ? View.GONE : View.VISIBLE);
        int resId = 0;
        if (isTranslated()) {
            tvTranslateState.setText(R.string.str_switch_language);
            resId = R.mipmap.ic_switch_language;
        } else if (message.getTranslateState() == -1) {
            tvTranslateState.setText(R.string.str_translat_failed);
            resId = R.drawable.ic_net_error;
        } else {
            tvTranslateState.setText(R.string.str_translating);
        }

        tvTranslateState.setTextColor(context.getColor(message.getTranslateState() == -1 ? R.color.colorRedDark : R.color.color_A5A5A5));
        tvTranslateState.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);

        //设置容器的宽度
        ViewGroup.LayoutParams layoutParams = llTranslate.getLayoutParams();
        // The row is as wide as the text bubble but at least 170dp. getMeasuredWidth is 0 before
        // the first layout pass, so a freshly created view gets 170dp.
        int width = QMUIDisplayHelper.dp2px(170);
        layoutParams.width = Math.max(ll_text_layout.getMeasuredWidth(), width);
        llTranslate.setLayoutParams(layoutParams);

        tvOriginal.setOnClickListener(v -> {
            // Show-original only acts in state 2 and passes 1.
            if (messageListener != null && message.getTranslateState() == 2) {
                messageListener.onTranslateClick(1, message, getAdapterPosition());
            }
        });

        tvTranslateState.setOnClickListener(v -> {
            // Passes 0 when translated (state 2 or 3) and 2 when failed (-1); taps in any other
            // state are ignored.
            if (isTranslated() || message.getTranslateState() == -1) {
                messageListener.onTranslateClick(isTranslated() ? 0 : 2, message, getAdapterPosition());
            }
        });
    }

    /**
     * States 2 and 3 both count as translated, but getDisplayText shows the original content for
     * 3.
     */
    private boolean isTranslated() {
        return message.getTranslateState() == 2 || message.getTranslateState() == 3;
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        replyBanner.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public int getContentResId() {
        return R.layout.item_msg_reply;
    }

    public String getDisplayText() {
        // Shows the translation only when it is non-empty and the state is not 3. For example,
        // state 2 with a translation shows that translation, while state 3 or an empty translation
        // falls back to getContent().
        return TextUtils.isEmpty(message.getTranslateContent()) || message.getTranslateState() == 3 ? message.getContent() : message.getTranslateContent();
    }

    @Override
    public boolean isMiddleItem() {
        return false;
    }

    @Override
    public void inflateContentView() {
        bodyTextView = (MsgReplayHorBanner) $(R.id.im_message_item_text_body);
        viewLine = $(R.id.view_line);
        ll_reply_layout = (LinearLayout) $(R.id.ll_reply_layout);
        ll_text_layout = (LinearLayout) $(R.id.ll_text_layout);
        replyBanner = (ControlClickSpanTextView) $(R.id.msgReplyBanner);
        llTranslate = (LinearLayout) $(R.id.ll_translate);
        tvOriginal = (TextView) $(R.id.tv_msg_original);
        tvTranslateState = (TextView) $(R.id.tv_translate_state);
        // The text width is capped at the screen width in pixels minus Utils.dip2px(124).
        replyBanner.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(124));
    }
}

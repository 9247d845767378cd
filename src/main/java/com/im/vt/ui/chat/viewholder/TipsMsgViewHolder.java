/*
 * Renders centered system tip rows and picks one of three looks from the message content. Content
 * that starts with MessageBuilder.prefix is shown as HTML after the prefix. Content equal to the
 * device-change marker shows a resource string, and the whole row is clickable. Any other content
 * becomes plain text styled by isRobotMsg and decorated by getSpan according to the match type.
 * Those decorations are a blue link to rename the group, a blue link that asks for confirmation
 * and then runs customerServiceConnect, a yellow link to the AI memory screen, or a leading icon
 * alone.
 */
package com.im.vt.ui.chat.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.common.util.Utils;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.AiModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.chat.msg.MatchType;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.aimemory.AiMemoryActivity;
import com.im.vt.ui.group.ModifyNameActivity;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.AiBotOuterClass;

public class TipsMsgViewHolder extends BaseMsgViewHolder {
    private TextView tvTips;

    public TipsMsgViewHolder(ViewGroup parent) {
        super(parent);

    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_tips;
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
        // inflateContentView looks up the single text view that every branch below restyles on
        // each bind.
        tvTips = (TextView) $(R.id.tv_msg_tips);
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public void bindContentView() {
        // Tips are middle items, so neither avatar is shown.
        avatarLeft.setVisibility(View.GONE);
        avatarRight.setVisibility(View.GONE);
        String displayText = getDisplayText();
        // Clears any icon left from an earlier bind of this recycled holder; getSpan sets it again
        // only for the AI match types.
        tvTips.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (!TextUtils.isEmpty(displayText) && displayText.startsWith(MessageBuilder.prefix)) {
            tvTips.setPadding(Utils.dip2px(20), Utils.dip2px(5), Utils.dip2px(20), Utils.dip2px(5));
            // Everything after the prefix is treated as HTML markup.
            String tip = displayText.substring(MessageBuilder.prefix.length());
            tvTips.setText(Html.fromHtml(tip));
            tvTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // This later call sets the padding in effect: 12dp at the sides, 3dp at the top and
            // bottom.
            tvTips.setPadding(Utils.dip2px(12), Utils.dip2px(3), Utils.dip2px(12), Utils.dip2px(3));
            // Drops a row click that the device-change branch may have set on this recycled view.
            tvTips.setOnClickListener(null);
            tvTips.setCompoundDrawablePadding(Utils.dip2px(5));
            tvTips.setTextColor(getContext().getResources().getColor(R.color.textTip));
            tvTips.setBackground(null);
        } else if (!TextUtils.isEmpty(displayText) && displayText.equals(MessageBuilder.preDeviceChange)) {
            tvTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            String tip = getContext().getResources().getString(R.string.tip_device_change);
            tvTips.setText(Html.fromHtml(tip));
            // The whole tip is clickable here and forwards the view and the message to the
            // listener.
            tvTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    messageListener.onContentClick(tvTips, message);
                }
            });
            tvTips.setBackgroundResource(R.drawable.md_transparent);
        } else {
            // Robot tips use white text on a translucent background; other tips use the tip colour
            // with no background.
            if (isRobotMsg) {
                tvTips.setTextColor(Color.WHITE);
                tvTips.setBackgroundResource(R.drawable.shape_2effffff_bg);
                tvTips.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                tvTips.setBackgroundResource(R.drawable.md_transparent);
                tvTips.setTextColor(getContext().getResources().getColor(R.color.textTip));
                tvTips.setBackground(null);
            }
            tvTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Span styling depends on the match type; see getSpan.
            tvTips.setText(getSpan(displayText));
            // The row itself stays unclickable; links inside the span still respond through the
            // movement method getSpan sets.
            tvTips.setOnClickListener(null);
        }
    }

    /**
     * Content shown by bindContentView; subclasses can override it to supply other text.
     */
    public String getDisplayText() {
        return message.getContent();
    }

    /**
     * Asks the AI model to connect customer service for the current conversation; without chat
     * info it does nothing.
     */
    private void customerServiceConnect() {
        ChatInfo chatInfo = getChatInfo();
        if (chatInfo == null) {
            return;
        }
        final String conversionId = chatInfo.getConversionId();
        AbsModel.getInstance(AiModel.class)
                .customerServiceConnect(conversionId, new BaseCallback<AiBotOuterClass.CustomerServiceConnectReply>() {
                    @Override
                    public void onCodeFailed(int code, String msg) {
                        // Code 50001 shows the disallow_reclosure toast; every other code goes to
                        // the default BaseCallback handling.
                        if (code == 50001) {
                            Utils.toast(R.string.disallow_reclosure);
                        } else {
                            super.onCodeFailed(code, msg);
                        }
                    }

                    @Override
                    public void onSucc(AiBotOuterClass.CustomerServiceConnectReply reply) {
                        // On success, updates the customer enter message for the conversation with
                        // the current time; it subscribes with no callbacks, so the outcome is not
                        // observed here.
                        AbsModel.getInstance(MessageModel.class)
                                .updateCustomerEnterMessage(conversionId, AppUtil.getTimeForMM())
                                .subscribe();
                    }
                });
    }

    /**
     * Builds the tip text as a SpannableString and adds a link, colour or icon according to the
     * message's match type; other types return the plain text unchanged.
     */
    private SpannableString getSpan(String msg) {
        SpannableString span = new SpannableString(msg);
        if (message.getMatchType() == MatchType.RenameGroup) {
            String key = message.getMatchKey();
            // The link covers the first occurrence of the match key; for "Tap rename here" with
            // key "rename", pre is 4 and the span covers 4 to 10.
            int pre = msg.indexOf(key);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Link styling is blue with no underline.
                    ds.setUnderlineText(false);
                    ds.setColor(context.getColor(R.color.colorBlue));
                }

                @Override
                public void onClick(@NonNull View widget) {
                    ChatInfo chatInfo = getChatInfo();
                    if (chatInfo != null) {
                        // Opens the group nickname editor with the conversation id, avatar, name
                        // and the value 4.
                        ModifyNameActivity.startModifyGroupNickNameActivity(getContext(), chatInfo.getConversionId()
                            , chatInfo.getAvatar(), chatInfo.getName(), 4);
                    }
                }
            };
            span.setSpan(clickableSpan, pre, pre + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
            tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (message.getMatchType() == MatchType.PersonCustomerEnter) {
            String key = message.getMatchKey();
            int pre = msg.indexOf(key);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // An action status of 1 only shows a toast and opens no dialog.
                    boolean isEnd = message.getActionStatus() == 1;
                    if (isEnd) {
                        Utils.toast(R.string.disallow_reclosure);
                        return;
                    }
                    final Context context = getContext();
                    String content = context.getString(R.string.access_or_not) + " ?";
                    // Confirming the dialog starts customerServiceConnect; cancelling does
                    // nothing.
                    DialogManager.showCenterConfirmDialog(context, content, context.getString(R.string.dialog_cancel), context.getString(R.string.sure), view -> {
                        customerServiceConnect();
                    });
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(context.getColor(R.color.colorBlue));
                }
            };
            span.setSpan(clickableSpan, pre, pre + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        } else if(message.getMatchType() == MatchType.NewAiMemory){
            // The memory tip puts its icon before the text and assumes the key sits at the start
            // of the text, colouring characters 0 to the key's length.
            tvTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_memory, 0, 0, 0);
            String key = message.getMatchKey();
            ForegroundColorSpan color = new ForegroundColorSpan(context.getColor(R.color.colorYellow));
            span.setSpan(color, 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A tap on the key opens what the AI remembers.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Activity activity = ActivityUtils.getActivityByContext(widget.getContext());
                    if (activity != null) {
                        // Opens the memory screen for the AI id from the user cache, with the
                        // memory title and the value 0.
                        AiMemoryActivity.Companion.startActivity(activity,
                                VtUserCache.getInstance().getAiIdentity().getAiId(), activity.getString(R.string.memory), 0);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super is not called, so the yellow colour is all the styling the link gets.
                    ds.setColor(context.getColor(R.color.colorYellow));
                }
            }, 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        }else if(message.getMatchType() == MatchType.NewAiTopic){
            // The two AI notice types get only a leading icon and no span.
            tvTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_first_see_ai, 0, 0, 0);
        }else if(message.getMatchType() == MatchType.UseAiTips){
            tvTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ai_use_tips, 0, 0, 0);
        }
        return span;
    }
}

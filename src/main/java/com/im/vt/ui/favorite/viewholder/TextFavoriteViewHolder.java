/*
 * Shows text, link and note favorites. Notes, and any item whose rendering throws, get a plain
 * preview: tags are stripped and the text is cut to 30 characters plus an ellipsis. Other items
 * are read as a JSON TextMessage and rendered as HTML when the original text holds markup,
 * otherwise through the emoticon filter with blue links. The static forward flag turns links off.
 */
package com.im.vt.ui.favorite.viewholder;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.im.vt.R;
import com.im.vt.model.entity.TextMessage;
import com.im.vt.ui.favorite.FavoriteType;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.richtext.HtmlString;

public class TextFavoriteViewHolder extends BaseFavoriteViewHolder {

    protected TextView bodyTextView;
    private LinearLayout ll_text_layout;

    public TextFavoriteViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_favorite_text;
    }

    @Override
    public void inflateContentView() {
        bodyTextView = $(R.id.im_message_item_text_body);
        bodyTextView.setTextIsSelectable(false);
        bodyTextView.setLinksClickable(!isForward);
        ll_text_layout = $(R.id.ll_text_layout);
    }

    @Override
    public void bindContentView() {
        try {
            if (message.getType() == FavoriteType.note) {
                // The regex removes each run between angle brackets that contains no other
                // bracket, so "<b>Hi</b> there" becomes "Hi there".
                String formatStr = message.getContent().replaceAll("<[^<>]+>", "");
                String text;
                // A 40-character body keeps characters 0 to 29 and gains "...", giving 33
                // characters; a body of 30 or fewer characters stays whole.
                if (formatStr.length() > 30) {
                    text = formatStr.substring(0, 30) + "...";
                } else {
                    text = formatStr;
                }
                // The preview is parsed as HTML again, so entities such as &amp; are decoded.
                bodyTextView.setText(Html.fromHtml(text));
            } else {
                TextMessage textMessage = AppUtil.fromJson(message.getContent(), TextMessage.class);
                if (!HtmlString.containHtml(textMessage.getOriginText())) {
                    ChatUtils.spannableEmoticonFilter(
                            bodyTextView,
                            textMessage.getOriginText(),
                            getContext().getResources().getColor(R.color.blue), !isForward);
                } else {
                    bodyTextView.setText(HtmlCompat.fromHtml(textMessage.getOriginText(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                }
            }
        } catch (Exception e) {
            // Any exception in the block above ends here, including a null fromJson result failing
            // on getOriginText, and the row falls back to the same preview used for notes.
            String formatStr = message.getContent().replaceAll("<[^<>]+>", "");
            String text;
            if (formatStr.length() > 30) {
                text = formatStr.substring(0, 30) + "...";
            } else {
                text = formatStr;
            }
            bodyTextView.setText(Html.fromHtml(text));
        }


        bodyTextView.setOnClickListener(v -> {
            favoriteListener.onContentClick(v, message, getAdapterPosition());
        });
        bodyTextView.setOnLongClickListener(v -> {
            if (null != favoriteListener) {
                return favoriteListener.onContentLongClick(v, message);
            }
            // Without a listener the long press is reported as unhandled.
            return false;
        });

        // Link movement is installed only when not forwarding, which matches setLinksClickable in
        // inflateContentView.
        if (!isForward) {
            bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
